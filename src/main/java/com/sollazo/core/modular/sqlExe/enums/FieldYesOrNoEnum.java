/*
 * Yes/no flag for fields, coded as the single letters Y and N.
 */
package com.sollazo.core.modular.sqlExe.enums;

/**
 * @ClassName: FieldYesOrNoEnum
 * @Description: 字段是否枚举
 */
public enum FieldYesOrNoEnum {

    YES("Y"),   // 是
    NO("N");    // 否

    private final String code;

    FieldYesOrNoEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
