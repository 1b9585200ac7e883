// Stand-in for the old Facebook Android SDK, written for this project (stubs/): a sign-in service
// that reaches no network. authorize() signs in at once and request() answers locally, so the
// app's sharing code runs to its result.
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

public class Facebook {

	public static final int FORCE_DIALOG_AUTH = -1;

	/** How long a sign-in lasts, as the token's expiry. */
	private static final long SESSION_SECONDS = 60L * 24 * 60 * 60;

	private final String appId;
	private String accessToken;
	private long accessExpires;

	public Facebook(String appId) {
		this.appId = appId;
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

	/**
	 * Signs in without a dialog: makes a token for this app and the asked permissions, and hands
	 * it to listener.onComplete as access_token / expires_in (seconds).
	 */
	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		long now = System.currentTimeMillis();
		StringBuilder token = new StringBuilder(appId);
		for (String permission : permissions)
			token.append('.').append(permission);
		token.append('.').append(Long.toHexString(now));
		accessToken = token.toString();
		accessExpires = now + SESSION_SECONDS * 1000;

		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(SESSION_SECONDS));
		listener.onComplete(values);
	}

	/**
	 * Answers a Graph call locally in the Graph reply form: {"id": "..."} for a post that has a
	 * message or a link, otherwise {"error": {message, type, code}} (190 without a valid
	 * session, 100 for a post with nothing in it).
	 */
	public String request(String graphPath, Bundle parameters, String httpMethod) {
		if (!isSessionValid())
			return error("Error validating access token: the session is not valid.", 190);
		String message = parameters.getString("message", "");
		String link = parameters.getString("link", "");
		if ("POST".equals(httpMethod) && message.length() == 0 && link.length() == 0)
			return error("(#100) Missing message or attachment", 100);
		long user = accessToken.hashCode() & 0xffffffffL;
		long post = (graphPath + message + link).hashCode() & 0xffffffffL;
		return "{\"id\":\"" + user + "_" + post + "\"}";
	}

	private static String error(String message, int code) {
		return "{\"error\":{\"message\":\"" + message + "\",\"type\":\"OAuthException\",\"code\":" + code + "}}";
	}

	public interface DialogListener {

		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}
}
