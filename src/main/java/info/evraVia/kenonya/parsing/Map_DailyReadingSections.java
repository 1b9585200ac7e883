/*
 * Holds one phrase of a daily reading, keyed by section ID and phrase number.
 */
package info.evraVia.kenonya.parsing;

public class Map_DailyReadingSections {

    public int SecID;
    public String Header;
    public int PhraseNo;
    public String Phrase;
}
