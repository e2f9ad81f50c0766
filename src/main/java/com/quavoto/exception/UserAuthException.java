/*
 * Unchecked error that the global handler answers with 401 and a fixed login prompt, never
 * returning its own message.
 */
package com.quavoto.exception;

public class UserAuthException extends RuntimeException {

    public UserAuthException(String message) {
        super(message);
    }
}
