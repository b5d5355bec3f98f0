/*
 * MyBatis-Plus entity for the core_op_log table, with one row per logged operation or request. It
 * captures where the request came from (IP, location, browser, OS) and what ran (URL, HTTP method,
 * class, method, parameters, result). The outcome is an integer success flag with a message.
 * Operation time and elapsed milliseconds are both stored as strings.
 */
package com.sollazo.core.modular.opLog.entity;

import com.baomidou.mybatisplus.annotation.TableId;
import com.baomidou.mybatisplus.annotation.TableName;

import lombok.Data;

import java.io.Serializable;

/**
 * 操作日志表，请求日志
 */
@Data
@TableName("core_op_log")
public class CoreOpLogEntity implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 主键
	 */
	@TableId
	private Long id;

	/**
	 * 操作名称
	 */
	private String name;

	/**
	 * 日志类型
	 */
	private Integer opType;

	/**
	 * 是否成功
	 */
	private Integer success;

	/**
	 * 具体消息，失败时为堆栈信息
	 */
	private String message;

	/**
	 * 请求ip
	 */
	private String reqIp;

	/**
	 * 地址，根据ip
	 */
	private String location;

	/**
	 * 浏览器
	 */
	private String browser;

	/**
	 * 操作系统
	 */
	private String os;

	/**
	 * 请求url
	 */
	private String reqUrl;

	/**
	 * 类名称
	 */
	private String className;

	/**
	 * 方法名称
	 */
	private String methodName;

	/**
	 * 请求方式
	 */
	private String reqMethod;

	/**
	 * 请求参数
	 */
	private String param;

	/**
	 * 返回结果
	 */
	private String result;

	/**
	 * 操作时间
	 */
	private String opTime;

	/**
	 * 请求耗时，毫秒
	 */
	private String reqTime;
}
