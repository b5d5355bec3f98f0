/*
 * Builds and runs a MySQL statement that creates a database named by the given code, with the utf8
 * character set and utf8_general_ci collation, and returns whatever SqlRunUtil.doAnySql reports.
 */
package com.sollazo.core.modular.sqlExe.sql.database;

import cn.hutool.core.util.StrUtil;

import com.sollazo.core.core.exception.MyException;
import com.sollazo.core.modular.sqlExe.expEnum.SqlExeExceptionEnum;
import com.sollazo.core.modular.sqlExe.util.SqlRunUtil;

/**
 * 创建数据库
 */
public class CreateDatabaseSql
{

    /**
     * mysql
     *
     * TODO CREATE DATABASE `base_data` DEFAULT CHARACTER SET utf8 COLLATE utf8_general_ci;
     */
    public static boolean mysql(String dsCode) {

        // A blank code is rejected before any SQL is built.
        if(StrUtil.isBlank(dsCode)){
            throw new MyException(SqlExeExceptionEnum.DATABASE_CODE_NOT_NULL);
        }

        StringBuffer databaseSQL = new StringBuffer();

        databaseSQL.append("create database ").append(quoteIdentifier(dsCode))
                .append(" default character set ").append("utf8")
                .append(" collate ").append("utf8_general_ci");

        return SqlRunUtil.doAnySql(databaseSQL.toString());
    }

    /**
     * Wraps the name in backticks and doubles any backtick inside it, so a`b becomes `a``b`.
     */
    private static String quoteIdentifier(String name) {
        return "`" + String.valueOf(name).replace("`", "``") + "`";
    }

}
