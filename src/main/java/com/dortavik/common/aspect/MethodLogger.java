/*
 * Around advice that times each execution of a method marked with the logging annotation, then
 * logs the target class, method name, arguments, result and elapsed milliseconds. It is applied
 * through Spring proxies, so only calls that enter through a proxy are timed.
 */
package com.dortavik.common.aspect;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StopWatch;

@Aspect
public class MethodLogger {
    private static final Logger log = LoggerFactory.getLogger(MethodLogger.class);

    @Around("execution(* *(..)) && @annotation(com.dortavik.common.annotation.Loggable)")
    public Object around(ProceedingJoinPoint point) throws Throwable {
        StopWatch stopwatch = new StopWatch();
        stopwatch.start();
        // If the method throws, the exception propagates and nothing is logged.
        Object result = point.proceed();
        stopwatch.stop();
        log.info("{}#{}({}): {} in {} ms",
                point.getTarget().getClass().getCanonicalName(),
                MethodSignature.class.cast(point.getSignature()).getMethod().getName(),
                point.getArgs(), result, stopwatch.getTotalTimeMillis());
        return result;
    }
}
