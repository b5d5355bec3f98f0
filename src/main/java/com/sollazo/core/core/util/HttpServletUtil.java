/*
 * Gives static access to the servlet request and response that Spring's RequestContextHolder has
 * bound to the current thread. Both methods read the same holder and throw MyException with the
 * FAIL code when nothing is bound, for example on a thread that is not serving a web request.
 */
package com.sollazo.core.core.util;

import com.sollazo.core.core.enums.ExpCodeTypeEnum;
import com.sollazo.core.core.exception.MyException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * HttpServletRequest工具类
 *
 */
public class HttpServletUtil {

    /**
     * 获取 HttpServletRequest
     *
     * @return HttpServletRequest
     */
    public static HttpServletRequest getRequest() {
        ServletRequestAttributes requestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        // No attributes means the calling thread is not handling a request, so the method fails
        // fast instead of returning null.
        if (null == requestAttributes) {
            throw new MyException(ExpCodeTypeEnum.FAIL.getCode(), "当前请求参数为空或数据缺失，请检查");
        }
        return requestAttributes.getRequest();
    }

    /**
     * 获取 HttpServletResponse
     *
     * @return HttpServletResponse
     */
    public static HttpServletResponse getResponse() {
        ServletRequestAttributes requestAttributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        if (null == requestAttributes) {
            throw new MyException(ExpCodeTypeEnum.FAIL.getCode(), "当前请求参数为空或数据缺失，请检查");
        }
        return requestAttributes.getResponse();
    }
}
