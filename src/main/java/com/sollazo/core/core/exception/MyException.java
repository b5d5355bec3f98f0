/*
 * Unchecked application exception that carries an integer error code next to its message.
 */
package com.sollazo.core.core.exception;

/**
 * @ClassName: MyException
 * @Description: 系统自定义异常
 */
public class MyException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    /**
     * 错误码
     */
    private final Integer code;

    public MyException(Integer code, String message) {
        super(message);
        this.code = code;
    }

    /**
     * 按异常枚举构造，信息按请求头的语言国际化
     */
    public MyException(BaseException exception) {
        // Takes the code from the enum and the message localized through getI18nMessage, not the
        // enum's default text.
        this(exception.getCode(), exception.getI18nMessage());
    }

    public Integer getCode() {
        return code;
    }
}
