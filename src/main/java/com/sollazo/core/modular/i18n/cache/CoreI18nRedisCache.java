/*
 * Redis counterpart of the in-memory i18n cache, storing lists of strings through the given
 * RedisTemplate under the same prefix: the web cache prefix plus core_i18n.
 */
package com.sollazo.core.modular.i18n.cache;

import com.sollazo.core.core.cache.abs.AbstractRedisCacheOperator;
import com.sollazo.core.core.constant.CacheConstants;
import com.sollazo.core.modular.i18n.constant.CoreI18nConstant;

import java.util.List;

import org.springframework.data.redis.core.RedisTemplate;

public class CoreI18nRedisCache extends AbstractRedisCacheOperator<List<String>> {
    public CoreI18nRedisCache(RedisTemplate<String, List<String>> cache) {
        super(cache);
    }

    @Override
    public String getKeyPrefix() {
        return CacheConstants.CACHE_WEB_PREFIX + CoreI18nConstant.MODULE_NAME;
    }
}
