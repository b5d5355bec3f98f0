/*
 * Hands out a per-request number that is created on first use and kept as a request-scoped
 * attribute, so one request always sees the same value.
 */
package com.sollazo.core.core.context;

import cn.hutool.core.util.IdUtil;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;

/**
 * 请求上下文，提供当前请求的请求号
 *
 */
public class RequestContext {

    /**
     * 请求号在请求属性中的key
     */
    private static final String REQUEST_NO = RequestContext.class.getName() + ".REQUEST_NO";

    /**
     * 获取当前请求的请求号，首次获取时生成；不在请求中时返回null
     *
     * @return 请求号
     */
    public static String get() {
        RequestAttributes requestAttributes = RequestContextHolder.getRequestAttributes();
        // No request is bound to the current thread, for example in a background thread, so there
        // is nothing to attach a number to.
        if (null == requestAttributes) {
            return null;
        }
        Object requestNo = requestAttributes.getAttribute(REQUEST_NO, RequestAttributes.SCOPE_REQUEST);
        if (null == requestNo) {
            // The first call in this request generates a hyphen-free random UUID and saves it for
            // later calls.
            requestNo = IdUtil.fastSimpleUUID();
            requestAttributes.setAttribute(REQUEST_NO, requestNo, RequestAttributes.SCOPE_REQUEST);
        }
        return requestNo.toString();
    }
}
