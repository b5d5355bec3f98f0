package com.sollazo.core.core.cache;

import cn.hutool.core.util.StrUtil;

import java.util.Collection;
import java.util.Map;

/**
 * 缓存操作接口
 *
 *
 **/
public interface CacheOperator<T> {

    /**
     * 放入缓存
     *
     * @param key   键
     * @param value 值
     */
    void put(String key, T value);

    /**
     * 放入缓存
     *
     * @param key     键
     * @param value   值
     * @param timeout 过期时间
     */
    void put(String key, T value, Long timeout);

    /**
     * 获取缓存值
     *
     * @param key 键
     */
    T get(String key);

    /**
     * 根据键删除缓存
     *
     * @param keys 键数组
     */
    void remove(String... keys);

    /**
     * 给key新增过期时间
     *
     * @param key     键
     * @param timeout 过期时间
     */
    void expire(String key, Long timeout);

    /**
     * 是否包含key
     *
     * @param key 键
     */
    boolean contains(String key);

    /**
     * 获取所有key列表
     */
    Collection<String> getAllKeys();

    /**
     * 获取所有val列表
     */
    Collection<T> getAllValues();

    /**
     * 获取所有键值对
     */
    Map<String, T> getAllKeyValues();

    /**
     * 获取缓存key前缀
     */
    String getKeyPrefix();

    /**
     * 计算缓存key
     *
     * @param keyParam 键唯一参数
     * @return 缓存key
     */
    default String calcKey(String keyParam) {
        // A null, empty or whitespace-only parameter maps to the bare prefix, so all such calls
        // share one key.
        if (StrUtil.isBlank(keyParam)) {
            return getKeyPrefix();
        }
        // Only the parameter is upper-cased, so "abc" and "ABC" hit the same entry. For example,
        // prefix "CACHE_WEB:" with "user1" gives "CACHE_WEB:USER1".
        return getKeyPrefix() + keyParam.toUpperCase();
    }

}
