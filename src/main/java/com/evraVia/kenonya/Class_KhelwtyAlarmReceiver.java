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

        boolean isServiceRunning = false;
		
		// stopService returns true only if the service was running
		isServiceRunning = context.stopService(alarmIntent);
		if (!isServiceRunning)
		{
			context.startService(alarmIntent);
		}
        
    }
}
