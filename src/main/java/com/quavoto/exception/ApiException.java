/*
 * Unchecked exception that pairs a numeric code with a message; errMsg is also passed to super, so
 * getMessage and getErrMsg return the same text.
 */
package com.quavoto.exception;

/**
 * 带状态码的接口异常，全局异常处理以其 code 与 errMsg 返回
 */
public class ApiException extends RuntimeException {

    private final Integer code;

    private final String errMsg;

    public ApiException(Integer code, String errMsg) {
        super(errMsg);
        this.code = code;
        this.errMsg = errMsg;
    }

    public Integer getCode() {
        return code;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
