/*
 * Posts the quiet-time notification when started and removes it when destroyed. Both use id
 * 440044, which is what ties the cancel in onDestroy to the notify in onStart. Tapping the
 * notification opens Activity_Khelwty with the name and colours of the last home section.
 */
package com.evraVia.kenonya;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

/**
* The quiet-time reminder. Class_KhelwtyAlarmReceiver starts it; while it runs its notification
* stays, and stopping it (Activity_Khelwty opening, or the receiver's next alarm, which then starts
* it again) removes it.
*/
public class Service_Khelwty extends Service
{
	@Override
	public IBinder onBind(Intent intent)
	{
		// The service cannot be bound; it runs only as a started service.
		return null;
	}

	@Override
	public void onStart(Intent in, int ID)
	{
		// The quiet-time row (103, the last) of the sections Activity_Home lists, whose extras
		// Activity_Home gives Activity_Khelwty.
		String[][] HomeList = new Class_GetData().Get_HomeReadingSections(getApplicationContext(), 2);
		// Columns 1, 3 and 4 of that row supply the name, colour and highlight colour extras
		// below.
		String[] Khelwty = HomeList[HomeList.length - 1];
		String details = "Kenonia reminds you of your quiet time";

		NotificationManager NM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

		Notification note = new Notification(R.drawable.ic_launcher, details, System.currentTimeMillis());
		// Tapping the notification removes it.
		note.flags = Notification.FLAG_AUTO_CANCEL;

		Intent NoteIN = new Intent(this, Activity_Khelwty.class);
		NoteIN.putExtra("CategoryName", Khelwty[1]);
		NoteIN.putExtra("CategoryColor", Khelwty[3]);
		NoteIN.putExtra("CategoryHighlightColor", Khelwty[4]);
		// FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with this request
		// code, so the latest section values are used.
		PendingIntent pendIN = PendingIntent.getActivity(this, 440044, NoteIN, PendingIntent.FLAG_UPDATE_CURRENT);

		note.setLatestEventInfo(this, Khelwty[1], details, pendIN);
		note.sound = Uri.parse("android.resource://com.evraVia.kenonya/2131034113");
		NM.notify(440044, note);
	}

	@Override
	public void onDestroy()
	{
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).cancel(440044);
		super.onDestroy();
	}
}
