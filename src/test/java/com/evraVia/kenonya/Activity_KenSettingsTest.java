/*
 * Tests for Activity_KenSettings: a time picked in a TimePickerDialog, or a weekday picked in the
 * mass dialog, is stored in the alarms data (index 0 readings, 1 mass, 2 quiet time) and scheduled
 * as a repeating alarm to the matching receiver, checked through ShadowAlarmManager. PickTime and
 * Alarm are shared helpers; At checks that an alarm fires after now and returns its time as a
 * Calendar. The neutral button clears a reminder, and the bonus-tune checkbox writes its flag.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;

// G4: each reminder is stored and scheduled, and the bonus tune switched.
@RunWith(RobolectricTestRunner.class)
public class Activity_KenSettingsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final Class_GetData GD = new Class_GetData();

	@Before
	public void Flags() {
		// Home's default, stored before the pane can open the settings.
		GD.Insert_FlagValue(app, "BonusTuneValue", "1");
	}

	static Activity_KenSettings Open() {
		// Fragment_NavigationMenu's SETTINGS row starts it with no extras.
		Application app = RuntimeEnvironment.getApplication();
		return Robolectric.buildActivity(Activity_KenSettings.class, new Intent(app, Activity_KenSettings.class)).setup().get();
	}

	private static void PickTime(Activity_KenSettings a, int ButtonID, int Hour, int Min) {
		a.findViewById(ButtonID).performClick();
		TimePickerDialog TPD = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// The time is set before the positive click so the dialog's listener receives it.
		TPD.updateTime(Hour, Min);
		TPD.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** The scheduled alarm that goes to Receiver, or null. */
	private ShadowAlarmManager.ScheduledAlarm Alarm(Class<?> Receiver) {
		// Alarms are matched by the receiver class of the intent saved in their PendingIntent; the
		// first match is returned.
		for (ShadowAlarmManager.ScheduledAlarm S : shadowOf((AlarmManager) app.getSystemService(Application.ALARM_SERVICE)).getScheduledAlarms())
			if (shadowOf(S.operation).getSavedIntent().getComponent().getClassName().equals(Receiver.getName()))
				return S;
		return null;
	}

	private static Calendar At(ShadowAlarmManager.ScheduledAlarm S) {
		Calendar cal = Calendar.getInstance();
		// The trigger must lie after now, so a time already past today has to be scheduled on a
		// later day.
		assertTrue(S.triggerAtTime > cal.getTimeInMillis());
		cal.setTimeInMillis(S.triggerAtTime);
		return cal;
	}

	@Test
	public void ReadingsReminderStoredAndScheduled() {
		Activity_KenSettings a = Open();
		PickTime(a, R.id.btnReadingsAlarm, 19, 30);
		// 19:30 is stored in 12-hour form as "07 : 30 PM".
		assertEquals("07 : 30 PM", GD.GetAlarmsData(app)[0]);
		assertEquals("Readings reminder: 07 : 30 PM", ((Button) a.findViewById(R.id.btnReadingsAlarm)).getText().toString());
		ShadowAlarmManager.ScheduledAlarm S = Alarm(Class_AlarmReceiver.class);
		// The readings reminder repeats daily.
		assertEquals(AlarmManager.INTERVAL_DAY, S.interval);
		assertEquals(19, At(S).get(Calendar.HOUR_OF_DAY));
		assertEquals(30, At(S).get(Calendar.MINUTE));
	}

	@Test
	public void MassReminderIsWeeklyOnItsDay() {
		Activity_KenSettings a = Open();
		a.findViewById(R.id.btnMassAlarm).performClick();
		// The item at index 5 is stored as "Friday".
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(5);
		assertEquals("Friday", GD.GetAlarmsData(app)[1]);
		ShadowAlarmManager.ScheduledAlarm S = Alarm(Class_MassAlarmReceiver.class);
		// The mass reminder repeats weekly, seven daily intervals.
		assertEquals(7 * AlarmManager.INTERVAL_DAY, S.interval);
		// At 17:00 the day before: its notification says the mass is tomorrow.
		assertEquals(Calendar.THURSDAY, At(S).get(Calendar.DAY_OF_WEEK));
		assertEquals(17, At(S).get(Calendar.HOUR_OF_DAY));
	}

	// 12 AM is stored as "12 : 05 AM" and scheduled at 00:05.
	@Test
	public void QuietTimeAtTwelveAm() {
		PickTime(Open(), R.id.btnKhelwtyAlarm, 0, 5);
		assertEquals("12 : 05 AM", GD.GetAlarmsData(app)[2]);
		assertEquals(0, At(Alarm(Class_KhelwtyAlarmReceiver.class)).get(Calendar.HOUR_OF_DAY));
	}

	@Test
	public void NoneCancelsTheReminder() {
		Activity_KenSettings a = Open();
		PickTime(a, R.id.btnReadingsAlarm, 7, 0);
		a.findViewById(R.id.btnReadingsAlarm).performClick();
		((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		ShadowLooper.idleMainLooper();
		// "Set Me!" is what the store holds after None, and no readings alarm remains.
		assertEquals("Set Me!", GD.GetAlarmsData(app)[0]);
		assertNull(Alarm(Class_AlarmReceiver.class));
	}

	@Test
	public void BonusTuneSwitched() {
		CheckBox Bonus = (CheckBox) Open().findViewById(R.id.chkBonusTune);
		assertTrue(Bonus.isChecked());
		// One click unchecks the box, stored as "0".
		Bonus.performClick();
		assertEquals("0", GD.Get_FlagValue(app, "BonusTuneValue"));
	}
}
