/*
 * Error codes 1 to 3 for i18n records, each with a default Chinese message. getI18nMessage asks
 * I18nMessageFactory for a translation keyed by this enum's class and numeric code.
 */
package com.sollazo.core.modular.i18n.expEnum;

import com.sollazo.core.core.exception.BaseException;
import com.sollazo.core.modular.i18n.factory.I18nMessageFactory;

/**
 * 国际化异常枚举
 */
public enum CoreI18nExceptionEnum implements BaseException {

    /**
     * 国际化枚举：当前系统国际化信息不存在
     */
    I18N_NOT_NULL(1, "当前国际化信息不存在，请检查"),

    /**
     * 国际化枚举：当前系统国际化名称重复
     */
    I18N_NAME_CHONGFU(2, "当前国际化名称重复，请检查"),

    /**
     * 国际化枚举：当前系统国际化编码重复
     */
    I18N_CODE_CHONGFU(3, "当前国际化编码重复，请检查");

    private final Integer code;

    private final String message;

    CoreI18nExceptionEnum(Integer code, String message) {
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
        // Passing this enum's class lets the factory search its package for annotated enums in
        // other languages that carry the same code.
        return I18nMessageFactory.getMessage(this.getClass(), this.code, this.message);
    }
}
