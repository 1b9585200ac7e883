/*
 * Schedules two repeating reminders from stored alarm settings: Data[0] holds the daily reading
 * time and Data[1] a weekday name. "Set Me!" in either slot leaves that alarm unscheduled. Each
 * alarm uses a fixed request code with FLAG_UPDATE_CURRENT, so calling Adjust again replaces the
 * earlier alarm rather than adding one.
 */
package com.evraVia.kenonya;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import java.util.Calendar;

public class Class_AdjustAlarms {
public void	Adjust(Context	context){Class_GetData	GetData=new Class_GetData();String[] Data = GetData.GetAlarmsData(	 context
		);
		String Hour, Min,When;CharSequence title,details;int Hour2,Min2, radioNO;if(!Data[0].equals("Set Me!")){
			// Time text is read by position: hour from indices 0-1, minute from 5-6, and AM/PM
			// from 8 on. Hour is taken mod 12 and PM adds 12, so "12" AM gives 0, "12" PM gives 12
			// and "07" PM gives 19.
			Hour=Data[0].substring(0, 2);Hour2=Integer.parseInt(Hour)%12;Min=	Data	[0].substring(5,7);Min2=Integer.parseInt(Min);When=
							Data[0].substring(8).trim();if(When.equals("PM")){Hour2+=12;}
				
				Calendar cal=Calendar.getInstance();cal .set(Calendar.HOUR_OF_DAY,Hour2);cal.set(Calendar.MINUTE, Min2);
				// A time already past today moves to tomorrow, so the first trigger is not in the
				// past.
				cal .set(Calendar	.SECOND,	0);Calendar	calNow=	Calendar.getInstance();if(cal.getTimeInMillis()<calNow .getTimeInMillis()){cal	.add(Calendar.DAY_OF_MONTH, 
						1);}title= "Kenonia Readings";details="Time for Kenonia Readings :D";
							Intent	inKenonia=new	Intent	(context,Class_AlarmReceiver.class);
								inKenonia	.putExtra("title",	title);				inKenonia.putExtra("details" ,details);
									AlarmManager	AMKenonia	= (AlarmManager	)context	.getSystemService(Context	.ALARM_SERVICE);
									PendingIntent pendINKenonia	=
													PendingIntent	
													.getBroadcast(context,	110011,inKenonia,PendingIntent	.FLAG_UPDATE_CURRENT);AMKenonia.setRepeating(AlarmManager
																	.RTC_WAKEUP,cal	.getTimeInMillis(),
																	AlarmManager	.INTERVAL_DAY, pendINKenonia);Toast	
																									.makeText(context,	"Update Completed",Toast.LENGTH_LONG).show();}
							
							// Sunday to Friday map to 0-5, and any other name maps to 6.
							if(!Data[1].equals("Set Me!")){if(Data[1].equals("Sunday")){radioNO	=0;}
							
							else	if(Data[1].equals("Monday")){radioNO	=1;}
							
							else	if(Data[1].equals("Tuesday")){radioNO	=2;}
											
							else	if(Data[1].equals("Wednesday")){radioNO
													=3;}
											
											else if(Data[1] .equals("Thursday")){radioNO	=4;}
																	
													else	if(Data[1]	.equals("Friday")){radioNO	=5;}
													else{radioNO	=
																													6;	}
												      // DAY_OF_WEEK runs from 1 (Sunday) to 7, one above
												      // radioNO for the same day, so the offset lands at
												      // 17:00 on the day before the chosen one. Saturday
												      // uses radioNO alone to avoid a negative step.
												      // Example: on Wednesday (4), choosing Friday (5)
												      // gives +1, which is Thursday. A result not after
												      // now moves on seven days.
												      Calendar	cal=	Calendar.getInstance();int DayOfWeek=cal.get(Calendar
																			.DAY_OF_WEEK);int StartDayInterval=0;if(DayOfWeek==
																																			Calendar	.SATURDAY ){StartDayInterval=radioNO ;}
																			else{StartDayInterval=radioNO-DayOfWeek;}cal
																											.set(Calendar	.HOUR_OF_DAY,17);cal	.set(Calendar	.MINUTE,	0);cal.set(Calendar	.SECOND, 0);cal	.
																																		 add (Calendar	 .DAY_OF_MONTH	,StartDayInterval)	
																																							; Calendar	calNow=Calendar.getInstance();if(cal.getTimeInMillis()<=
																																																		 calNow	.getTimeInMillis()){cal.add(Calendar.DAY_OF_MONTH,	7 ) ;
																																																			}
																																			Intent	in=new	Intent(context,	Class_MassAlarmReceiver .class ) ;AlarmManager AMMass= (AlarmManager)context
																				.getSystemService(Context	.ALARM_SERVICE);PendingIntent pendIN=PendingIntent.getBroadcast(context ,
																									330033,in ,PendingIntent	.FLAG_UPDATE_CURRENT ) ;
																									AMMass .setRepeating(AlarmManager.RTC_WAKEUP,cal	.getTimeInMillis(),
																									AlarmManager.INTERVAL_DAY	*7,
																	pendIN);}

																																																																			}

																																			}
