/*
 * Catches every exception that escapes a controller and turns it into a JR body holding a numeric
 * status and a message, so clients always get the same response shape. errorHandler tests the
 * exception against a fixed list of types in order, and the first match wins. Known business and
 * validation errors are logged at warn with the request URI and full stack trace. Anything
 * unmatched is logged at error and answered with a generic 503. The status lives only in the JR
 * body; this class sets no HTTP status of its own.
 */
package com.quavoto.exception;

import com.quavoto.utils.JR;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.validation.ConstraintViolation;
import javax.validation.ConstraintViolationException;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.exception.ExceptionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DuplicateKeyException;
import org.springframework.validation.BindException;
import org.springframework.validation.ObjectError;
import org.springframework.web.HttpRequestMethodNotSupportedException;
import org.springframework.web.bind.MethodArgumentNotValidException;
import org.springframework.web.bind.MissingServletRequestParameterException;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseBody;

@ControllerAdvice
@ResponseBody
public class GlobalExceptionHandler {

    private static final Logger log = LoggerFactory.getLogger(GlobalExceptionHandler.class);

    /**
     * Registered for Exception.class, so it receives every exception type, and the instanceof
     * chain below decides the mapping. An exception that is an instance of several listed types
     * gets the earliest branch, so reordering the branches changes the status such an exception
     * receives.
     */
    @ExceptionHandler(Exception.class)
    @ResponseBody
    public JR errorHandler(HttpServletRequest req, Exception ex) {
        // The stack trace is rendered once, up front, because every branch logs it.
        String errorStack = ExceptionUtils.getStackTrace(ex);

        JR baseRes = new JR();

        String uri = req.getRequestURI();

        // ApiException supplies its own status and message. Its code is unboxed with intValue, so
        // the code must be non-null when this branch runs.
        if (ex instanceof ApiException) {
            ApiException ae = (ApiException) ex;
            baseRes.setStatus(ae.getCode().intValue());
            baseRes.setMsg(ae.getErrMsg());
            log.warn("requestUrl: [{}], exception: [{}]", uri, errorStack);
            return baseRes;
        }

        // Only the first binding error's default message is returned, because the loop breaks
        // after one append. For example, failed fields reporting "name required" and "age too
        // small" yield just "name required". With no errors, the message is empty.
        if (ex instanceof BindException) {
            BindException bindException = (BindException) ex;
            StringBuilder stringBuilder = new StringBuilder();
            List<ObjectError> allErrors = bindException.getBindingResult().getAllErrors();
            for (ObjectError objectError : allErrors) {
                String defaultMessage = objectError.getDefaultMessage();
                stringBuilder.append(defaultMessage);
                break;
            }
            baseRes.setStatus(400);
            baseRes.setMsg(stringBuilder.toString());
            log.warn("requestUrl: [{}], exception: [{}]", uri, errorStack);
            return baseRes;
        }

        // Applies the same first-message-only rule to failed validation of a method argument,
        // again with status 400.
        if (ex instanceof MethodArgumentNotValidException) {
            MethodArgumentNotValidException methodArgumentNotValidException = (MethodArgumentNotValidException) ex;
            StringBuilder stringBuilder = new StringBuilder();
            List<ObjectError> allErrors = methodArgumentNotValidException.getBindingResult().getAllErrors();
            for (ObjectError objectError : allErrors) {
                String defaultMessage = objectError.getDefaultMessage();
                stringBuilder.append(defaultMessage);
                break;
            }
            baseRes.setStatus(400);
            baseRes.setMsg(stringBuilder.toString());
            log.warn("requestUrl: [{}], exception: [{}]", uri, errorStack);
            return baseRes;
        }

        // A missing required request parameter gets a fixed generic message, so the client is not
        // told which parameter was absent.
        if (ex instanceof MissingServletRequestParameterException) {
            //注意这里可以自定义错误信息，可以参考 ValidationMessages 的做法
            baseRes.setStatus(400);
            baseRes.setMsg("请求参数错误");
            log.warn("requestUrl: [{}], exception: [{}]", uri, errorStack);
            return baseRes;
        }

        // A failed method-parameter validation gets status 400 and its first violation's message,
        // like the binding errors above. Duplicate keys map to status 510.
        if (ex instanceof ConstraintViolationException) {
            //注意这里可以自定义错误信息，可以参考 ValidationMessages 的做法
            baseRes.setStatus(400);
            baseRes.setMsg(((ConstraintViolationException) ex).getConstraintViolations().stream().map(ConstraintViolation::getMessage).findFirst().orElse(""));
            log.warn("requestUrl: [{}], exception: [{}]", uri, errorStack);
            return baseRes;
        }
        if (ex instanceof DuplicateKeyException) {
            //注意这里可以自定义错误信息，可以参考 ValidationMessages 的做法
            baseRes.setStatus(510);
            baseRes.setMsg("重复数据提交");
            log.warn("requestUrl: [{}], exception: [{}]", uri, errorStack);
            return baseRes;
        }

        // An unsupported HTTP method is answered with 503 and the framework exception's own
        // message.
        if (ex instanceof HttpRequestMethodNotSupportedException) {
            baseRes.setStatus(503);
            baseRes.setMsg(ex.getMessage());
            log.warn("requestUrl: [{}], exception: [{}]", uri, errorStack);
            return baseRes;
        }

        // The status comes from the string code parsed as an integer when that code is non-blank;
        // for example, "40004" gives 40004. Otherwise the numeric error code is used. The message
        // falls back from getMessage to getSubMsg to an empty string, so it is never null.
        if (ex instanceof AlipayAuthException) {
            AlipayAuthException ae = (AlipayAuthException) ex;
            if (StringUtils.isNotBlank(ae.getCode())) {
                baseRes.setStatus(Integer.valueOf(ae.getCode()));
            } else {
                baseRes.setStatus(ae.getErrorCode());
            }
            String ermsg = null != ae.getMessage() ? ae.getMessage() : (null != ae.getSubMsg() ? ae.getSubMsg() : "");
            baseRes.setMsg(ermsg);
            log.warn("requestUrl: [{}], exception: [{}]", uri, errorStack);
            return baseRes;
        }

        // Encryption errors and prompt errors both return 503 with the exception's own message
        // passed straight to the client.
        if (ex instanceof ApiEncryptException) {
            baseRes.setStatus(503);
            baseRes.setMsg(ex.getMessage());
            log.warn("requestUrl: [{}], exception: [{}]", uri, errorStack);
            return baseRes;
        }

        if(ex instanceof PromptException){
            baseRes.setStatus(503);
            baseRes.setMsg(ex.getMessage());
            log.warn("requestUrl: [{}], exception: [{}]", uri, errorStack);
            return baseRes;
        }

        // An authentication failure always yields 401 with a fixed login prompt. The exception's
        // own message appears only in the log.
        if(ex instanceof UserAuthException){
            baseRes.setStatus(401);
            baseRes.setMsg("请先登录");
            log.warn("requestUrl: [{}], exception: [{}]", uri, errorStack);
            return baseRes;
        }

        // Only unmatched exceptions reach this point. They are logged at error level, and their
        // details are replaced by a generic message.
        log.error("requestUrl: [{}], exception: [{}]", uri, errorStack);

        baseRes.setStatus(503);
        baseRes.setMsg("系统服务异常");
        return baseRes;
    }


    /**
     * Standalone entry point that provokes a NullPointerException and logs the stack-trace text
     * that ExceptionUtils produces.
     */
    public static void main(String[] args) {

        try {
            String ok = null;

            ok.split(",");

        } catch (Exception ex) {
            String errorStack = ExceptionUtils.getStackTrace(ex);
            log.info(errorStack);
        }

    }
}
