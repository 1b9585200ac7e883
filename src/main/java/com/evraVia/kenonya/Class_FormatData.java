/*
 * Provides string helpers that split '*'-delimited text and produce zero-padded yyyy-MM-dd date
 * strings relative to today. Every date method reads a fresh Calendar, moves it by whole days and
 * formats the result through KenFormatDate. The dateFormat field is not read by any method here.
 */
package com.evraVia.kenonya;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Class_FormatData {
	private final DateFormat dateFormat = 

			new SimpleDateFormat("yyyy/MM/dd");

	
	/**
	 * This returns the text after the last '*', so "ab*cd" gives "cd". With no '*', LastIndex
	 * stays 0 and the first character is dropped, so "abc" gives "bc".
	 */
	public String getHead(String Phrase)
	{
		int LastIndex = 0;
		
		
		for(int xx=0;xx<Phrase.length();xx++)
		{
			if(Phrase.charAt(xx)=='*')
				LastIndex=xx;
		}
		
		return Phrase.substring(LastIndex+1, Phrase.length());
	}
	
	
	/**
	 * This returns the text up to and including the last '*', so "ab*cd" gives "ab*". With no '*',
	 * only the first character is returned.
	 */
	public String getmain(String Phrase)
	{
		int LastIndex = 0;

		for(int xx=0;xx<Phrase.length();xx++)
			{
				if(Phrase.charAt(xx)=='*')
					LastIndex=xx;
			}

		return Phrase.substring(0, LastIndex+1);
	}
	
	
	public String DoData(String ID,String Type)
	{
		
		String Today=GetTodayString();
		
		// The result is two year digits from today's yyyy-MM-dd string, then "a", then the last
		// two characters of ID, then Type. With ID "1234" and Type "K" it gives the year digits
		// followed by "a34K". ID must have at least two characters.
		String RandomData=Today.substring(2, 4)+"a"+ID.substring(ID.length()-2)+Type;
		
		return RandomData;
	}
	
	public String GetTodayString()
	{
		Calendar cal = Calendar.getInstance();

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH)+1;
		int day = cal.get(Calendar.DAY_OF_MONTH);

		
		String date=KenFormatDate(year, month, day);


		return date;
	}
	
	public String GetYesterdayString()
	{
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DATE, -1);

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH)+1;
		int day = cal.get(Calendar.DAY_OF_MONTH);

		
		String date=KenFormatDate(year, month, day);


		return date;
	}
	
	
	
	public String GetTodayFullDateString()
	{
		Calendar cal = Calendar.getInstance();

		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH)+1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		
		// The hour uses the 24-hour field and both parts are zero-padded, giving "yyyy-MM-dd
		// HH:mm".
		int Hour=cal.get(Calendar.HOUR_OF_DAY);
		String HourStr;
			if(Hour<10)
				HourStr = "0"+String.valueOf(Hour);
		else
			HourStr = String.valueOf(Hour);
		
		int minut=cal.get(Calendar.MINUTE);
		String minute;
		
		if(minut<10)
			minute="0"+String.valueOf(minut);
		else
			minute=String.valueOf(minut);
		
		String date= KenFormatDate(year, month, day)+" "+HourStr+":"+minute;


		return date;
	}
	
	/**
	 * Month and day are zero-padded to two digits, so year y, month 3 and day 7 give "y-03-07".
	 */
	public String KenFormatDate(int year,int month,int day)
	{
		String MonthStr;
		if(month<10)
			MonthStr = "0"+String.valueOf(month);
		else
			MonthStr = String.valueOf(month);

		String DayStr;
		if(day<10)
			DayStr = "0"+String.valueOf(day);
		else
			DayStr = String.valueOf(day);
		
		String date=String.valueOf(year)+"-"+MonthStr+"-"+DayStr;
		return date;
	}
	
	// splits '*'-separated entries, dropping the character before each '*'
	public String[] GetMainDataForList(String Data)
	{
		int counter=0;
		for(int xx=0;xx<Data.length();xx++)
		{
			if(Data.charAt(xx)=='*')
				counter++;
		}
		
		String[] ReturnData=new String[counter];
		
		 
		// A '*' at index 0 makes the loop stop at once, leaving every slot null.
		int index = Data.indexOf('*');
		
		int temp=0;
		int temp2=0;
		 while (index > 0) {
			 
			 // Each entry runs from the end of the previous '*' to two characters before the next
			 // one. Math.max keeps the range from going negative. For example, "ab1*cd2*" gives
			 // ["ab", "cd"].
			 ReturnData[temp2]=Data.substring(temp, Math.max(temp, index-1));
			 
			 temp=index+1;
			 temp2++;
			 
		       index = Data.indexOf("*",index+1);
		 }
		
		return ReturnData;
	}
	
	public String[] Get7DaysBeforeTodayString()
	{
		
		String[] ReturnData=new String[7];
		
		
		Calendar cal = Calendar.getInstance();

		// The loop fills indices 0–5 with yesterday back to six days ago, most recent first.
		for(int days=1;days<7;days++)
		{
		cal.add(Calendar.DATE, -1);		
		
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH)+1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		
		ReturnData[days-1]=KenFormatDate(year, month, day);
		}
		
		return ReturnData;
	}
	
	public String Get1stAnd7thDay()
	{
		

		Calendar cal = Calendar.getInstance();

		
		// This is the date exactly seven days before today.
		cal.add(Calendar.DATE, -7);		
		
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH)+1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		
		
		
		return KenFormatDate(year, month, day);
	}
	
	public String[] Get4SundaysBeforeInstallation()
	{
		
		String[] ReturnData=new String[3];
				
		int DayOfWeek=Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

		// DAY_OF_WEEK minus 1 steps back to the most recent Sunday, or to today if it is Sunday.
		// One extra week is skipped, and the loop then gives the Sundays 2, 3 and 4 weeks before
		// that Sunday.
		int DaysDiff=DayOfWeek-1;
		
		Calendar calWithDiff=Calendar.getInstance();
		calWithDiff.add(Calendar.DATE, DaysDiff*-1);
		
		calWithDiff.add(Calendar.DATE, -7);
		for(int i=0;i<3;i++)
		{
		
			calWithDiff.add(Calendar.DATE, -7);
		
		
		int year = calWithDiff.get(Calendar.YEAR);
		int month = calWithDiff.get(Calendar.MONTH)+1;
		int day = calWithDiff.get(Calendar.DAY_OF_MONTH);
		
		ReturnData[i]=KenFormatDate(year, month, day);
		}
		
		return ReturnData;
	}
	
	public String Get15DayBeforeDate()
	{
		

		Calendar cal = Calendar.getInstance();

		
		// This is the date fifteen days before today, formatted like the others.
		cal.add(Calendar.DATE, -15);		
		
		int year = cal.get(Calendar.YEAR);
		int month = cal.get(Calendar.MONTH)+1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		
		
		
		return KenFormatDate(year, month, day);
	}
	
		
}
