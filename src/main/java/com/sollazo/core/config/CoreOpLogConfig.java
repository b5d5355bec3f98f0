/*
 * Registers a default operation-log service, skipped when another CoreOpLogService bean exists,
 * together with the OperateLogAop aspect bean.
 */
package com.sollazo.core.config;

import com.sollazo.core.core.aop.OperateLogAop;
import com.sollazo.core.modular.opLog.service.CoreOpLogService;
import com.sollazo.core.modular.opLog.service.impl.CoreOpLogServiceImpl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
* 操作日志自动装配类
*
**/
@Configuration
public class CoreOpLogConfig {

    @Bean
    @ConditionalOnMissingBean(CoreOpLogService.class)
    public CoreOpLogService coreOpLogService() {
        return new CoreOpLogServiceImpl();
    }

    /**
     * Unlike the service above, this bean has no condition, so the aspect is created whenever this
     * configuration is loaded.
     */
    @Bean
    public OperateLogAop operateLogAop() {
        return new OperateLogAop();
    }

}
