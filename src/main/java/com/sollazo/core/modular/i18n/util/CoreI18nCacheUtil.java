/*
 * Reads configuration values and keeps them in whichever store the default-cache setting names,
 * memory or Redis. getDefCache resolves that setting from the memory store, then Redis, then the
 * enabled config row in the database. Every write, delete and clear calls it first to pick a
 * store. A call whose resolved setting matches neither memory nor Redis changes no store.
 */
package com.sollazo.core.modular.i18n.util;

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

/**
 * 国际化配置缓存
 *
 */
@Service
public class CoreI18nCacheUtil {

    /**
     * These beans are fetched from the Spring context through SpringUtil when the class is
     * initialized, so the class must not be used before that context is available.
     */
    private static final CoreConfigService coreConfigService = SpringUtil.getBean(CoreConfigService.class);

    private static final CoreConfigMemoryCache coreConfigMemoryCache = SpringUtil.getBean(CoreConfigMemoryCache.class);

    private static final CoreConfigRedisCache coreConfigRedisCache = SpringUtil.getBean(CoreConfigRedisCache.class);

    /**
     * 根据配置编码拿值
     *
     */
    public static String getValByCode(String code) {
        String value = null;
        // A blank code skips the query and returns null, and only a row whose status is ENABLE can
        // match.
        if (StrUtil.isNotBlank(code)) {
            LambdaQueryWrapper<CoreConfigEntity> queryWrapper = new LambdaQueryWrapper<>();
            queryWrapper.eq(CoreConfigEntity::getCode, code).eq(CoreConfigEntity::getStatus, CommonStatusEnum.ENABLE.getCode());
            // getOne with this wrapper fails when more than one enabled row shares the code, so
            // codes are expected to be unique among enabled rows.
            CoreConfigEntity coreConfig = coreConfigService.getOne(queryWrapper);
            if (ObjectUtil.isNotNull(coreConfig)) {
                value = coreConfig.getValue();
            }
        }
        return value;
    }

    /**
     * 获取默认缓存
     * 取Code为【DEFAULT_CACHE】的枚举值，如果都没用则取memory
     * 1.看映射变量有没有
     * 2.看redis有没有
     * 3.取数据库
     *
     */
    public static String getDefCache() {
        // 变量
        String defCache = coreConfigMemoryCache.get(CoreConfigConstant.DEFAULT_CACHE_CODE);
        // A non-blank memory value wins without touching Redis or the database.
        if (StrUtil.isNotBlank(defCache)) {
            return defCache;
        }
        // redis
        defCache = coreConfigRedisCache.get(CoreConfigConstant.DEFAULT_CACHE_CODE);
        // Only a null or empty Redis value falls through to the database lookup.
        if (ObjectUtil.isEmpty(defCache)) {
            String currentDefCache = getValByCode(CoreConfigConstant.DEFAULT_CACHE_CODE);
            // The database value is cached only in the store it names. A value naming neither
            // store is still returned, but it is re-read from the database on every call.
            if (StrUtil.isNotBlank(currentDefCache)) {
                if (CacheTypeEnum.MEMORY.getCode().equals(currentDefCache)) {
                    coreConfigMemoryCache.put(CoreConfigConstant.DEFAULT_CACHE_CODE, currentDefCache);
                }
                if (CacheTypeEnum.REDIS.getCode().equals(currentDefCache)) {
                    coreConfigRedisCache.put(CoreConfigConstant.DEFAULT_CACHE_CODE, currentDefCache);
                }
                defCache = currentDefCache;
            } else {
                // With no enabled, non-blank row, memory becomes the default and is stored in
                // memory, so later calls stop at the first check.
                defCache = CacheTypeEnum.MEMORY.getCode();
                coreConfigMemoryCache.put(CoreConfigConstant.DEFAULT_CACHE_CODE, defCache);
            }
        }
        return defCache;
    }

    /**
     * 存单个值
     *
     */
    public static void put(String code, String value) {
        if (StrUtil.isNotBlank(code) && StrUtil.isNotBlank(value)) {
            // A blank code or value stores nothing. Otherwise the value goes only to the store
            // that getDefCache names.
            String defCache = getDefCache();
            // MEMORY
            if (CacheTypeEnum.MEMORY.getCode().equals(defCache)) {
                coreConfigMemoryCache.put(code, value);
            }
            // REDIS
            if (CacheTypeEnum.REDIS.getCode().equals(defCache)) {
                coreConfigRedisCache.put(code, value);
            }
        }
    }

    /**
     * 存多个值
     *
     */
    public static void putAll(List<CoreConfigEntity> coreConfigList) {
        // An empty list skips resolving the cache. One store lookup is shared by the whole list,
        // and entries are written without the blank checks that put applies.
        if (coreConfigList.size() > 0) {
            String defCache = getDefCache();
            for (CoreConfigEntity coreConfig : coreConfigList) {
                String cacheKey = coreConfig.getCode();
                String cacheVal = coreConfig.getValue();
                // MEMORY
                if (CacheTypeEnum.MEMORY.getCode().equals(defCache)) {
                    coreConfigMemoryCache.put(cacheKey, cacheVal);
                }
                // REDIS
                if (CacheTypeEnum.REDIS.getCode().equals(defCache)) {
                    coreConfigRedisCache.put(cacheKey, cacheVal);
                }
            }

        }
    }

    /**
     * 根据配置编码删除（单个删除）
     *
     */
    public static void deleteByCode(String code) {
        if (StrUtil.isNotBlank(code)) {
            String defCache = getDefCache();
            // MEMORY
            if (CacheTypeEnum.MEMORY.getCode().equals(defCache)) {
                coreConfigMemoryCache.remove(code);
            }
            // REDIS
            if (CacheTypeEnum.REDIS.getCode().equals(defCache)) {
                coreConfigRedisCache.remove(code);
            }
        }
    }

    /**
     * 删除后重新添加（单个删除）
     *
     */
    public static void updateValByCode(String code, String value) {
        // 更新缓存
        if (StrUtil.isNotBlank(code) && StrUtil.isNotBlank(value)) {
            String defCache = getDefCache();
            // MEMORY
            if (CacheTypeEnum.MEMORY.getCode().equals(defCache)) {
                // Each branch deletes and then puts, and both helpers resolve the default cache
                // again on their own.
                deleteByCode(code);
                put(code, value);
            }
            // REDIS
            if (CacheTypeEnum.REDIS.getCode().equals(defCache)) {
                deleteByCode(code);
                put(code, value);
            }
        }
    }

    /**
     * 删除所有的国际化缓存
     *
     */
    public static void deleteAll() {
        String defCache = getDefCache();
        // MEMORY
        if (CacheTypeEnum.MEMORY.getCode().equals(defCache)) {
            // The literal string core_config* is passed to the selected store's remove as its key
            // argument.
            coreConfigMemoryCache.remove("core_config*");
        }
        // REDIS
        if (CacheTypeEnum.REDIS.getCode().equals(defCache)) {
            coreConfigRedisCache.remove("core_config*");
        }
    }

}
