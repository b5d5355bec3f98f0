/*
 * Pulls the browser and operating system names from the User-Agent header using hutool's parser,
 * with a shared fallback constant when the header is absent.
 */
package com.sollazo.core.core.util;

import cn.hutool.core.util.StrUtil;
import cn.hutool.http.useragent.UserAgent;
import cn.hutool.http.useragent.UserAgentUtil;

import com.sollazo.core.core.constant.CommonConstant;

import javax.servlet.http.HttpServletRequest;

/**
 * 用户代理（User-Agent）工具类
 *
 */
public class UaUtil {

    /**
     * 获取浏览器名称
     *
     * @param request 请求
     * @return 浏览器名称，无法识别时为Unknown
     */
    public static String getBrowser(HttpServletRequest request) {
        UserAgent userAgent = getUserAgent(request);
        // Returns CommonConstant.UNKNOWN when the header is missing or blank; otherwise returns
        // the parsed browser name.
        return null == userAgent ? CommonConstant.UNKNOWN : userAgent.getBrowser().getName();
    }

    /**
     * 获取操作系统名称
     *
     * @param request 请求
     * @return 操作系统名称，无法识别时为Unknown
     */
    public static String getOs(HttpServletRequest request) {
        UserAgent userAgent = getUserAgent(request);
        return null == userAgent ? CommonConstant.UNKNOWN : userAgent.getOs().getName();
    }

    private static UserAgent getUserAgent(HttpServletRequest request) {
        String userAgentStr = request.getHeader(CommonConstant.USER_AGENT);
        // A blank or missing header returns null instead of being parsed; each public method
        // parses the header again.
        return StrUtil.isBlank(userAgentStr) ? null : UserAgentUtil.parse(userAgentStr);
    }
}
