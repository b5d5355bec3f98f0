/*
 * Paging query for i18n records that adds one filter on top of the inherited paging parameters:
 * i18nName, marked for a LIKE match.
 */
package com.sollazo.core.modular.i18n.query;

import com.sollazo.core.core.annotion.QueryField;
import com.sollazo.core.core.mybatis.enums.QueryTypeEnum;
import com.sollazo.core.core.mybatis.page.PageParam;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 国际化
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CoreI18nQuery extends PageParam {

    private static final long serialVersionUID = 1L;

    // 适配名称
    @QueryField(queryType = QueryTypeEnum.LIKE)
    private String i18nName;

}
