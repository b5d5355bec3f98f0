/*
 * Builds the standard ResultError body for failures. It is either written straight into a servlet
 * response as JSON or returned as an object for the caller to send.
 */
package com.sollazo.core.core.util;

import cn.hutool.http.ContentType;

import com.alibaba.fastjson.JSON;
import com.sollazo.core.core.response.ResultError;

import java.io.IOException;

import javax.servlet.http.HttpServletResponse;

/**
 * 全局响应工具类
 *
 */
public class ResponseUtil {

    /***
     * 直返回错误
     */
    public static void responseExpError(HttpServletResponse response, Integer code, String message) throws IOException {
        // 输出
        response.setCharacterEncoding("UTF-8");
        // Encoding and content type are set before getWriter is called, because the writer's
        // charset is fixed once the writer is obtained.
        response.setContentType(ContentType.JSON.toString());
        // 组装数据
        ResultError errorData = new ResultError(code, message);
        // 转成json
        String resultData = JSON.toJSONString(errorData);
        // 返回
        response.getWriter().write(resultData);
    }

    /***
     * 返回错误数据
     */
    public static ResultError responseDataError(Integer code, String message) {
        return new ResultError(code, message);
    }

}
