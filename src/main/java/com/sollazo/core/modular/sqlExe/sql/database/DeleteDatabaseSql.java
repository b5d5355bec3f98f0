/*
 * Drops the MySQL database named by the given code and returns the result of SqlRunUtil.doAnySql,
 * except for a fixed set of system schemas, which are never dropped.
 */
package com.sollazo.core.modular.sqlExe.sql.database;

import cn.hutool.core.util.StrUtil;

import com.sollazo.core.core.exception.MyException;
import com.sollazo.core.modular.sqlExe.expEnum.SqlExeExceptionEnum;
import com.sollazo.core.modular.sqlExe.util.SqlRunUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 删除数据库
 */
public class DeleteDatabaseSql
{

    /**
     * mysql
     *
     * TODO drop database `base_data`;
     */
    public static boolean mysql(String dsCode) {

        if(StrUtil.isBlank(dsCode)){
            throw new MyException(SqlExeExceptionEnum.DATABASE_CODE_NOT_NULL);
        }

        // For these four names the method returns true without running anything, so callers see
        // success even though nothing was dropped.
        List<String> paichuDbList = Arrays.asList("__recycle_bin__","information_schema","mysql","performance_schema");
        if(paichuDbList.contains(dsCode)){
            return true;
        }

        StringBuffer databaseSQL = new StringBuffer();

        databaseSQL.append("drop database ").append(quoteIdentifier(dsCode));

        return SqlRunUtil.doAnySql(databaseSQL.toString());
    }

    /**
     * Inner backticks are doubled so the name cannot end the quoted identifier early.
     */
    private static String quoteIdentifier(String name) {
        return "`" + String.valueOf(name).replace("`", "``") + "`";
    }

}
