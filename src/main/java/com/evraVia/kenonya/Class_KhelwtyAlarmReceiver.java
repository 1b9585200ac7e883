/*
 * Restarts Service_Khelwty whenever this receiver gets a broadcast, first stopping any running
 * instance and then starting it again through the receiving context.
 */
package com.evraVia.kenonya;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Class_KhelwtyAlarmReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent)
    {
    	intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Intent alarmIntent = new Intent(context, Service_Khelwty.class);

		// A reminder still running from the last alarm is ended, and this alarm's one is started.
		context.stopService(alarmIntent);
		context.startService(alarmIntent);
        
    }
}
