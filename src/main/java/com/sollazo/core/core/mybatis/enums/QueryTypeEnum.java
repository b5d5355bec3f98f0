package com.sollazo.core.core.mybatis.enums;

/**
 * @ClassName: QueryTypeEnum
 * @Description: 查询方式枚举
 */
public enum QueryTypeEnum {

    EQ,             // 等于
    NE,             // 不等于
    GT,             // 大于
    GE,             // 大于等于
    LT,             // 小于
    LE,             // 小于等于
    LIKE,           // 模糊查询
    NOT_LIKE,       // 模糊查询取反
    LIKE_LEFT,      // 左模糊查询
    LIKE_RIGHT,     // 右模糊查询
    IS_NULL,        // 为空
    IS_NOT_NULL,    // 不为空
    IN,             // 在集合中
    NOT_IN,         // 不在集合中
    IN_STR,         // 在逗号隔开的字符串中
    NOT_IN_STR      // 不在逗号隔开的字符串中
}
