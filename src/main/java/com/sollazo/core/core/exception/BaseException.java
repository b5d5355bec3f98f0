package com.sollazo.core.core.exception;

/**
 * @ClassName: BaseException
 * @Description: 系统基础异常接口
 */
public interface BaseException {

    Integer getCode();

    /**
     * This matches Throwable's getMessage signature, so an exception implementing this interface
     * already satisfies it.
     */
    String getMessage();

    String getI18nMessage();
}
