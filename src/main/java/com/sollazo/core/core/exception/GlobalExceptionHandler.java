/*
 * Turns exceptions thrown during web requests into MyResult error bodies instead of raw error
 * pages. Every handler reads the request URI and logs it with the exception message before
 * building the result. All handlers except the Throwable one put FAIL's code 403 in the body and
 * set no HTTP status of their own. The Throwable handler uses ERROR's 500 in both the body and the
 * response status. Spring picks the handler whose declared type is closest to the thrown
 * exception, so the Throwable handler only runs when nothing narrower matches. The large @Order
 * value lets advices with smaller order values be consulted first.
 */
package com.sollazo.core.core.exception;

import cn.hutool.core.util.StrUtil;
import cn.hutool.extra.servlet.ServletUtil;

import com.sollazo.core.core.enums.ExpCodeTypeEnum;
import com.sollazo.core.core.response.MyResult;

import javax.servlet.http.HttpServletRequest;

import org.mybatis.spring.MyBatisSystemException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.annotation.Order;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.http.HttpStatus;
import org.springframework.http.converter.HttpMessageNotReadableException;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

/**
 * @ClassName: GlobalExceptionHandler
 * @Description: 全局异常统一拦截
 */
@Order(2147483598)
@RestControllerAdvice
public class GlobalExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    @ExceptionHandler(MyException.class)
    public MyResult myException(MyException e, HttpServletRequest request){
        String currentReqURL = request.getRequestURI();
        log.error(">>> 自定义异常→ 请求URL为：{}，具体信息为：{}", currentReqURL, e.getMessage());

        String message = e.getMessage();
        // The custom exception's own message goes to the client unchanged, so whatever text the
        // thrower supplies is user-facing.
        return MyResult.error(ExpCodeTypeEnum.FAIL.getCode(), message);
    }

    @ExceptionHandler(MissingServletRequestParameterException.class)
    public MyResult reqParamException(MissingServletRequestParameterException e, HttpServletRequest request){
        String currentReqURL = request.getRequestURI();
        log.error(">>> 请求参数异常→ 请求URL为：{}，具体信息为：{}", currentReqURL, e.getMessage());

        String parameterType = e.getParameterType();
        String parameterName = e.getParameterName();
        // For example, a missing parameter named id of type Long produces
        // "请求参数异常：缺少请求的参数id，类型为Long".
        String message = StrUtil.format("请求参数异常：缺少请求的参数{}，类型为{}",parameterName,parameterType);
        return MyResult.error(ExpCodeTypeEnum.FAIL.getCode(), message);
    }

    @ExceptionHandler(HttpMessageNotReadableException.class)
    public MyResult paramFormatException(HttpMessageNotReadableException e, HttpServletRequest request){
        String currentReqURL = request.getRequestURI();
        log.error(">>> 参数格式传递异常→ 请求URL为：{}，具体信息为：{}", currentReqURL, e.getMessage());

        // The parser's detail is only logged; the client always gets this fixed text, whatever
        // part of the JSON failed.
        String message = "请求JSON参数格式不正确，请检查参数格式";
        return MyResult.error(ExpCodeTypeEnum.FAIL.getCode(), message);
    }

    @ExceptionHandler(DataIntegrityViolationException.class)
    public MyResult fieldValLengthException(DataIntegrityViolationException e, HttpServletRequest request){
        String currentReqURL = request.getRequestURI();
        log.error(">>> 字段值异常→ 请求URL为：{}，具体信息为：{}", currentReqURL, e.getMessage());

        // Every DataIntegrityViolationException that reaches here gets this length message,
        // whatever constraint actually failed.
        String message = "字段值，超出数据库字段的长度";
        return MyResult.error(ExpCodeTypeEnum.FAIL.getCode(), message);
    }

    /**
     * DuplicateKeyException is a subclass of DataIntegrityViolationException, so this more
     * specific handler takes duplicate keys ahead of the one above.
     */
    @ExceptionHandler(DuplicateKeyException.class)
    public MyResult duplicateKeyException(DuplicateKeyException e, HttpServletRequest request){
        String currentReqURL = request.getRequestURI();
        log.error(">>> 主键或unique索引重复异常→ 请求URL为：{}，具体信息为：{}", currentReqURL, e.getMessage());

        String message = "主键或unique索引重复异常，请检查";
        return MyResult.error(ExpCodeTypeEnum.FAIL.getCode(), message);
    }

    @ExceptionHandler(MyBatisSystemException.class)
    public MyResult myBatisException(MyBatisSystemException e, HttpServletRequest request){
        String currentReqURL = request.getRequestURI();
        log.error(">>> Mybatis系统异常→ 请求URL为：{}，具体信息为：{}", currentReqURL, e.getMessage());

        String message = e.getMessage();
        // The data-source case is detected only by searching the exception text for that class
        // name; any other MyBatis failure falls through to the generic message below.
        if(message.contains("CannotFindDataSourceException")){
            return MyResult.error(ExpCodeTypeEnum.FAIL.getCode(), "Mybatis未找到数据源，请联系管理员");
        }

        return MyResult.error(ExpCodeTypeEnum.FAIL.getCode(), "Mybatis异常，请联系管理员");
    }

    @ExceptionHandler(HttpRequestMethodNotSupportedException.class)
    public MyResult reqTypeException(HttpServletRequest request){
        String currentReqURL = request.getRequestURI();

        String message = null;
        if(ServletUtil.isGetMethod(request)){
            message = "不支持该请求方法，请求方法为GET";
        }
        if(ServletUtil.isPostMethod(request)){
            message = "不支持该请求方法，请求方法为POST";
        }
        log.error(">>> 请求方式异常→ 请求URL为：{}，具体信息为：{}", currentReqURL, message);

        return MyResult.error(ExpCodeTypeEnum.FAIL.getCode(), message);
    }

    // 必须兜底异常处理最后执行
    @ExceptionHandler(Throwable.class)
    @ResponseStatus(HttpStatus.INTERNAL_SERVER_ERROR)
    public MyResult serverException(Throwable e, HttpServletRequest request){
        String currentReqURL = request.getRequestURI();
        log.error(">>> 服务器运行异常→ 请求URL为：{}，具体信息为：{}", currentReqURL, e.getMessage());

        String message = "服务器运行异常，请联系管理员";
        // The code here comes from ERROR (500), matching the HTTP status that the annotation sets.
        return MyResult.error(ExpCodeTypeEnum.ERROR.getCode(), message);
    }

}
