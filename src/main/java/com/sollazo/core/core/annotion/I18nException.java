package com.sollazo.core.core.annotion;

import com.sollazo.core.core.enums.I18nLanguageTypeEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 国际化异常注解
 *
 **/
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface I18nException {

    /**
     * 异常所属模块名称
     */
    String module();

    /**
     * 国际化类型，默认简体中文
     */
    I18nLanguageTypeEnum i18nType() default I18nLanguageTypeEnum.zhCN;

}
