/*
 * Runs raw SQL through the SqlExeMapper bean, and the tableField builders reach it through
 * doAnySql. Every method reads the current request URI first for log context. It then rejects
 * blank SQL (null, empty or whitespace) by logging and throwing MyException SQL_NOT_NULL, so a
 * blank statement never reaches the mapper. Query methods return the mapper's result. Insert,
 * update and delete log the SQL when the mapper reports false and pass that false back to the
 * caller. doAnySql also counts a null mapper result as success.
 */
package com.sollazo.core.modular.sqlExe.util;

import cn.hutool.core.collection.CollectionUtil;
import cn.hutool.core.lang.Dict;
import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.spring.SpringUtil;

import com.sollazo.core.core.exception.MyException;
import com.sollazo.core.core.util.HttpServletUtil;
import com.sollazo.core.modular.sqlExe.expEnum.SqlExeExceptionEnum;
import com.sollazo.core.modular.sqlExe.mapper.SqlExeMapper;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sql执行工具类
 *
 */
public class SqlRunUtil {

    //日志
    private static final Logger log = LoggerFactory.getLogger(SqlRunUtil.class);
    //sql执行器
    private static final SqlExeMapper sqlExeMapper = SpringUtil.getBean(SqlExeMapper.class);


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
        // The URI is fetched before the SQL check and is used only in the log lines below.
        String currentReqURL = request.getRequestURI();
        List<Dict> resultDictList = CollectionUtil.newArrayList();
        // StrUtil.isNotBlank also rejects whitespace-only SQL, which is stricter than the
        // emptiness check in SqlExeUtil.
        if (StrUtil.isNotBlank(exeSQL)) {
            // The mapper's list replaces the empty default and is returned as is; the blank branch
            // throws, so no other list is ever returned.
            resultDictList = sqlExeMapper.selectList(exeSQL);
        } else {
            log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "SQL语句不能为空，请检查");
            throw new MyException(SqlExeExceptionEnum.SQL_NOT_NULL);
        }
        return resultDictList;
    }

    /**
     * 执行查询sql并返回单条数据
     *
     * @param exeSQL sql语句
     * @return Dict 数据返回
     *
     */
    public static Dict selectOne(String exeSQL) {
        //通过url获取请求详情
        final HttpServletRequest request = HttpServletUtil.getRequest();
        String currentReqURL = request.getRequestURI();
        Dict resultDict = Dict.create();
        if (StrUtil.isNotBlank(exeSQL)) {
            // The mapper's Dict is returned directly, so whatever it gives when no row matches is
            // what the caller sees.
            resultDict = sqlExeMapper.selectOne(exeSQL);
        } else {
            log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "SQL语句不能为空，请检查");
            throw new MyException(SqlExeExceptionEnum.SQL_NOT_NULL);
        }
        return resultDict;
    }

    /**
     * 执行查询sql并返回数量
     *
     * @param exeSQL sql语句
     * @return Integer 数量返回
     *
     */
    public static Integer selectCount(String exeSQL) {
        //通过url获取请求详情
        final HttpServletRequest request = HttpServletUtil.getRequest();
        String currentReqURL = request.getRequestURI();
        Integer resultCount = 0;
        if (StrUtil.isNotBlank(exeSQL)) {
            // The mapper's Integer replaces the 0 default on every non-blank call.
            resultCount = sqlExeMapper.selectCount(exeSQL);
        } else {
            log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "SQL语句不能为空，请检查");
            throw new MyException(SqlExeExceptionEnum.SQL_NOT_NULL);
        }
        return resultCount;
    }



    /**
     * 执行插入sql并返回是否插入成功
     *
     * @param executeSQL sql语句
     * @return 是否插入成功
     *
     */
    public static boolean insert(String executeSQL) {
        //通过url获取请求详情
        final HttpServletRequest request = HttpServletUtil.getRequest();
        String currentReqURL = request.getRequestURI();
        boolean exeResult = false;
        if (StrUtil.isNotBlank(executeSQL)) {
            exeResult = sqlExeMapper.insert(executeSQL);
            // A false result is only logged with the full SQL text and not thrown, so callers must
            // check the returned boolean.
            if (false == exeResult) {
                log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "执行插入SQL失败："+executeSQL);
            }
        } else {
            log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "SQL语句不能为空，请检查");
            throw new MyException(SqlExeExceptionEnum.SQL_NOT_NULL);
        }
        return exeResult;
    }

    /**
     * 执行更新sql语句并且返回是否更新成功
     *
     * @param exeSQL sql语句
     *
     */
    public static boolean update(String exeSQL) {
        //通过url获取请求详情
        final HttpServletRequest request = HttpServletUtil.getRequest();
        String currentReqURL = request.getRequestURI();
        boolean exeResult = false;
        if (StrUtil.isNotBlank(exeSQL)) {
            // Same contract as insert: false is logged with the SQL and returned to the caller.
            exeResult = sqlExeMapper.update(exeSQL);
            if (false == exeResult) {
                log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "执行更新SQL失败："+exeSQL);
            }
        } else {
            log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "SQL语句不能为空，请检查");
            throw new MyException(SqlExeExceptionEnum.SQL_NOT_NULL);
        }
        return exeResult;
    }


    /**
     * 执行删除sql语句并且返回是否成功
     *
     * @param exeSQL sql语句
     *
     */
    public static boolean delete(String exeSQL) {
        //通过url获取请求详情
        final HttpServletRequest request = HttpServletUtil.getRequest();
        String currentReqURL = request.getRequestURI();
        boolean exeResult = false;
        if (StrUtil.isNotBlank(exeSQL)) {
            // Same contract again: a false delete result is logged and returned, not thrown.
            exeResult = sqlExeMapper.delete(exeSQL);
            if (false == exeResult) {
                log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "执行删除SQL失败："+exeSQL);
            }
        } else {
            log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "SQL语句不能为空，请检查");
            throw new MyException(SqlExeExceptionEnum.SQL_NOT_NULL);
        }
        return exeResult;
    }


    /**
     * 执行sql语句并且返回是否成功
     *
     * @param exeSQL sql语句
     *
     */
    public static boolean doAnySql(String exeSQL) {
        //通过url获取请求详情
        final HttpServletRequest request = HttpServletUtil.getRequest();
        String currentReqURL = request.getRequestURI();
        // The result starts as false and only the branches below set it to true.
        Boolean exeResult = false;
        if (StrUtil.isNotBlank(exeSQL)) {
            // The mapper hands back a Boolean that may be null, so it is checked for null before
            // it is unboxed.
            Boolean currentExeResult = sqlExeMapper.doAnySql(exeSQL);
            // A null result counts as success. Traced through: null returns true, TRUE returns
            // true, and FALSE is logged with the SQL and returns false.
            if (null == currentExeResult) {
                exeResult = true;
            } else {
                if (currentExeResult) {
                    exeResult = currentExeResult;
                } else {
                    log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "执行删除SQL失败："+exeSQL);
                }
            }
        } else {
            // A blank statement never reaches the mapper; it is logged and ends in MyException
            // SQL_NOT_NULL.
            log.error(">>> Sql执行器→ 请求URL为：{}，具体信息为：{}", currentReqURL, "SQL语句不能为空，请检查");
            throw new MyException(SqlExeExceptionEnum.SQL_NOT_NULL);
        }
        return exeResult;
    }

}
