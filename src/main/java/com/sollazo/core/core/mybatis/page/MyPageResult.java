/*
 * Serializable page of query results that can be built empty with defaults or copied from a
 * MyBatis-Plus IPage.
 */
package com.sollazo.core.core.mybatis.page;

import com.baomidou.mybatisplus.core.metadata.IPage;

import lombok.Data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @package: com.sollazo.core.core.mybatis.page
 * @description: 分页结果集
 */
@Data
public class MyPageResult<T> implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 当前第几页
     */
    private Long currPage = 1L;
    /**
     * 每页多少条
     */
    private Long pageSize = 10L;
    /**
     * 总条数
     */
    private Long totalRows = 0L;
    /**
     * 总页数
     */
    private Long totalPage = 0L;
    /**
     * 结果集
     */
    private List<T> rows = new ArrayList<>();

    /**
     * Empty result: page 1, 10 rows per page, no rows.
     */
    public MyPageResult() {
    }

    public MyPageResult(IPage<T> page) {
        this.currPage = page.getCurrent();
        this.pageSize = page.getSize();
        this.totalRows = page.getTotal();
        // MyBatis-Plus computes the page count from total and size, rounded up; for example, 25
        // rows at 10 per page gives 3.
        this.totalPage = page.getPages();
        this.rows = page.getRecords();
    }
}
