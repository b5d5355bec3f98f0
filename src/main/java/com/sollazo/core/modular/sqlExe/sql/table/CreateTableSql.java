/*
 * Creates a table inside the given database with fixed columns, a bigint id primary key plus
 * create and update user and time columns stored as varchar(20), and uses the model's table name
 * as the table comment. The database and table codes are backtick quoted, and the comment text is
 * escaped as a string literal before the statement goes to SqlRunUtil.doAnySql.
 */
package com.sollazo.core.modular.sqlExe.sql.table;

import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.sollazo.core.core.exception.MyException;
import com.sollazo.core.modular.sqlExe.expEnum.SqlExeExceptionEnum;
import com.sollazo.core.modular.sqlExe.model.TableInfoModel;
import com.sollazo.core.modular.sqlExe.util.SqlRunUtil;

/**
 * 创建数据表
 */
public class CreateTableSql
{

    /**
     * mysql
     *
     * TODO create table `base_data`.user_data ( id bigint(20) primary key comment '主键' ) comment = '用户数据表';
     */
    public static boolean mysql(String dsCode , TableInfoModel tableInfo) {

        if(StrUtil.isBlank(dsCode)){
            throw new MyException(SqlExeExceptionEnum.DATABASE_CODE_NOT_NULL);
        }

        if(ObjectUtil.isNull(tableInfo)){
            throw new MyException(SqlExeExceptionEnum.DATABASE_INFO_NOT_NULL);
        }

        // Only the table code is checked; the table name is written as the comment whatever its
        // content.
        String tableName = tableInfo.getTableName();
        String tableCode = tableInfo.getTableCode();

        if(StrUtil.isBlank(tableCode)){
            throw new MyException(SqlExeExceptionEnum.DATABASE_TABLE_CODE_NOT_NULL);
        }

        StringBuffer databaseSQL = new StringBuffer();

        databaseSQL.append("create table ").append(quoteIdentifier(dsCode)).append(".").append(quoteIdentifier(tableCode)).append(" ( ")
                .append("id bigint(20) ").append("primary key").append(" comment '主键'").append(",")
                .append("create_user varchar(20) ").append(" comment '创建人'").append(",")
                .append("create_time varchar(20) ").append(" comment '创建时间'").append(",")
                .append("update_user varchar(20) ").append(" comment '更新人'").append(",")
                .append("update_time varchar(20) ").append(" comment '更新时间'")
                .append(" ) ").append("comment = ").append("'").append(escapeLiteral(tableName)).append("'");

        return SqlRunUtil.doAnySql(databaseSQL.toString());
    }

    private static String quoteIdentifier(String name) {
        return "`" + String.valueOf(name).replace("`", "``") + "`";
    }

    /**
     * Doubles backslashes and single quotes so the value stays inside the quoted comment, for
     * example it's becomes it''s and a\b becomes a\\b.
     */
    private static String escapeLiteral(String value) {
        return String.valueOf(value).replace("\\", "\\\\").replace("'", "''");
    }

}
