package com.sollazo.core.core.annotion;

import com.sollazo.core.core.mybatis.enums.QueryTypeEnum;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 查询字段注解 注解类型根据参数决定，默认为like
 *
 *
 **/
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.ANNOTATION_TYPE})
public @interface QueryField {
    /**
     * 字段名称
     */
    String fieldName() default "";

    /**
     * 查询方式，默认为like
     */
    QueryTypeEnum queryType() default QueryTypeEnum.LIKE;
}
