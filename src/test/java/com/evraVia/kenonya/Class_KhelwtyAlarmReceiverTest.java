/*
 * Follows the quiet-time reminder. Alarm sends the explicit broadcast AlarmManager would send and
 * idles the looper. The receiver starts Service_Khelwty, which the test builds from the captured
 * intent to read its notification under id 440044. A second alarm must stop the running service
 * and start another, and destroying the service removes the notification. The notification's saved
 * intent then opens Activity_Khelwty, which stops the service on setup.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

// F4: the quiet-time alarm (440044) starts Service_Khelwty, whose notification opens Activity_Khelwty;
// opening Activity_Khelwty stops it and its notification goes; the next alarm starts it afresh.
@RunWith(RobolectricTestRunner.class)
public class Class_KhelwtyAlarmReceiverTest {

	// What AlarmManager does when the quiet-time alarm Class_BootCompleteReceiver schedules comes.
	static void Alarm(Application app) {
		app.sendBroadcast(new Intent(app, Class_KhelwtyAlarmReceiver.class));
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void AlarmRemindsAndTheReminderOpensQuietTime() {
		Application app = RuntimeEnvironment.getApplication();
		// Flags is called only to set up the stored flags; its returned context is not needed.
		Activity_PersonalTest.Flags();
		Alarm(app);
		// peekNextStartedService leaves the intent on Robolectric's queue, so it is still counted
		// among the started services below.
		Intent started = shadowOf(app).peekNextStartedService();
		assertEquals(Service_Khelwty.class.getName(), started.getComponent().getClassName());

		ServiceController<Service_Khelwty> s = Robolectric.buildService(Service_Khelwty.class, started).create().startCommand(0, 1);
		Notification n = Class_AdjustAlarmsTest.Posted(440044);
		assertEquals("My Quiet Time", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		Intent open = shadowOf(n.contentIntent).getSavedIntent();

		// the next day's alarm ends that reminder and starts its own
		Alarm(app);
		assertEquals(Service_Khelwty.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// Two starts in all, one per alarm, with the stop between them.
		assertEquals(2, shadowOf(app).getAllStartedServices().size());
		s.destroy();
		assertNull(Class_AdjustAlarmsTest.Posted(440044));

		assertEquals(Activity_Khelwty.class.getName(), open.getComponent().getClassName());
		// The activity is built from the notification's own intent, so its title and the service
		// stop are what a tap on the notification gives.
		Activity_Khelwty k = Robolectric.buildActivity(Activity_Khelwty.class, open).setup().get();
		assertEquals("My Quiet Time", ((TextView) k.getSupportActionBar().getCustomView().findViewById(R.id.title)).getText().toString());
		assertEquals(Service_Khelwty.class.getName(), shadowOf(k).getNextStoppedService().getComponent().getClassName());
	}
}
