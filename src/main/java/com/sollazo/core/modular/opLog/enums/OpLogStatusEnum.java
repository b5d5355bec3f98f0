/*
 * Outcome of a logged operation as an integer code with a Chinese label: 1 for success, 0 for
 * failure.
 */
package com.sollazo.core.modular.opLog.enums;

/**
 * @ClassName: OpLogStatusEnum
 * @Description: 操作日志状态枚举
 */
public enum OpLogStatusEnum {

    SUCCESS(1, "成功"),
    FAIL(0, "失败");

    private final Integer code;
    private final String message;

    OpLogStatusEnum(Integer code, String message) {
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
