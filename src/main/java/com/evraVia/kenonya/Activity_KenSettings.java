/*
 * Lets the user set the three reminders and the bonus tune flag, and opens the tutorial. onCreate
 * builds a custom action bar whose back button, like the hardware back key, goes through
 * AdjustBack to Activity_Home. Each reminder button opens a picker, and the chosen value goes to
 * SaveAlarm. SaveAlarm stores it through Class_GetData, refreshes the button labels with
 * ShowAlarms, then schedules or cancels the alarm. ShowAlarms must run only after the three
 * buttons are found, since it writes their text.
 */
package com.evraVia.kenonya;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Settings: the three reminders of tblKenAlarm (1 readings time, 2 mass weekday, 3 quiet time),
 * the bonus tune flag and the tutorial. Times are stored as "hh : mm AM" with hh 01-12, the form
 * the schedulers parse; "Set Me!" means no reminder.
 */
public class Activity_KenSettings extends ActionBarActivity {

	/**
	 * Indices 0-6 are stored as the day name itself. Index 7, "None", is the last item of the mass
	 * picker and is stored as "Set Me!" instead of a day name.
	 */
	private static final String[] Days = { "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday",
			"Friday", "Saturday", "None" };

	private Class_GetData GD = new Class_GetData();
	private Button BtnReadings, BtnMass, BtnKhelwty;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_kensettings);

		ActionBar Actionb = getSupportActionBar();
		Actionb.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header_home)));
		Actionb.setDisplayHomeAsUpEnabled(false);
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
		Actionb.setHomeButtonEnabled(true);
		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);

		View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.actionbar_icon_title, null);
		((TextView) v.findViewById(R.id.title)).setTextSize(18);
		((TextView) v.findViewById(R.id.title)).setText("Settings");
		((ImageButton) v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_back);
		((ImageButton) v.findViewById(R.id.btn_slide)).setTag("1");

		View.OnClickListener OCLBack = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdjustBack();
			}
		};
		((ImageButton) v.findViewById(R.id.btn_slide)).setOnClickListener(OCLBack);
		Actionb.setCustomView(v);

		BtnReadings = (Button) findViewById(R.id.btnReadingsAlarm);
		BtnMass = (Button) findViewById(R.id.btnMassAlarm);
		BtnKhelwty = (Button) findViewById(R.id.btnKhelwtyAlarm);
		ShowAlarms();

		BtnReadings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PickTime(1);
			}
		});

		BtnKhelwty.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PickTime(3);
			}
		});

		BtnMass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The mass reminder takes a weekday rather than a time, so it uses a list dialog
				// over Days instead of PickTime.
				new AlertDialog.Builder(Activity_KenSettings.this).setTitle("Mass reminder")
						.setItems(Days, new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								SaveAlarm(2, (which == 7) ? "Set Me!" : Days[which]);
							}
						}).show();
			}
		});

		CheckBox ChkBonus = (CheckBox) findViewById(R.id.chkBonusTune);
		// The box starts checked only when the stored flag is exactly "1"; any other stored value
		// shows it unchecked. It is set before the listener is attached, so this first setChecked
		// writes nothing back.
		ChkBonus.setChecked(GD.Get_FlagValue(this, "BonusTuneValue").equals("1"));
		ChkBonus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				GD.Update_FlagValue(Activity_KenSettings.this, "BonusTuneValue", isChecked ? "1" : "0");
			}
		});

		((Button) findViewById(R.id.btnTutorial)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(Activity_KenSettings.this, Activity_Tutorial.class));
				// Settings finishes here, so leaving the tutorial does not come back to this
				// screen.
				finish();
			}
		});
	}

	/**
	 * Shows the stored reminders in key order (index 0 is key 1, index 1 key 2, index 2 key 3). It
	 * is called after every save, so the labels always match what is stored.
	 */
	private void ShowAlarms() {
		String[] Alarms = GD.GetAlarmsData(this);
		BtnReadings.setText("Readings reminder: " + Alarms[0]);
		BtnMass.setText("Mass reminder: " + Alarms[1]);
		BtnKhelwty.setText("Quiet time reminder: " + Alarms[2]);
	}

	/**
	 * A time picker starting now; its "None" button stores "Set Me!".
	 */
	private void PickTime(final int Key) {
		Calendar cal = Calendar.getInstance();
		// The picker opens at the current hour and minute, in 12-hour mode (the false argument).
		TimePickerDialog TPD = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				// Converts the 24-hour picker value to the stored 12-hour form with (h + 11) % 12
				// + 1, so hour 0 becomes 12 AM, 9 becomes 09 AM, 12 becomes 12 PM and 13 becomes
				// 01 PM. Minute 5 gives "05", and Locale.ENGLISH keeps the digits ASCII whatever
				// the device language.
				SaveAlarm(Key, String.format(Locale.ENGLISH, "%02d : %02d %s", (hourOfDay + 11) % 12 + 1, minute,
						(hourOfDay < 12) ? "AM" : "PM"));
			}
		}, cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE), false);
		// The neutral button clears the reminder instead of choosing a time, by storing "Set Me!"
		// under the same key.
		TPD.setButton(DialogInterface.BUTTON_NEUTRAL, "None", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SaveAlarm(Key, "Set Me!");
			}
		});
		TPD.show();
	}

	/**
	 * Stores the reminder, shows it, and reschedules it with the app's scheduling code (the
	 * quiet-time one is scheduled only by the boot receiver's code); "Set Me!" cancels it.
	 */
	private void SaveAlarm(int Key, String Value) {
		// The value is stored first and shown next; rescheduling comes last because the schedulers
		// parse the stored time.
		GD.UpdateKenReminders(Value, Key);
		ShowAlarms();

		if (Value.equals("Set Me!")) {
			// AlarmManager.cancel only finds a PendingIntent equal to the scheduled one, with the
			// same receiver class and the same request code. Each key therefore picks its own
			// receiver and code here.
			Intent in = new Intent(this, (Key == 1) ? Class_AlarmReceiver.class
					: (Key == 2) ? Class_MassAlarmReceiver.class : Class_KhelwtyAlarmReceiver.class);
			int RequestCode = (Key == 1) ? 110011 : (Key == 2) ? 330033 : 440044;
			((AlarmManager) getSystemService(ALARM_SERVICE)).cancel(
					PendingIntent.getBroadcast(this, RequestCode, in, PendingIntent.FLAG_UPDATE_CURRENT));
		} else if (Key == 3) {
			// Key 3 is rescheduled by calling the boot receiver's onReceive directly, with a
			// BOOT_COMPLETED intent built here.
			new Class_BootCompleteReceiver().onReceive(this, new Intent(Intent.ACTION_BOOT_COMPLETED));
		} else {
			new Class_AdjustAlarms().Adjust(this);
		}
	}

	private void AdjustBack() {
		Intent inHome = new Intent(this, Activity_Home.class);

		// commit writes synchronously, so NavModule = 1 is already stored when Activity_Home
		// starts.
		SharedPreferences.Editor localEditor = getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE).edit();
		localEditor.putInt("NavModule", 1);
		localEditor.commit();

		startActivity(inHome);
		finish();
		// This runs after finish, so the slide animation replaces the default transition out of
		// this screen.
		overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AdjustBack();
		}
		// Back goes home and is consumed; other keys go to super.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
