package com.solvezo.http;

import com.solvezo.lkRadio.RefuseError;

/**
 * The server refused the request (any other non-2xx reply); the reason is in its RefuseError.
 */
public class HttpRefusedException extends HttpException {

	private static final long serialVersionUID = 1L;

	private final RefuseError refuseError;

	public HttpRefusedException(RefuseError refuseError) {
		super(refuseError.getResponseError());
		this.refuseError = refuseError;
	}

	public final RefuseError getRefuseError() {
		return this.refuseError;
	}
}
