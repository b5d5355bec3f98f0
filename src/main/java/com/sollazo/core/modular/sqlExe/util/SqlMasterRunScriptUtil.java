/*
 * Runs the classpath script sql/jump_core.sql against the application's DataSource bean using
 * MyBatis ScriptRunner. Any failure is logged with its cause and rethrown as MyException
 * SQL_RUN_SCRIPT_ERROR. The reader and the connection are closed on both paths.
 */
package com.sollazo.core.modular.sqlExe.util;

import cn.hutool.core.io.IoUtil;
import cn.hutool.extra.spring.SpringUtil;

import com.sollazo.core.core.exception.MyException;
import com.sollazo.core.modular.sqlExe.expEnum.SqlExeExceptionEnum;

import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;

import javax.sql.DataSource;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.jdbc.ScriptRunner;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 主库sql执行工具类，主要用于初始化框架使用
 *
 */
public class SqlMasterRunScriptUtil {

    //日志
    private static final Logger log = LoggerFactory.getLogger(SqlMasterRunScriptUtil.class);

    //主库数据源
    private static final DataSource dataSource = SpringUtil.getBean(DataSource.class);

    //默认sql文件地址
    private static final String sqlFilePath = "sql/jump_core.sql";


    /**
     * 执行sql脚本函数，主要用于初始化
     */
    public static void runSqlScript() {
        Connection connection = null;
        ScriptRunner scriptRun = null;
        Reader reader = null;
        try {
            // The DataSource is the static field filled by SpringUtil.getBean when this class is
            // first loaded.
            connection = dataSource.getConnection();
            scriptRun = new ScriptRunner(connection);
            // Normal output and errors from the runner both go into an in-memory StringWriter, so
            // nothing is printed to the console.
            StringWriter writer = new StringWriter();
            PrintWriter print = new PrintWriter(writer);
            scriptRun.setLogWriter(print);
            scriptRun.setErrorLogWriter(print);
            // The charset is a static setting on Resources. It must be set before the reader is
            // opened so the script is decoded as UTF-8, and it stays in effect for later Resources
            // reads as well.
            Resources.setCharset(StandardCharsets.UTF_8);
            reader = Resources.getResourceAsReader(sqlFilePath);
            // No stopOnError or autoCommit setting is made here, so ScriptRunner's own defaults
            // apply to this run.
            scriptRun.runScript(reader);
        } catch (Exception e) {
            log.error("运行SQL脚本失败", e);
            throw new MyException(SqlExeExceptionEnum.SQL_RUN_SCRIPT_ERROR);
        } finally {
            // IoUtil.close skips null, so cleanup works even when getConnection or the resource
            // lookup failed before assignment.
            IoUtil.close(reader);
            IoUtil.close(connection);
        }
    }
}
