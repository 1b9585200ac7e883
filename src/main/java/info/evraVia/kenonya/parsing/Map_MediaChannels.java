/*
 * Holds one parsed media channel together with the categories saved beneath it.
 */
package info.evraVia.kenonya.parsing;

public class Map_MediaChannels {
    public int ChannelID;
    public String ChannelName;
    public int LanguageID;
    public Map_ChannelCategories[] ChannelCategories;
}
