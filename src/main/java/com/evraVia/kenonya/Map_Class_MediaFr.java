/*
 * Plain holder with public fields and no behaviour, one per media item.
 */
package com.evraVia.kenonya;

/**
 * One Media_Fr item of the GetMedia_Fr reply, filled by Get_New_Media.
 */
public class Map_Class_MediaFr {
	public int MediaID;
	public String MediaTitle;
	public String MediaURL;
	public int MediaType;
	public int MediaFr;
	public String MediaUploadDate;
}
