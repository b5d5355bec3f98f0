/*
 * In-memory cache operator holding lists of strings in the given TimedCache, with keys grouped
 * under the web cache prefix joined to the core_i18n module name.
 */
package com.sollazo.core.modular.i18n.cache;

import cn.hutool.cache.impl.TimedCache;

import com.sollazo.core.core.cache.abs.AbstractMemoryCacheOperator;
import com.sollazo.core.core.constant.CacheConstants;
import com.sollazo.core.modular.i18n.constant.CoreI18nConstant;

import java.util.List;

public class CoreI18nMemoryCache extends AbstractMemoryCacheOperator<List<String>> {
    public CoreI18nMemoryCache(TimedCache<String, List<String>> cache) {
        super(cache);
    }

    @Override
    public String getKeyPrefix() {
        return CacheConstants.CACHE_WEB_PREFIX + CoreI18nConstant.MODULE_NAME;
    }
}
