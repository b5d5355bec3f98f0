package com.sollazo.core.modular.i18n.mapper;

import com.baomidou.mybatisplus.core.mapper.BaseMapper;
import com.sollazo.core.modular.i18n.entity.CoreI18nEntity;

import org.apache.ibatis.annotations.Mapper;

/**
 * 国际化配置
 *
 */
@Mapper
public interface CoreI18nMapper extends BaseMapper<CoreI18nEntity> {

}
