/*
 * Error response holding the refused request's error code, the server's error text and the request
 * URL; only the error text is exposed.
 */
package com.solvezo.lkRadio;

import java.io.Serializable;

public class RefuseError extends LKResponse implements Serializable {
	
	private static final long serialVersionUID = -2105422180879273058L;

	private int mErrorCode;
	
	private String mResponseError;
	private String mRequestUrl;

	public RefuseError(int errorCode, String responseError, String requestUrl) {
		this.mErrorCode = errorCode;
		this.mResponseError = responseError;
		this.mRequestUrl = requestUrl;
	}
	
	public final String getResponseError(){
		return this.mResponseError;
	}
	
	
}
