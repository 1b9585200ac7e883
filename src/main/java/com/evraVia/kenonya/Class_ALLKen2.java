/*
 * Holds seven public string fields, the reading texts plus KenDate, with no behaviour.
 */
package com.evraVia.kenonya;

public class Class_ALLKen2{
    public  String Pearl;
    public	String KenMeditation;
    public	String	KenBible;
	public   String KenVerse;
	public String  KenQuote;
	public String KenDate;
	public String Psalm;	
}
