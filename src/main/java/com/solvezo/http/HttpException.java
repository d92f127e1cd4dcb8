package com.solvezo.http;

/**
 * A request that got a reply other than success. The cause tells why: {@link HttpAuthException},
 * {@link HttpServerException} or {@link HttpRefusedException}.
 */
public class HttpException extends Exception {

	private static final long serialVersionUID = 1L;

	public HttpException(String message) {
		super(message);
	}

	public HttpException(String message, Throwable cause) {
		super(message, cause);
	}
}
