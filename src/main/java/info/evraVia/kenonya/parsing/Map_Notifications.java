/*
 * Holds one parsed notification, matched on ID, date and language when saved.
 */
package info.evraVia.kenonya.parsing;

public class Map_Notifications {
    public int NoteID;
    public String NoteDate;
    public String Title;
    public String Body;
    public int LanguageID;
    public int Type;
}
