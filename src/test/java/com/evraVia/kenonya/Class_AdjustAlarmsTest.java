/*
 * Checks the reminder alarms end to end. Store writes a reminder value, Class_AdjustAlarms.Adjust
 * schedules it, and Alarm finds the result in Robolectric's AlarmManager by the request code of
 * its PendingIntent. Sending that PendingIntent and idling the main looper runs the receiver, and
 * Posted then reads the notification it posted under the same id. When and WithinDays turn the
 * trigger time into a local time string and a window measured from now. The boot and quiet-time
 * tests reuse these helpers.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// I1: the reminders Class_AdjustAlarms schedules (Settings, Activity_Main), what their receivers
// post when AlarmManager fires them, and the notifications of Service_ken and Service_Mass.
@RunWith(RobolectricTestRunner.class)
public class Class_AdjustAlarmsTest {

	static Context App() {
		return RuntimeEnvironment.getApplication();
	}

	// Stores a reminder as Activity_KenSettings does: GetAlarmsData seeds the rows, then UpdateKenReminders.
	static void Store(int Key, String Value) {
		Class_GetData GD = new Class_GetData();
		GD.GetAlarmsData(App());
		GD.UpdateKenReminders(Value, Key);
	}

	static ShadowAlarmManager.ScheduledAlarm Alarm(int RequestCode) {
		// Robolectric keeps every scheduled alarm, and the match is on the PendingIntent's request
		// code: 110011 for readings, 330033 for mass, 440044 for quiet time. Null means nothing
		// was scheduled under that code.
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) App().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms())
			if (shadowOf(a.operation).getRequestCode() == RequestCode)
				return a;
		return null;
	}

	static String When(ShadowAlarmManager.ScheduledAlarm a, String Pattern) {
		// The format uses the default time zone, so the result is local wall-clock time.
		return new SimpleDateFormat(Pattern, Locale.ENGLISH).format(new Date(a.getTriggerAtMs()));
	}

	static boolean WithinDays(ShadowAlarmManager.ScheduledAlarm a, int Days) {
		// Ahead must be positive, so an alarm already in the past fails. With Days 1 the alarm
		// must fall within the next 24 hours, which is what "the next one to come" needs.
		long Ahead = a.getTriggerAtMs() - System.currentTimeMillis();
		return Ahead > 0 && Ahead <= Days * AlarmManager.INTERVAL_DAY;
	}

	static Notification Posted(int Id) {
		return shadowOf((NotificationManager) App().getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(Id);
	}

	static void AssertNote(Notification n, String Title, String Text, int Sound) {
		assertEquals(Title, n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(Text, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The sound is compared as an android.resource URI built from the package name and a raw
		// resource id, so a changed resource id breaks this check.
		assertEquals("android.resource://com.evraVia.kenonya/" + Sound, n.sound.toString());
	}

	@Test
	public void ReadingReminderAtNoonFiresItsNotification() throws Exception {
		new Class_GetData().Insert_FlagValue(App(), "ReadingLanguage", "1");
		Store(1, "12 : 30 PM");
		new Class_AdjustAlarms().Adjust(App());
		// Adjust reports scheduling with this toast. With nothing stored no toast appears, as
		// UnsetRemindersScheduleNothing checks.
		assertEquals("Update Completed", ShadowToast.getTextOfLatestToast());

		ShadowAlarmManager.ScheduledAlarm a = Alarm(110011);
		// "12 : 30 PM" is half past noon, the next one to come
		assertEquals("12:30", When(a, "HH:mm"));
		assertTrue(WithinDays(a, 1));
		// The alarm repeats daily, so after its first firing the reading reminder returns at the
		// same time each day.
		assertEquals(AlarmManager.INTERVAL_DAY, a.getIntervalMs());

		// send() fires the PendingIntent as AlarmManager would. Idling the main looper lets the
		// broadcast reach its receiver before Posted looks for the notification.
		a.operation.send();
		ShadowLooper.idleMainLooper();
		Notification n = Posted(110011);
		AssertNote(n, "Kenonia Readings", "Time for Kenonia Readings :D", 2131034113);
		assertEquals(Activity_Home.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void MassReminderComesOnTheEveAtFive() throws Exception {
		new Class_GetData().Insert_FlagValue(App(), "ReadingLanguage", "2");
		Store(2, "Sunday");
		new Class_AdjustAlarms().Adjust(App());

		ShadowAlarmManager.ScheduledAlarm a = Alarm(330033);
		// A stored "Sunday" gives an alarm on Saturday at 17:00, the day before, repeating every 7
		// days.
		assertEquals("Sat 17:00", When(a, "EEE HH:mm"));
		assertTrue(WithinDays(a, 7));
		assertEquals(7 * AlarmManager.INTERVAL_DAY, a.getIntervalMs());

		a.operation.send();
		ShadowLooper.idleMainLooper();
		AssertNote(Posted(330033), "Mass Reminder", "Kenonia reminds you for your mass tomorrow", 2131034114);
	}

	@Test
	public void UnsetRemindersScheduleNothing() {
		// Nothing was stored, so Adjust leaves the schedule empty and shows no toast.
		new Class_AdjustAlarms().Adjust(App());
		assertTrue(shadowOf((AlarmManager) App().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ServiceKenPostsTheReadingNotification() {
		Intent in = new Intent(App(), Service_ken.class).putExtra("title", "Kenonia Readings").putExtra("details", "Time for Kenonia Readings :D");
		// startCommand(0, 3) passes start id 3, and the notification is found under id 3.
		Robolectric.buildService(Service_ken.class, in).create().startCommand(0, 3);
		Notification n = Posted(3);
		AssertNote(n, "Kenonia Readings", "Time for Kenonia Readings :D", 2131034113);
		assertEquals(Activity_Main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void ServiceMassPostsAndComesBackNextWeekAtFive() {
		Robolectric.buildService(Service_Mass.class, new Intent(App(), Service_Mass.class)).create().startCommand(0, 4);
		// Service_Mass is started with no extras and still posts its own fixed title and text,
		// here under start id 4.
		AssertNote(Posted(4), "Mass Rem.", "Kenonia reminds U 4 Ur mass Tom.", 2131034114);

		ShadowAlarmManager.ScheduledAlarm a = Alarm(330033);
		// After posting, the service schedules itself again under request code 330033 for today's
		// weekday at 17:00. The alarm falls more than six and at most eight days ahead, and its
		// intent points back at Service_Mass.
		assertEquals(new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date()) + " 17:00", When(a, "EEE HH:mm"));
		assertTrue(!WithinDays(a, 6) && WithinDays(a, 8));
		assertEquals(Service_Mass.class.getName(), shadowOf(a.operation).getSavedIntent().getComponent().getClassName());
	}
}
