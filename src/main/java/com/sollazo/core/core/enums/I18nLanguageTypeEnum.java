/*
 * Lists the two supported language variants, simplified Chinese and US English.
 */
package com.sollazo.core.core.enums;

/**
 * @ClassName: I18nLanguageTypeEnum
 */
public enum I18nLanguageTypeEnum {
    zhCN,
    enUS
}
