package com.sollazo.core.modular.opLog.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.sollazo.core.modular.opLog.entity.CoreOpLogEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 操作日志表，请求日志 Mapper 接口
 */
@Mapper
public interface CoreOpLogMapper extends BaseMapper<CoreOpLogEntity> {

}
