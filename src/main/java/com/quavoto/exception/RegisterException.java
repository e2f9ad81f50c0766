/*
 * Unchecked registration failure that carries an integer error code alongside its message. The
 * no-arg and message-only constructors default the code to ERROR_RUNTIME, which is 503. The listed
 * constants give specific codes for an already-activated user and for a missing or inactive
 * salesperson.
 */
package com.quavoto.exception;

public class RegisterException extends RuntimeException {

    //服务错误
    public static final int ERROR_RUNTIME = 503;
    //用户已被激活过
    public static final int ERROR_REGISTERED = 1001;
    //业务员非激活状态，禁止带入用户
    public static final int ERROR_NO_REGISTERED = 1002;
    //业务员在数据库不存在
    public static final int ERROR_NOTEXISTS_PARENT = 1003;

    /**
     * Can be changed after construction through setErrorCode. The global handler has no branch
     * that reads it, so it matters only to callers that catch this type.
     */
    private int errorCode;

    public RegisterException() {
        super("注册用户发生错误");
        this.errorCode = ERROR_RUNTIME;
    }

    public RegisterException(String message) {
        super(message);
        this.errorCode = ERROR_RUNTIME;
    }

    public RegisterException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
