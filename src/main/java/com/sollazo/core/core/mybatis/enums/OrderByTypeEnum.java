/*
 * Sort direction enum whose codes are the lowercase SQL keywords asc and desc.
 */
package com.sollazo.core.core.mybatis.enums;

/**
 * @ClassName: OrderByTypeEnum
 * @Description: 排序方式枚举
 */
public enum OrderByTypeEnum {

    ASC("asc"),     // 升序
    DESC("desc");   // 降序

    private final String code;

    OrderByTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
