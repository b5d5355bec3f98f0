/*
 * Holds the module name core_i18n used to build i18n cache key prefixes.
 */
package com.sollazo.core.modular.i18n.constant;

public interface CoreI18nConstant {

    /**
     * 缓存模块名
     */
    String MODULE_NAME = "core_i18n";
}
