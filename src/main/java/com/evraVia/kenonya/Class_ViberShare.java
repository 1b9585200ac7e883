/*
 * Builds a plain-text ACTION_SEND intent limited to the Viber package and checks that it resolves
 * before starting it. startActivity would throw if no activity in that package could take the
 * intent.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

/**
 * Sends a text to Viber. A toast tells the user when Viber is not installed.
 */
public class Class_ViberShare {

	public void shareOnVI(String message, Activity activity) {
		Intent inShare = new Intent(Intent.ACTION_SEND);
		inShare.setType("text/plain");
		inShare.setPackage("com.viber.voip");
		inShare.putExtra(Intent.EXTRA_TEXT, message);

		if (inShare.resolveActivity(activity.getPackageManager()) == null) {
			Toast.makeText(activity, "Viber is not installed", Toast.LENGTH_LONG).show();
			return;
		}
		activity.startActivity(inShare);
	}
}
