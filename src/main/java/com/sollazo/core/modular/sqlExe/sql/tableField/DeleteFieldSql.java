/*
 * Builds and runs a MySQL alter-table-drop statement for one column and returns the boolean from
 * SqlRunUtil.doAnySql. A blank data source code, table code or field name is rejected with its own
 * MyException before any SQL is built.
 */
package com.sollazo.core.modular.sqlExe.sql.tableField;

import cn.hutool.core.util.StrUtil;

import com.sollazo.core.core.exception.MyException;
import com.sollazo.core.modular.sqlExe.expEnum.SqlExeExceptionEnum;
import com.sollazo.core.modular.sqlExe.util.SqlRunUtil;

public class DeleteFieldSql {

    /**
     * 删除mysql基本字段
     *
     * @param dsCode     数据源编码
     * @param tableCode  数据表编码
     * @param fieldName  字段名称
     */
    public static boolean mysql(String dsCode, String tableCode, String fieldName) {
        if (StrUtil.isBlank(dsCode)) {
            throw new MyException(SqlExeExceptionEnum.DATABASE_CODE_NOT_NULL);
        }
        if (StrUtil.isBlank(tableCode)) {
            throw new MyException(SqlExeExceptionEnum.DATABASE_TABLE_CODE_NOT_NULL);
        }
        if (StrUtil.isBlank(fieldName)) {
            throw new MyException(SqlExeExceptionEnum.FIELD_NAME_NOT_NULL);
        }
        StringBuffer databaseSQL = new StringBuffer();
        // For example, db1, t_user and age give alter table `db1`.t_user drop age. Only the schema
        // name gets backquotes, and the table and column names go in as given.
        databaseSQL.append("alter table ").append("`" + dsCode + "`")
                .append(".").append(tableCode)
                .append(" drop ").append(fieldName);
        return SqlRunUtil.doAnySql(databaseSQL.toString());
    }

}
