/*
 * After the device boots, rebuilds up to three repeating alarms from the strings returned by
 * Class_GetData.GetAlarmsData. Entries 0 and 2 hold a clock time and become daily alarms for
 * Class_AlarmReceiver and Class_KhelwtyAlarmReceiver. Entry 1 holds a weekday name and becomes a
 * weekly 17:00 alarm for Class_MassAlarmReceiver. Any entry equal to "Set Me!" is skipped. Each
 * alarm has its own request code, so the three PendingIntents stay distinct, and
 * FLAG_UPDATE_CURRENT replaces an earlier one that has the same code.
 */
package com.evraVia.kenonya;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.Calendar;

public class Class_BootCompleteReceiver  extends BroadcastReceiver{

	
	@Override
	public void onReceive(Context context, Intent intent) {
		 // Other broadcasts reach this receiver but do nothing, because only the boot action is
		 // handled.
		 if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
			
		
			
		      // Set the alarm here.
			 Class_GetData GetData=new Class_GetData();
			// The code reads indices 0 to 2, so the array must have at least three entries.
			String[] Data=GetData.GetAlarmsData(context);
			
			//Kenonia Reading Alarm
			if(!Data[0].equals("Set Me!"))
			{
				// The fixed positions are hour at characters 0–1, minute at 5–6 and the AM/PM
				// marker from 8 on. For example, "07", "30" and "PM" give 19:30.
				String Hour=Data[0].substring(0, 2);
				int Hour2 = Integer.parseInt(Hour) % 12;
				 
				String Min=Data[0].substring(5, 7);
				int Min2 = Integer.parseInt(Min);
				
				String When=Data[0].substring(8);
				When=When.trim();
				
				// 12 counts as 0, then PM adds 12, so 07 PM becomes hour 19 and 12 AM hour 0.
				if(When.equals("PM"))
					Hour2+=12;
				
			    Calendar cal = Calendar.getInstance();
			    cal.set(Calendar.HOUR_OF_DAY, Hour2);
			    cal.set(Calendar.MINUTE, Min2);
			    cal.set(Calendar.SECOND,0);
			    
			    Calendar calNow = Calendar.getInstance();
			    // If today's time has already passed, the first trigger moves to tomorrow so that
			    // it is not in the past.
			    if(cal.getTimeInMillis()<calNow.getTimeInMillis())
			    	cal.add(Calendar.DATE, 1);
			    
				

			    CharSequence title = "Kenonia Readings";
				CharSequence details = "Time for Kenonia Readings :D";
				
				

				Intent inKenonia = new Intent(context, Class_AlarmReceiver.class);
				inKenonia.putExtra("title", title);
				inKenonia.putExtra("details", details);
				AlarmManager AMKenonia = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				// Request code 110011 keeps this alarm apart from the other two. The title and
				// details extras go to Class_AlarmReceiver.
				PendingIntent pendINKenonia = PendingIntent.getBroadcast(context, 110011, inKenonia, PendingIntent.FLAG_UPDATE_CURRENT);
				AMKenonia.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),AlarmManager.INTERVAL_DAY, pendINKenonia);
				
			
				   Toast.makeText(context, "Booting Completed", Toast.LENGTH_LONG).show();
			}
			
			
			
	  
			
			
			
			
			//Mass Alarm
			
			if(!Data[1].equals("Set Me!"))
			{
			
				int radioNO;
				
				// Sunday maps to 0 and Friday to 5. Any other text, Saturday included, maps to 6.
				if(Data[1].equals("Sunday"))
					 radioNO=0;
				else if(Data[1].equals("Monday"))
					 radioNO=1;
				else if(Data[1].equals("Tuesday"))
					 radioNO=2;
				else if(Data[1].equals("Wednesday"))
					 radioNO=3;
				else if(Data[1].equals("Thursday"))
					 radioNO=4;
				else if(Data[1].equals("Friday"))
					 radioNO=5;
				else
					 radioNO=6;
			
			
	    	Calendar cal = Calendar.getInstance();
	    	
	    	int DayOfWeek=cal.get(Calendar.DAY_OF_WEEK);
	    	int StartDayInterval = 0;
	    	// DAY_OF_WEEK runs from Sunday 1 to Saturday 7. On Saturday the offset is radioNO
	    	// itself. Otherwise it is radioNO minus that number, so Monday (2) with radioNO 3
	    	// gives +1 day.
	    	if(DayOfWeek==Calendar.SATURDAY)
    			StartDayInterval=radioNO;
    		else
    		{
    			StartDayInterval=radioNO-DayOfWeek;
	    	}
	    	
	    	cal.set(Calendar.HOUR_OF_DAY, 17);
	 	    cal.set(Calendar.MINUTE, 0);
	 	    cal.set(Calendar.SECOND,0);
	 	    cal.add(Calendar.DAY_OF_MONTH, StartDayInterval);
	 	    
	 	    Calendar calNow = Calendar.getInstance();
    	    // Unlike the daily alarms, this uses <=. A start time equal to now or earlier is
    	    // pushed a whole week ahead.
    	    if(cal.getTimeInMillis()<=calNow.getTimeInMillis())
    	    	cal.add(Calendar.DATE, 7);
	 	    
			 	    
			 	  Intent in = new Intent(context, Class_MassAlarmReceiver.class);
				  AlarmManager AMMass = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
				  PendingIntent pendIN = PendingIntent.getBroadcast(context, 330033, in, PendingIntent.FLAG_UPDATE_CURRENT);
				  // The alarm repeats every seven days from the computed start.
				  AMMass.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),7*AlarmManager.INTERVAL_DAY, pendIN);
			
				  
			}
			  
	    	//khelwty
	    	
	    	if(!Data[2].equals("Set Me!"))
			{
				// This parses the same fixed layout as entry 0, but the intent carries no extras.
				int Hour2 = Integer.parseInt(Data[2].substring(0, 2)) % 12;
				int Min2 = Integer.parseInt(Data[2].substring(5, 7));
				
				
				String When=Data[2].substring(8);
				When=When.trim();
				
				if(When.equals("PM"))
					Hour2+=12;
				
			    Calendar cal = Calendar.getInstance();
			    cal.set(Calendar.HOUR_OF_DAY, Hour2);
			    cal.set(Calendar.MINUTE, Min2);
			    cal.set(Calendar.SECOND,0);
			    
			    Calendar calNow = Calendar.getInstance();
			    if(cal.getTimeInMillis()<calNow.getTimeInMillis())
			    	cal.add(Calendar.DATE, 1);


					Intent inKenonia = new Intent(context, Class_KhelwtyAlarmReceiver.class);
					AlarmManager AMKenonia = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
					PendingIntent pendINKenonia = PendingIntent.getBroadcast(context, 440044, inKenonia, PendingIntent.FLAG_UPDATE_CURRENT);
					AMKenonia.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(),AlarmManager.INTERVAL_DAY, pendINKenonia);
					
					   Toast.makeText(context, "Booting Completed", Toast.LENGTH_LONG).show();
				}
		  
		 }
	}
			
	
	
}
