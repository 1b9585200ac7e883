/*
 * Posts a reminder notification that opens Activity_Main, then books this same service to run
 * again seven days later at 5 PM, so once started it keeps recurring weekly. Each run ends by
 * asking the system to stop the service.
 */
package com.evraVia.kenonya;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import java.util.Calendar;

public class Service_Mass extends Service
{
	private Class_GetData GETDATA = new Class_GetData();
	
	@Override
    public IBinder onBind(Intent intent)
    {        
        return null;
    }
	
	@Override
    public void onStart(Intent in,int ID)
    {
		in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP );
	    NotificationManager NM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	    
	    Notification note = new Notification(R.drawable.ic_launcher, "Kenonia reminds U 4 Ur mass Tom.", System.currentTimeMillis());
	    note.flags = Notification.FLAG_AUTO_CANCEL;
	    
	    GETDATA.GetAlarmsData(getApplicationContext());
	    
	    CharSequence title = "Mass Rem."; CharSequence details = "Kenonia reminds U 4 Ur mass Tom.";
	    
	    Intent NoteIN = new Intent(this,Activity_Main.class); NoteIN.putExtra("New", 'F');
	    PendingIntent pendIN = PendingIntent.getActivity(this, 0, NoteIN, 0);
	    
	    note.setLatestEventInfo(this, title, details, pendIN);
	    note.sound= Uri.parse("android.resource://com.evraVia.kenonya/2131034114");
	    // The start ID doubles as the notification ID: starts with different IDs post separate
	    // notifications, while an equal ID replaces the one shown.
	    NM.notify(ID,note);
	    
	    // reschedule this reminder for next week
	    Intent Newin = new Intent(this,Service_Mass.class);
	 	AlarmManager AM = (AlarmManager)getSystemService(ALARM_SERVICE);
	 	// The fixed request code with FLAG_UPDATE_CURRENT yields the same PendingIntent on every
	 	// run, so setting it replaces any pending alarm instead of stacking another.
	 	PendingIntent NewpendIN = PendingIntent.getService(this, 330033, Newin, PendingIntent.FLAG_UPDATE_CURRENT);
	 	
	 	Calendar cal = Calendar.getInstance(); cal.setTimeInMillis(System.currentTimeMillis());
	 	// Example: a run on Sunday at 9:30 AM schedules the next Sunday at 5:00 PM, whatever the
	 	// time of the current run.
	 	cal.add(Calendar.DAY_OF_MONTH, 7); cal.set(Calendar.AM_PM,Calendar.PM); cal.set(Calendar.HOUR,5); 
	 	cal.set(Calendar.MINUTE, 0); cal.set(Calendar.SECOND, 0);
	 	
	 	AM.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis() , NewpendIN);
	 	stopSelf(ID);
    }
}
