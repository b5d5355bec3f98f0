/*
 * Error codes 1 to 3 for the config module. Each pairs a numeric code with a default Chinese
 * message that MyException can carry.
 */
package com.sollazo.core.modular.config.expEnum;

import com.sollazo.core.core.exception.BaseException;
import com.sollazo.core.modular.i18n.factory.I18nMessageFactory;

public enum CoreConfigExceptionEnum implements BaseException {

    CONFIG_INFO_NOT_CUNZAI(1, "当前配置信息不存在，请检查"),

    CONFIG_NAME_CHONGFU(2, "当前配置名称重复，请检查"),

    CONFIG_CODE_CHONGFU(3, "当前配置编码重复，请检查");

    /**
     * 错误码
     */
    private final Integer code;

    /**
     * 描述以变量形式，国际化时使用，只做提示使用
     */
    private final String message;

    CoreConfigExceptionEnum(Integer code, String message) {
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
        // Localized text is looked up by this enum class and code, with the default message passed
        // along to the factory.
        return I18nMessageFactory.getMessage(this.getClass(), code, message);
    }
}
