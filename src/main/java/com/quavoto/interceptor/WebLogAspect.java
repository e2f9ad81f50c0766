/*
 * Wraps every method of controller-annotated beans. Before the call it logs the request URI, the
 * HTTP method, the handler and the arguments; after the call it logs the result as JSON. The
 * return value passes through unchanged.
 */
package com.quavoto.interceptor;

import com.quavoto.utils.JsonUtils;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.reflect.MethodSignature;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * AOP 日志：打印控制器方法的请求信息和响应信息，标注 {@link IgnoreAopLog} 的方法不打印
 */
@Aspect
@Component
public class WebLogAspect {

    private static final Logger log = LoggerFactory.getLogger(WebLogAspect.class);

    @Around("@within(org.springframework.web.bind.annotation.RestController) || @within(org.springframework.stereotype.Controller)")
    public Object around(ProceedingJoinPoint joinPoint) throws Throwable {
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        // Logging is skipped when the method carries IgnoreAopLog or when no servlet request is
        // bound to the thread, such as a controller called outside a web request.
        if (signature.getMethod().isAnnotationPresent(IgnoreAopLog.class) || attributes == null) {
            return joinPoint.proceed();
        }
        HttpServletRequest request = attributes.getRequest();
        log.info("请求信息: uri: [{}], method: [{}], handler: [{}.{}], args: {}", request.getRequestURI(), request.getMethod(),
                signature.getDeclaringTypeName(), signature.getName(), Arrays.toString(joinPoint.getArgs()));
        // If the handler throws, the exception propagates and no response line is written.
        Object result = joinPoint.proceed();
        // JsonUtils returns null when serialisation fails, so such a result is logged as null.
        log.info("响应信息: uri: [{}], result: {}", request.getRequestURI(), JsonUtils.objectToJson(result));
        return result;
    }
}
