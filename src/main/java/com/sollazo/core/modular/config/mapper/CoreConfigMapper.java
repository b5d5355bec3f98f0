package com.sollazo.core.modular.config.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.sollazo.core.modular.config.entity.CoreConfigEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 系统配置 Mapper 接口
 */
@Mapper
public interface CoreConfigMapper extends BaseMapper<CoreConfigEntity> {

}
