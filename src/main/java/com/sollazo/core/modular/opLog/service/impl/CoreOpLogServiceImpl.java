/*
 * Splits one log table into two views by its success flag: rows with the SUCCESS code are
 * operation logs, and rows with the FAIL code are exception logs. Both page methods go through
 * pageBySuccess, which builds the page request from queryParam and filters on the given code. Each
 * delete method removes the rows with one code inside a transaction that rolls back on any
 * Exception.
 */
package com.sollazo.core.modular.opLog.service.impl;

import cn.hutool.core.lang.Dict;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.sollazo.core.core.mybatis.page.MyPageResult;
import com.sollazo.core.core.mybatis.page.PageFactory;
import com.sollazo.core.modular.opLog.entity.CoreOpLogEntity;
import com.sollazo.core.modular.opLog.enums.OpLogStatusEnum;
import com.sollazo.core.modular.opLog.mapper.CoreOpLogMapper;
import com.sollazo.core.modular.opLog.service.CoreOpLogService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 操作日志表，请求日志 service 实现类
 */
@Service
public class CoreOpLogServiceImpl extends ServiceImpl<CoreOpLogMapper, CoreOpLogEntity> implements CoreOpLogService {

	@Override
	public MyPageResult<CoreOpLogEntity> opPage(Dict queryParam) {
		return pageBySuccess(queryParam, OpLogStatusEnum.SUCCESS.getCode());
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void opDel() {
		LambdaQueryWrapper<CoreOpLogEntity> queryWrapper = new LambdaQueryWrapper<>();
		// The filter limits the delete to rows with the success code, so exception logs stay in
		// the table.
		queryWrapper.eq(CoreOpLogEntity::getSuccess, OpLogStatusEnum.SUCCESS.getCode());
		this.remove(queryWrapper);
	}

	@Override
	public MyPageResult<CoreOpLogEntity> errorPage(Dict queryParam) {
		return pageBySuccess(queryParam, OpLogStatusEnum.FAIL.getCode());
	}

	@Override
	@Transactional(rollbackFor = Exception.class)
	public void errorDel() {
		LambdaQueryWrapper<CoreOpLogEntity> queryWrapper = new LambdaQueryWrapper<>();
		// The filter limits the delete to rows with the failure code, so operation logs stay in
		// the table.
		queryWrapper.eq(CoreOpLogEntity::getSuccess, OpLogStatusEnum.FAIL.getCode());
		this.remove(queryWrapper);
	}

	/**
	 * 按成功状态分页查询日志，分页与排序参数取自queryParam
	 */
	private MyPageResult<CoreOpLogEntity> pageBySuccess(Dict queryParam, Integer success) {
		// PageFactory turns queryParam into the page request, and this same Page object then
		// carries the matching records back from this.page.
		Page<CoreOpLogEntity> currentPage = PageFactory.getPage(queryParam);
		LambdaQueryWrapper<CoreOpLogEntity> queryWrapper = new LambdaQueryWrapper<>();
		queryWrapper.eq(CoreOpLogEntity::getSuccess, success);
		// this.page runs the filtered query for one page and fills the Page with its records and
		// total, which MyPageResult then wraps.
		return new MyPageResult<>(this.page(currentPage, queryWrapper));
	}
}
