package com.solvezo.http;

/**
 * The server failed to answer the request (HTTP 5xx).
 */
public class HttpServerException extends HttpException {

	private static final long serialVersionUID = 1L;

	public HttpServerException(String message) {
		super(message);
	}
}
