/*
 * Runs raw SQL through MyBatis-Plus SqlRunner.db() and reduces the outcome to simple values: a
 * list of Dict for a query, and 1 or 0 for insert, update and delete. Each method first calls
 * getRequestURI on whatever HttpServletUtil.getRequest() returns, and uses that URI only to tag
 * its error log lines. Empty SQL never reaches the database. It is logged and yields an empty list
 * or 0, not an exception.
 */
package com.sollazo.core.modular.sqlExe.util;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.lang.Dict;
import cn.hutool.core.util.ObjectUtil;

import com.baomidou.mybatisplus.extension.toolkit.SqlRunner;
import com.sollazo.core.core.util.HttpServletUtil;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sql执行工具类
 * 
 */
public class SqlExeUtil {

    //日志
    private static final Logger log = LoggerFactory.getLogger(SqlExeUtil.class);


    /**
     * 执行查询sql并返回处理后的数据
     *
     * @param exeSQL sql语句
     * @return List<Dict> 数据返回
     *
     */
    public static List<Dict> selectList(String exeSQL) {
        //通过url获取请求详情
        final HttpServletRequest request = HttpServletUtil.getRequest();
        // The URI is read before the SQL is checked, so this call runs even when the SQL is empty.
        String currentReqURL = request.getRequestURI();
        List<Dict> resultDictList = CollectionUtil.newArrayList();
        // ObjectUtil.isNotEmpty treats only null or "" as empty, so whitespace-only SQL is still
        // sent to SqlRunner here.
        if (ObjectUtil.isNotEmpty(exeSQL)) {
            // Each row comes back as a map keyed by column name.
            List<Map<String, Object>> exeResultMapList = SqlRunner.db().selectList(exeSQL);
            // With no rows the loop is skipped and the empty list from above is returned.
            if (exeResultMapList.size() > 0) {
                for (Map<String, Object> exeResultMap : exeResultMapList) {
                    Dict resultDict = Dict.create();
                    // Each row map is copied into its own new Dict, so the result keeps one Dict
                    // per row in query order.
                    BeanUtil.copyProperties(exeResultMap, resultDict);
                    resultDictList.add(resultDict);
                }
            }
        } else {
            log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "sql内容为空请检查");
        }
        return resultDictList;
    }


    /**
     * 执行插入sql并返回是否插入成功
     *
     * @param exeSQL sql语句
     * @return 是否插入成功，成功返回1，失败返回0
     *
     */
    public static int insert(String exeSQL) {
        //通过url获取请求详情
        final HttpServletRequest request = HttpServletUtil.getRequest();
        String currentReqURL = request.getRequestURI();
        int resultNum = 0;
        if (ObjectUtil.isNotEmpty(exeSQL)) {
            // The SqlRunner boolean is mapped to 1 on success and 0 on failure. A failure also
            // logs the full SQL text, and nothing is thrown.
            boolean exeResult = SqlRunner.db().insert(exeSQL);
            if (exeResult) {
                resultNum = 1;
            } else {
                log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "执行插入SQL失败："+exeSQL);
            }
        } else {
            log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "sql内容为空请检查");
        }
        return resultNum;
    }

    /**
     * 执行更新sql语句并且返回是否更新成功
     *
     * @param exeSQL sql语句
     *
     */
    public static int update(String exeSQL) {
        //通过url获取请求详情
        final HttpServletRequest request = HttpServletUtil.getRequest();
        String currentReqURL = request.getRequestURI();
        int resultNum = 0;
        if (ObjectUtil.isNotEmpty(exeSQL)) {
            // This follows the same 1/0 mapping as insert: a false from SqlRunner logs the SQL and
            // returns 0.
            boolean exeResult = SqlRunner.db().update(exeSQL);
            if (exeResult) {
                resultNum = 1;
            } else {
                log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "执行更新SQL失败："+exeSQL);
            }
        } else {
            log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "sql内容为空请检查");
        }
        return resultNum;
    }


    /**
     * 执行删除sql语句并且返回是否成功
     *
     * @param exeSQL sql语句
     *
     */
    public static int delete(String exeSQL) {
        //通过url获取请求详情
        final HttpServletRequest request = HttpServletUtil.getRequest();
        String currentReqURL = request.getRequestURI();
        int resultNum = 0;
        if (ObjectUtil.isNotEmpty(exeSQL)) {
            // This also goes through SqlRunner's update call, so it behaves like update() and only
            // the logged message differs.
            boolean exeResult = SqlRunner.db().update(exeSQL);
            if (exeResult) {
                resultNum = 1;
            } else {
                log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "执行删除SQL失败："+exeSQL);
            }
        } else {
            log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "sql内容为空请检查");
        }
        return resultNum;
    }

}
