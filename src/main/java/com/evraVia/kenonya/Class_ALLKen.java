/*
 * Holds fifteen public string fields and no behaviour: nine for readings, a date and topics, and
 * six more suffixed H.
 */
package com.evraVia.kenonya;

public class Class_ALLKen {
    public  String Pearl;
    public	String KenMeditation;
    public	String	KenBible;
	public   String KenVerse;
	public String  KenQuote;
	public String KenDate;
	public String Psalm;
	public String WeeklyTopic;
	public String MonthlyTopic;
	public String PearlH;
	public	String KenMeditationH;
    public	String	KenBibleH;
	public   String KenVerseH;
	public String  KenQuoteH;
	public String PsalmH;	
}
