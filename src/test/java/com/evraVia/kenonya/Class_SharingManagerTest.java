/*
 * Calls Class_SharingManager.WhatToShare with its two numbers, text, link and activity, then
 * checks what follows on that activity: the intent it starts, the toast it shows or the dialog it
 * raises. Installed makes an app appear present to the package manager by registering an activity
 * with an ACTION_SEND text/plain filter under that package. Once that is done, the Viber call
 * starts an intent for that package.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// I2: sharing through each app (Facebook and WhatsApp from the reading screen: Activity_BibleTest).
@RunWith(RobolectricTestRunner.class)
public class Class_SharingManagerTest {

	static final String Text = "'Kenonia' is a Greek word that means 'Communion'.";
	static final String Store = "https://play.google.com/store/apps/details?id=com.evraVia.kenonya&hl=en";

	// An installed app that takes shared text.
	static void Installed(Context c, String pkg) {
		// The activity class is the package name plus ".Share"; the tests match on the package
		// only.
		ComponentName app = new ComponentName(pkg, pkg + ".Share");
		shadowOf(c.getPackageManager()).addActivityIfNotPresent(app);
		IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
		send.addCategory(Intent.CATEGORY_DEFAULT);
		try {
			// addDataType throws a checked exception. It is rethrown as AssertionError so a bad
			// type fails the test instead of being declared by every caller.
			send.addDataType("text/plain");
			shadowOf(c.getPackageManager()).addIntentFilterForActivity(app, send);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	// The tell-a-friend rows of Activity_Main's profile menu: SMS and Viber with the app's text.
	@Test
	public void TellAFriendBySmsAndViber() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// A last argument of 4 starts the SMS intent. Its sms_body holds the text, a newline and
		// the store link, and the link is added even though the third argument is empty.
		new Class_SharingManager().WhatToShare(12, Text, "", a, 4);
		Intent sms = shadowOf(a).getNextStartedActivity();
		assertEquals("vnd.android-dir/mms-sms", sms.getType());
		assertEquals(Text + "\n" + Store, sms.getStringExtra("sms_body"));

		Installed(a, "com.viber.voip");
		// With the package now installed, a last argument of 3 sends the intent to that package,
		// with the same text and link in EXTRA_TEXT.
		new Class_SharingManager().WhatToShare(12, Text, "", a, 3);
		Intent viber = shadowOf(a).getNextStartedActivity();
		assertEquals("com.viber.voip", viber.getPackage());
		assertEquals(Text + "\n" + Store, viber.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void MissingAppIsToldAndNothingStarts() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// With no app installed, 3 and 2 only show a toast, and the null check below shows that
		// neither call started anything.
		new Class_SharingManager().WhatToShare(12, Text, "", a, 3);
		assertEquals("Viber is not installed", ShadowToast.getTextOfLatestToast());
		new Class_SharingManager().WhatToShare(12, Text, "", a, 2);
		assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void FacebookOfflineAsksNothing() {
		Activity a = Robolectric.buildActivity(Activity.class).setup().get();
		// A null active network puts the device offline, and a last argument of 1 then raises no
		// dialog.
		shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		new Class_SharingManager().WhatToShare(6, "Evening hymn", "https://www.youtube.com/watch?v=kenHymn0002", a, 1);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
