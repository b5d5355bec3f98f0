/*
 * Memory-backed cache for system config values. It stores code-to-value strings in a hutool
 * TimedCache under the config module's key prefix.
 */
package com.sollazo.core.modular.config.cache;

import cn.hutool.cache.impl.TimedCache;

import com.sollazo.core.core.cache.abs.AbstractMemoryCacheOperator;
import com.sollazo.core.core.constant.CacheConstants;
import com.sollazo.core.modular.config.constant.CoreConfigConstant;

/**
 * 系统配置内存缓存操作类
 * <p>
 * 扩展字符串格式缓存操作类，注入内存缓存KeyValue对象
 */
public class CoreConfigMemoryCache extends AbstractMemoryCacheOperator<String> {

    public CoreConfigMemoryCache(TimedCache<String, String> timedCache) {
        super(timedCache);
    }

    /**
     * 缓存KeyPrefix
     *
     * @return 缓存KeyPrefix
     */
    @Override
    public String getKeyPrefix() {
        // Uses the same prefix as CoreConfigRedisCache, so both backends name their keys alike.
        return CacheConstants.CACHE_WEB_PREFIX + CoreConfigConstant.MODULE_NAME;
    }
}
