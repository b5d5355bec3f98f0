package com.sollazo.core.core.mybatis.page;

import lombok.Data;

import java.io.Serializable;

/**
 * @package: com.sollazo.core.core.mybatis.page
 * @description: 分页参数
 */
@Data
public class PageParam implements Serializable {
    /**
     * When a caller sets nothing, the defaults give page 1 with 10 rows, and the null sort fields
     * mean no ordering.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 当前第几页
     */
    private Integer currPage = 1;
    /**
     * 每页多少条
     */
    private Integer pageSize = 10;
    /**
     * 排序的字段名， 通过逗号隔开
     */
    private String sortFields;
    /**
     * 排序的方式， asc 或 desc 或 不填，  通过逗号隔开
     */
    private String sortBys;
}
