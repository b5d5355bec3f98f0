/*
 * Records a log entry for each annotated call, without writing it on the request thread. Callers
 * use the single instance from me() and pass the OperateLog annotation and the JoinPoint.
 * getBaseLog reads the request data and the intercepted method's name, class and JSON arguments
 * before anything is scheduled. OpLogTaskFactory then wraps the filled entity in a task. That task
 * runs once, 10 ms later, on a pool of ten threads that every log write shares.
 */
package com.sollazo.core.modular.opLog.work;

import cn.hutool.core.date.DateUtil;

import com.sollazo.core.core.annotion.OperateLog;
import com.sollazo.core.core.util.HttpServletUtil;
import com.sollazo.core.core.util.IpAddressUtil;
import com.sollazo.core.core.util.JoinPointUtil;
import com.sollazo.core.core.util.UaUtil;
import com.sollazo.core.modular.opLog.entity.CoreOpLogEntity;
import com.sollazo.core.modular.opLog.work.factory.OpLogTaskFactory;

import java.util.TimerTask;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.JoinPoint;
import org.springframework.scheduling.concurrent.ScheduledExecutorFactoryBean;

/**
 * 请求日志管理器，初始化和产生请求日志
 */
public class OpLogManager {

    /*任务调度器*/
    private final static ScheduledThreadPoolExecutor EXECUTOR = new ScheduledThreadPoolExecutor(10, new ScheduledExecutorFactoryBean());

    /**
     * The constructor is private, so OP_LOG_MANAGER is the only instance and me() hands it out.
     */
    private OpLogManager() {
    }

    private static final OpLogManager OP_LOG_MANAGER = new OpLogManager();

    public static OpLogManager me() {
        return OP_LOG_MANAGER;
    }

    private void exeLog(TimerTask task) {
        /*延迟时间*/
        int operateDelayTime = 10;
        // TimerTask implements Runnable, so the executor runs it once after the delay; no Timer is
        // involved.
        EXECUTOR.schedule(task, operateDelayTime, TimeUnit.MILLISECONDS);
    }

    public void exeOperationLog(OperateLog operateLog, JoinPoint joinPoint, final String result, final Long startTime) {
        // The base log is built on the calling thread before scheduling, so request and join point
        // data are read while the call is still in progress.
        CoreOpLogEntity coreOpLog = getBaseLog(operateLog, joinPoint);
        TimerTask timerTask = OpLogTaskFactory.operationLog(coreOpLog, result, startTime);
        this.exeLog(timerTask);
    }

    /**
     * This path uses the same base log, and the task marks it failed and stores the exception's
     * stack trace.
     */
    public void exeExceptionLog(OperateLog operateLog, JoinPoint joinPoint, Exception exception, final Long startTime) {
        CoreOpLogEntity coreOpLog = getBaseLog(operateLog, joinPoint);
        TimerTask timerTask = OpLogTaskFactory.exceptionLog(coreOpLog, exception, startTime);
        this.exeLog(timerTask);
    }

    private CoreOpLogEntity getBaseLog(OperateLog operateLog, JoinPoint joinPoint) {
        //request获取请求
        HttpServletRequest request = HttpServletUtil.getRequest();
        //获取请求ip
        String reqIp = IpAddressUtil.getIp(request);
        //获取地址，根据IP
        String address = IpAddressUtil.getAddress(request);
        //浏览器
        String browser = UaUtil.getBrowser(request);
        //操作系统
        String os = UaUtil.getOs(request);
        //请求方法名称
        String methodName = joinPoint.getSignature().getName();
        //请求方式
        String method = request.getMethod();
        //请求URL
        String reqUrl = request.getRequestURI();
        //请求类名
        String className = joinPoint.getTarget().getClass().getName();
        //请求参数
        String param = JoinPointUtil.getArgsJsonString(joinPoint);
        //封装节点对象
        CoreOpLogEntity coreOpLog = new CoreOpLogEntity();
        coreOpLog.setName(operateLog.title());  //操作名称
        // The stored value is the enum's ordinal, so reordering OperateLog's opType constants
        // changes what new rows record.
        coreOpLog.setOpType(operateLog.opType().ordinal());  //日志类型
        coreOpLog.setReqIp(reqIp);  //请求ip
        coreOpLog.setLocation(address);  //地址，根据IP
        coreOpLog.setBrowser(browser);  //浏览器
        coreOpLog.setOs(os);  //平台
        coreOpLog.setMethodName(methodName);  //方法名
        coreOpLog.setReqMethod(method);  //方法类型
        coreOpLog.setReqUrl(reqUrl);  //url
        coreOpLog.setClassName(className);  //类名
        coreOpLog.setParam(param);  // 参数
        // The time is stamped as a formatted string when the log is captured, not when the delayed
        // task saves it.
        coreOpLog.setOpTime(DateUtil.now());  //操作时间
        return coreOpLog;
    }

}
