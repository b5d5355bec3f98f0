/*
 * English error messages for the i18n module, tagged with the module name and the enUS language.
 * Codes 1 to 3 cover a missing entry and a duplicate name or code.
 */
package com.sollazo.core.modular.i18n.expEnum;

import com.sollazo.core.core.annotion.I18nException;
import com.sollazo.core.core.enums.I18nLanguageTypeEnum;
import com.sollazo.core.core.exception.BaseException;
import com.sollazo.core.modular.i18n.constant.CoreI18nConstant;
import com.sollazo.core.modular.i18n.factory.I18nMessageFactory;

/**
 * 国际化异常枚举（英文），与CoreI18nExceptionEnum按code对应
 */
@I18nException(module = CoreI18nConstant.MODULE_NAME, i18nType = I18nLanguageTypeEnum.enUS)
public enum CoreI18nExceptionEnumEnUS implements BaseException {

    I18N_NOT_NULL(1, "The i18n information does not exist, please check"),

    I18N_NAME_CHONGFU(2, "The i18n name is duplicated, please check"),

    I18N_CODE_CHONGFU(3, "The i18n code is duplicated, please check");

    private final Integer code;

    private final String message;

    CoreI18nExceptionEnumEnUS(Integer code, String message) {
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
        // Passes this enum class, its code and its English text to I18nMessageFactory, which
        // produces the localized message.
        return I18nMessageFactory.getMessage(this.getClass(), this.code, this.message);
    }
}
