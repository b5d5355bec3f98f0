/*
 * Lists the databases visible to the current connection with show databases, skips the same four
 * system schemas that deletion leaves alone, and returns one DbInfoModel per remaining name,
 * carrying only its code.
 */
package com.sollazo.core.modular.sqlExe.sql.database;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.lang.Dict;

import com.sollazo.core.modular.sqlExe.model.DbInfoModel;
import com.sollazo.core.modular.sqlExe.util.SqlRunUtil;

import java.util.Arrays;
import java.util.List;

/**
 * 获取数据库列表
 */
public class GetDatabaseSql
{

    /**
     * mysql
     *
     * TODO show databases;
     */
    public static List<DbInfoModel> mysql() {

        // Stays empty and is still returned when the query yields no rows.
        List<DbInfoModel> dbInfoList = CollectionUtil.newArrayList();

        List<String> paichuDbList = Arrays.asList("__recycle_bin__","information_schema","mysql","performance_schema");

        StringBuffer databaseSQL = new StringBuffer();

        databaseSQL.append("show databases");

        List<Dict> dbInfoDictList = SqlRunUtil.selectList(databaseSQL.toString());

        if(dbInfoDictList.size() > 0){
            for(Dict dbInfoDict: dbInfoDictList){

                // The show databases result has a single column labelled Database, which is why
                // that key is read.
                String dbCode = dbInfoDict.getStr("Database");

                if(paichuDbList.contains(dbCode)){
                    continue;
                }

                DbInfoModel dbInfo = new DbInfoModel();
                dbInfo.setDbCode(dbCode);
                dbInfoList.add(dbInfo);
            }
        }

        return dbInfoList;
    }

}
