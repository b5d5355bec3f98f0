/*
 * Runs a classpath SQL script against the database described by a DatabaseModel, opening its own
 * JDBC connection through DriverManager rather than a pooled DataSource. It loads the driver class
 * by name, connects with the URL, user and password, and runs the script with stop-on-error on and
 * auto-commit off. ScriptRunner's log and error output both go to System.out. Any failure, such as
 * a missing driver, a missing resource or a failing statement, is logged and rethrown as
 * MyException SQL_RUN_SCRIPT_ERROR.
 */
package com.sollazo.core.modular.sqlExe.util;

import cn.hutool.core.io.IoUtil;

import com.sollazo.core.core.exception.MyException;
import com.sollazo.core.modular.sqlExe.expEnum.SqlExeExceptionEnum;
import com.sollazo.core.modular.sqlExe.model.DatabaseModel;

import java.io.PrintWriter;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;

import org.apache.ibatis.io.Resources;
import org.apache.ibatis.jdbc.ScriptRunner;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * sql脚本执行工具类
 *
 */
public class SqlRunScriptUtil {

    //日志
    private static final Logger log = LoggerFactory.getLogger(SqlRunScriptUtil.class);

    /**
     * 执行sql脚本函数
     *
     * @param database 数据库信息
     * @param sqlFilePath sql文件地址
     */
    public static void runSqlScript(DatabaseModel database, String sqlFilePath) {
        // These getters run before the try, so a null database fails here and is not wrapped in
        // MyException.
        String jdbcUrl = database.getJdbcUrl();
        String username = database.getUsername();
        String password = database.getPassword();
        String jdbcDriver = database.getJdbcDriver();
        Connection connection = null;
        ScriptRunner scriptRun = null;
        Reader reader = null;
        try {
            // Loading the driver class by name registers it with DriverManager. A missing class
            // raises ClassNotFoundException, which the catch below turns into MyException.
            Class.forName(jdbcDriver);
            connection = DriverManager.getConnection(jdbcUrl, username, password);
            scriptRun = new ScriptRunner(connection);
            //以utf-8读取脚本，避免中文乱码
            Resources.setCharset(StandardCharsets.UTF_8);
            scriptRun.setLogWriter(new PrintWriter(System.out));
            scriptRun.setErrorLogWriter(new PrintWriter(System.out));
            //遇见错误停止
            scriptRun.setStopOnError(true);
            //关闭自动提交
            scriptRun.setAutoCommit(false);
            reader = Resources.getResourceAsReader(sqlFilePath);
            // With stopOnError on, the first failing statement makes runScript throw, and the
            // catch below handles it.
            scriptRun.runScript(reader);
            log.info("====================运行SQL脚本成功====================");
        } catch (Exception e) {
            log.error("====================运行SQL脚本失败====================", e);
            throw new MyException(SqlExeExceptionEnum.SQL_RUN_SCRIPT_ERROR);
        } finally {
            // IoUtil.close skips null values, so the finally block is also correct when the
            // connection or reader was never opened.
            IoUtil.close(reader);
            IoUtil.close(connection);
        }
    }

}
