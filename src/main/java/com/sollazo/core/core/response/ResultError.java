/*
 * Failure response whose constructors all pass false to MyResult. When they are not given, the
 * code and message default to ExpCodeTypeEnum.FAIL and the data defaults to null.
 */
package com.sollazo.core.core.response;

import com.sollazo.core.core.enums.ExpCodeTypeEnum;

/**
 * @package: com.sollazo.core.core.response
 * @description: 错误返回结果集
 */
public class ResultError extends MyResult {
    private static final long serialVersionUID = 1L;

    public ResultError() {
        super(false, ExpCodeTypeEnum.FAIL.getCode(), ExpCodeTypeEnum.FAIL.getMessage(), null);
    }

    /**
     * Keeps the FAIL code but replaces its message.
     */
    public ResultError(String message) {
        super(false, ExpCodeTypeEnum.FAIL.getCode(), message, null);
    }

    public ResultError(Integer code, String message) {
        super(false, code, message, null);
    }

    public ResultError(Integer code, String message, Object data) {
        super(false, code, message, data);
    }

}
