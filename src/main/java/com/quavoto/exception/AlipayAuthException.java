/*
 * Unchecked exception carrying the details of an Alipay authorisation failure. The three extra
 * fields are final and set once in the constructor, and message goes to RuntimeException, so
 * getMessage returns it.
 */
package com.quavoto.exception;

/**
 * 支付宝授权异常：code 为字符串状态码，errorCode 为数字错误码，subMsg 为明细信息
 */
public class AlipayAuthException extends RuntimeException {

    private final String code;

    private final int errorCode;

    private final String subMsg;

    public AlipayAuthException(String code, int errorCode, String message, String subMsg) {
        super(message);
        this.code = code;
        this.errorCode = errorCode;
        this.subMsg = subMsg;
    }

    public String getCode() {
        return code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getSubMsg() {
        return subMsg;
    }
}
