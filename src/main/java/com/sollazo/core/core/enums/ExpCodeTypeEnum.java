/*
 * Pairs each result category with a numeric code, borrowed from HTTP statuses, and a fixed default
 * message in Chinese.
 */
package com.sollazo.core.core.enums;

/**
 * @ClassName: ExpCodeTypeEnum
 * @Description: 异常码类型枚举
 */
public enum ExpCodeTypeEnum {

    SUCCESS(200, "操作成功"),
    FAIL(403, "操作失败"),
    AUTH_ERROR(401, "认证错误"),
    ERROR(500,"未知错误");

    private final Integer code;
    private final String message;

    ExpCodeTypeEnum(Integer code, String message) {
        this.code = code;
        this.message = message;
    }

    public Integer getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
