/*
 * Implements the CacheOperator contract on a RedisTemplate, keeping each entry as a plain Redis
 * value. Every key goes through calcKey before it reaches Redis, and timeouts are sent in
 * milliseconds. Bulk reads find keys by the getKeyPrefix() pattern, fetch them in one batch and
 * strip the prefix, so callers see bare keys.
 */
package com.sollazo.core.core.cache.abs;

import cn.hutool.core.util.StrUtil;

import com.sollazo.core.core.cache.CacheOperator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.springframework.data.redis.core.RedisTemplate;

/**
 * Redis缓存操作基础类
 * <p>
 * 基于RedisTemplate，键统一经过calcKey加上前缀，过期时间单位为毫秒
 */
public abstract class AbstractRedisCacheOperator<T> implements CacheOperator<T> {

    private final RedisTemplate<String, T> redisTemplate;

    public AbstractRedisCacheOperator(RedisTemplate<String, T> redisTemplate) {
        this.redisTemplate = redisTemplate;
    }

    @Override
    public void put(String key, T value) {
        redisTemplate.opsForValue().set(calcKey(key), value);
    }

    @Override
    public void put(String key, T value, Long timeout) {
        redisTemplate.opsForValue().set(calcKey(key), value, timeout, TimeUnit.MILLISECONDS);
    }

    @Override
    public T get(String key) {
        return redisTemplate.opsForValue().get(calcKey(key));
    }

    @Override
    public void remove(String... keys) {
        // Deletes all the given keys in a single call after prefixing each one.
        redisTemplate.delete(Arrays.stream(keys).map(this::calcKey).collect(Collectors.toList()));
    }

    @Override
    public void expire(String key, Long timeout) {
        redisTemplate.expire(calcKey(key), timeout, TimeUnit.MILLISECONDS);
    }

    @Override
    public boolean contains(String key) {
        // hasKey can return null, which is treated as absent.
        return Boolean.TRUE.equals(redisTemplate.hasKey(calcKey(key)));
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
     * 获取当前前缀下所有的键值对，键去掉前缀
     */
    @Override
    public Map<String, T> getAllKeyValues() {
        Map<String, T> keyValues = new HashMap<>();
        // The pattern is the prefix followed by a wildcard, so only keys under this operator's
        // prefix match.
        Set<String> cacheKeys = redisTemplate.keys(getKeyPrefix() + "*");
        if (cacheKeys == null || cacheKeys.isEmpty()) {
            return keyValues;
        }
        List<String> keyList = new ArrayList<>(cacheKeys);
        // multiGet returns values in the order of keyList, which is why the set is copied into a
        // list: index i then pairs each key with its value.
        List<T> values = redisTemplate.opsForValue().multiGet(keyList);
        for (int i = 0; i < keyList.size(); i++) {
            T value = values == null ? null : values.get(i);
            // A key removed between the key lookup and the batch fetch comes back null and is left
            // out.
            if (value != null) {
                keyValues.put(StrUtil.removePrefix(keyList.get(i), getKeyPrefix()), value);
            }
        }
        return keyValues;
    }
}
