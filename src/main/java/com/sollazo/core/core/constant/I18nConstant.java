package com.sollazo.core.core.constant;

import com.sollazo.core.core.enums.I18nLanguageTypeEnum;

/**
 * 国际化相关常量
 *
 **/
public interface I18nConstant {

    /**
     * 模块名称
     */
    String MODULE_NAME = "core_i18n";

    /**
     * 国际化语言请求头key
     */
    String I18N_LANGUAGE = "i18nLanguage";

    /**
     * 默认使用的国际化语言
     */
    String DEF_I18N_LANGUAGE = I18nLanguageTypeEnum.zhCN.name();

}
