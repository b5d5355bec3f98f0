/*
 * Cache backend choice, in-memory or Redis, each coded by the same uppercase text as its name.
 */
package com.sollazo.core.modular.config.enums;

/**
 * @ClassName: CacheTypeEnum
 * @Description: 缓存类型枚举
 */
public enum CacheTypeEnum {

    MEMORY("MEMORY"),   // 内存
    REDIS("REDIS");     // Redis

    private final String code;

    CacheTypeEnum(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
