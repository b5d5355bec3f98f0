/*
 * Builds a MySQL alter-table-add statement for one column from a TableFieldModel and runs it
 * through SqlRunUtil.doAnySql, returning that call's boolean. The data source code, the table code
 * and the model are checked first. Each missing one raises MyException with its own code before
 * any SQL is built. The column name, type and length go into the statement as given, and only the
 * comment text passes through escapeLiteral.
 */
package com.sollazo.core.modular.sqlExe.sql.tableField;

import cn.hutool.core.util.StrUtil;

import com.sollazo.core.core.exception.MyException;
import com.sollazo.core.modular.sqlExe.enums.FieldYesOrNoEnum;
import com.sollazo.core.modular.sqlExe.expEnum.SqlExeExceptionEnum;
import com.sollazo.core.modular.sqlExe.model.TableFieldModel;
import com.sollazo.core.modular.sqlExe.util.SqlRunUtil;

import net.dreamlu.mica.core.utils.ObjectUtil;

public class AddFieldSql {

    /**
     * 新增mysql基本字段
     *
     * @param dsCode     数据源编码
     * @param tableCode  数据表编码
     * @param tableField 基本字段字段信息
     */
    public static boolean mysql(String dsCode, String tableCode, TableFieldModel tableField) {
        if (StrUtil.isBlank(dsCode)) {
            throw new MyException(SqlExeExceptionEnum.DATABASE_CODE_NOT_NULL);
        }
        if (StrUtil.isBlank(tableCode)) {
            throw new MyException(SqlExeExceptionEnum.DATABASE_TABLE_CODE_NOT_NULL);
        }
        if (ObjectUtil.isNull(tableField)) {
            throw new MyException(SqlExeExceptionEnum.TABLE_FIELD_NOT_NULL);
        }
        String fieldTitle = tableField.getFieldTitle();
        String fieldName = tableField.getFieldName();
        String fieldType = tableField.getFieldType();
        String fieldLength = tableField.getFieldLength();
        String notNull = tableField.getNotNull();
        String isPrimary = tableField.getIsPrimary();
        String remark = tableField.getRemark();
        StringBuffer databaseSQL = new StringBuffer();
        // Only the schema name gets backquotes. For example, db1, t_user, age, int and 11, with
        // not-null set to YES and a blank remark titled Age, give: alter table `db1`.t_user add
        // age int(11)  not null  comment 'Age'.
        databaseSQL.append("alter table ").append("`" + dsCode + "`")
                .append(".").append(tableCode)
                .append(" add ").append(fieldName).append(" ").append(fieldType).append("(").append(fieldLength).append(")").append(" ");
        //是否为空
        if (FieldYesOrNoEnum.YES.getCode().equals(notNull)) {
            // The clause is added only on an exact match with the YES code; null or any other
            // value adds nothing.
            databaseSQL.append(" not null ");
        }
        //是否为主键
        if (FieldYesOrNoEnum.YES.getCode().equals(isPrimary)) {
            databaseSQL.append(" primary key ");
        }
        if (StrUtil.isNotBlank(remark)) {
            databaseSQL.append(" comment ").append("'").append(escapeLiteral(remark)).append("'");
        } else {
            // A blank remark falls back to the title. A null title comes back from escapeLiteral
            // as null, and StringBuffer appends it as the text null.
            databaseSQL.append(" comment ").append("'").append(escapeLiteral(fieldTitle)).append("'");
        }
        return SqlRunUtil.doAnySql(databaseSQL.toString());
    }

    //转义字符串常量中的反斜杠和单引号
    private static String escapeLiteral(String value) {
        if (value == null) {
            return null;
        }
        // For example, a\b'c becomes a\\b''c, so the value stays inside one single-quoted SQL
        // literal.
        return value.replace("\\", "\\\\").replace("'", "''");
    }

}
