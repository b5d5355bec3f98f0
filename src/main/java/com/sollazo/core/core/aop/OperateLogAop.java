/*
 * Wraps every method carrying @OperateLog. It times the call, then records either an operation log
 * with the JSON-serialized result or an exception log. Both go through the OpLogManager singleton,
 * which receives the annotation, the join point and the start time.
 */
package com.sollazo.core.core.aop;

import com.alibaba.fastjson.JSON;
import com.sollazo.core.core.annotion.OperateLog;
import com.sollazo.core.modular.opLog.work.OpLogManager;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.springframework.core.Ordered;

/**
 * 操作日志的记录切面
 *
 **/
@Aspect
public class OperateLogAop implements Ordered {

    @Override
    public int getOrder() {
        // Ten steps above lowest precedence, so this advice wraps any aspect left at the default
        // lowest order.
        return Ordered.LOWEST_PRECEDENCE - 10;
    }

    /**
     * 操作日志切点
     */
    @Pointcut("@annotation(com.sollazo.core.core.annotion.OperateLog)")
    private void getOperateLogPointCut() {
    }

    /**
     * 环绕通知：执行成功记录操作日志，抛出异常记录异常日志后继续抛出
     */
    @Around("getOperateLogPointCut()")
    public Object doAround(ProceedingJoinPoint joinPoint) throws Throwable {
        OperateLog annotation = ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(OperateLog.class);
        long startTime = System.currentTimeMillis();
        Object result;
        try {
            result = joinPoint.proceed();
        } catch (Exception e) {
            OpLogManager.me().exeExceptionLog(annotation, joinPoint, e, startTime);
            throw e;
        }
        OpLogManager.me().exeOperationLog(annotation, joinPoint, JSON.toJSONString(result), startTime);
        return result;
    }
}
