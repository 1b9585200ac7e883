/*
 * Posts the daily reading notification when the alarm with request code 110011 fires. The text is
 * the reading topic for the ReadingLanguage flag, or the intent's details extra when that topic is
 * empty. Tapping the notification opens Activity_Home and clears it.
 */
package com.evraVia.kenonya;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Class_AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent){
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		
		Class_GetData	GetData=new Class_GetData();
		int LangID=Integer.parseInt(GetData.Get_FlagValue(context, "ReadingLanguage"));
		String details=GetData.Get_CertainReadingTopic(context,LangID);
		if(details.equals(""))details=intent.getStringExtra("details");
		
	    NotificationManager	NM	=(NotificationManager)context
	    		.getSystemService(Context	.NOTIFICATION_SERVICE);
	    Notification	note = new Notification(R.drawable.ic_launcher,details,System.currentTimeMillis());
	    note.flags=Notification.FLAG_AUTO_CANCEL;
	    Intent	NoteIN	=new Intent	(context,Activity_Home.class);
	    PendingIntent	pendIN=PendingIntent	.getActivity(context, 0,NoteIN,0);
	    note.setLatestEventInfo(context,intent	.getStringExtra("title"),details,pendIN);
	    note.sound	=Uri .parse("android.resource://com.evraVia.kenonya/2131034113");
	    // Notification ID 110011 is fixed, so each alarm replaces the previous notification.
	    NM.notify(110011,note);
	    
	}
}
