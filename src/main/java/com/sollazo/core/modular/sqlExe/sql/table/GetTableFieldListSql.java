/*
 * Reads the columns of one table from information_schema.columns in their declared order and turns
 * each row into a FieldInfoModel holding the column comment as title, the column name, and a
 * camel-case form of the name for entity use. The database and table codes are inserted as escaped
 * string literals, and the select aliases fieldTitle and fieldName are the keys read back from
 * each result row.
 */
package com.sollazo.core.modular.sqlExe.sql.table;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.lang.Dict;
import cn.hutool.core.util.StrUtil;

import com.sollazo.core.core.exception.MyException;
import com.sollazo.core.modular.sqlExe.expEnum.SqlExeExceptionEnum;
import com.sollazo.core.modular.sqlExe.model.FieldInfoModel;
import com.sollazo.core.modular.sqlExe.util.SqlRunUtil;

import java.util.List;

/**
 * 获取数据表字段列表
 */
public class GetTableFieldListSql
{

    /**
     * mysql
     *
     * TODO select tb.column_comment as fieldTitle,tb.column_name as fieldName from information_schema.columns tb
     *      where tb.table_schema = 'base_data' and tb.table_name = 'user' order by tb.ordinal_position;
     */
    public static List<FieldInfoModel> mysql(String dsCode , String tableCode) {

        if(StrUtil.isBlank(dsCode)){
            throw new MyException(SqlExeExceptionEnum.DATABASE_CODE_NOT_NULL);
        }

        if(StrUtil.isBlank(tableCode)){
            throw new MyException(SqlExeExceptionEnum.DATABASE_TABLE_CODE_NOT_NULL);
        }

        // Returned empty when the table has no columns or does not exist in that schema.
        List<FieldInfoModel> fieldInfoList = CollectionUtil.newArrayList();

        StringBuffer databaseSQL = new StringBuffer();

        // escape the values placed inside string literals
        databaseSQL.append("select ").append("tb.column_comment as fieldTitle")
                .append(",").append("tb.column_name as fieldName")
                .append(" from ").append("information_schema.columns tb").append(" where ")
                .append("tb.table_schema = ").append("'").append(dsCode.replace("\\", "\\\\").replace("'", "''")).append("'").append(" and ")
                .append("tb.table_name = ").append("'").append(tableCode.replace("\\", "\\\\").replace("'", "''")).append("'").append(" order by ")
                .append("tb.ordinal_position");

        // Each Dict maps the select aliases to that row's values.
        List<Dict> fieldInfoDictList = SqlRunUtil.selectList(databaseSQL.toString());

        if(fieldInfoDictList.size() > 0){

            for(Dict fieldInfoDict: fieldInfoDictList){

                // An empty comment or name becomes null in the model rather than an empty string.
                String fieldTitle = fieldInfoDict.getStr("fieldTitle");
                String fieldName = fieldInfoDict.getStr("fieldName");

                FieldInfoModel fieldInfo = new FieldInfoModel();
                fieldInfo.setFieldTitle(StrUtil.isNotBlank(fieldTitle) ? fieldTitle : null);
                fieldInfo.setFieldName(StrUtil.isNotBlank(fieldName) ? fieldName : null);
                // StrUtil.toCamelCase turns underscore names into camel case, for example
                // create_time becomes createTime.
                fieldInfo.setEntityFieldName(StrUtil.isNotBlank(fieldName) ? StrUtil.toCamelCase(fieldName) : null);

                fieldInfoList.add(fieldInfo);
            }
        }

        return fieldInfoList;
    }

}
