package com.sollazo.core.modular.i18n.factory;

/**
 * 异常编码生成类
 */
public class ExceptionCodeFactory {

    /**
     * 指定类下的错误码生成（当前为空实现）
     *
     * @param clazz 当前类
     * @param code  当前code
     */
    public static void getExceptionCode(Class<?> clazz, int code) {

    }
}
