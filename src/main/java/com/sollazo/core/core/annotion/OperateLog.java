package com.sollazo.core.core.annotion;

import com.sollazo.core.core.enums.OperateLogTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 操作日志注解
 *
 **/
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OperateLog {

    /**
     * 业务功能描述
     */
    String title() default "";

    /**
     * 日志类型，默认其它
     */
    OperateLogTypeEnum opType() default OperateLogTypeEnum.OTHER;

}
