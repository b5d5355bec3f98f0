/*
 * Finds the client IP of a servlet request and turns it into a readable location through the
 * ip2region searcher. getAddress builds on getIp, so the null-request fallback and the IPv6
 * loopback mapping both feed into the inner-address check, which skips the lookup.
 */
package com.sollazo.core.core.util;

import cn.hutool.core.net.NetUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.servlet.ServletUtil;
import cn.hutool.extra.spring.SpringUtil;

import com.sollazo.core.core.context.RequestContext;

import javax.servlet.http.HttpServletRequest;

import net.dreamlu.mica.ip2region.core.Ip2regionSearcher;
import net.dreamlu.mica.ip2region.core.IpInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ip地址工具类
 *
 */
public class IpAddressUtil {

    private static final Logger log = LoggerFactory.getLogger(IpAddressUtil.class);

    /**
     * IP处理，当前注入了IP2地址解析器
     */
    private static final Ip2regionSearcher ip2RegionSearcher = SpringUtil.getBean(Ip2regionSearcher.class);

    /**
     * 本地IP
     */
    private static final String LOCAL_IP = "127.0.0.1";

    /**
     * 本地远程IP
     */
    private static final String LOCAL_REMOTE_HOST = "0:0:0:0:0:0:0:1";

    /**
     * 获取IP地址
     *
     * @param request 请求
     * @return IP地址
     */
    public static String getIp(HttpServletRequest request) {
        if (ObjectUtil.isEmpty(request)) {
            return LOCAL_IP;
        }
        // 获取请求ip地址
        String requestHost = ServletUtil.getClientIP(request);
        if (LOCAL_REMOTE_HOST.equals(requestHost)) {
            return LOCAL_IP;
        }
        return requestHost;
    }

    /**
     * 根据IP获取地址
     *
     * @param request 请求
     * @return 地址
     */
    public static String getAddress(HttpServletRequest request) {
        String resultStr = "-";
        // 获取当前访问的ip地址
        String ip = IpAddressUtil.getIp(request);
        // 如果是空的，或是内网ip，则不获取
        if (StrUtil.isBlank(ip) || NetUtil.isInnerIP(ip)) {
            return resultStr;
        }
        try {
            resultStr = ip2RegionSearcher.getInfo(ip, IpInfo::getAddress);
        } catch (Exception e) {
            resultStr = "-";
            // Lookup failures are logged with the current request number and then swallowed, so a
            // failed lookup never reaches the caller.
            log.error(">>> 根据ip定位异常，请求号为：{}，具体信息为：{}", RequestContext.get(), e.getMessage());
        }
        return resultStr;
    }
}
