/*
 * Holds one media item's ID, type, URL, date and title.
 */
package com.evraVia.kenonya;

public class Class_MediaData {
	
	public int MediaID;
	public int MediaType;
	public String MediaURL;
	public String MediaDate;
	public String MediaTitle;
	
}
