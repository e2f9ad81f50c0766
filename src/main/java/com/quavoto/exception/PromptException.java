/*
 * Unchecked error whose message the global handler returns to the client unchanged, with status
 * 503.
 */
package com.quavoto.exception;

public class PromptException extends RuntimeException {

    public PromptException(String message) {
        super(message);
    }
}
