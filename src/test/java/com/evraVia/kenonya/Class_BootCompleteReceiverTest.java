/*
 * Stores all three reminders through Class_AdjustAlarmsTest's helpers, sends the boot broadcast
 * and idles the main looper so the receiver runs. It then checks each alarm's time and the
 * receiver its PendingIntent targets.
 */
package com.evraVia.kenonya;

import static com.evraVia.kenonya.Class_AdjustAlarmsTest.Alarm;
import static com.evraVia.kenonya.Class_AdjustAlarmsTest.App;
import static com.evraVia.kenonya.Class_AdjustAlarmsTest.Store;
import static com.evraVia.kenonya.Class_AdjustAlarmsTest.When;
import static com.evraVia.kenonya.Class_AdjustAlarmsTest.WithinDays;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// I1: after the phone starts, BOOT_COMPLETED schedules the three stored reminders again.
@RunWith(RobolectricTestRunner.class)
public class Class_BootCompleteReceiverTest {

	static String Target(ShadowAlarmManager.ScheduledAlarm a) {
		// getSavedIntent gives the intent inside the PendingIntent, and its component is the
		// receiver the alarm will be delivered to.
		return shadowOf(a.operation).getSavedIntent().getComponent().getClassName();
	}

	@Test
	public void BootSchedulesTheThreeReminders() {
		Store(1, "12 : 45 PM");
		Store(2, "Friday");
		Store(3, "12 : 05 AM");
		// Nothing reaches the receiver until the main looper is idled on the next line.
		App().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		ShadowLooper.idleMainLooper();
		assertEquals("Booting Completed", ShadowToast.getTextOfLatestToast());

		ShadowAlarmManager.ScheduledAlarm Reading = Alarm(110011), Mass = Alarm(330033), Khelwty = Alarm(440044);
		assertEquals("12:45", When(Reading, "HH:mm"));
		assertEquals(Class_AlarmReceiver.class.getName(), Target(Reading));
		// A stored "Friday" gives Thursday at 17:00, the day before, just as "Sunday" gives
		// Saturday.
		assertEquals("Thu 17:00", When(Mass, "EEE HH:mm"));
		assertEquals(Class_MassAlarmReceiver.class.getName(), Target(Mass));
		// "12 : 05 AM" is five past midnight
		assertEquals("00:05", When(Khelwty, "HH:mm"));
		// The next 00:05 is always within 24 hours of now, so WithinDays(…, 1) holds whichever
		// side of midnight the test runs on.
		assertTrue(WithinDays(Khelwty, 1));
		assertEquals(Class_KhelwtyAlarmReceiver.class.getName(), Target(Khelwty));
	}
}
