/*
 * Holds one parsed message reply, saved only when its MsgID is new.
 */
package info.evraVia.kenonya.parsing;

public class Map_MsgReplies {
    public int MsgID;
    public String MsgDate;
    public String MsgText;
}
