/*
 * Unchecked error that the global handler answers with status 503, carrying its own message.
 */
package com.quavoto.exception;

public class ApiEncryptException extends RuntimeException {

    public ApiEncryptException(String message) {
        super(message);
    }
}
