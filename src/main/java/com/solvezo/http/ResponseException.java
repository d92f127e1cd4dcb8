package com.solvezo.http;

/**
 * A reply whose body is not the JSON the caller expects.
 */
public class ResponseException extends Exception {

	private static final long serialVersionUID = 1L;

	public ResponseException(String message, Throwable cause) {
		super(message, cause);
	}
}
