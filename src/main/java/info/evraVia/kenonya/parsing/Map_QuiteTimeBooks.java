/*
 * Holds one parsed book's ID, name and day counts, matched on BookID when saved.
 */
package info.evraVia.kenonya.parsing;

public class Map_QuiteTimeBooks {
    public int BookID;
    public String BookName;
    public int NoOfDays;
    public int LiveDays;
}
