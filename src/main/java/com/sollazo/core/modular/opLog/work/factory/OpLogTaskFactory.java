/*
 * Wraps OpLogFactory's two save calls in TimerTasks for OpLogManager to schedule. Each task
 * catches any Exception from its save and logs it with the request number from RequestContext, so
 * a failed log write ends inside the task and does not reach the scheduler.
 */
package com.sollazo.core.modular.opLog.work.factory;

import com.sollazo.core.core.context.RequestContext;
import com.sollazo.core.modular.opLog.entity.CoreOpLogEntity;

import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 请求日志的任务创建工厂
 */
public class OpLogTaskFactory {

    private static final Logger log = LoggerFactory.getLogger(OpLogTaskFactory.class);


    public static TimerTask operationLog(final CoreOpLogEntity coreOpLog, final String result, final Long startTime) {
        return new TimerTask() {
            @Override
            public void run() {
                try {
                    // The entity was filled before scheduling, and this call adds the status, the
                    // result and the elapsed time before saving.
                    OpLogFactory.createOperationLog(coreOpLog, result, startTime);
                } catch (Exception e) {
                    // Only the exception message is logged, not its stack trace.
                    log.error(">>> 创建操作日志异常，请求号为：{}，具体信息为：{}", RequestContext.get(), e.getMessage());
                }
            }
        };
    }


    public static TimerTask exceptionLog(final CoreOpLogEntity coreOpLog, final Exception exception, final Long startTime) {
        return new TimerTask() {
            @Override
            public void run() {
                try {
                    OpLogFactory.createExceptionLog(coreOpLog, exception, startTime);
                } catch (Exception e) {
                    log.error(">>> 创建操作日志异常，请求号为：{}，具体信息为：{}", RequestContext.get(), e.getMessage());
                }
            }
        };
    }

}
