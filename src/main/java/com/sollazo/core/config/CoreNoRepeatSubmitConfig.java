/*
 * Registers NoRepeatSubmitAop as a Spring bean so its advice applies wherever Spring AOP proxies
 * are created.
 */
package com.sollazo.core.config;

import com.sollazo.core.core.aop.NoRepeatSubmitAop;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 防止重复提交自动装配
 *
 **/
@Configuration
public class CoreNoRepeatSubmitConfig {

    @Bean
    public NoRepeatSubmitAop noRepeatSubmitAop() {
        return new NoRepeatSubmitAop();
    }

}
