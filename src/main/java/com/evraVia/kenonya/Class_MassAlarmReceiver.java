/*
 * Posts a mass-reminder notification when the broadcast arrives. The saved ReadingLanguage flag
 * picks the ticker and body text. A value of 1 picks the escaped text, and any other value picks
 * the English sentence. The title stays the same in both languages. Tapping the notification opens
 * Activity_Home and clears it.
 */
package com.evraVia.kenonya;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Class_MassAlarmReceiver extends BroadcastReceiver{

	private Class_GetData GETDATA = new Class_GetData();
	private Notification note;
	private CharSequence details;
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		NotificationManager NM = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
		
		//load language type
		int LangID = Integer.parseInt(new Class_GetData().Get_FlagValue(context, "ReadingLanguage"));
		
		if (LangID == 1){
			note = new Notification(R.drawable.ic_launcher
					, "\u00df\u00ed\u00e4\u00e6\u00e4\u00ed\u00c7 \u00c8\u00ca\u00dd\u00df\u00d1\u00df \u00c8\u00de\u00cf\u00c7\u00d3\u00df \u00c8\u00df\u00d1\u00e5", System.currentTimeMillis());
			details = "\u00df\u00ed\u00e4\u00e6\u00e4\u00ed\u00c7 \u00c8\u00ca\u00dd\u00df\u00d1\u00df \u00c8\u00de\u00cf\u00c7\u00d3\u00df \u00c8\u00df\u00d1\u00e5";
		}else{
			note = new Notification(R.drawable.ic_launcher
					, "Kenonia reminds you for your mass tomorrow", System.currentTimeMillis());
			details = "Kenonia reminds you for your mass tomorrow";
		}
	    note.flags = Notification.FLAG_AUTO_CANCEL;
	    
	    GETDATA.GetAlarmsData(context);
	    
	    CharSequence title = "Mass Reminder";
	    
	    Intent NoteIN = new Intent(context, Activity_Home.class);
	    // With request code 0 and flags 0, any existing PendingIntent that matches this
	    // Activity_Home intent is reused.
	    PendingIntent pendIN = PendingIntent.getActivity(context, 0
	    							, NoteIN, 0);
	    note.setLatestEventInfo(context, title, details, pendIN);
		
		// Set Sound
		note.sound = Uri.parse("android.resource://com.evraVia.kenonya/2131034114"); //add sound for alarm
		
	    // Because the ID is fixed, each new alarm replaces the previous reminder instead of adding
	    // a second one.
	    NM.notify(330033, note);
		
	}

}
