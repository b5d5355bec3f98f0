/*
 * Translates a query object into a MyBatis-Plus QueryWrapper. The object's non-null properties are
 * read as a map, and each backing field annotated with QueryField becomes one condition on an
 * underscore-case column. The operator comes from the annotation's query type. Properties without
 * that annotation add nothing, and conditions are added in the map's iteration order.
 */
package com.sollazo.core.core.mybatis.query;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.ReflectUtil;
import cn.hutool.core.util.StrUtil;

import com.baomidou.mybatisplus.annotation.TableField;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.sollazo.core.core.annotion.QueryField;
import com.sollazo.core.core.mybatis.enums.QueryTypeEnum;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

/**
 * @package: com.sollazo.core.core.mybatis.query
 * @description: Mybatis 查询结果
 */
public class QueryFactory {
    /**
     *
     * @param queryObj          参数对象
     * @param queryEntity       查询结果的实体对象
     */
    public static <T> QueryWrapper<T> getWrapper(Object queryObj, Class<T> queryEntity) {
        String fieldName;
        Object fieldValue;
        QueryWrapper<T> queryWrapper = new QueryWrapper<>();
        // The wrapper carries a fresh instance of the entity class, created through its
        // no-argument constructor.
        queryWrapper.setEntity(ReflectUtil.newInstance(queryEntity));

        // Keys keep their property names, and null-valued properties are left out, so an unset
        // filter adds no condition.
        Map<String, Object> queryMap = BeanUtil.beanToMap(queryObj,false, true);
        for (String name : queryMap.keySet()) {
            fieldName = name;
            fieldValue = queryMap.get(name);

            // Looks up the field by property name, including fields inherited from superclasses,
            // so that its annotations can be read.
            Field field = ReflectUtil.getField(queryObj.getClass(),fieldName);
            // LIKE is used when the annotation's query type is null.
            QueryTypeEnum queryType = QueryTypeEnum.LIKE;

            QueryField queryField = field.getAnnotation(QueryField.class);
            if(null != queryField) {
                TableField tableField = field.getAnnotation(TableField.class);
                // A field marked as not existing in the table is skipped even when it is
                // annotated.
                if(null != tableField && !tableField.exist()) {
                    continue;
                }

                // An explicit column name overrides the property name. Either one is converted to
                // underscore case, so "createTime" becomes "create_time".
                if(StrUtil.isNotBlank(queryField.fieldName())) {
                    fieldName = StrUtil.toUnderlineCase(queryField.fieldName());
                } else {
                    fieldName = StrUtil.toUnderlineCase(fieldName);
                }

                if(null != queryField.queryType()) {
                    queryType = queryField.queryType();
                }

                if(QueryTypeEnum.EQ.equals(queryType)) {
                    queryWrapper.eq(fieldName,fieldValue);
                } else if(QueryTypeEnum.NE.equals(queryType)) {
                    queryWrapper.ne(fieldName,fieldValue);
                } else if(QueryTypeEnum.GT.equals(queryType)) {
                    queryWrapper.gt(fieldName,fieldValue);
                } else if(QueryTypeEnum.GE.equals(queryType)) {
                    queryWrapper.ge(fieldName,fieldValue);
                } else if(QueryTypeEnum.LT.equals(queryType)) {
                    queryWrapper.lt(fieldName,fieldValue);
                } else if(QueryTypeEnum.LE.equals(queryType)) {
                    queryWrapper.le(fieldName,fieldValue);
                } else if(QueryTypeEnum.LIKE.equals(queryType)) {
                    queryWrapper.like(fieldName,fieldValue);
                } else if(QueryTypeEnum.NOT_LIKE.equals(queryType)) {
                    queryWrapper.notLike(fieldName,fieldValue);
                } else if(QueryTypeEnum.LIKE_LEFT.equals(queryType)) {
                    queryWrapper.likeLeft(fieldName,fieldValue);
                } else if(QueryTypeEnum.LIKE_RIGHT.equals(queryType)) {
                    queryWrapper.likeRight(fieldName,fieldValue);
                } else if(QueryTypeEnum.IS_NULL.equals(queryType)) {
                    // Null checks use only the column. The property value only has to be non-null
                    // for this branch to be reached.
                    queryWrapper.isNull(fieldName);
                } else if(QueryTypeEnum.IS_NOT_NULL.equals(queryType)) {
                    queryWrapper.isNotNull(fieldName);
                } else if(QueryTypeEnum.IN.equals(queryType)) {
                    queryWrapper.in(fieldName,fieldValue);
                } else if(QueryTypeEnum.NOT_IN.equals(queryType)) {
                    queryWrapper.notIn(fieldName,fieldValue);
                } else if(QueryTypeEnum.IN_STR.equals(queryType)) {
                    // String values are split on commas without trimming, so "1, 2" gives "1" and
                    // " 2". Values of any other type add no condition.
                    if(fieldValue instanceof String) {
                        queryWrapper.in(fieldName, Arrays.asList(((String) fieldValue).split(",")));
                    }
                } else if(QueryTypeEnum.NOT_IN_STR.equals(queryType)) {
                    if(fieldValue instanceof String) {
                        queryWrapper.notIn(fieldName, Arrays.asList(((String) fieldValue).split(",")));
                    }
                }
            }
        }
        // When no property qualifies, the wrapper is returned with no conditions.
        return queryWrapper;
    }
}
