/*
 * Paged query for system configs: PageParam supplies the paging fields, and name is marked for a
 * LIKE condition, the fuzzy match QueryTypeEnum describes.
 */
package com.sollazo.core.modular.config.query;

import com.sollazo.core.core.annotion.QueryField;
import com.sollazo.core.core.mybatis.enums.QueryTypeEnum;
import com.sollazo.core.core.mybatis.page.PageParam;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 系统配置
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CoreConfigQuery extends PageParam {

    private static final long serialVersionUID = 1L;

    // 配置名称
    @QueryField(queryType = QueryTypeEnum.LIKE)
    private String name;

}
