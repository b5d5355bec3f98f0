/*
 * English error messages for the config module, tagged with the module name and the enUS language.
 * Codes 1 to 3 cover a missing config and a duplicate name or code.
 */
package com.sollazo.core.modular.config.expEnum;

import com.sollazo.core.core.annotion.I18nException;
import com.sollazo.core.core.enums.I18nLanguageTypeEnum;
import com.sollazo.core.core.exception.BaseException;
import com.sollazo.core.modular.config.constant.CoreConfigConstant;
import com.sollazo.core.modular.i18n.factory.I18nMessageFactory;

/**
 * 系统配置异常枚举（英文），与CoreConfigExceptionEnum按code对应
 */
@I18nException(module = CoreConfigConstant.MODULE_NAME, i18nType = I18nLanguageTypeEnum.enUS)
public enum CoreConfigExceptionEnumEnUS implements BaseException {

    CONFIG_INFO_NOT_CUNZAI(1, "The config information does not exist, please check"),

    CONFIG_NAME_CHONGFU(2, "The config name is duplicated, please check"),

    CONFIG_CODE_CHONGFU(3, "The config code is duplicated, please check");

    /**
     * 错误码
     */
    private final Integer code;

    /**
     * 错误信息
     */
    private final String message;

    CoreConfigExceptionEnumEnUS(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public Integer getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getI18nMessage() {
        // Delegates to I18nMessageFactory with this enum class, the code and the built-in English
        // text, so the translation lookup stays in one place.
        return I18nMessageFactory.getMessage(this.getClass(), code, message);
    }
}
