/*
 * Serializes a join point's argument array with fastjson into one JSON array string.
 */
package com.sollazo.core.core.util;

import com.alibaba.fastjson.JSON;

import org.aspectj.lang.JoinPoint;

/**
 * 切面连接点工具类
 *
 */
public class JoinPointUtil {

    /**
     * 获取切面方法的参数，转成json字符串
     *
     * @param joinPoint 连接点
     * @return 参数json
     */
    public static String getArgsJsonString(JoinPoint joinPoint) {
        return JSON.toJSONString(joinPoint.getArgs());
    }
}
