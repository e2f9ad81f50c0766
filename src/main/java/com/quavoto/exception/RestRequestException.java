/*
 * Unchecked request failure. The no-arg constructor supplies a generic default message.
 */
package com.quavoto.exception;

public class RestRequestException extends RuntimeException {

    public RestRequestException() {
        super("请求发生异常！");
    }

    public RestRequestException(String message) {
        super(message);
    }
}
