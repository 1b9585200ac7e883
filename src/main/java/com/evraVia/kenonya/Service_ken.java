/*
 * Shows a notification whose text joins two lookups of today's data under 'v', falling back to the
 * intent's "details" extra when both are blank; its title comes from the "title" extra. Tapping it
 * opens Activity_Main, and the service then asks to stop.
 */
package com.evraVia.kenonya;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

public class Service_ken extends Service
{
	@Override
    public IBinder onBind(Intent intent)
    {        
        return null;
    }
	
	@Override
    public void onStart(Intent in,int ID)
    {
		in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP );
		
		Class_GetData GetData = new Class_GetData();
		Class_FormatData FD = new Class_FormatData();
		
		String details = GetData.GetCertainData(getApplicationContext(), FD.GetTodayString(), 'v').trim() + GetData.GetCertainHead(getApplicationContext(), FD.GetTodayString(), 'v').trim(); 
		// The extra is used only when both trimmed lookups are empty, so any stored text for today
		// wins.
		if (details.equals("")) { details = in.getStringExtra("details"); }
	    NotificationManager NM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
	    
	    Notification note = new Notification(R.drawable.ic_launcher, details, System.currentTimeMillis()); 
	    note.flags = Notification.FLAG_AUTO_CANCEL;
	    
	    Intent NoteIN = new Intent(this,Activity_Main.class); NoteIN.putExtra("New", 'F');
	    PendingIntent pendIN = PendingIntent.getActivity(this, 0, NoteIN, 0);
	    
	    note.setLatestEventInfo(this, in.getStringExtra("title"), details, pendIN); 
	    note.sound= Uri.parse("android.resource://com.evraVia.kenonya/2131034113");
	    NM.notify(ID,note);
	    stopSelf(ID);
    }
}
