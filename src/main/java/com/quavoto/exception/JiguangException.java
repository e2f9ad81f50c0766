/*
 * Unchecked exception with an optional message. It has no dedicated branch in the global handler,
 * so it receives the generic 503 reply.
 */
package com.quavoto.exception;

public class JiguangException extends RuntimeException {

	public JiguangException() {
		super();
	}

	public JiguangException(String errorMsg) {
		super(errorMsg);
	}
}
