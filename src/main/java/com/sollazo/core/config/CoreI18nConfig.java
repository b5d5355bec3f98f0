/*
 * Supplies a default internationalization service bean, created only when the application context
 * holds no other CoreI18nService bean, so an application can override it.
 */
package com.sollazo.core.config;

import com.sollazo.core.modular.i18n.service.CoreI18nService;
import com.sollazo.core.modular.i18n.service.impl.CoreI18nServiceImpl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * 国际化自动装配
 *
 **/
@Configuration
public class CoreI18nConfig {

    @Bean
    @ConditionalOnMissingBean(CoreI18nService.class)
    public CoreI18nService coreI18nService() {
        return new CoreI18nServiceImpl();
    }

}
