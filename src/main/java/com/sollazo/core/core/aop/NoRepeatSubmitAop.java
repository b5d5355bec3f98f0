/*
 * Blocks repeated submissions by wrapping methods or classes marked @NoRepeatSubmit. Before the
 * call it stores the request parameters as JSON and the current time in Redis, keyed by the
 * Authorization header plus the request URI. It returns an error response instead of proceeding
 * when the same parameters arrive again under that key within intervalTime seconds. Any exception
 * raised during the check is logged and the call proceeds.
 */
package com.sollazo.core.core.aop;

import com.alibaba.fastjson.JSON;
import com.sollazo.core.core.annotion.NoRepeatSubmit;
import com.sollazo.core.core.constant.CommonConstant;
import com.sollazo.core.core.enums.ExpCodeTypeEnum;
import com.sollazo.core.core.util.HttpServletUtil;
import com.sollazo.core.core.util.ResponseUtil;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Pointcut;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.Ordered;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * 重复点击的拦截切面
 *
 **/
@Aspect
public class NoRepeatSubmitAop implements Ordered {
    private static final Logger log = LoggerFactory.getLogger(NoRepeatSubmitAop.class);

    @Override
    public int getOrder() {
        // A value just below LOWEST_PRECEDENCE places this advice ahead of lower-precedence
        // advice, so on the way in it runs before them.
        return Ordered.LOWEST_PRECEDENCE - 9;
    }

    /**
     * 通过 redis 进行限流
     */
    @Resource
    private RedisTemplate<String, Map<String, Object>> redisTemplate;

    /**
     * 请求参数
     */
    public final String REQ_PARAMS = "reqParams";

    /**
     * 请求时间
     */
    public final String REQ_TIME = "reqTime";

    /**
     * 间隔时间限制，单位：秒，当请求的间隔时间小于该时间时，被认为是重复提交
     */
    private int intervalTime = 5;

    /**
     * Affects only compareTime; the Redis entry's lifetime stays fixed at 10 seconds in
     * isRepeatSubmit.
     */
    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    /**
     * 重复提交切点
     */
    @Pointcut("@annotation(com.sollazo.core.core.annotion.NoRepeatSubmit) || @within(com.sollazo.core.core.annotion.NoRepeatSubmit)")
    private void getNoRepeatSubmitPointCut() {
    }

    /**
     * 环绕通知
     */
    @Around("getNoRepeatSubmitPointCut()")
    public Object doAround(ProceedingJoinPoint joinPoint) throws Throwable {
        // 获取注解
        NoRepeatSubmit annotation = getAnnotation(joinPoint);
        HttpServletRequest request = HttpServletUtil.getRequest();
        try {
            // When neither the target class nor the method carries the annotation, the check is
            // skipped and the call proceeds.
            if (null != annotation) {
                // 验证重复提交逻辑
                if (isRepeatSubmit(request)) {
                    // The error response becomes the method's return value; the target method is
                    // not invoked.
                    return ResponseUtil.responseDataError(ExpCodeTypeEnum.FAIL.getCode(), "请勿重复提交");
                }
            }
        } catch (Exception e) {
            // 验证的异常不情况下需要放行
            log.info("\n\n================== 验证重复提交异常 ==================\n");
        }

        // Reached for first requests, changed parameters, expired intervals and failed checks
        // alike.
        return joinPoint.proceed();
    }

    /**
     * 获取注解
     */
    public NoRepeatSubmit getAnnotation(ProceedingJoinPoint point) {
        MethodSignature signature = (MethodSignature) point.getSignature();
        // 获取类对象
        Class<? extends Object> targetClass = point.getTarget().getClass();
        // A class-level annotation is checked first; since the annotation has no attributes,
        // either source gives the same behaviour.
        NoRepeatSubmit targetNoRepeatSubmit = targetClass.getAnnotation(NoRepeatSubmit.class);
        if (null != targetNoRepeatSubmit) {
            return targetNoRepeatSubmit;
        }
        Method method = signature.getMethod();
        NoRepeatSubmit noRepeatSubmit = method.getAnnotation(NoRepeatSubmit.class);
        return noRepeatSubmit;
    }

    /**
     * 验证是否重复提交
     */
    public boolean isRepeatSubmit(HttpServletRequest request) throws Exception {
        // 获取请求参数
        String parameters = JSON.toJSONString(request.getParameterMap());
        // Both entries are read back by compareParams and compareTime on the next request with the
        // same key.
        Map<String, Object> nowDataMap = new HashMap<>();
        nowDataMap.put(REQ_PARAMS, parameters);
        nowDataMap.put(REQ_TIME, System.currentTimeMillis());
        // 唯一值
        String token = request.getHeader(CommonConstant.AUTHORIZATION);
        String reqURL = request.getRequestURI();
        // 如果是方法级别，可以用throughput_count:[token].[className].[MethodName]
        String key = token + ":" + reqURL;

        // Null on the first request for this key or after the stored entry has expired.
        Map<String, Object> preDataMap = redisTemplate.opsForValue().get(key);
        if (preDataMap != null) {
            if (compareParams(nowDataMap, preDataMap) && compareTime(nowDataMap, preDataMap)) {
                return true;
            }
        }

        // Reached only when the request is not a repeat, so each accepted request overwrites the
        // baseline and restarts the expiry; a blocked repeat leaves the earlier time in place.
        redisTemplate.opsForValue().set(key, nowDataMap, 10, TimeUnit.SECONDS);

        return false;
    }

    /**
     * 判断参数是否相同
     */
    private boolean compareParams(Map<String, Object> nowMap, Map<String, Object> preMap) {
        String nowParams = (String) nowMap.get(REQ_PARAMS);
        String preParams = (String) preMap.get(REQ_PARAMS);
        return nowParams.equals(preParams);
    }

    /**
     * 判断两次间隔时间
     */
    private boolean compareTime(Map<String, Object> nowMap, Map<String, Object> preMap) {
        long time1 = (long) nowMap.get(REQ_TIME);
        long time2 = (long) preMap.get(REQ_TIME);
        // Example: with intervalTime 5, a stored time of 1000 ms and a current time of 4000 ms,
        // 3000 < 5000, so identical parameters count as a repeat.
        if ((time1 - time2) < (intervalTime * 1000)) {
            return true;
        }
        return false;
    }
}
