/*
 * Holds one parsed media item, matched on category, section and item IDs when saved.
 */
package info.evraVia.kenonya.parsing;

public class Map_MediaItems {
    public int CategoryID;
    public int SectionID;
    public String SectionName;
    public int ItemID;
    public String ItemTitle;
    public String ItemUrl;
    public String ItemDate;
}
