/*
 * Holds one note's ID, type, date, title, body and language.
 */
package com.evraVia.kenonya;

public class Class_NoteData {
	
	public int NoteID;
	public int NoteType;
	public String NoteDate;
	public String NoteTitle;
	public String NoteBody;
	public String NoteLang;
	
}
