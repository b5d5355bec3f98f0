/*
 * Builds a MyBatis-Plus Page from any query object. Paging and sort values are read from a Dict
 * view of the object, and each accepted sort field is added as an ascending or descending order
 * item.
 */
package com.sollazo.core.core.mybatis.page;

import cn.hutool.core.convert.Convert;
import cn.hutool.core.lang.Dict;
import cn.hutool.core.util.ArrayUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.core.metadata.OrderItem;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.sollazo.core.core.mybatis.constant.PageParamConstant;
import com.sollazo.core.core.mybatis.enums.OrderByTypeEnum;
import com.sollazo.core.core.util.ParamToUtil;

import java.util.regex.Pattern;

/**
 * @package: com.sollazo.core.core.mybatis.page
 * @description: Mybais 分页结果数
 */
public class PageFactory {

    /**
     * Accepts only letters, digits, underscores and dots, so a sort field such as "user.name"
     * passes while "name desc" or "id;x" does not.
     */
    private static final Pattern SORT_FIELD_PATTERN = Pattern.compile("^[A-Za-z0-9_.]+$");

    /**
     * Blank or null input fails before the pattern is tried, and the value is trimmed before
     * matching.
     */
    private static boolean isSortField(String sortField) {
        return StrUtil.isNotBlank(sortField) && SORT_FIELD_PATTERN.matcher(sortField.trim()).matches();
    }

    /**
     * @apiNote 获取分页结果
     * @param queryObj      参数对象
     * @return 分页对象，参数对象为空时返回 null
     */
    public static <T> Page<T> getPage(Object queryObj) {
        // A null query object yields null, not an empty page.
        if(ObjectUtil.isNull(queryObj)) return null;

        Dict queryDict = ParamToUtil.getObjToDict(queryObj);
        Integer currPage = queryDict.getInt(PageParamConstant.CURR_PAGE);
        Integer pageSize = queryDict.getInt(PageParamConstant.PAGE_SIZE);
        String sortFields = queryDict.getStr(PageParamConstant.SORT_FIELDS);
        String sortBys = queryDict.getStr(PageParamConstant.SORT_BYS);

        // The page is created before any sort value is parsed, so a rejected sort field still
        // returns a page carrying the paging values.
        Page<T> currentPage = new Page<>(currPage, pageSize);
        if(StrUtil.isNotBlank(sortFields)) {
            if(sortFields.contains(",")) {
                String[] sortFieldArr = Convert.toStrArray(sortFields);
                // Every entry starts as null, so when no directions are given every field falls to
                // the ascending branch.
                String[] sortByArr = ArrayUtil.newArray(String.class, sortFieldArr.length);
                if(StrUtil.isNotBlank(sortBys)) {
                    sortByArr = Convert.toStrArray(sortBys);
                }


                // Fields and directions are paired by position. For example, fields "name, age"
                // with directions "desc" give name desc, then age asc because the second direction
                // is missing. A field that fails the pattern is skipped, and the pairing of later
                // positions does not shift.
                for (int i = 0; i < sortFieldArr.length; i++) {
                    // 排序方式少于排序字段时，缺少的按升序处理
                    String sortField = sortFieldArr[i],sortBy = i < sortByArr.length ? StrUtil.trim(sortByArr[i]) : null;
                    if(!isSortField(sortField)) {
                        continue;
                    }
                    sortField = sortField.trim();
                    // Direction matching ignores case, and any value other than the two codes,
                    // including null, is treated as ascending.
                    if(OrderByTypeEnum.ASC.getCode().equalsIgnoreCase(sortBy)) {
                        currentPage.addOrder(OrderItem.asc(sortField));
                    } else if(OrderByTypeEnum.DESC.getCode().equalsIgnoreCase(sortBy)) {
                        currentPage.addOrder(OrderItem.desc(sortField));
                    } else {
                        currentPage.addOrder(OrderItem.asc(sortField));
                    }
                }
            } else {
                String sortField = sortFields, sortBy = null;
                if(!isSortField(sortField)) {
                    // Unlike the list branch, a rejected single field returns the page with no
                    // order at all.
                    return currentPage;
                }
                sortField = sortField.trim();
                if(StrUtil.isNotBlank(sortBys)) {
                    // A list of directions given with a single field is ignored, and ascending is
                    // used.
                    if(sortBys.contains(",")) {
                        sortBy = OrderByTypeEnum.ASC.getCode();
                    } else {
                        // This direction is not trimmed, so surrounding spaces stop it from
                        // matching either code, and it is treated as ascending.
                        sortBy = sortBys;
                    }
                }

                if(OrderByTypeEnum.ASC.getCode().equalsIgnoreCase(sortBy)) {
                    currentPage.addOrder(OrderItem.asc(sortField));
                } else if(OrderByTypeEnum.DESC.getCode().equalsIgnoreCase(sortBy)) {
                    currentPage.addOrder(OrderItem.desc(sortField));
                } else {
                    currentPage.addOrder(OrderItem.asc(sortField));
                }
            }
        }

        return currentPage;
    }
}
