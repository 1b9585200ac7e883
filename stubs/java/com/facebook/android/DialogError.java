// Stand-in for the old Facebook Android SDK, written for this project (stubs/), no network: an
// error of the sign-in dialog.
package com.facebook.android;

public class DialogError extends Exception {

	public DialogError(String message) {
		super(message);
	}
}
