package com.sollazo.core.core.constant;

/**
 * 缓存前缀常量，catch的前缀管理
 *
 **/

public interface CacheConstants {

    /**
     * 缓存前缀 - 前端
     */
    String CACHE_WEB_PREFIX = "CACHE_WEB:";

    /**
     * 缓存前缀 - APP
     */
    String CACHE_APP_PREFIX = "CACHE_APP:";


    /**
     * 缓存过期时间-1年
     */
    Long CACHE_EXPIRED_TIME_1_NIAN = 1000L * 60 * 60 * 24 * 365;

    /**
     * 缓存过期时间-10分钟
     */
    Long CACHE_EXPIRED_TIME_10_FENZHONG = 1000L * 60 * 10;

    /**
     * 缓存过期时间-15分钟
     */
    Long CACHE_EXPIRED_TIME_15_FENZHONG = 1000L * 60 * 15;

    /**
     * 缓存过期时间-30分钟
     */
    Long CACHE_EXPIRED_TIME_30_FENZHONG = 1000L * 60 * 30;

    /**
     * 缓存过期时间-1小时
     */
    Long CACHE_EXPIRED_TIME_1_XIAOSHI = 1000L * 60 * 60;

    /**
     * 缓存过期时间-2小时
     */
    Long CACHE_EXPIRED_TIME_2_XIAOSHI = 1000L * 60 * 60 * 2;

    /**
     * 缓存过期时间-3小时
     */
    Long CACHE_EXPIRED_TIME_3_XIAOSHI = 1000L * 60 * 60 * 3;

    /**
     * 缓存过期时间-1天
     */
    Long CACHE_EXPIRED_TIME_1_TIAN = 1000L * 60 * 60 * 24;
    /**
     * 缓存过期时间-2天
     */
    Long CACHE_EXPIRED_TIME_2_TIAN = 1000L * 60 * 60 * 48;
    /**
     * 缓存过期时间-3天
     */
    Long CACHE_EXPIRED_TIME_3_TIAN = 1000L * 60 * 60 * 72;


    /**
     * 缓存过期时间-5天
     */
    Long CACHE_EXPIRED_TIME_5_TIAN = 1000L * 60 * 60 * 120;


    /**
     * 缓存过期时间-7天
     */
    Long CACHE_EXPIRED_TIME_7_TIAN = 1000L * 60 * 60 * 7 * 24;


}
