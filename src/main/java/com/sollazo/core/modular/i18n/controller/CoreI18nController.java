/*
 * Exposes HTTP endpoints under /core/i18n that pass request data straight to the i18n service for
 * paging, adding, editing, status changes and deletion. Each wraps the outcome in a success
 * result. Write endpoints carry an operation-log title and type. A separate GET endpoint runs a
 * bundled SQL script against the application's own configured datasource.
 */
package com.sollazo.core.modular.i18n.controller;

import com.sollazo.core.core.annotion.OperateLog;
import com.sollazo.core.core.enums.OperateLogTypeEnum;
import com.sollazo.core.core.response.MyResult;
import com.sollazo.core.modular.i18n.entity.CoreI18nEntity;
import com.sollazo.core.modular.i18n.query.CoreI18nQuery;
import com.sollazo.core.modular.i18n.service.CoreI18nService;
import com.sollazo.core.modular.sqlExe.model.DatabaseModel;
import com.sollazo.core.modular.sqlExe.util.SqlRunScriptUtil;

import javax.annotation.Resource;

import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 国际化信息
 */
@RestController
@RequestMapping("/core/i18n")
public class CoreI18nController {

    @Resource
    private CoreI18nService coreI18nService;

    /**
     * Read by the script endpoint, so the script connects with the same driver, URL and
     * credentials as the application.
     */
    @Resource
    private DataSourceProperties dataSourceProperties;

    /**
     * 执行SQL脚本测试
     */
    @GetMapping("/test")
    public MyResult test() {
        DatabaseModel database = new DatabaseModel();
        // The database code is a fixed label, and the connection details come only from the
        // properties below.
        database.setDbCode("jump3");
        // 连接信息取自服务的数据源配置
        database.setJdbcDriver(dataSourceProperties.getDriverClassName());
        database.setJdbcUrl(dataSourceProperties.getUrl());
        database.setUsername(dataSourceProperties.getUsername());
        database.setPassword(dataSourceProperties.getPassword());
        // SQL脚本资源路径
        String sqlFilePath = "sql/jump_core.sql";
        // The success result is returned once runSqlScript returns, and nothing the script
        // produces is passed back.
        SqlRunScriptUtil.runSqlScript(database, sqlFilePath);
        return MyResult.success();
    }

    /**
     * 分页查询
     */
    @GetMapping("/page")
    public MyResult page(CoreI18nQuery coreI18nQuery) {
        // Query parameters bind to CoreI18nQuery from the request, not from a JSON body.
        return MyResult.success(coreI18nService.page(coreI18nQuery));
    }

    /**
     * 添加国际化信息
     */
    @PostMapping("/add")
    @OperateLog(title = "新增国际化信息", opType = OperateLogTypeEnum.ADD)
    public MyResult add(@RequestBody CoreI18nEntity coreI18n) {
        coreI18nService.add(coreI18n);
        return MyResult.success();
    }

    /**
     * 更新状态
     * 参数：Long的id
     */
    @PostMapping("/upStatus")
    @OperateLog(title = "更新国际化状态", opType = OperateLogTypeEnum.UPDATE)
    public MyResult upStatus(@RequestBody Long id) {
        // The JSON body is a bare number, such as 5, not an object with an id field.
        coreI18nService.upStatus(id);
        return MyResult.success();
    }

    /**
     * 编辑国际化信息
     */
    @PostMapping("/edit")
    @OperateLog(title = "编辑国际化信息", opType = OperateLogTypeEnum.EDIT)
    public MyResult edit(@RequestBody CoreI18nEntity coreI18n) {
        coreI18nService.edit(coreI18n);
        return MyResult.success();
    }

    /**
     * 删除国际化信息
     * 参数：Long的id
     */
    @PostMapping("/del")
    @OperateLog(title = "删除国际化信息", opType = OperateLogTypeEnum.DELETE)
    public MyResult del(@RequestBody Long id) {
        // Takes the same bare-number body as upStatus.
        coreI18nService.del(id);
        return MyResult.success();
    }
}
