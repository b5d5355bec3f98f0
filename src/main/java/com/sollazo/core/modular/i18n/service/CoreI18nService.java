package com.sollazo.core.modular.i18n.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.sollazo.core.core.mybatis.page.MyPageResult;
import com.sollazo.core.modular.i18n.entity.CoreI18nEntity;
import com.sollazo.core.modular.i18n.query.CoreI18nQuery;

/**
 * 国际化配置
 *
 */
public interface CoreI18nService extends IService<CoreI18nEntity> {

    /**
     * 国际化配置列表
     *
     */
    MyPageResult<CoreI18nEntity> page(CoreI18nQuery coreI18nQuery);

    /**
     * 添加国际化配置
     *
     */
    void add(CoreI18nEntity coreI18n);

    /**
     * 更新国际化配置
     *
     */
    void upStatus(Long coreI18nId);

    /**
     * 编辑国际化配置
     *
     */
    void edit(CoreI18nEntity coreI18n);

    /**
     * 删除国际化配置
     *
     */
    void del(Long coreI18nId);

}
