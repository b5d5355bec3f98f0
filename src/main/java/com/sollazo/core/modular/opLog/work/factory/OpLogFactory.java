package com.sollazo.core.modular.opLog.work.factory;

import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.spring.SpringUtil;

import com.sollazo.core.modular.opLog.entity.CoreOpLogEntity;
import com.sollazo.core.modular.opLog.enums.OpLogStatusEnum;
import com.sollazo.core.modular.opLog.service.CoreOpLogService;

import java.util.Arrays;

/**
 * 请求日志工厂，创建给定不同类型请求日志记录
 */
public class OpLogFactory {

	/*
	 * 获取请求日志逻辑接口
	 */
	private static final CoreOpLogService coreOpLogService = SpringUtil.getBean(CoreOpLogService.class);

	/**
	 * 在参数基础顺便创建一个操作日志
	 * @param coreOpLog 操作日志参数，需要补齐信息后保存
	 * @param result 操作结果
	 * @param startTime 操作人开始操作的时间，用于计算请求时间
	 */
	public static void createOperationLog(CoreOpLogEntity coreOpLog, String result, Long startTime) {
		/*获取执行时间*/
		Long reqTime = System.currentTimeMillis() - startTime;
		/*封装内容*/
		coreOpLog.setSuccess(OpLogStatusEnum.SUCCESS.getCode());  //成功状态
		coreOpLog.setResult(result);  //返回结果
		// On success the status message fills the message column; failures put the stack trace
		// there instead.
		coreOpLog.setMessage(OpLogStatusEnum.SUCCESS.getMessage());
		// Milliseconds as text, measured when this runs, so it includes the scheduling delay.
		coreOpLog.setReqTime(StrUtil.toString(reqTime));  //请求耗时
		/*入库*/
		coreOpLogService.save(coreOpLog);
	}

	/**
	 * 在参数基础顺便创建一个异常日志
	 * @param coreOpLog   基本请求日志
	 * @param exception   异常对象
	 * @param startTime   请求的开始时间
	 */
	public static void createExceptionLog(CoreOpLogEntity coreOpLog, Exception exception, Long startTime) {
		/*获取响应时长*/
		Long reqTime = System.currentTimeMillis() - startTime;
		/*封装内容*/
		coreOpLog.setSuccess(OpLogStatusEnum.FAIL.getCode());  //失败状态
		// Only the stack frames, as "[frame, frame, ...]"; exception type and message are not
		// kept, and result stays unset on this path.
		coreOpLog.setMessage(Arrays.toString(exception.getStackTrace()));  //堆栈信息
		coreOpLog.setReqTime(StrUtil.toString(reqTime));  //请求时长
		/*入库*/
		coreOpLogService.save(coreOpLog);
	}
}
