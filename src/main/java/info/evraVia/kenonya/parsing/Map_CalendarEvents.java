/*
 * Holds one parsed calendar event; Save_CalendarEvents matches it on ID and language.
 */
package info.evraVia.kenonya.parsing;

public class Map_CalendarEvents {
    public int CalenderEventID;
    public int LanguageID;
    public String CalenderEventDate;
    public String CalenderEventText;
}
