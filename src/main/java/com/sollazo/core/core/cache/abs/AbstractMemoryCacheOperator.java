/*
 * Implements the CacheOperator contract over a hutool TimedCache held for the operator's lifetime.
 * Every key passes through calcKey before it touches the cache. Bulk reads walk the whole cache,
 * keep only entries under getKeyPrefix() and strip that prefix again, so callers work with bare
 * keys. Subclasses supply the prefix and the key calculation.
 */
package com.sollazo.core.core.cache.abs;

import cn.hutool.cache.impl.CacheObj;
import cn.hutool.cache.impl.TimedCache;
import cn.hutool.core.util.StrUtil;

import com.sollazo.core.core.cache.CacheOperator;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 内存缓存操作基础类
 * <p>
 * 基于hutool的TimedCache，键统一经过calcKey加上前缀，过期时间单位为毫秒
 */
public abstract class AbstractMemoryCacheOperator<T> implements CacheOperator<T> {

    private final TimedCache<String, T> timedCache;

    public AbstractMemoryCacheOperator(TimedCache<String, T> timedCache) {
        this.timedCache = timedCache;
    }

    @Override
    public void put(String key, T value) {
        timedCache.put(calcKey(key), value);
    }

    @Override
    public void put(String key, T value, Long timeout) {
        timedCache.put(calcKey(key), value, timeout);
    }

    @Override
    public T get(String key) {
        // Passing false leaves the entry's last-access time unchanged, so a read does not extend
        // the entry's life.
        return timedCache.get(calcKey(key), false);
    }

    @Override
    public void remove(String... keys) {
        for (String key : keys) {
            timedCache.remove(calcKey(key));
        }
    }

    @Override
    public void expire(String key, Long timeout) {
        // A missing or expired key yields null and stays absent; otherwise the same value is
        // stored again with the new timeout in milliseconds.
        T value = get(key);
        if (value != null) {
            timedCache.put(calcKey(key), value, timeout);
        }
    }

    @Override
    public boolean contains(String key) {
        return timedCache.containsKey(calcKey(key));
    }

    @Override
    public Collection<String> getAllKeys() {
        return getAllKeyValues().keySet();
    }

    @Override
    public Collection<T> getAllValues() {
        return getAllKeyValues().values();
    }

    /**
     * 获取当前前缀下所有未过期的键值对，键去掉前缀
     */
    @Override
    public Map<String, T> getAllKeyValues() {
        Map<String, T> keyValues = new HashMap<>();
        Iterator<CacheObj<String, T>> cacheObjIterator = timedCache.cacheObjIterator();
        // 迭代器为加锁复制，且已跳过过期的缓存
        while (cacheObjIterator.hasNext()) {
            CacheObj<String, T> cacheObj = cacheObjIterator.next();
            String cacheKey = cacheObj.getKey();
            // Skips entries under other prefixes and null values; for example, with prefix "cfg:"
            // a stored key "cfg:a" is returned as "a".
            if (cacheKey.startsWith(getKeyPrefix()) && cacheObj.getValue() != null) {
                keyValues.put(StrUtil.removePrefix(cacheKey, getKeyPrefix()), cacheObj.getValue());
            }
        }
        return keyValues;
    }
}
