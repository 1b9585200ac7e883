/*
 * Holds one day's reading in one language, with its reminder section, topic and sections, saved by
 * Save_DailyReadings.
 */
package info.evraVia.kenonya.parsing;

public class Map_DailyReadings {
    public String Date;
    public int ReminderSecID;
    public int ReminderPhraseNo;
    public int LanguageID;
    public String OuterTopic;
    public Map_DailyReadingSections[] DailyReadingSections;
}
