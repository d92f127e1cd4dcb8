// Stand-in for the social SDK's exception (com.umeng.socialize.exception.SocializeException).
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

	public SocializeException(String message) {
		super(message);
	}

	public SocializeException(String message, Throwable cause) {
		super(message, cause);
	}
}
