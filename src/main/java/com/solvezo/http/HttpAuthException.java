package com.solvezo.http;

/**
 * The server did not accept the credentials (HTTP 401).
 */
public class HttpAuthException extends HttpException {

	private static final long serialVersionUID = 1L;

	public HttpAuthException(String message) {
		super(message);
	}
}
