/*
 * Holds public string fields with no behaviour: nine for readings, date and topics, and eight
 * suffixed EN that match them except KenDate. Six more fields each are suffixed H and HEN,
 * covering the reading texts.
 */
package com.evraVia.kenonya;

public class Class_AllKenAE{
    public  String Pearl;public	String KenMeditation;public	String	KenBible;public   String KenVerse;public String  KenQuote;
	public String KenDate;public String Psalm;	public String WeeklyTopic;public String MonthlyTopic;public String PearlEN;public	String KenMeditationEN;
	               public	String	KenBibleEN;public   String KenVerseEN;	public String  KenQuoteEN;public	String PsalmEN;
	               public String WeeklyTopicEN;public String MonthlyTopicEN;
	               public  String PearlH;public	String KenMeditationH;public	String	KenBibleH;public   String KenVerseH;public String  KenQuoteH;public	String PsalmH;	
	               public  String PearlHEN;public	String KenMeditationHEN;public	String	KenBibleHEN;public   String KenVerseHEN;public String  KenQuoteHEN;public	String PsalmHEN;	

}
