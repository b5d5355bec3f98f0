/*
 * Lists the tables of one database from information_schema.tables, returning a TableInfoModel per
 * table with its comment as name and its identifier as code. Only tables with a non-empty comment
 * are returned, so a table created without a comment does not appear. The database code is
 * embedded as an escaped string literal, and the aliases tableName and tableCode are the keys read
 * back.
 */
package com.sollazo.core.modular.sqlExe.sql.table;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.lang.Dict;
import cn.hutool.core.util.StrUtil;

import com.sollazo.core.core.exception.MyException;
import com.sollazo.core.modular.sqlExe.expEnum.SqlExeExceptionEnum;
import com.sollazo.core.modular.sqlExe.model.TableInfoModel;
import com.sollazo.core.modular.sqlExe.util.SqlRunUtil;

import java.util.List;

/**
 * 获取数据表列表
 */
public class GetTableListSql
{

    /**
     * mysql
     *
     * TODO select table_comment as tableName,table_name as tableCode from information_schema.tables
     *      where table_schema = 'base_data' and table_comment != '';
     */
    public static List<TableInfoModel> mysql(String dsCode) {

        // The code is checked first because it is dereferenced when escaped below.
        if(StrUtil.isBlank(dsCode)){
            throw new MyException(SqlExeExceptionEnum.DATABASE_CODE_NOT_NULL);
        }

        // Stays empty when the database has no commented tables or does not exist.
        List<TableInfoModel> tableInfoList = CollectionUtil.newArrayList();

        StringBuffer databaseSQL = new StringBuffer();

        // escape the value placed inside the string literal
        databaseSQL.append("select ").append("table_comment as tableName")
                .append(",").append("table_name as tableCode")
                .append(" from ").append("information_schema.tables").append(" where ")
                .append("table_schema = ").append("'").append(dsCode.replace("\\", "\\\\").replace("'", "''")).append("'").append(" and ")
                .append("table_comment != ").append("''");

        List<Dict> tableInfoDictList = SqlRunUtil.selectList(databaseSQL.toString());

        if(tableInfoDictList.size() > 0){

            for(Dict tableInfoDict: tableInfoDictList){

                String tableName = tableInfoDict.getStr("tableName");
                String tableCode = tableInfoDict.getStr("tableCode");

                TableInfoModel tableInfo = new TableInfoModel();
                // Blank values are stored as null instead of empty strings.
                tableInfo.setTableName(StrUtil.isNotBlank(tableName) ? tableName : null);
                tableInfo.setTableCode(StrUtil.isNotBlank(tableCode) ? tableCode : null);

                tableInfoList.add(tableInfo);
            }
        }

        return tableInfoList;
    }

}
