/*
 * Holds one details row of a book day, matched on book, day and details numbers.
 */
package info.evraVia.kenonya.parsing;

public class Map_QTBookDay {
    public int BookID;
    public int DayNo;
    public String DayTitle;
    public int PartID;
    public int DetailsNo;
    public String DetailsText;
}
