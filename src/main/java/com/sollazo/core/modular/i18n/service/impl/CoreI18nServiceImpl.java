/*
 * Implements paging and CRUD for i18n configuration rows on top of the MyBatis-Plus service base,
 * with each write running in a transaction that rolls back on any exception. add and edit first
 * pass checkParam, which rejects a duplicate name or code. The two calls differ only in whether
 * the row's own id is excluded from that check. upStatus and del first load the row through
 * queryCoreI18n, which throws when the id has no row.
 */
package com.sollazo.core.modular.i18n.service.impl;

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
import com.sollazo.core.modular.i18n.entity.CoreI18nEntity;
import com.sollazo.core.modular.i18n.expEnum.CoreI18nExceptionEnum;
import com.sollazo.core.modular.i18n.mapper.CoreI18nMapper;
import com.sollazo.core.modular.i18n.query.CoreI18nQuery;
import com.sollazo.core.modular.i18n.service.CoreI18nService;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 国际化配置
 *
 */
@Service
public class CoreI18nServiceImpl extends ServiceImpl<CoreI18nMapper, CoreI18nEntity> implements CoreI18nService {

    @Override
    public MyPageResult<CoreI18nEntity> page(CoreI18nQuery coreI18nQuery) {
        // The paging values and the filter wrapper both come from the same query object, and the
        // inherited page call then runs that wrapper against the page.
        Page<CoreI18nEntity> currentPage = PageFactory.getPage(coreI18nQuery);
        QueryWrapper<CoreI18nEntity> queryWrapper = QueryFactory.getWrapper(coreI18nQuery, CoreI18nEntity.class);
        return new MyPageResult<>(this.page(currentPage, queryWrapper));
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void add(CoreI18nEntity coreI18n) {
        // New rows are checked without excluding any id, so any existing row with the same name or
        // code rejects the add.
        checkParam(coreI18n, false);
        // 默认启用
        coreI18n.setStatus(CommonStatusEnum.ENABLE.getCode());
        this.save(coreI18n);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void upStatus(Long coreI18nId) {
        CoreI18nEntity coreI18n = queryCoreI18n(coreI18nId);
        // The status is read once before either branch, so a row the first branch sets to DISABLE
        // is not flipped back by the second. A status matching neither code is saved unchanged.
        Integer status = coreI18n.getStatus();
        // 如果状态是启用，则改为禁用
        if (CommonStatusEnum.ENABLE.getCode().equals(status)) {
            coreI18n.setStatus(CommonStatusEnum.DISABLE.getCode());
        }
        // 如果状态是停用，则改为启用
        if (CommonStatusEnum.DISABLE.getCode().equals(status)) {
            coreI18n.setStatus(CommonStatusEnum.ENABLE.getCode());
        }
        this.updateById(coreI18n);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void edit(CoreI18nEntity coreI18n) {
        // Passing true excludes the edited row's own id, so saving a row that keeps its name or
        // code does not count as a duplicate.
        checkParam(coreI18n, true);
        this.updateById(coreI18n);
    }

    @Override
    @Transactional(rollbackFor = Exception.class)
    public void del(Long coreI18nId) {
        // Called only for its check: a missing id throws I18N_NOT_NULL before any delete is
        // attempted.
        queryCoreI18n(coreI18nId);
        this.removeById(coreI18nId);
    }

    private void checkParam(CoreI18nEntity coreI18n, boolean isExcludeSelf) {

        Long id = coreI18n.getId();
        String i18nName = coreI18n.getI18nName();
        String i18nCode = coreI18n.getI18nCode();

        LambdaQueryWrapper<CoreI18nEntity> queryWrapperByI18nName = new LambdaQueryWrapper<>();
        queryWrapperByI18nName.eq(CoreI18nEntity::getI18nName, i18nName);

        LambdaQueryWrapper<CoreI18nEntity> queryWrapperByI18nCode = new LambdaQueryWrapper<>();
        queryWrapperByI18nCode.eq(CoreI18nEntity::getI18nCode, i18nCode);

        // Example: editing id 5 named en, where only row 5 has that name, adds the condition id !=
        // 5, so the name count drops to 0.
        if (isExcludeSelf) {
            queryWrapperByI18nName.ne(CoreI18nEntity::getId, id);
            queryWrapperByI18nCode.ne(CoreI18nEntity::getId, id);
        }

        // Both counts are queried before either check. The name check throws first, so a row that
        // clashes on both name and code reports the name error.
        long countByI18nName = this.count(queryWrapperByI18nName);
        long countByI18nCode = this.count(queryWrapperByI18nCode);

        // name 查重
        if (countByI18nName > 0) {
            throw new MyException(CoreI18nExceptionEnum.I18N_NAME_CHONGFU);
        }
        // code 查重
        if (countByI18nCode > 0) {
            throw new MyException(CoreI18nExceptionEnum.I18N_CODE_CHONGFU);
        }

    }

    private CoreI18nEntity queryCoreI18n(Long coreI18nId) {
        CoreI18nEntity coreI18n = this.getById(coreI18nId);
        if (ObjectUtil.isNull(coreI18n)) {
            throw new MyException(CoreI18nExceptionEnum.I18N_NOT_NULL);
        }
        return coreI18n;
    }

}
