/*
 * Success response whose constructors all pass true to MyResult. When they are not supplied, the
 * code and message fall back to ExpCodeTypeEnum.SUCCESS and the data falls back to null.
 */
package com.sollazo.core.core.response;

import com.sollazo.core.core.enums.ExpCodeTypeEnum;

/**
 * @package: com.sollazo.core.core.response
 * @description: 成功返回结果集
 */
public class ResultSuccess extends MyResult {
    private static final long serialVersionUID = 1L;

    public ResultSuccess() {
        super(true, ExpCodeTypeEnum.SUCCESS.getCode(), ExpCodeTypeEnum.SUCCESS.getMessage(), null);
    }

    public ResultSuccess(Object data) {
        super(true, ExpCodeTypeEnum.SUCCESS.getCode(), ExpCodeTypeEnum.SUCCESS.getMessage(), data);
    }

    public ResultSuccess(String message, Object data) {
        super(true, ExpCodeTypeEnum.SUCCESS.getCode(), message, data);
    }

    /**
     * This is the only constructor that can set a code other than the SUCCESS one while still
     * passing true.
     */
    public ResultSuccess(Integer code, String message, Object data) {
        super(true, code, message, data);
    }

}
