package com.sollazo.core.modular.config.constant;

/**
 * 系统配置常量
 *
 */
public interface CoreConfigConstant {

    /***
     * 模块名称
     */
    String MODULE_NAME = "core_config";

    /***
     * 默认缓存code类型
     */
    String DEFAULT_CACHE_CODE = "DEFAULT_CACHE";

}
