/*
 * Holds one parsed detail row for a day, passed field by field to InsertKhelwtyDetails.
 */
package info.evraVia.kenonya.parsing;

public class Map_KhelwtyDetails {
	
	public int DayID;
	public String DayDate;
	public String Topic;
	public int LANGUAGE;
	public int DetailsOrder;
	public String Header;
	public String TEXT;
	public int Link;
	public int TypeId;



}
