/*
 * Holds one parsed reading section, matched on section and language; Save_ReadingSections stores
 * IsMasterSection as 1 or 0.
 */
package info.evraVia.kenonya.parsing;

public class Map_ReadingSections {
    public int SectionID;
    public int CategoryID;
    public String icon;
    public String color;
    public String HighlightColor;
    public String SectionTitle;
    public int LanguageID;
    public boolean IsMasterSection;
}
