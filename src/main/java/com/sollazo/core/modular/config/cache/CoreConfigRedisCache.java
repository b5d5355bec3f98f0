/*
 * Redis-backed cache for system config values. It stores string values through the given
 * RedisTemplate under the config module's key prefix.
 */
package com.sollazo.core.modular.config.cache;

import com.sollazo.core.core.cache.abs.AbstractRedisCacheOperator;
import com.sollazo.core.core.constant.CacheConstants;
import com.sollazo.core.modular.config.constant.CoreConfigConstant;

import org.springframework.data.redis.core.RedisTemplate;

/**
 * 缓存操作类
 * <p>
 * 扩展字符串格式缓存操作类，注入RedisTemplate缓存KeyValue对象
 *
 */
public class CoreConfigRedisCache extends AbstractRedisCacheOperator<String> {

    public CoreConfigRedisCache(RedisTemplate<String, String> redisTemplate) {
        super(redisTemplate);
    }

    /**
     * 缓存KeyPrefix
     *
     * @return 缓存KeyPrefix
     */
    @Override
    public String getKeyPrefix() {
        // The web cache prefix followed by "core_config", matching the memory cache so keys agree
        // across backends.
        return CacheConstants.CACHE_WEB_PREFIX + CoreConfigConstant.MODULE_NAME;
    }
}
