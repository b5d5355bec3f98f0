package com.sollazo.core.modular.config.service;

import com.baomidou.mybatisplus.extension.service.IService;
import com.sollazo.core.core.mybatis.page.MyPageResult;
import com.sollazo.core.modular.config.entity.CoreConfigEntity;
import com.sollazo.core.modular.config.query.CoreConfigQuery;

/***
 * 系统配置业务接口层
 *
 */
public interface CoreConfigService extends IService<CoreConfigEntity> {

    /***
     * 分页page
     */
    MyPageResult<CoreConfigEntity> page(CoreConfigQuery coreConfigQuery);

    /***
     * 新增add
     */
    void add(CoreConfigEntity coreConfig);

    /***
     * 修改状态updateStatus
     */
    void upStatus(Long id);

    /***
     * 编辑edit
     */
    void edit(CoreConfigEntity coreConfig);

    /***
     * 删除delete
     */
    void del(Long id);

}
