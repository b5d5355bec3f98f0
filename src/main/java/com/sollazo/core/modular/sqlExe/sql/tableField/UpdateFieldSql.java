/*
 * Builds and runs a MySQL create-database statement for the given code with the utf8 character set
 * and utf8_general_ci collation, and returns the doAnySql boolean. A blank code throws MyException
 * before any SQL is built. For example, db1 gives create database `db1` default character set utf8
 * collate utf8_general_ci.
 */
package com.sollazo.core.modular.sqlExe.sql.tableField;

import cn.hutool.core.util.StrUtil;

import com.sollazo.core.core.exception.MyException;
import com.sollazo.core.modular.sqlExe.expEnum.SqlExeExceptionEnum;
import com.sollazo.core.modular.sqlExe.util.SqlRunUtil;

public class UpdateFieldSql {

    /**
     * 创建mysql数据库
     *
     * @param dsCode     数据源编码
     */
    public static boolean mysql(String dsCode) {
        if (StrUtil.isBlank(dsCode)) {
            throw new MyException(SqlExeExceptionEnum.DATABASE_CODE_NOT_NULL);
        }
        StringBuffer databaseSQL = new StringBuffer();
        databaseSQL.append("create database ").append("`" + dsCode + "`")
                .append(" default character set ").append("utf8")
                .append(" collate ").append("utf8_general_ci");
        return SqlRunUtil.doAnySql(databaseSQL.toString());
    }

}
