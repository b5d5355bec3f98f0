package com.sollazo.core.core.constant;

/**
 * 通用常量配置
 *
 *
 **/
public interface CommonConstant {

    /**
     * token请求头
     */
    String AUTHORIZATION = "Authorization";

    /**
     * UA标识
     */
    String USER_AGENT = "User-Agent";

    /**
     * Unknown
     */
    String UNKNOWN = "Unknown";

}
