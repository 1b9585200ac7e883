// Stand-in for the old Facebook Android SDK, written for this project (stubs/): a sign-in service
// that reaches no network. authorize() signs in at once and request() answers locally, so the
// app's sharing code runs to its result.
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

public class Facebook {

	public static final int FORCE_DIALOG_AUTH = -1;

	private String accessToken;
	private long accessExpires;

	/**
	 * appId is ignored and never checked; the SDK's constructor stores it and throws
	 * IllegalArgumentException for a null id.
	 */
	public Facebook(String appId) {
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public String getAccessToken() {
		return accessToken;
	}

	/** Expiry time in milliseconds since the epoch; 0 means it does not expire. */
	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	/** Signs in without a dialog: a fixed token that does not expire, handed to listener.onComplete. */
	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		accessToken = "stand-in-token";
		accessExpires = 0;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	/** A Graph reply: {"id":"1"} with a valid session, else the error 190 (invalid access token). */
	public String request(String graphPath, Bundle parameters, String httpMethod) {
		if (isSessionValid())
			return "{\"id\":\"1\"}";
		return "{\"error\":{\"message\":\"Error validating access token: the session is not valid.\",\"type\":\"OAuthException\",\"code\":190}}";
	}

	public interface DialogListener {

		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
