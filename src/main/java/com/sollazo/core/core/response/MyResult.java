/*
 * Uniform response envelope with a success flag, code, message and data; the static factories
 * build it through the ResultSuccess and ResultError subtypes.
 */
package com.sollazo.core.core.response;

import lombok.AllArgsConstructor;
import lombok.Data;

import java.io.Serializable;

/**
 * @package: com.sollazo.core.core.response
 * @description: 统一返回结果集
 */
@Data
@AllArgsConstructor
public class MyResult implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * 是否成功
     */
    private boolean success;

    /**
     * 状态码
     */
    private Integer code;

    /**
     * 返回信息
     */
    private String message;

    /**
     * 返回数据
     */
    private Object data;

    public static MyResult success() {
        return new ResultSuccess();
    }

    public static MyResult success(Object data) {
        return new ResultSuccess(data);
    }

    /**
     * Failure result with the caller's code and message; no data is passed in.
     */
    public static MyResult error(Integer code, String message) {
        return new ResultError(code, message);
    }
}
