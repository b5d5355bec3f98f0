/*
 * Renames a table within one database and then sets its comment, using the old code to find the
 * table and the model's code and name as the new identifier and comment. Both alter statements are
 * joined with semicolons into one string for a single SqlRunUtil.doAnySql call, and its result is
 * returned.
 */
package com.sollazo.core.modular.sqlExe.sql.table;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.sollazo.core.core.exception.MyException;
import com.sollazo.core.modular.sqlExe.expEnum.SqlExeExceptionEnum;
import com.sollazo.core.modular.sqlExe.model.TableInfoModel;
import com.sollazo.core.modular.sqlExe.util.SqlRunUtil;

/**
 * 保存数据表修改
 */
public class UpdateTableSql
{

    /**
     * mysql
     *
     * TODO alter table `base_data`.user rename to users;
     *      alter table `base_data`.users comment = '用户表';
     */
    public static boolean mysql(String dsCode , String oldTableCode , TableInfoModel tableInfo) {

        if(StrUtil.isBlank(dsCode)){
            throw new MyException(SqlExeExceptionEnum.DATABASE_CODE_NOT_NULL);
        }

        if(StrUtil.isBlank(oldTableCode)){
            throw new MyException(SqlExeExceptionEnum.DATABASE_OLD_TABLE_CODE_NOT_NULL);
        }

        if(ObjectUtil.isNull(tableInfo)){
            throw new MyException(SqlExeExceptionEnum.DATABASE_INFO_NOT_NULL);
        }

        String newTableName = tableInfo.getTableName();
        String newTableCode = tableInfo.getTableCode();

        // The new code is required; the new name is not checked and is written as the comment as
        // given.
        if(StrUtil.isBlank(newTableCode)){
            throw new MyException(SqlExeExceptionEnum.DATABASE_TABLE_CODE_NOT_NULL);
        }

        StringBuffer databaseSQL = new StringBuffer();

        // Rename comes first, so the comment statement must address the table by its new code; for
        // base_data with user renamed to users, the second statement targets `base_data`.`users`.
        databaseSQL.append("alter table ").append(quoteIdentifier(dsCode)).append(".").append(quoteIdentifier(oldTableCode))
                .append(" rename to ").append(quoteIdentifier(dsCode)).append(".").append(quoteIdentifier(newTableCode)).append(";")
                .append("alter table ").append(quoteIdentifier(dsCode)).append(".").append(quoteIdentifier(newTableCode))
                .append(" comment = ").append("'").append(escapeLiteral(newTableName)).append("'").append(";");

        return SqlRunUtil.doAnySql(databaseSQL.toString());
    }

    private static String quoteIdentifier(String name) {
        return "`" + String.valueOf(name).replace("`", "``") + "`";
    }

    private static String escapeLiteral(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
    }

}
