/*
 * Resolves and maintains system configuration values, with one "default cache" setting deciding
 * whether entries live in the in-memory cache or in Redis. getDefCache looks that setting up in
 * memory, then in Redis, then in the enabled database row, and stores what it finds in the cache
 * it names. Every write, delete and update first calls getDefCache and routes to the matching
 * store. A default-cache value that matches neither cache type is still returned, but then no
 * write or delete touches either store.
 */
package com.sollazo.core.modular.config.util;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.spring.SpringUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.sollazo.core.core.enums.CommonStatusEnum;
import com.sollazo.core.modular.config.cache.CoreConfigMemoryCache;
import com.sollazo.core.modular.config.cache.CoreConfigRedisCache;
import com.sollazo.core.modular.config.constant.CoreConfigConstant;
import com.sollazo.core.modular.config.entity.CoreConfigEntity;
import com.sollazo.core.modular.config.enums.CacheTypeEnum;
import com.sollazo.core.modular.config.service.CoreConfigService;

import java.util.List;

import org.springframework.stereotype.Service;

@Service
public class CoreConfigCacheUtil {
    /**
     * All three are resolved through Hutool's SpringUtil once, when the class is initialized, so
     * the class must not be loaded before the Spring context exists.
     */
    private static final CoreConfigService coreConfigService = SpringUtil.getBean(CoreConfigService.class);
    private static final CoreConfigMemoryCache coreConfigMemoryCache = SpringUtil.getBean(CoreConfigMemoryCache.class);
    private static final CoreConfigRedisCache coreConfigRedisCache = SpringUtil.getBean(CoreConfigRedisCache.class);

    /**
     * 从数据库中取参数信息的值，参数没有ID，直接用CODE进行查找
     * 1、如果参数的值存在，则返回此参数的值
     * 2、如果参数的值不存在，则返回null
     *
     * @param code 配置编码
     * @return String
     */
    public static String getValByCode(String code) {
        // Stays null for a blank code, for no matching row, or for a row whose status is not
        // ENABLE.
        String value = null;
        if (StrUtil.isNotBlank(code)) {
            LambdaQueryWrapper<CoreConfigEntity> queryWrapper = new LambdaQueryWrapper<>();
            queryWrapper.eq(CoreConfigEntity::getCode, code)
                    .eq(CoreConfigEntity::getStatus, CommonStatusEnum.ENABLE.getCode());
            CoreConfigEntity coreConfig = coreConfigService.getOne(queryWrapper);
            if (ObjectUtil.isNotNull(coreConfig)) {
                value = coreConfig.getValue();
            }
        }
        return value;
    }

    /**
     * 直接获取默认缓存
     * 1、优先从内存中获取
     * 2、内存中没有，再从redis中获取
     * 3、redis中也没有，再从库中获取（同时把默认缓存写入到对应的缓存中）
     *
     * @return String
     */
    public static String getDefCache() {
        // Memory is checked first, so once the setting is there, later calls query neither Redis
        // nor the database.
        String defCache = coreConfigMemoryCache.get(CoreConfigConstant.DEFAULT_CACHE_CODE);
        if (StrUtil.isNotBlank(defCache)) {
            return defCache;
        } else {
            defCache = coreConfigRedisCache.get(CoreConfigConstant.DEFAULT_CACHE_CODE);
            // Only a null or empty Redis value falls through to the database, since isEmpty,
            // unlike the blank check above, does not treat whitespace as empty.
            if (ObjectUtil.isEmpty(defCache)) {
                // 当默认缓存为空的时候，从数据库中获取当前缓存，如果没有获取到当前缓存信息，则默认缓存设置为内存并写入到内存中
                String currentDefCache = CoreConfigCacheUtil.getValByCode(CoreConfigConstant.DEFAULT_CACHE_CODE);
                if (StrUtil.isNotBlank(currentDefCache)) {
                    // The database value is cached only in the store it names. For example, a
                    // REDIS value is written to Redis, so the next call misses memory and hits
                    // Redis. A value matching neither code is cached nowhere and is read from the
                    // database on every call.
                    if (CacheTypeEnum.MEMORY.getCode().equals(currentDefCache)) {
                        coreConfigMemoryCache.put(CoreConfigConstant.DEFAULT_CACHE_CODE, currentDefCache);
                    }
                    if (CacheTypeEnum.REDIS.getCode().equals(currentDefCache)) {
                        coreConfigRedisCache.put(CoreConfigConstant.DEFAULT_CACHE_CODE, currentDefCache);
                    }
                    defCache=currentDefCache;
                }else {
                    // With no enabled database row the default becomes MEMORY and is stored in
                    // memory, so later calls return at the first lookup.
                    defCache=CacheTypeEnum.MEMORY.getCode();
                    coreConfigMemoryCache.put(CoreConfigConstant.DEFAULT_CACHE_CODE, defCache);
                }
            }
            return defCache;
        }
    }

