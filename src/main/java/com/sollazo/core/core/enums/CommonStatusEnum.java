/*
 * Two-value status with integer codes, 1 for enabled and 0 for disabled, exposed through getCode.
 */
package com.sollazo.core.core.enums;

/**
 * @ClassName: CommonStatusEnum
 * @Description: 通用状态枚举
 */
public enum CommonStatusEnum {

    ENABLE(1),      // 启用
    DISABLE(0);     // 禁用

    private final Integer code;

    CommonStatusEnum(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
