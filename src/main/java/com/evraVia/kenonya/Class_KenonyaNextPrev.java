/*
 * Computes the previous, next, current and comparison dates used for day-by-day navigation, all
 * through one yyyy/MM/dd format. The Prev and Next methods parse a date string and step one day.
 * The comparison methods round the present time to midnight by formatting and reparsing it. A
 * parse failure shows a toast instead of throwing.
 */
package com.evraVia.kenonya;

import android.content.Context;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Class_KenonyaNextPrev {
	/**
	 * Shared by every method for both formatting and parsing, so every string taken or returned is
	 * in yyyy/MM/dd.
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

	public Date GetPrevDate (Context cont,String TxtDate)
	{
		 Calendar cal = Calendar.getInstance();
        // A text that does not parse is toasted, and the step is taken from today.
        Date parseddate =  cal.getTime();
        try { parseddate = dateFormat.parse(TxtDate); } catch (ParseException e) {Toast.makeText(cont, "Invalid parsed date .. please refresh ur App", Toast.LENGTH_LONG).show(); }
        
        // A parsed string starts at midnight, so the result is midnight of the previous day; on
        // the 1st, Calendar rolls back into the last day of the prior month.
        cal.setTime(parseddate);
        // go back one day
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return cal.getTime() ;
       

	}
	
	public Date GetNextDate (Context cont,String TxtDate)
	{
		
		Calendar cal = Calendar.getInstance();
        Date parseddate = cal.getTime();
        try { parseddate = dateFormat.parse(TxtDate); } catch (ParseException e) {Toast.makeText(cont, "Invalid parsed date .. please refresh ur App", Toast.LENGTH_LONG).show(); }
        
        // Stepping past a month's last day rolls into the 1st of the next month.
        cal.setTime(parseddate);
        // go forward one day
        cal.add(Calendar.DAY_OF_MONTH, +1);
        return cal.getTime() ;
       

	}
	
	public String GetTodayString ()
	{
		
		Calendar cal = Calendar.getInstance();
        String date = dateFormat.format(cal.getTime());
        return date ;
       

	}
	
	public Date GetToday()
	{
		Calendar cal = Calendar.getInstance();
        Date date = cal.getTime() ;
		return date ;
		
	}

	public Date GetCompDatePrev(Context cont)
	{
		Calendar cal = Calendar.getInstance();
        Date parseddate =  null;
        // Three days back from now; the format and reparse below drop the time of day, so the
        // result is midnight of that day.
        cal.add(Calendar.DAY_OF_MONTH, -3);
        String Date3Prev = dateFormat.format(cal.getTime());
        try { parseddate = dateFormat.parse(Date3Prev); } catch (ParseException e) {Toast.makeText(cont, "Invalid parsed date .. please refresh ur App", Toast.LENGTH_LONG).show(); }
		cal.setTime(parseddate);
		
		Date date = cal.getTime() ;
		return date ;
	}
	
	public Date GetCompDateNext(Context cont)
	{
		Calendar cal = Calendar.getInstance();
        Date parseddate =  null;
        // Formatting and reparsing today's date gives midnight today, unlike GetToday, which keeps
        // the current time.
        String DateNow = dateFormat.format(cal.getTime());
        try { parseddate = dateFormat.parse(DateNow); } catch (ParseException e) {Toast.makeText(cont, "Invalid parsed date .. please refresh ur App", Toast.LENGTH_LONG).show(); }
		cal.setTime(parseddate);
		
		Date date = cal.getTime() ;
		return date ;
	}
	
}
