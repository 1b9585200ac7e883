// Stand-in for the old Facebook Android SDK, written for this project (stubs/), no network: an
// error the Graph service reported (message, type, code).
package com.facebook.android;

public class FacebookError extends RuntimeException {

	private final int errorCode;

	/**
	 * type is dropped here; the SDK keeps it for getErrorType.
	 */
	public FacebookError(String message, String type, int code) {
		super(message);
		errorCode = code;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
