package com.sollazo.core.modular.opLog.service;

import cn.hutool.core.lang.Dict;

import com.baomidou.mybatisplus.extension.service.IService;
import com.sollazo.core.core.mybatis.page.MyPageResult;
import com.sollazo.core.modular.opLog.entity.CoreOpLogEntity;

/**
 * 操作日志表，请求日志 service 接口
 */
public interface CoreOpLogService extends IService<CoreOpLogEntity> {

	/**
	 * 获取操作日志分页列表
	 * @param queryParam 查询参数
	 */
	MyPageResult<CoreOpLogEntity> opPage(Dict queryParam);

	/**
	 * 清空操作日志
	 */
	void opDel();

	/**
	 * 获取异常日志分页列表
	 * @param queryParam 查询参数
	 */
	MyPageResult<CoreOpLogEntity> errorPage(Dict queryParam);

	/**
	 * 清空异常日志
	 */
	void errorDel();
}