    /**
     * put数据到缓存中 --->>> 这里存的是字符串
     * 1、如果默认缓存为MEMORY，则将配置参数数据写入到内存中
     * 2、如果默认缓存为REDIS，则将配置参数数据写入到redis中
     *
     * @param code  cache code
     * @param value cache value
     */
    public static void put(String code, String value) {
        // A blank code or value is ignored silently, with no write and no default-cache lookup.
        if (StrUtil.isNotBlank(code) && StrUtil.isNotBlank(value)) {
            String defCache = getDefCache();
            // 默认缓存为MEMORY
            if (CacheTypeEnum.MEMORY.getCode().equals(defCache)) {
                coreConfigMemoryCache.put(code, value);
            }
            // 默认缓存为REDIS
            if (CacheTypeEnum.REDIS.getCode().equals(defCache)) {
                coreConfigRedisCache.put(code, value);
            }
        }
    }

    /**
     * 把全部数据写入到缓存中 --->>> 这里存的是字符串，传参的时候可以是对象，解析的时候其实不需要做对象转换
     * 1、如果默认缓存为MEMORY，则将数据写入到内存中
     * 2、如果默认缓存为REDIS，则将配置参数数据写入到redis中
     *
     * @param coreConfigList 系统配置参数
     */
    public static void putAll(List<CoreConfigEntity> coreConfigList){
        // The list must be non-null, and an empty list does nothing, not even a getDefCache call.
        // The default is resolved once for all entries, and values are not checked for blankness
        // as they are in put.
        if (coreConfigList.size() > 0) {
            String defCache = getDefCache();
            coreConfigList.forEach(coreConfig -> {
                String cacheKey = coreConfig.getCode();
                String cacheVal = coreConfig.getValue();
                // 默认缓存为MEMORY
                if (CacheTypeEnum.MEMORY.getCode().equals(defCache)) {
                    coreConfigMemoryCache.put(cacheKey, cacheVal);
                }
                // 默认缓存为REDIS
                if (CacheTypeEnum.REDIS.getCode().equals(defCache)) {
                    coreConfigRedisCache.put(cacheKey, cacheVal);
                }
            });
        }
    }

    /**
     * 根据code从缓存中删除数据
     *
     * @param code 配置编码
     */
    public static void deleteByCode(String code) {
        if (StrUtil.isNotBlank(code)) {
            String defCache = getDefCache();
            // 默认缓存为MEMORY
            if (CacheTypeEnum.MEMORY.getCode().equals(defCache)) {
                coreConfigMemoryCache.remove(code);
            }
            // 默认缓存为REDIS
            if (CacheTypeEnum.REDIS.getCode().equals(defCache)) {
                coreConfigRedisCache.remove(code);
            }
        }
    }

    /**
     * 根据CODE更新缓存数据
     *
     * @param code  配置编码
     * @param value cache value
     */
    public static void updateValByCode(String code, String value) {
        if (StrUtil.isNotBlank(code) && StrUtil.isNotBlank(value)) {
            // Both branches do the same delete-then-put, and deleteByCode and put each resolve the
            // default cache again.
            String defCache = getDefCache();
            // 默认缓存为MEMORY
            if (CacheTypeEnum.MEMORY.getCode().equals(defCache)) {
                deleteByCode(code);
                put(code, value);
            }
            // 默认缓存为REDIS
            if (CacheTypeEnum.REDIS.getCode().equals(defCache)) {
                deleteByCode(code);
                put(code, value);
            }
        }
    }

    /**
     * 根据查询规则，从缓存中删除全部满足删除规则的数据
     * 1、从缓存中删除全部core_config*数据
     */
    public static void deleteAll() {
        String defCache = getDefCache();
        // 默认缓存为MEMORY
        if (CacheTypeEnum.MEMORY.getCode().equals(defCache)) {
            // The literal string core_config* is handed to remove as the key, and any pattern
            // matching is left to the cache operator.
            coreConfigMemoryCache.remove("core_config*");
        }
        // 默认缓存为REDIS
        if (CacheTypeEnum.REDIS.getCode().equals(defCache)) {
            coreConfigRedisCache.remove("core_config*");
        }
    }
}
