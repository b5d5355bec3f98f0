/*
 * Drops one table from the given database after checking that both codes are non-blank, and
 * returns the result of SqlRunUtil.doAnySql.
 */
package com.sollazo.core.modular.sqlExe.sql.table;

import cn.hutool.core.util.StrUtil;

import com.sollazo.core.core.exception.MyException;
import com.sollazo.core.modular.sqlExe.expEnum.SqlExeExceptionEnum;
import com.sollazo.core.modular.sqlExe.util.SqlRunUtil;

/**
 * 删除数据表
 */
public class DeleteTableSql
{

    /**
     * mysql
     *
     * TODO drop table `base_data`.user;
     */
    public static boolean mysql(String dsCode , String tableCode) {

        if(StrUtil.isBlank(dsCode)){
            throw new MyException(SqlExeExceptionEnum.DATABASE_CODE_NOT_NULL);
        }

        if(StrUtil.isBlank(tableCode)){
            throw new MyException(SqlExeExceptionEnum.DATABASE_TABLE_CODE_NOT_NULL);
        }

        StringBuffer databaseSQL = new StringBuffer();

        // Database and table codes are quoted separately, so the dot between them stays a
        // qualifier; user in base_data gives `base_data`.`user`.
        databaseSQL.append("drop table ").append(quoteIdentifier(dsCode)).append(".").append(quoteIdentifier(tableCode));

        return SqlRunUtil.doAnySql(databaseSQL.toString());
    }

    /**
     * Inner backticks are doubled so the name cannot end the quoted identifier early.
     */
    private static String quoteIdentifier(String name) {
        return "`" + String.valueOf(name).replace("`", "``") + "`";
    }

}
