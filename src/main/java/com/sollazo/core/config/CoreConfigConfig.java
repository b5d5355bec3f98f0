/*
 * Registers the parameter-configuration beans: an in-memory timed cache, a Redis-backed cache
 * built on an injected string template, and a default service implementation that an application
 * can replace by defining its own CoreConfigService bean.
 */
package com.sollazo.core.config;

import cn.hutool.cache.CacheUtil;
import cn.hutool.cache.impl.TimedCache;

import com.sollazo.core.core.constant.CacheConstants;
import com.sollazo.core.modular.config.cache.CoreConfigMemoryCache;
import com.sollazo.core.modular.config.cache.CoreConfigRedisCache;
import com.sollazo.core.modular.config.service.CoreConfigService;
import com.sollazo.core.modular.config.service.impl.CoreConfigServiceImpl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * 参数配置自动装配Bean
 *
 **/
@Configuration
public class CoreConfigConfig {

    @Bean
    public CoreConfigMemoryCache coreConfigMemoryCache() {
        // Entries expire after CACHE_EXPIRED_TIME_1_NIAN milliseconds, that is 1000 × 60 × 60 × 24
        // × 365 = 31,536,000,000 ms, about one year.
        TimedCache<String, String> timedCache = CacheUtil.newTimedCache(CacheConstants.CACHE_EXPIRED_TIME_1_NIAN);
        // 启动定时清理，每秒清理一次
        timedCache.schedulePrune(1000);
        return new CoreConfigMemoryCache(timedCache);
    }

    @Bean
    public CoreConfigRedisCache coreConfigRedisCache(RedisTemplate<String, String> coreConfigRedisTemplate) {
        return new CoreConfigRedisCache(coreConfigRedisTemplate);
    }

    /**
     * Because of the condition, this default implementation is created only when no other
     * CoreConfigService bean is present.
     */
    @Bean
    @ConditionalOnMissingBean(CoreConfigService.class)
    public CoreConfigService coreConfigService() {
        return new CoreConfigServiceImpl();
    }

}
