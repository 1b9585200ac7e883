/*
 * Holds one parsed channel category, nested in Map_MediaChannels and saved per channel.
 */
package info.evraVia.kenonya.parsing;

public class Map_ChannelCategories {
    public int CategoryID;
    public String CategoryName;
    public Boolean GroupItemsBySection;
    public String CategoryIcon;
}
