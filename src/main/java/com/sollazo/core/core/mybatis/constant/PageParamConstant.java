/*
 * Key names for the paging and sorting request parameters, so that readers and writers use the
 * same strings.
 */
package com.sollazo.core.core.mybatis.constant;

/**
 * @ClassName: PageParamConstant
 * @Description: 分页查询常规参数常量
 */
public interface PageParamConstant {

    String CURR_PAGE = "currPage";

    String PAGE_SIZE = "pageSize";

    String SORT_FIELDS = "sortFields";

    String SORT_BYS = "sortBys";
}
