/*
 * Implements CRUD for system configuration records on top of MyBatis-Plus and keeps the config
 * cache in step with the table. Add and edit first run checkParam to reject duplicate names or
 * codes. Status change, edit and delete first load the record through queryCoreConfig, which
 * throws when the id is unknown. Enabled records are cached by code and value, and disabling or
 * deleting a record removes its cache entry by code. upStatus reads the status once before
 * toggling, so an enabled record becomes disabled and is not switched back by the second check.
 */
package com.sollazo.core.modular.config.service.impl;

import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.core.conditions.query.LambdaQueryWrapper;
import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.baomidou.mybatisplus.extension.plugins.pagination.Page;
import com.baomidou.mybatisplus.extension.service.impl.ServiceImpl;
import com.sollazo.core.core.enums.CommonStatusEnum;
import com.sollazo.core.core.exception.MyException;
import com.sollazo.core.core.mybatis.page.MyPageResult;
import com.sollazo.core.core.mybatis.page.PageFactory;
import com.sollazo.core.core.mybatis.query.QueryFactory;
import com.sollazo.core.modular.config.entity.CoreConfigEntity;
import com.sollazo.core.modular.config.expEnum.CoreConfigExceptionEnum;
import com.sollazo.core.modular.config.mapper.CoreConfigMapper;
import com.sollazo.core.modular.config.query.CoreConfigQuery;
import com.sollazo.core.modular.config.service.CoreConfigService;
import com.sollazo.core.modular.config.util.CoreConfigCacheUtil;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/***
 * 系统配置业务接口层实现类
 *
 */
@Service
public class CoreConfigServiceImpl extends ServiceImpl<CoreConfigMapper, CoreConfigEntity> implements CoreConfigService {

    /***
     * 分页page
     */
    @Override
    public MyPageResult<CoreConfigEntity> page(CoreConfigQuery coreConfigQuery) {
        // The query object supplies both the paging parameters and the filter conditions.
        Page<CoreConfigEntity> currentPage = PageFactory.getPage(coreConfigQuery);
        QueryWrapper<CoreConfigEntity> queryWrapper = QueryFactory.getWrapper(coreConfigQuery, CoreConfigEntity.class);
        // The MyBatis-Plus page result is wrapped into the project's MyPageResult.
        return new MyPageResult<>(this.page(currentPage, queryWrapper));
    }

    /***
     * 新增add
     */
    @Override
    public void add(CoreConfigEntity coreConfig) {
        // 校验参数
        checkParam(coreConfig, false);
        // 设置状态
        coreConfig.setStatus(CommonStatusEnum.ENABLE.getCode());
        // 保存数据
        this.save(coreConfig);
        // 缓存系统配置
        CoreConfigCacheUtil.put(coreConfig.getCode(), coreConfig.getValue());
    }

    /***
     * 修改状态updateStatus
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void upStatus(Long id) {
        // 查询当前配置信息
        CoreConfigEntity coreConfig = queryCoreConfig(id);
        // 当前状态
        Integer status = coreConfig.getStatus();
        // 当前状态为启用，则禁用
        if (CommonStatusEnum.ENABLE.getCode().equals(status)) {
            // 禁用状态
            coreConfig.setStatus(CommonStatusEnum.DISABLE.getCode());
            // 删除缓存
            CoreConfigCacheUtil.deleteByCode(coreConfig.getCode());
        }
        // 当前为禁用，则切换启用
        if (CommonStatusEnum.DISABLE.getCode().equals(status)) {
            // 启用状态
            coreConfig.setStatus(CommonStatusEnum.ENABLE.getCode());
            // 重新缓存
            CoreConfigCacheUtil.put(coreConfig.getCode(), coreConfig.getValue());
        }
        // 修改状态
        this.updateById(coreConfig);
    }

    /***
     * 编辑edit
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void edit(CoreConfigEntity coreConfig) {
        // 查询当前配置信息
        CoreConfigEntity oldConfig = queryCoreConfig(coreConfig.getId());
        // 校验参数
        checkParam(coreConfig, true);
        // 更新数据
        this.updateById(coreConfig);
        // 删除原编码的缓存，重新缓存
        CoreConfigCacheUtil.deleteByCode(oldConfig.getCode());
        // The old code's entry is dropped first, because a changed code would otherwise leave a
        // stale entry under the previous key.
        CoreConfigCacheUtil.updateValByCode(coreConfig.getCode(), coreConfig.getValue());
    }

    /***
     * 删除delete
     */
    @Override
    @Transactional(rollbackFor = Exception.class)
    public void del(Long id) {
        // 查询当前配置信息
        CoreConfigEntity coreConfig = queryCoreConfig(id);
        // 删除逻辑
        this.removeById(id);
        // 删除缓存
        CoreConfigCacheUtil.deleteByCode(coreConfig.getCode());
    }

    /**
     * 校验参数
     */
    private void checkParam(CoreConfigEntity coreConfig, boolean isExcludeSelf) {
        // On add the id is not used; on edit it excludes the record itself from both duplicate
        // checks.
        Long id = coreConfig.getId();
        String name = coreConfig.getName();
        String code = coreConfig.getCode();
        // 根据当前参数名称去校验，系统中免得参数名称重复
        LambdaQueryWrapper<CoreConfigEntity> queryWrapperByName = new LambdaQueryWrapper<>();
        queryWrapperByName.eq(CoreConfigEntity::getName, name);
        // 根据当前参数编码去校验，系统中免得参数编码重复
        LambdaQueryWrapper<CoreConfigEntity> queryWrapperByCode = new LambdaQueryWrapper<>();
        queryWrapperByCode.eq(CoreConfigEntity::getCode, code);
        // 如果是修改根据主键排除自身，增加不等于当前主键
        if (isExcludeSelf) {
            // Without excluding itself, an edit that keeps its own name would count itself and
            // fail. For example, editing id 5 with its unchanged name yields a count of 0, while
            // taking the name of id 7 yields 1.
            queryWrapperByName.ne(CoreConfigEntity::getId, id);
            queryWrapperByCode.ne(CoreConfigEntity::getId, id);
        }
        // 参数名称重复，参数编码重复
        long countByName = this.count(queryWrapperByName);
        // Both counts run before either check, and the name check comes first, so a record that
        // duplicates both name and code reports CONFIG_NAME_CHONGFU.
        long countByCode = this.count(queryWrapperByCode);
        if (countByName > 0) {
            throw new MyException(CoreConfigExceptionEnum.CONFIG_NAME_CHONGFU);
        }
        if (countByCode > 0) {
            throw new MyException(CoreConfigExceptionEnum.CONFIG_CODE_CHONGFU);
        }
    }

    /**
     * 查询当前配置信息
     */
    private CoreConfigEntity queryCoreConfig(Long id) {
        // 查询当前配置信息
        CoreConfigEntity coreConfig = this.getById(id);
        // A missing row becomes CONFIG_INFO_NOT_CUNZAI, so callers can use the result without a
        // null check.
        if (ObjectUtil.isNull(coreConfig)) {
            throw new MyException(CoreConfigExceptionEnum.CONFIG_INFO_NOT_CUNZAI);
        }
        return coreConfig;
    }

}
