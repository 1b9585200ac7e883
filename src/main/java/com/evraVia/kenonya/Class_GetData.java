/*
 * Gives the rest of the app one-call access to the local SQLite data: profile, image, flags, daily
 * readings, quiet-time notes, bonuses, alarms, notifications, media and personal Bible marks. Most
 * methods follow the same path: build a Class_DataBaseHelp for the given Context, run one or a few
 * helper queries, copy cursor columns into Strings, string or int arrays, counts or flags, then
 * close the cursor and the helper. The helper lives in the shared DBHelp field and is replaced by
 * every method that builds one, so an instance serves one call at a time. Several methods read
 * before they write, choosing insert or update by whether a row exists. Dates used as query
 * arguments come from the FD formatter. GetProfileDataFromServer alone goes through
 * Class_SignUpSignIn instead of the database.
 */
package com.evraVia.kenonya;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

public class Class_GetData {

    /**
     * Replaced by nearly every method and closed before it returns. DeleteDataBeforeDate,
     * UpdateKenReminders and GetCertainAlarmValue build no helper of their own and act on whatever
     * an earlier call stored here, so some other method on this instance must run first. Calls on
     * one instance must not overlap.
     */
    private Class_DataBaseHelp DBHelp;
    /**
     * Scratch array reassigned by Get_SectionReadingDetails, Get_SectionReadingDetailsPhraseNo,
     * GetAllDateHeadHistory and GetAlarmsData. Each call allocates a fresh array, so an array
     * handed out earlier is not changed by a later call.
     */
    private String[] ReturnedData;
    /**
     * Int counterpart of ReturnedData, freshly allocated by GetMyBibleVerseHighLightAs7a7 and
     * GetMybibleverseNoteno on every call.
     */
    private int[] ReturnDataInt;
    /**
     * Single-string result shared by the GetCertain* lookups, CheckHeadForNewData and
     * GetCertainAlarmValue. All of them except GetCertainAlarmValue reset it to "" before
     * querying.
     */
    private String FinalData = "";
    /**
     * Created once per instance and used for every date argument: today's string, the 15-days-back
     * date and the first-to-seventh-day range string.
     */
    final Class_FormatData FD = new Class_FormatData();

    /**
     * Purges readings dated before FD's 15-days-back date on the helper already held in DBHelp,
     * then closes it. It returns false whatever the delete does.
     */
    public boolean DeleteDataBeforeDate(Context cont) {
        boolean returned = false;
        String BibleDate = FD.Get15DayBeforeDate();
        DBHelp.DeleteReadingsBeforeCertainDate(BibleDate);
        DBHelp.CloseHelper();
        return returned;
    }

    public Bitmap GetImage(Context cont) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetImage();
        byte[] image = null;
        // When several rows come back, each one overwrites image, so the last row's blob is used.
        while (cur.moveToNext()) {
            image = cur.getBlob(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        Bitmap bitmap = null;
        try {
            // With no row, image is still null and image.length throws. The catch turns that case,
            // and any decode failure, into a null Bitmap, which InsertUpdateImage reads as
            // "nothing stored yet".
            bitmap = BitmapFactory.decodeByteArray(image, 0, image.length);
        } catch (Exception e) {
        }
        return bitmap;
    }

    // convert from bitmap to byte array
    public byte[] getBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so Bitmap.compress ignores the 0 quality value and the bytes are a full
        // PNG encoding. The bitmap must not be null.
        bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
        return stream.toByteArray();
    }

    public boolean InsertUpdateImage(Context cont, Bitmap img) {
        boolean returned = true;
        // GetImage builds, uses and closes its own helper, overwriting DBHelp. That is why a fresh
        // helper is built on the next lines, after the existence check has finished.
        Bitmap DBImg = GetImage(cont);
        byte[] newImg = getBytes(img);
        DBHelp = new Class_DataBaseHelp(cont);
        // A null decode result, whether no row or unreadable bytes, leads to an insert; anything
        // else leads to an update of the stored image.
        if (DBImg == null)
            DBHelp.InsertImage(newImg);
        else
            DBHelp.UpdateImage(newImg);
        DBHelp.CloseHelper();
        // Always true: the helper's insert or update result is not consulted.
        return returned;
    }

    public String[] GetAllUserData(Context cont) {
        // Six slots filled from columns 0 to 5. With no row they all stay null; with several rows
        // the last row wins.
        String[] Data = new String[6];
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetAllUserData();
        while (cur.moveToNext()) {
            Data[0] = cur.getString(0);
            Data[1] = cur.getString(1);
            Data[2] = cur.getString(2);
            Data[3] = cur.getString(3);
            Data[4] = cur.getString(4);
            Data[5] = cur.getString(5);
        }
        cur.close();
        DBHelp.CloseHelper();
        return Data;
    }

    public String[] GetUserAuth(Context cont) {
        // Two-slot pair from columns 0 and 1, both null when the query returns no row.
        String[] Data = new String[2];
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetUserAuth();
        while (cur.moveToNext()) {
            Data[0] = cur.getString(0);
            Data[1] = cur.getString(1);
        }
        cur.close();
        DBHelp.CloseHelper();
        return Data;
    }

    /**
     * Column 0 of the last row, or "" when the query returns nothing. An empty result therefore
     * means no user row was found.
     */
    public String Checkifuserfound(Context cont) {
        String UserExists = "";
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.CheckifUserFound();
        while (cur.moveToNext()) {
            UserExists = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return UserExists;
    }

    /**
     * Maps the 7-day bonus count to a band "0" to "7" in steps of five. For example, a count of 23
     * fails the 35, 30 and 25 tests and passes 20, giving "4". A count of 35 or more gives "7",
     * and 0 to 4 gives "0". The count is never negative, so the final ">= 0" branch agrees with
     * the default.
     */
    public String Calc_Bonus(Context cont) {
        String CandleName = "0";
        int Bonus = GetBonusIn7Days(cont);
        if (Bonus >= 35)
            CandleName = "7";
        else if (Bonus >= 30)
            CandleName = "6";
        else if (Bonus >= 25)
            CandleName = "5";
        else if (Bonus >= 20)
            CandleName = "4";
        else if (Bonus >= 15)
            CandleName = "3";
        else if (Bonus >= 10)
            CandleName = "2";
        else if (Bonus >= 5)
            CandleName = "1";
        else if (Bonus >= 0)
            CandleName = "0";
        return CandleName;
    }

    /**
     * The result is the number of rows the helper returns for FD's first-to-seventh-day range
     * string, not a sum over any column.
     */
    public int GetBonusIn7Days(Context cont) {
        int value = 0;
        String FirstLastDays = FD.Get1stAnd7thDay();
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.Get7daysBonusData(FirstLastDays);
        while (cur.moveToNext())
            value++;
        cur.close();
        DBHelp.CloseHelper();
        return value;
    }

    public boolean InsertTranim(Context cont, String Name, int index, int T_M) {
        boolean returned;
        DBHelp = new Class_DataBaseHelp(cont);
        // T_M 1 writes to the tranim table; any other value goes to InsertMadyha. The helper's
        // success flag is returned unchanged.
        if (T_M == 1)
            returned = DBHelp.InsertTranim(Name, index);
        else
            returned = DBHelp.InsertMadyha(Name, index);
        DBHelp.CloseHelper();
        return returned;
    }

    public boolean InsertContactUsMsg(Context cont, int MsgID, String MsgDate, String MsgText, int isreply, int MsgSent) {
        DBHelp = new Class_DataBaseHelp(cont);
        // Thin pass-through: the message fields go straight to the helper, whose result is
        // returned.
        boolean returned = DBHelp.InsertContactUsMsg(MsgID, MsgDate, MsgText, isreply, MsgSent);
        DBHelp.CloseHelper();
        return returned;
    }

    public boolean UpdateContactUsMsg(Context cont, int MsgID) {
        DBHelp = new Class_DataBaseHelp(cont);
        boolean returned = DBHelp.UpdateContactUsMsg(MsgID);
        DBHelp.CloseHelper();
        return returned;
    }

    /**
     * Two passes on one open helper. The first collects note dates into column 0; the second looks
     * up each date's topic in LanguageID and stores it in column 1, which stays null when no topic
     * exists. The helper is closed only after both passes, since the second pass still needs it.
     */
    public String[][] Get_KhelwtyNotes(Context cont, int LanguageID) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetKhelwtyNotesDates();
        // Rows are sized from getCount. As moveToNext advances from before the first row,
        // getPosition runs 0 to count-1, so each row lands in its own slot. The same pattern is
        // used throughout the class.
        String[][] ReadingTopics = new String[cur.getCount()][2];
        while (cur.moveToNext()) {
            ReadingTopics[cur.getPosition()][0] = cur.getString(0);
        }
        cur.close();
        for (int i = 0; i < ReadingTopics.length; i++) {
            // One query per collected date, so 5 note dates cost 5 topic queries. The last
            // matching row overwrites column 1.
            Cursor cur2 = DBHelp.GetKhelwtyTopicByDate(ReadingTopics[i][0], LanguageID);
            while (cur2.moveToNext()) {
                ReadingTopics[i][1] = cur2.getString(0);
            }
            cur2.close();
        }
        DBHelp.CloseHelper();
        return ReadingTopics;
    }

    public String[][] Get_KhelwtyTopicsBeforeToday(Context cont, int LanguageID) {
        DBHelp = new Class_DataBaseHelp(cont);
        // Today's string from FD and LanguageID are the only filters. Each row keeps its two
        // columns in cursor order.
        Cursor cur = DBHelp.GetKhelwtyTopicsBeforeToday(FD.GetTodayString(), LanguageID);
        String[][] ReadingTopics = new String[cur.getCount()][2];
        while (cur.moveToNext()) {
            ReadingTopics[cur.getPosition()][0] = cur.getString(0);
            ReadingTopics[cur.getPosition()][1] = cur.getString(1);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReadingTopics;
    }

    /**
     * Returns the note text stored for DayDate, or "" when there is none.
     */
    public String Get_KhelwtyNote(Context cont, String DayDate) {
        String returned = "";
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetKhelwtyNotes(DayDate);
        while (cur.moveToNext()) {
            returned = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return returned;
    }

    public boolean Insert_Update_KhelwtyNotes(Context cont, String DayDate, String NoteBody) {
        // Stays null when the lookup returns no row, which selects the insert branch below; any
        // row leads to an update.
        String returned = null;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetKhelwtyNotes(DayDate);
        while (cur.moveToNext()) {
            returned = cur.getString(0);
        }
        cur.close();

        if (returned == null)
            DBHelp.InsertKhelwtyNotes(DayDate, NoteBody);
        else
            DBHelp.UpdateKhelwtyNotes(DayDate, NoteBody);
        DBHelp.CloseHelper();
        // Always true: neither the insert nor the update result is checked.
        return true;
    }

    /**
     * The last row's column 0, or "" when there is no date yet.
     */
    public String Get_LastKhelwtyDate(Context cont) {
        String returned = "";
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetLastKhelwtyDate();
        while (cur.moveToNext()) {
            returned = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return returned;
    }

    public boolean Insert_KhelwtyDetails(Context cont, int DayID, String DayDate, String Topic, int LANGUAGE, int DetailsOrder, String Header, String TEXT, int Link, int TypeId) {
        DBHelp = new Class_DataBaseHelp(cont);
        // The helper's result is discarded and true is returned regardless.
        DBHelp.InsertKhelwtyDetails(DayID, DayDate, Topic, LANGUAGE, DetailsOrder, Header, TEXT, Link, TypeId);
        DBHelp.CloseHelper();
        return true;
    }

    public String[][] Get_KhelwtyDetails(Context cont, String DayDate, int Lang) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetKhelwtyDetails(DayDate, Lang);
        // Nine string columns per row, copied in cursor order.
        String[][] ReturnedNotes = new String[cur.getCount()][9];
        while (cur.moveToNext()) {
            ReturnedNotes[cur.getPosition()][0] = cur.getString(0);
            ReturnedNotes[cur.getPosition()][1] = cur.getString(1);
            ReturnedNotes[cur.getPosition()][2] = cur.getString(2);
            ReturnedNotes[cur.getPosition()][3] = cur.getString(3);
            ReturnedNotes[cur.getPosition()][4] = cur.getString(4);
            ReturnedNotes[cur.getPosition()][5] = cur.getString(5);
            ReturnedNotes[cur.getPosition()][6] = cur.getString(6);
            ReturnedNotes[cur.getPosition()][7] = cur.getString(7);
            ReturnedNotes[cur.getPosition()][8] = cur.getString(8);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedNotes;
    }

    /**
     * Same last-row-wins read as Get_LastKhelwtyDate, against the readings table query.
     */
    public String GetLastReadingDate(Context cont) {
        String returned = "";
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetLastReadingDate();
        while (cur.moveToNext()) {
            returned = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return returned;
    }

    /**
     * Yields 0 when there is no row. Integer.parseInt throws NumberFormatException for a null or
     * non-numeric column; that exception is not caught here, nor in the three ID getters that
     * follow.
     */
    public int GetLastNoteID(Context cont) {
        int returned = 0;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetLastNoteID();
        while (cur.moveToNext()) {
            returned = Integer.parseInt(cur.getString(0));
        }
        cur.close();
        DBHelp.CloseHelper();
        return returned;
    }

    /**
     * Same parse-column-0-as-int rule as GetLastNoteID, for calendar events.
     */
    public int GetLastCalenderEventID(Context cont) {
        int returned = 0;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetLastCalenderEventID();
        while (cur.moveToNext()) {
            returned = Integer.parseInt(cur.getString(0));
        }
        cur.close();
        DBHelp.CloseHelper();
        return returned;
    }

    /**
     * Same rule for media items.
     */
    public int GetLastMediaItemID(Context cont) {
        int returned = 0;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetLastMediaItemID();
        while (cur.moveToNext()) {
            returned = Integer.parseInt(cur.getString(0));
        }
        cur.close();
        DBHelp.CloseHelper();
        return returned;
    }

    /**
     * Same rule for contact-us messages.
     */
    public int GetLastContactUsMsgID(Context cont) {
        int returned = 0;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetLastContactUsMsgID();
        while (cur.moveToNext()) {
            returned = Integer.parseInt(cur.getString(0));
        }
        cur.close();
        DBHelp.CloseHelper();
        return returned;
    }

    public String[][] GetContactUsMsgs(Context cont, int ToBeSent) {
        DBHelp = new Class_DataBaseHelp(cont);
        // ToBeSent goes to the helper as the filter. The local ReturnedData shadows the field, so
        // the field is untouched.
        Cursor cur = DBHelp.GetContactUsMsgs(ToBeSent);
        String[][] ReturnedData = new String[cur.getCount()][4];
        while (cur.moveToNext()) {
            ReturnedData[cur.getPosition()][0] = cur.getString(0);
            ReturnedData[cur.getPosition()][1] = cur.getString(1);
            ReturnedData[cur.getPosition()][2] = cur.getString(2);
            ReturnedData[cur.getPosition()][3] = cur.getString(3);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedData;
    }

    public String[][] PreviewTranim(Context cont, int FnType, String Name, int T_M) {
        String[][] ReturnedData;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur;
        // Four query combinations. FnType 1 lists everything, and any other FnType searches by
        // Name. T_M 1 picks tranim, and any other value picks madayh. For example, FnType 2 with
        // T_M 1 calls GetSearchedTranim(Name).
        if (FnType == 1)
            if (T_M == 1)
                cur = DBHelp.GetAllTranim();
            else
                cur = DBHelp.GetAllMadayh();
        else if (T_M == 1)
            cur = DBHelp.GetSearchedTranim(Name);
        else
            cur = DBHelp.GetSearchedMadyha(Name);
        ReturnedData = new String[cur.getCount()][2];
        while (cur.moveToNext()) {
            ReturnedData[cur.getPosition()][0] = cur.getString(0);
            ReturnedData[cur.getPosition()][1] = cur.getString(1);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedData;
    }

    public Boolean DeleteTranim(Context cont, int T_M) {
        Boolean returned = false;
        DBHelp = new Class_DataBaseHelp(cont);
        // The same T_M rule as InsertTranim picks which table is emptied. The helper's flag is
        // boxed into Boolean.
        if (T_M == 1)
            returned = DBHelp.DeleteAllTranim();
        else
            returned = DBHelp.DeleteAllMadayh();
        DBHelp.CloseHelper();
        return returned;
    }

    public String PreviewBookDayNote(Context cont, int BookID, int DayNo) {
        String ReturnedData = "";
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetCertainBookDayNote(BookID, DayNo);
        // Last row wins; "" when the book has no note for that day.
        while (cur.moveToNext())
            ReturnedData = cur.getString(0);
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedData;
    }

    public boolean InsertUpdateBookDayNote(Context cont, int BookID, int DayNo, String Note) {
        int WasAvailable = 0;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetCertainBookDayNote(BookID, DayNo);
        // Any returned row flips WasAvailable to 1, which selects an update for (BookID, DayNo);
        // otherwise a new note is inserted. The method always returns true.
        while (cur.moveToNext())
            WasAvailable = 1;
        cur.close();
        if (WasAvailable == 1)
            DBHelp.UpdateQTBookDayNote(BookID, DayNo, Note);
        else
            DBHelp.InsertQTBookDayNote(BookID, DayNo, Note);
        DBHelp.CloseHelper();
        return true;
    }

    public String[][] PreviewBookDay(Context cont, int BookID, int DayNo) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetCertainBookDay(BookID, DayNo);
        // Five string columns per day row for the given book and day number.
        String[][] ReturnedData = new String[cur.getCount()][5];
        while (cur.moveToNext()) {
            ReturnedData[cur.getPosition()][0] = cur.getString(0);
            ReturnedData[cur.getPosition()][1] = cur.getString(1);
            ReturnedData[cur.getPosition()][2] = cur.getString(2);
            ReturnedData[cur.getPosition()][3] = cur.getString(3);
            ReturnedData[cur.getPosition()][4] = cur.getString(4);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedData;
    }

    public String[] CheckBookDays(Context cont, int BookID) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.CheckIfQTBookDaysExist(BookID);
        // One entry per row from column 0, giving an empty array when the book has no stored days.
        String[] ReturnedData = new String[cur.getCount()];
        while (cur.moveToNext()) {
            ReturnedData[cur.getPosition()] = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedData;
    }

    public String[][] PreviewBooksList(Context cont) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetQTBooksList();
        // Four columns per book row, in cursor order.
        String[][] ReturnedData = new String[cur.getCount()][4];
        while (cur.moveToNext()) {
            ReturnedData[cur.getPosition()][0] = cur.getString(0);
            ReturnedData[cur.getPosition()][1] = cur.getString(1);
            ReturnedData[cur.getPosition()][2] = cur.getString(2);
            ReturnedData[cur.getPosition()][3] = cur.getString(3);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedData;
    }

    public String[][] PreviewCalendarEvent(Context cont, String StartDate, String EndDate) {
        DBHelp = new Class_DataBaseHelp(cont);
        // StartDate and EndDate are passed straight to the helper; each event row yields four
        // columns.
        Cursor cur = DBHelp.GetEventsInCertainDate(StartDate, EndDate);
        String[][] ReturnedData = new String[cur.getCount()][4];
        while (cur.moveToNext()) {
            ReturnedData[cur.getPosition()][0] = cur.getString(0);
            ReturnedData[cur.getPosition()][1] = cur.getString(1);
            ReturnedData[cur.getPosition()][2] = cur.getString(2);
            ReturnedData[cur.getPosition()][3] = cur.getString(3);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedData;
    }

    public String[][] GetReminderPhrase(Context cont) {
        DBHelp = new Class_DataBaseHelp(cont);
        // Uses today's date only; an empty array means no reminder rows for today.
        Cursor cur = DBHelp.Get_CertainReadingDayReminder(FD.GetTodayString());
        String[][] ReturnedData = new String[cur.getCount()][2];
        while (cur.moveToNext()) {
            ReturnedData[cur.getPosition()][0] = cur.getString(0);
            ReturnedData[cur.getPosition()][1] = cur.getString(1);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedData;
    }

    public String[] Get_SectionReadingDetails(Context cont, String Date, int LanguageID, int SecID) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.Get_DailyReadingsSectionData(Date, LanguageID, SecID);
        // Overwrites the ReturnedData field with a fresh array of column-0 values for the date,
        // language and section.
        ReturnedData = new String[cur.getCount()];
        while (cur.moveToNext()) {
            ReturnedData[cur.getPosition()] = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedData;
    }

    public String[] Get_SectionReadingDetailsPhraseNo(Context cont, String Date, int LanguageID, int SecID) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.Get_DailyReadingsSectionDataPhraseNo(Date, LanguageID, SecID);
        // Same shape as Get_SectionReadingDetails but uses the helper's phrase-number query.
        ReturnedData = new String[cur.getCount()];
        while (cur.moveToNext()) {
            ReturnedData[cur.getPosition()] = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedData;
    }

    /**
     * Column 0 of the last row read as int, or 0 when no section matches the category, language
     * and master flag.
     */
    public int Get_ReadingSectionID(Context cont, int CategoryID, int LanguageID, int IsMaster) {
        int Value = 0;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.Get_SectionID(CategoryID, LanguageID, IsMaster);
        while (cur.moveToNext()) {
            Value = cur.getInt(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return Value;
    }

    public String Get_DailyReadingHeader(Context cont, String Date, int LanguageID, int SecID) {
        String value = "";
        DBHelp = new Class_DataBaseHelp(cont);
        // Header text for the date, language and section; "" when missing.
        Cursor cur = DBHelp.Get_CertainReadingDetailsHeader(Date, LanguageID, SecID);
        while (cur.moveToNext())
            value = cur.getString(0);
        cur.close();
        DBHelp.CloseHelper();
        return value;
    }

    public String Get_CertainReadingTopic(Context cont, int LangID) {
        String value = "";
        DBHelp = new Class_DataBaseHelp(cont);
        // Topic for today in LangID; "" when missing.
        Cursor cur = DBHelp.Get_CertainReadingTopic(FD.GetTodayString(), LangID);
        while (cur.moveToNext())
            value = cur.getString(0);
        cur.close();
        DBHelp.CloseHelper();
        return value;
    }

    public String[][] Get_MediaChannelsList(Context cont, int LanguageiD) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetMediaChannels(LanguageiD);
        String[][] ReturnedData = new String[cur.getCount()][2];
        while (cur.moveToNext()) {
            // The id column is read with getInt and turned back into a decimal string, so every
            // cell of the array is a String.
            ReturnedData[cur.getPosition()][0] = String.valueOf(cur.getInt(0));
            ReturnedData[cur.getPosition()][1] = cur.getString(1);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedData;
    }

    /**
     * Builds the home grid. Row 0 is a fixed Bible tile with id "0". Rows 1 to n hold the n
     * queried sections. Rows n+1 to n+3 are fixed tiles with ids "101", "102" and "103". With n =
     * 3, the array has 7 rows: Bible, three sections, media, books, quiet time. Each row holds id,
     * label, image name and two hex colour strings.
     */
    public String[][] Get_HomeReadingSections(Context cont, int LanguageID) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.Get_HomePageReadingSections(LanguageID);
        String[][] ReturnedData = new String[cur.getCount() + 4][5];
        ReturnedData[0][0] = "0";
        // LanguageID 1 selects the Arabic label; any other value selects English. The same rule
        // applies to each fixed tile below.
        if (LanguageID == 1)
            ReturnedData[0][1] = "الكتاب المقدس";
        else
            ReturnedData[0][1] = "Holy Bible";
        ReturnedData[0][2] = "homepage_holybible";
        ReturnedData[0][3] = "#5dc4cd";
        ReturnedData[0][4] = "#b5e3f3";
        while (cur.moveToNext()) {
            // The +1 offset keeps slot 0 for the Bible tile, so query row 0 lands in array row 1.
            ReturnedData[cur.getPosition() + 1][0] = cur.getString(0);
            ReturnedData[cur.getPosition() + 1][1] = cur.getString(1);
            ReturnedData[cur.getPosition() + 1][2] = cur.getString(2);
            ReturnedData[cur.getPosition() + 1][3] = cur.getString(3);
            ReturnedData[cur.getPosition() + 1][4] = cur.getString(4);
        }
        cur.close();
        DBHelp.CloseHelper();
        // cur.getCount() is n here, so n + 1 is the first slot after the queried sections.
        ReturnedData[cur.getCount() + 1][0] = "101";
        // media
        if (LanguageID == 1)
            ReturnedData[cur.getCount() + 1][1] = "ميديا";
        else
            ReturnedData[cur.getCount() + 1][1] = "Media";
        ReturnedData[cur.getCount() + 1][2] = "homepage_media";
        ReturnedData[cur.getCount() + 1][3] = "#67b54f";
        ReturnedData[cur.getCount() + 1][4] = "#fecada";
        // Slot n + 2, holding the books library tile.
        ReturnedData[cur.getCount() + 2][0] = "102";
        // Mktba Al 2otob
        if (LanguageID == 1)
            ReturnedData[cur.getCount() + 2][1] = "مكتبة الكتب";
        else
            ReturnedData[cur.getCount() + 2][1] = "Books Library";
        ReturnedData[cur.getCount() + 2][2] = "homepage_books";
        ReturnedData[cur.getCount() + 2][3] = "#eb9c35";
        ReturnedData[cur.getCount() + 2][4] = "#f1d0aa";
        // Slot n + 3, the last row of the n + 4 allocated.
        ReturnedData[cur.getCount() + 3][0] = "103";
        // khelwty
        if (LanguageID == 1)
            ReturnedData[cur.getCount() + 3][1] = "خلوتي";
        else
            ReturnedData[cur.getCount() + 3][1] = "My Quiet Time";
        ReturnedData[cur.getCount() + 3][2] = "homepage_khelwty";
        ReturnedData[cur.getCount() + 3][3] = "#5dc4cd";
        ReturnedData[cur.getCount() + 3][4] = "#b5e3f3";
        return ReturnedData;
    }

    public String[] Get_BibleNameAndColor(Context cont, int LanguageID) {
        // Three slots from columns 0 to 2, null when the language has no row.
        String[] BibleData = new String[3];
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.Get_BibleNameAndColor(LanguageID);
        while (cur.moveToNext()) {
            BibleData[0] = cur.getString(0);
            BibleData[1] = cur.getString(1);
            BibleData[2] = cur.getString(2);
        }
        cur.close();
        DBHelp.CloseHelper();
        return BibleData;
    }

    public String[][] Get_AllReadingSections(Context cont, int LanguageID) {
        DBHelp = new Class_DataBaseHelp(cont);
        // Same query as Get_HomeReadingSections but with no fixed tiles and no offset, so row i is
        // query row i.
        Cursor cur = DBHelp.Get_HomePageReadingSections(LanguageID);
        String[][] ReturnedData = new String[cur.getCount()][5];
        while (cur.moveToNext()) {
            ReturnedData[cur.getPosition()][0] = cur.getString(0);
            ReturnedData[cur.getPosition()][1] = cur.getString(1);
            ReturnedData[cur.getPosition()][2] = cur.getString(2);
            ReturnedData[cur.getPosition()][3] = cur.getString(3);
            ReturnedData[cur.getPosition()][4] = cur.getString(4);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedData;
    }

    /**
     * Returns "NotFound" when Key has no row, so a missing key can be told apart from a stored "".
     * A caller can use that to choose between Insert_FlagValue and Update_FlagValue.
     */
    public String Get_FlagValue(Context cont, String Key) {
        String Returned = "";
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetFlagValue(Key);
        boolean keyfound = false;
        while (cur.moveToNext()) {
            Returned = cur.getString(0);
            keyfound = true;
        }
        if (keyfound == false)
            Returned = "NotFound";
        cur.close();
        DBHelp.CloseHelper();
        return Returned;
    }

    public boolean Update_FlagValue(Context cont, String Key, String Value) {
        DBHelp = new Class_DataBaseHelp(cont);
        // Pass-through: the helper's update flag is returned.
        boolean returned = DBHelp.UpdateFlag(Key, Value);
        DBHelp.CloseHelper();
        return returned;
    }

    public boolean Insert_FlagValue(Context cont, String Key, String Value) {
        DBHelp = new Class_DataBaseHelp(cont);
        // Pass-through: the helper's insert flag is returned; no existence check is made first.
        boolean returned = DBHelp.InsertNewFlag(Key, Value);
        DBHelp.CloseHelper();
        return returned;
    }

    public String[][] Get_ReadingTopicsBeforeToday(Context cont, int LanguageID) {
        String ReadingTopics[][];
        DBHelp = new Class_DataBaseHelp(cont);
        // Filtered by today's string and LanguageID, with two columns per topic row.
        Cursor cur = DBHelp.Get_ReadingTopicsBeforeToday(FD.GetTodayString(), LanguageID);
        ReadingTopics = new String[cur.getCount()][2];
        while (cur.moveToNext()) {
            ReadingTopics[cur.getPosition()][0] = cur.getString(0);
            ReadingTopics[cur.getPosition()][1] = cur.getString(1);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReadingTopics;
    }

    public String[] GetAllDateHeadHistory(Context cont, char Key) {
        DBHelp = new Class_DataBaseHelp(cont);
        // The char Key and today's string select the heads; column 0 of each row fills the
        // ReturnedData field.
        Cursor cur = DBHelp.GetALLHeadDateHistory(Key, FD.GetTodayString());
        ReturnedData = new String[cur.getCount()];
        while (cur.moveToNext()) {
            ReturnedData[cur.getPosition()] = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedData;
    }

    public String GetCertainData(Context cont, String Date, char Key) {
        // Resetting to "" first makes a date with no row return "" instead of the previous
        // lookup's text. Each GetCertain* method below does the same.
        FinalData = "";
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetCertainDayData(Date, Key);
        while (cur.moveToNext()) {
            FinalData = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return FinalData;
    }

    public String GetCertainDataEN(Context cont, String Date, char Key) {
        FinalData = "";
        DBHelp = new Class_DataBaseHelp(cont);
        // Mirror of GetCertainData using the helper's EN query.
        Cursor cur = DBHelp.GetCertainDayDataEN(Date, Key);
        while (cur.moveToNext()) {
            FinalData = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return FinalData;
    }

    public String GetCertainWeeklyTopic(Context cont, String Date) {
        FinalData = "";
        DBHelp = new Class_DataBaseHelp(cont);
        // Weekly topic for Date, last row wins.
        Cursor cur = DBHelp.GetCertainDayWeeklyTopic(Date);
        while (cur.moveToNext()) {
            FinalData = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return FinalData;
    }

    public String GetCertainWeeklyTopicEN(Context cont, String Date) {
        FinalData = "";
        DBHelp = new Class_DataBaseHelp(cont);
        // EN mirror of GetCertainWeeklyTopic.
        Cursor cur = DBHelp.GetCertainDayWeeklyTopicEN(Date);
        while (cur.moveToNext()) {
            FinalData = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return FinalData;
    }

    public String GetCertainMonthlyTopic(Context cont, String Date) {
        FinalData = "";
        DBHelp = new Class_DataBaseHelp(cont);
        // Monthly topic for Date, last row wins.
        Cursor cur = DBHelp.GetCertainDayMonthlyTopic(Date);
        while (cur.moveToNext()) {
            FinalData = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return FinalData;
    }

    public String GetCertainMonthlyTopicEN(Context cont, String Date) {
        FinalData = "";
        DBHelp = new Class_DataBaseHelp(cont);
        // EN mirror of GetCertainMonthlyTopic.
        Cursor cur = DBHelp.GetCertainDayMonthlyTopicEN(Date);
        while (cur.moveToNext()) {
            FinalData = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return FinalData;
    }

    public String GetCertainHead(Context cont, String Date, char Key) {
        FinalData = "";
        DBHelp = new Class_DataBaseHelp(cont);
        // Head text for the date and key, last row wins.
        Cursor cur = DBHelp.GetCertainDayHead(Date, Key);
        while (cur.moveToNext())
            FinalData = cur.getString(0);
        cur.close();
        DBHelp.CloseHelper();
        return FinalData;
    }

    public String GetCertainHeadEN(Context cont, String Date, char Key) {
        FinalData = "";
        DBHelp = new Class_DataBaseHelp(cont);
        // EN mirror of GetCertainHead.
        Cursor cur = DBHelp.GetCertainDayHeadEN(Date, Key);
        while (cur.moveToNext())
            FinalData = cur.getString(0);
        cur.close();
        DBHelp.CloseHelper();
        return FinalData;
    }

    public String[] GetAlarmsData(Context cont) {
        DBHelp = new Class_DataBaseHelp(cont);

        Cursor cur = DBHelp.GetAllAlarmsValues();
        // An empty alarms table triggers SetupAlarm_NewUser. The first cursor is closed before the
        // reassignment, and the re-query makes the returned array hold the seeded rows.
        if (cur.getCount() == 0) { // new user will need that
            cur.close();
            DBHelp.SetupAlarm_NewUser();
            cur = DBHelp.GetAllAlarmsValues();
        }
        ReturnedData = new String[cur.getCount()];
        while (cur.moveToNext()) {
            ReturnedData[cur.getPosition()] = cur.getString(0);
        }

        cur.close();
        DBHelp.CloseHelper();
        return ReturnedData;
    }

    /**
     * Works on the helper passed in, which shadows the field, and neither creates nor closes one.
     * The caller owns that helper and must close it after a batch of checks.
     */
    public String CheckHeadForNewData(Context cont, String Date, char Key, Class_DataBaseHelp DBHelp) {
        FinalData = "";
        Cursor cur = DBHelp.GetCertainDayHead(Date, Key);
        while (cur.moveToNext()) {
            FinalData = cur.getString(0);
        }
        cur.close();
        return FinalData;
    }

    public boolean UpdateKenReminders(String value, int key) {
        // Uses the DBHelp field without building a helper and closes it afterwards, so another
        // method must have assigned the field first.
        boolean returned = DBHelp.SetupKenReminder(value, key);
        DBHelp.CloseHelper();
        return returned;
    }

    public String GetCertainAlarmValue(int key) {
        // Same precondition as UpdateKenReminders. FinalData is not reset here, so with no row the
        // value left by an earlier call is returned.
        Cursor cur = DBHelp.GetCertainAlarmValue(key);
        while (cur.moveToNext()) {
            FinalData = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return FinalData;
    }

    public String GetReadingsID(Context cont) {
        // Reads the readingsid string resource; no database access.
        return cont.getString(R.string.readingsid);
    }

    public boolean SetBonus(Context cont, int Category, String Date) {
        int BonusExist = 0;
        boolean inserted = false;
        DBHelp = new Class_DataBaseHelp(cont);
        // The bonus is inserted only when no row exists for (Date, Category). False is returned
        // both for an existing row and for a failed insert.
        Cursor cur = DBHelp.CheckIfBonusDayExist(Date, Category);
        while (cur.moveToNext()) {
            BonusExist = 1;
        }
        cur.close();
        if (BonusExist == 0) {
            inserted = DBHelp.InsertNewBonus(Date, Category);
        }
        DBHelp.CloseHelper();
        return inserted;
    }

    /**
     * Returns 1 when a bonus row exists for Date and key, otherwise 0.
     */
    public int CheckForBonusDone(Context cont, String Date, int key) {
        int value = 0;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.CheckIfBonusDayExist(Date, key);
        while (cur.moveToNext()) {
            value = 1;
        }
        cur.close();
        DBHelp.CloseHelper();
        return value;
    }

    /**
     * Counts the same 7-day rows as GetBonusIn7Days and maps the count to a percentage. A count of
     * 21 or more gives 99. From 20 down to 2, each step of one count removes 5 points (20 gives
     * 95, 2 gives 5). A count of 0 or 1 gives 1. For example, 12 rows give 55, returned as 0.55,
     * so the result always lies between 0.01 and 0.99.
     */
    public float GetLightFraction(Context cont) {
        float LightFraction = 0;
        int value = 0;
        String FirstLastDays = FD.Get1stAnd7thDay();
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.Get7daysBonusData(FirstLastDays);
        while (cur.moveToNext()) {
            value++;
        }
        cur.close();
        DBHelp.CloseHelper();
        // ___findout Fraction Of days
        if (value >= 21)
            LightFraction = 99;
        else if (value == 20)
            LightFraction = 95;
        else if (value == 19)
            LightFraction = 90;
        else if (value == 18)
            LightFraction = 85;
        else if (value == 17)
            LightFraction = 80;
        else if (value == 16)
            LightFraction = 75;
        else if (value == 15)
            LightFraction = 70;
        else if (value == 14)
            LightFraction = 65;
        else if (value == 13)
            LightFraction = 60;
        else if (value == 12)
            LightFraction = 55;
        else if (value == 11)
            LightFraction = 50;
        else if (value == 10)
            LightFraction = 45;
        else if (value == 9)
            LightFraction = 40;
        else if (value == 8)
            LightFraction = 35;
        else if (value == 7)
            LightFraction = 30;
        else if (value == 6)
            LightFraction = 25;
        else if (value == 5)
            LightFraction = 20;
        else if (value == 4)
            LightFraction = 15;
        else if (value == 3)
            LightFraction = 10;
        else if (value == 2)
            LightFraction = 5;
        else if (value <= 1)
            LightFraction = 1;
        // LightFraction is a float, so the division keeps the fraction rather than truncating to
        // 0.
        LightFraction = LightFraction / 100;
        return LightFraction;
    }

    public boolean InsertUserInDB(Context cont, String Name, String Mobile, String Password) {
        DBHelp = new Class_DataBaseHelp(cont);
        // Pass-through of name, mobile and password to the helper.
        boolean returned = DBHelp.InsertNewUser(Name, Mobile, Password);
        DBHelp.CloseHelper();
        return returned;
    }

    public boolean InsertUserInDBKen(Context cont, String Name, String Mobile, String Notes, int ID, String Mail,
                                     int Gender, String Birthdate) {
        DBHelp = new Class_DataBaseHelp(cont);
        // The helper takes ID first and Mail before Notes, unlike this method's parameter order.
        // Keep the mapping when changing either signature.
        boolean returned = DBHelp.InsertUserDataintblKenUser(ID, Name, Mobile, Mail, Notes, Birthdate, Gender);
        DBHelp.CloseHelper();
        return returned;
    }

    public boolean UpdateUserInDBKen(Context cont, String Name, String Mobile, String Notes, int ID, String Mail,
                                     int Gender, String Birthdate) {
        DBHelp = new Class_DataBaseHelp(cont);
        // Same reordering as InsertUserInDBKen, for the update.
        boolean returned = DBHelp.UpdateUserDataintblKenUser(ID, Name, Mobile, Mail, Notes, Birthdate, Gender);
        DBHelp.CloseHelper();
        return returned;
    }

    public boolean UpdateUserNotesInDB(Context cont, String Notes) {
        DBHelp = new Class_DataBaseHelp(cont);
        boolean returned = DBHelp.UpdateUserNotes(Notes);
        DBHelp.CloseHelper();
        return returned;
    }

    public boolean NewUser_InsertBonus(Context cont) {
        DBHelp = new Class_DataBaseHelp(cont);
        // Category IDs come from Get_ReadingCategories and are handed to the helper's new-user
        // bonus insert in one call.
        int[] ReadingCategories = Get_ReadingCategories(cont);
        boolean returned = DBHelp.insertBonus_NewUser(ReadingCategories);
        DBHelp.CloseHelper();
        return returned;
    }

    public int[] Get_ReadingCategories(Context cont) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.Get_ReadingCategories();
        // Column 0 of each category row, read as int.
        int[] categories = new int[cur.getCount()];
        while (cur.moveToNext()) {
            categories[cur.getPosition()] = cur.getInt(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return categories;
    }

    public boolean NewUser_SetupAlarm(Context cont) {
        DBHelp = new Class_DataBaseHelp(cont);
        // Pass-through to the helper's new-user alarm setup.
        boolean returned = DBHelp.SetupAlarm_NewUser();
        DBHelp.CloseHelper();
        return returned;
    }

    public String GetUserNotes(Context cont) {
        DBHelp = new Class_DataBaseHelp(cont);
        String Notes = "";
        // Last row's notes, or "" when no row.
        Cursor cur = DBHelp.GetUserNotes();
        while (cur.moveToNext())
            Notes = cur.getString(0);
        cur.close();
        DBHelp.CloseHelper();
        return Notes;
    }

    public String[][] GetAllMediaListFr(Context cont, int mediatype) {
        String[][] ReturnedMedia;
        DBHelp = new Class_DataBaseHelp(cont);
        // Six columns per row, filtered by mediatype.
        Cursor cur = DBHelp.GetAllMediaFr(mediatype);
        ReturnedMedia = new String[cur.getCount()][6];
        while (cur.moveToNext()) {
            ReturnedMedia[cur.getPosition()][0] = cur.getString(0);
            ReturnedMedia[cur.getPosition()][1] = cur.getString(1);
            ReturnedMedia[cur.getPosition()][2] = cur.getString(2);
            ReturnedMedia[cur.getPosition()][3] = cur.getString(3);
            ReturnedMedia[cur.getPosition()][4] = cur.getString(4);
            ReturnedMedia[cur.getPosition()][5] = cur.getString(5);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedMedia;
    }

    public int GetLatestMediaFrID(Context cont) {
        int ReturnedData = 0;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetMaxMediaFrID();
        while (cur.moveToNext()) {
            // Reset per row, and the parse is wrapped, so a null or non-numeric column yields 0
            // instead of throwing. The last row decides the result.
            ReturnedData = 0;
            try {
                ReturnedData = Integer.parseInt(cur.getString(0));
            } catch (Exception e) {
            }
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedData;
    }

    public String Get_UserName(Context cont) {
        // The literal default is returned when the user-name query finds no row.
        String User = "KenTest";
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetUserName();
        while (cur.moveToNext()) {
            User = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return User;
    }

    public String CheckForUser(Context cont) {
        String UserExists = "";
        DBHelp = new Class_DataBaseHelp(cont);
        // Uses the same CheckUser query as GetUserID and reads the same column, so both methods
        // return the same value.
        Cursor cur = DBHelp.CheckUser();
        while (cur.moveToNext()) {
            UserExists = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return UserExists;
    }

    public String GetUserID(Context cont) {
        String Returned = "";
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.CheckUser();
        while (cur.moveToNext()) {
            Returned = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return Returned;
    }

    public String GetUserLang(Context cont) {
        String Returned = "";
        DBHelp = new Class_DataBaseHelp(cont);
        // Language string from column 0, or "" when unset.
        Cursor cur = DBHelp.UserLang();
        while (cur.moveToNext()) {
            Returned = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return Returned;
    }

    public boolean UpdateUserLang(Context cont, String Lang) {
        DBHelp = new Class_DataBaseHelp(cont);
        // Pass-through of the language value to the helper.
        boolean returned = DBHelp.UpdateUser_Lang(Lang);
        DBHelp.CloseHelper();
        return returned;
    }

    /**
     * Merges two queries into one array: today's notes at rows 0 to t-1, then unseen notes from
     * before today at rows t onward. Both cursors are opened first so the array can be sized at
     * once. For example, 2 today and 3 older gives a 5-row array with the older notes at rows 2, 3
     * and 4.
     */
    public String[][] GetNotificationList(Context cont) {
        DBHelp = new Class_DataBaseHelp(cont);
        String[][] returned;
        Cursor cur = DBHelp.GetAllUnSeenNotesBeforeToday(FD.GetTodayString());
        Cursor cur2 = DBHelp.GetTodayNotes(FD.GetTodayString());
        int cur2rows = 0;
        // Either way cur2rows ends up equal to cur2.getCount(); it is the offset for the older
        // notes.
        if (cur2.getCount() != 0)
            cur2rows = cur2.getCount();
        returned = new String[cur.getCount() + cur2.getCount()][7];
        while (cur2.moveToNext()) {
            returned[cur2.getPosition()][0] = cur2.getString(0);
            returned[cur2.getPosition()][1] = cur2.getString(1);
            returned[cur2.getPosition()][2] = cur2.getString(2);
            returned[cur2.getPosition()][3] = cur2.getString(3);
            returned[cur2.getPosition()][4] = cur2.getString(4);
            returned[cur2.getPosition()][5] = cur2.getString(5);
            returned[cur2.getPosition()][6] = cur2.getString(6);
        }
        cur2.close();
        while (cur.moveToNext()) {
            // Adding cur2rows puts older notes after today's, so they never overwrite them.
            returned[cur.getPosition() + cur2rows][0] = cur.getString(0);
            returned[cur.getPosition() + cur2rows][1] = cur.getString(1);
            returned[cur.getPosition() + cur2rows][2] = cur.getString(2);
            returned[cur.getPosition() + cur2rows][3] = cur.getString(3);
            returned[cur.getPosition() + cur2rows][4] = cur.getString(4);
            returned[cur.getPosition() + cur2rows][5] = cur.getString(5);
            returned[cur.getPosition() + cur2rows][6] = cur.getString(6);
        }
        cur.close();
        DBHelp.CloseHelper();
        return returned;
    }

    public String[][] GetAllNotes4OnePage(Context cont) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetAllNotes(FD.GetTodayString());
        // Seven columns per note, relative to today's string.
        String[][] ReturnedNotes = new String[cur.getCount()][7];
        while (cur.moveToNext()) {
            ReturnedNotes[cur.getPosition()][0] = cur.getString(0);
            ReturnedNotes[cur.getPosition()][1] = cur.getString(1);
            ReturnedNotes[cur.getPosition()][2] = cur.getString(2);
            ReturnedNotes[cur.getPosition()][3] = cur.getString(3);
            ReturnedNotes[cur.getPosition()][4] = cur.getString(4);
            ReturnedNotes[cur.getPosition()][5] = cur.getString(5);
            ReturnedNotes[cur.getPosition()][6] = cur.getString(6);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedNotes;
    }

    /**
     * True as soon as the unseen-notes query returns any row.
     */
    public boolean CheckIfThereAreUnseenNotes(Context cont) {
        boolean check = false;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetAllUnSeenNotesCount(FD.GetTodayString());
        while (cur.moveToNext())
            check = true;
        cur.close();
        DBHelp.CloseHelper();
        return check;
    }

    /**
     * Counts the rows of the same query CheckIfThereAreUnseenNotes uses.
     */
    public int Get_UnSeenNotesCount(Context cont) {
        int count = 0;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetAllUnSeenNotesCount(FD.GetTodayString());
        while (cur.moveToNext())
            count++;
        cur.close();
        DBHelp.CloseHelper();
        return count;
    }

    public boolean CheckTodayUnseenNotes(Context cont) {
        boolean check = false;
        DBHelp = new Class_DataBaseHelp(cont);
        // True if any unseen note exists for today.
        Cursor cur = DBHelp.GetUnSeenNoteToday(FD.GetTodayString());
        while (cur.moveToNext())
            check = true;
        cur.close();
        DBHelp.CloseHelper();
        return check;
    }

    public String[] GetUserDataDetails(Context cont) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetUserData();
        // Six slots from the GetUserData query, null when there is no row; last row wins.
        String[] Returned = new String[6];
        while (cur.moveToNext()) {
            Returned[0] = cur.getString(0);
            Returned[1] = cur.getString(1);
            Returned[2] = cur.getString(2);
            Returned[3] = cur.getString(3);
            Returned[4] = cur.getString(4);
            Returned[5] = cur.getString(5);
        }
        cur.close();
        DBHelp.CloseHelper();
        return Returned;
    }

    public boolean UpdateInsertUserData(Context cont, int Type, String Name, String Mobile, String EMail, String Birthdate,
                                        int Church, int Gender) {
        boolean returned;
        DBHelp = new Class_DataBaseHelp(cont);
        // Type 1 inserts a row including Mobile. Any other Type updates and passes no Mobile, so
        // the mobile number is left as stored.
        if (Type == 1)
            returned = DBHelp.InsertUserData(Name, Mobile, EMail, Birthdate, Church, Gender); // Insert
        else
            returned = DBHelp.UpdateUserData(Name, EMail, Birthdate, Church, Gender); // Update
        DBHelp.CloseHelper();
        return returned;
    }

    /**
     * Fetches a profile through Class_SignUpSignIn and normalises it into a 7-slot array. Slot 0
     * is "1" for success or "0" for failure, and slot 1 carries the message. On failure, slots 2
     * to 6 are "x". No database access happens here.
     */
    public String[] GetProfileDataFromServer(Context cont, String Mobile, String Notes) {
        // Result
        String[] Result = new String[7];
        // check for data validation
        Class_SignUpSignIn SUI = new Class_SignUpSignIn();
        // Both Mobile and Notes must be non-empty before GetProfileData is called; otherwise the
        // local failure branch below runs.
        if (!"".equals(Notes) && !"".equals(Mobile)) {
            String[] ReturnedData = SUI.GetProfileData(Mobile, Notes);
            // The status sits in slot 6 of the reply. "2" and "0" both become failures that keep
            // only the message. A status other than "0", "1" or "2" leaves every slot of Result
            // null.
            if (ReturnedData[6].equals("2")) {
                Result[0] = "0";
                Result[1] = ReturnedData[1];
                Result[2] = "x";
                Result[3] = "x";
                Result[4] = "x";
                Result[5] = "x";
                Result[6] = "x";
            } else if (ReturnedData[6].equals("0")) {
                Result[0] = "0";
                Result[1] = ReturnedData[1];
                Result[2] = "x";
                Result[3] = "x";
                Result[4] = "x";
                Result[5] = "x";
                Result[6] = "x";
            } else if (ReturnedData[6].equals("1")) {
                // Success reorders the reply: Result[2] takes reply slot 0, Result[3] slot 5, and
                // Result[4] to Result[6] take slots 2 to 4.
                Result[0] = "1";
                Result[1] = ReturnedData[1];
                Result[2] = ReturnedData[0];
                Result[3] = ReturnedData[5];
                Result[4] = ReturnedData[2];
                Result[5] = ReturnedData[3];
                Result[6] = ReturnedData[4];
            }
        } else {
            // Same failure shape as a server rejection, with a fixed message instead of the
            // server's.
            Result[0] = "0";
            Result[1] = "Invalid operation .. Please ask kenonia team for support";
            Result[2] = "x";
            Result[3] = "x";
            Result[4] = "x";
            Result[5] = "x";
            Result[6] = "x";
        }
        return Result;
    }

    public boolean CheckIfThereAreUnseenMedia(Context cont) {
        boolean check = false;
        DBHelp = new Class_DataBaseHelp(cont);
        // True when any unseen media row exists.
        Cursor cur = DBHelp.GetAllUnSeenMediaCount();
        while (cur.moveToNext())
            check = true;
        cur.close();
        DBHelp.CloseHelper();
        return check;
    }

    public boolean UpdateNoteSeen(Context cont, String Date, int ID, int LangID) {
        boolean returned;
        DBHelp = new Class_DataBaseHelp(cont);
        // Marks the note identified by Date, ID and LangID as seen; the helper's flag is returned.
        returned = DBHelp.UpdateNoteSeen(Date, ID, LangID); // Update
        DBHelp.CloseHelper();
        return returned;
    }

    public boolean UpdateMediaSeen(Context cont, String Date, int ID) {
        boolean returned;
        DBHelp = new Class_DataBaseHelp(cont);
        // Same for a media item identified by Date and ID.
        returned = DBHelp.UpdateMediaSeen(Date, ID); // Update
        DBHelp.CloseHelper();
        return returned;
    }

    public String[][] GetAllSeenNotesBeforeToday(Context cont) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetAllSeenNotes(FD.GetTodayString());
        // Six columns per seen note, relative to today's string.
        String[][] ReturnedNotes = new String[cur.getCount()][6];
        while (cur.moveToNext()) {
            ReturnedNotes[cur.getPosition()][0] = cur.getString(0);
            ReturnedNotes[cur.getPosition()][1] = cur.getString(1);
            ReturnedNotes[cur.getPosition()][2] = cur.getString(2);
            ReturnedNotes[cur.getPosition()][3] = cur.getString(3);
            ReturnedNotes[cur.getPosition()][4] = cur.getString(4);
            ReturnedNotes[cur.getPosition()][5] = cur.getString(5);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedNotes;
    }

    // Media
    public String[][] PreviewMediaCatSections(Context cont, int CatID) {
        String[][] ReturnedMedia;
        DBHelp = new Class_DataBaseHelp(cont);
        // Two columns per section of the category.
        Cursor cur = DBHelp.Preview_MediaCatSections(CatID);
        ReturnedMedia = new String[cur.getCount()][2];
        while (cur.moveToNext()) {
            ReturnedMedia[cur.getPosition()][0] = cur.getString(0);
            ReturnedMedia[cur.getPosition()][1] = cur.getString(1);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedMedia;
    }

    public String[][] PreviewMediaChannelCategories(Context cont, int ChannelID) {
        String[][] ReturnedMedia;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.Preview_MediaChannelCategories(ChannelID);
        // Four columns per category of the channel.
        ReturnedMedia = new String[cur.getCount()][4];
        while (cur.moveToNext()) {
            ReturnedMedia[cur.getPosition()][0] = cur.getString(0);
            ReturnedMedia[cur.getPosition()][1] = cur.getString(1);
            ReturnedMedia[cur.getPosition()][2] = cur.getString(2);
            ReturnedMedia[cur.getPosition()][3] = cur.getString(3);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedMedia;
    }

    public String[][] PreviewAllMediaItems(Context cont, int CatID, int SectionID) {
        String[][] ReturnedMedia;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur;
        // SectionID 0 means the whole category; any other value also filters by that section. Both
        // queries receive today's string. Eight columns come back per item.
        if (SectionID == 0)
            cur = DBHelp.Preview_MediaItems_Cat(FD.GetTodayString(), CatID);
        else
            cur = DBHelp.Preview_MediaItems_CatSection(FD.GetTodayString(), CatID, SectionID);
        ReturnedMedia = new String[cur.getCount()][8];
        while (cur.moveToNext()) {
            ReturnedMedia[cur.getPosition()][0] = cur.getString(0);
            ReturnedMedia[cur.getPosition()][1] = cur.getString(1);
            ReturnedMedia[cur.getPosition()][2] = cur.getString(2);
            ReturnedMedia[cur.getPosition()][3] = cur.getString(3);
            ReturnedMedia[cur.getPosition()][4] = cur.getString(4);
            ReturnedMedia[cur.getPosition()][5] = cur.getString(5);
            ReturnedMedia[cur.getPosition()][6] = cur.getString(6);
            ReturnedMedia[cur.getPosition()][7] = cur.getString(7);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedMedia;
    }

    public String[][] GetAllMediaList(Context cont) {
        String[][] ReturnedMedia;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetAllMedia(FD.GetTodayString());
        // Six columns per media item, relative to today's string.
        ReturnedMedia = new String[cur.getCount()][6];
        while (cur.moveToNext()) {
            ReturnedMedia[cur.getPosition()][0] = cur.getString(0);
            ReturnedMedia[cur.getPosition()][1] = cur.getString(1);
            ReturnedMedia[cur.getPosition()][2] = cur.getString(2);
            ReturnedMedia[cur.getPosition()][3] = cur.getString(3);
            ReturnedMedia[cur.getPosition()][4] = cur.getString(4);
            ReturnedMedia[cur.getPosition()][5] = cur.getString(5);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedMedia;
    }

    public int GetCertainMassData(Context cont, String Date) {
        int DateFound = 0;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetCertainMassData(Date);
        // Returns 1 when a row exists for Date, otherwise 0.
        while (cur.moveToNext())
            DateFound = 1;
        cur.close();
        DBHelp.CloseHelper();
        return DateFound;
    }

    public int GetMassDataFor4Weeks(Context cont, String Date) {
        int AttendValue = 0;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetMassDataFromCertainDate(Date);
        while (cur.moveToNext()) {
            // Sums column 0 across every returned row; for example, values 1, 0, 1 and 1 give 3. A
            // non-numeric value makes Integer.parseInt throw.
            AttendValue = AttendValue + Integer.parseInt(cur.getString(0));
        }
        cur.close();
        DBHelp.CloseHelper();
        return AttendValue;
    }

    public boolean InsertMassAttendData(Context cont, String Date, int AttendValue) {
        DBHelp = new Class_DataBaseHelp(cont);
        // Pass-through; the helper's insert flag is returned.
        boolean AddedData = DBHelp.InsertMassAttend(Date, AttendValue);
        DBHelp.CloseHelper();
        return AddedData;
    }

    public boolean InsertE3trafAttend(Context cont, String Date, int AttendValue) {
        DBHelp = new Class_DataBaseHelp(cont);
        // Pass-through; the helper's insert flag is returned.
        boolean AddedData = DBHelp.InsertE3trafAttend(Date, AttendValue);
        DBHelp.CloseHelper();
        return AddedData;
    }

    public int GetE3trafAttendValue(Context cont, String Date) {
        // 5 is returned when Date has no row; otherwise the last row's column 0 as int.
        int AttendValue = 5;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetE3trafAttendValue(Date);
        while (cur.moveToNext()) {
            AttendValue = Integer.parseInt(cur.getString(0));
        }
        cur.close();
        DBHelp.CloseHelper();
        return AttendValue;
    }

    // my bible
    public int[] GetMyBibleVerseHighLightAs7a7(Context cont, int OldNew, String Sefr, int As7a7) {
        DBHelp = new Class_DataBaseHelp(cont);
        // The final argument 0 here, versus 1 in GetAllMyBibleVerseHighlightsCount, selects the
        // helper's query form. Column 0 of each row is parsed to int into the ReturnDataInt field.
        Cursor cur = DBHelp.GetMyBible_VerseHighLightAs7a7(OldNew, Sefr, As7a7, 0);
        ReturnDataInt = new int[cur.getCount()];
        while (cur.moveToNext()) {
            ReturnDataInt[cur.getPosition()] = Integer.parseInt(cur.getString(0));
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnDataInt;
    }

    public boolean CheckmybibleVersehighlightOrNot(Context cont, int OldNew, String Sefr, int As7a7, int Verse) {
        DBHelp = new Class_DataBaseHelp(cont);
        // True if the helper returns any row for that verse.
        Cursor cur = DBHelp.CheckMyBibleVerseHighlight(OldNew, Sefr, As7a7, Verse);
        boolean value = false;
        while (cur.moveToNext()) {
            value = true;
        }
        cur.close();
        DBHelp.CloseHelper();
        return value;
    }

    public boolean InsertMyBibleVerseHighLight(Context cont, int OldNew, String Sefr, String SefrAr, int As7a7,
                                               int As7a7tNo, int Verse, int Insert_Delete) {
        DBHelp = new Class_DataBaseHelp(cont);
        boolean AddedData;
        // Insert_Delete 1 inserts the highlight stamped with today's string; any other value
        // deletes it.
        if (Insert_Delete == 1)
            AddedData = DBHelp.InsertMyBible_VerseHighlight(OldNew, Sefr, SefrAr, As7a7, As7a7tNo, Verse, FD
                    .GetTodayString());
        else
            AddedData = DBHelp.DeleteMyBible_VerseHighlight(OldNew, Sefr, As7a7, Verse);
        DBHelp.CloseHelper();
        return AddedData;
    }

    public int GetAllMyBibleVerseHighlightsCount(Context cont, int OldNew, String Sefr, int As7a7) {
        DBHelp = new Class_DataBaseHelp(cont);
        // Counts rows for the same query with the final argument 1.
        Cursor cur = DBHelp.GetMyBible_VerseHighLightAs7a7(OldNew, Sefr, As7a7, 1);
        int value = 0;
        while (cur.moveToNext()) {
            value++;
        }
        cur.close();
        DBHelp.CloseHelper();
        return value;
    }

    public boolean GetMyBibleChapterBookMark(Context cont, int OldNew, String Sefr, int As7a7) {
        boolean bookmarkvalue = false;
        DBHelp = new Class_DataBaseHelp(cont);
        // True when the chapter has any bookmark row.
        Cursor cur = DBHelp.GetMyBible_IfChapterBookMark(OldNew, Sefr, As7a7);
        while (cur.moveToNext()) {
            bookmarkvalue = true;
        }
        cur.close();
        DBHelp.CloseHelper();
        return bookmarkvalue;
    }

    public boolean InsertMyBibleChapterBookMark(Context cont, int OldNew, String Sefr, String SefrAr, int As7a7,
                                                int As7a7atNo, boolean book) {
        DBHelp = new Class_DataBaseHelp(cont);
        boolean AddedData;
        // True inserts the bookmark stamped with today's string; false deletes it.
        if (book) {
            AddedData = DBHelp
                    .InsertMyBible_ChapterBookMark(OldNew, Sefr, SefrAr, As7a7, As7a7atNo, FD.GetTodayString());
        } else {
            AddedData = DBHelp.DeleteMyBible_ChapterBookMark(OldNew, Sefr, As7a7);
        }
        DBHelp.CloseHelper();
        return AddedData;
    }

    public String GetMyBibleVerseNote(Context cont, int OldNew, String Sefr, int As7a7, int Verse, int Get_Know) {
        String VerseNote = "";
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.getMyBible_VerseNote(OldNew, Sefr, As7a7, Verse);
        // Get_Know 1 only asks whether a note exists and returns "1" or "0". Any other value
        // returns the last row's note text, or "" when none exists.
        if (Get_Know == 1) {
            VerseNote = "0";
            while (cur.moveToNext())
                VerseNote = "1";
        } else {
            while (cur.moveToNext())
                VerseNote = cur.getString(0);
        }
        cur.close();
        DBHelp.CloseHelper();
        return VerseNote;
    }

    public int[] GetMybibleverseNoteno(Context cont, int OldNew, String Sefr, int As7a7, int All_certain) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.getMyBible_VerseNoteNumber(OldNew, Sefr, As7a7, All_certain);
        // Column 0 of each row parsed to int; All_certain is passed straight to the helper.
        ReturnDataInt = new int[cur.getCount()];
        while (cur.moveToNext()) {
            ReturnDataInt[cur.getPosition()] = Integer.parseInt(cur.getString(0));
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnDataInt;
    }

    public boolean Insert_UpdateMybible_VerseNote(Context cont, int OldNew, String Sefr, String SefrArabic, int As7a7,
                                                  int Verse, String Body, int UpdateInsert) {
        boolean AddedData = false;
        DBHelp = new Class_DataBaseHelp(cont);
        // Modes: 1 inserts, 0 updates and 2 deletes; inserts and updates are stamped with today's
        // string. Any other value leaves AddedData false without touching the data.
        if (UpdateInsert == 1) // To Insert New
            AddedData = DBHelp.insertMyBible_VerseNote(OldNew, Sefr, SefrArabic, As7a7, Verse, FD.GetTodayString(),
                    Body);
        else if (UpdateInsert == 0) // To Update Old
            AddedData = DBHelp.UpdateMyBible_VerseNote(OldNew, Sefr, SefrArabic, As7a7, Verse, FD.GetTodayString(),
                    Body);
        else if (UpdateInsert == 2) // To Delete Old
            AddedData = DBHelp.DeleteMyBibleVerseNote(OldNew, Sefr, As7a7, Verse);
        DBHelp.CloseHelper();
        return AddedData;
    }

    public int GetMybibleverseNotecount(Context cont) {
        int counter = 0;
        DBHelp = new Class_DataBaseHelp(cont);
        // Counts rows returned with All_certain set to 1.
        Cursor cur = DBHelp.getMyBible_VerseNoteNumber(0, "", 0, 1);
        while (cur.moveToNext()) {
            counter++;
        }
        cur.close();
        DBHelp.CloseHelper();
        return counter;
    }

    public String[][] GetMyBibleBookMarks(Context cont) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetAllmyBibleBookMarks();
        // Five columns per bookmark row.
        String[][] ReturnedNotes = new String[cur.getCount()][5];
        while (cur.moveToNext()) {
            ReturnedNotes[cur.getPosition()][0] = cur.getString(0);
            ReturnedNotes[cur.getPosition()][1] = cur.getString(1);
            ReturnedNotes[cur.getPosition()][2] = cur.getString(2);
            ReturnedNotes[cur.getPosition()][3] = cur.getString(3);
            ReturnedNotes[cur.getPosition()][4] = cur.getString(4);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedNotes;
    }

    public int GetMyBibleBookMarksCount(Context cont) {
        int Counter = 0;
        DBHelp = new Class_DataBaseHelp(cont);
        // Row count of the same bookmark query GetMyBibleBookMarks reads.
        Cursor cur = DBHelp.GetAllmyBibleBookMarks();
        while (cur.moveToNext())
            Counter++;
        cur.close();
        DBHelp.CloseHelper();
        return Counter;
    }

    public String[][] GetMyBibleHighLights(Context cont) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetAllmyBibleHighlights();
        // Six columns per highlight row.
        String[][] ReturnedNotes = new String[cur.getCount()][6];
        while (cur.moveToNext()) {
            ReturnedNotes[cur.getPosition()][0] = cur.getString(0);
            ReturnedNotes[cur.getPosition()][1] = cur.getString(1);
            ReturnedNotes[cur.getPosition()][2] = cur.getString(2);
            ReturnedNotes[cur.getPosition()][3] = cur.getString(3);
            ReturnedNotes[cur.getPosition()][4] = cur.getString(4);
            ReturnedNotes[cur.getPosition()][5] = cur.getString(5);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedNotes;
    }

    public String[][] GetMyBibleNotes(Context cont) {
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetAllmyBibleNotes();
        // Six columns per note row.
        String[][] ReturnedNotes = new String[cur.getCount()][6];
        while (cur.moveToNext()) {
            ReturnedNotes[cur.getPosition()][0] = cur.getString(0);
            ReturnedNotes[cur.getPosition()][1] = cur.getString(1);
            ReturnedNotes[cur.getPosition()][2] = cur.getString(2);
            ReturnedNotes[cur.getPosition()][3] = cur.getString(3);
            ReturnedNotes[cur.getPosition()][4] = cur.getString(4);
            ReturnedNotes[cur.getPosition()][5] = cur.getString(5);
        }
        cur.close();
        DBHelp.CloseHelper();
        return ReturnedNotes;
    }

    public boolean InsertNewCheckDaily(Context cont) {
        boolean returned = false;
        int check = 0;
        DBHelp = new Class_DataBaseHelp(cont);
        // Any row for today sets check to 2. With no row, check stays 0, so exactly one branch
        // below runs.
        Cursor cur = DBHelp.GetDailyCheck_record(FD.GetTodayString());
        while (cur.moveToNext()) {
            check = 2;
        }
        // Both branches first purge readings data and reading notes older than FD's 15-days-back
        // date. They then insert (0, 1) for today, or update with (1, 2) when a record exists.
        // Finally they call DeletedailyCheck_record for today, whose result is returned.
        if (check == 0) {
            // Clear data older than 15 days
            String BibleDate = FD.Get15DayBeforeDate();
            DBHelp.DeleteDataBefore(BibleDate);
            DBHelp.DeleteReadingsNotesDataBefore(BibleDate);
            DBHelp.insertdailyCheck_new(FD.GetTodayString(), 0, 1);
            returned = DBHelp.DeletedailyCheck_record(FD.GetTodayString());
        } else if (check == 2) {
            String BibleDate = FD.Get15DayBeforeDate();
            DBHelp.DeleteDataBefore(BibleDate);
            DBHelp.DeleteReadingsNotesDataBefore(BibleDate);
            DBHelp.UpdatedailyCheck_record(FD.GetTodayString(), 1, 2);
            returned = DBHelp.DeletedailyCheck_record(FD.GetTodayString());
        }
        cur.close();
        DBHelp.CloseHelper();
        return returned;
    }

    public boolean Delete_DailyReadingAfter(Context cont) {
        boolean returned = false;
        DBHelp = new Class_DataBaseHelp(cont);
        // Deletes daily readings after today's string; the method returns false whatever the
        // delete does.
        DBHelp.DeleteDataAfter(FD.GetTodayString());
        DBHelp.CloseHelper();
        return returned;
    }

    public boolean InsertUpdateCheckDaily_AfterInternetconnection(Context cont) {
        boolean returned;
        int check = 0;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetDailyCheck_record(FD.GetTodayString());
        while (cur.moveToNext()) {
            check = 1;
        }
        // With no record for today, a new one is inserted with (1, 2); an existing record is
        // updated with (1, 1).
        if (check == 0) {
            returned = DBHelp.insertdailyCheck_new(FD.GetTodayString(), 1, 2);
        } else
            returned = DBHelp.UpdatedailyCheck_record(FD.GetTodayString(), 1, 1);
        cur.close();
        DBHelp.CloseHelper();
        return returned;
    }

    public boolean CheckDailyPullNote(Context cont) {
        int check = 0;
        boolean returned = false;
        DBHelp = new Class_DataBaseHelp(cont);
        Cursor cur = DBHelp.GetDailyCheck_record(FD.GetTodayString());
        while (cur.moveToNext()) {
            // Column 0 of today's record parsed as int. Only the value 1 yields true; no row
            // yields false, and a non-numeric value makes parseInt throw.
            check = Integer.parseInt(cur.getString(0));
        }
        if (check == 1) {
            returned = true;
        }
        cur.close();
        DBHelp.CloseHelper();
        return returned;
    }

    public boolean UpdateDailyCheckRecord_PullNote(Context cont) {
        DBHelp = new Class_DataBaseHelp(cont);
        // Sets today's record with (1, 1), the same call the update branch of
        // InsertUpdateCheckDaily_AfterInternetconnection makes.
        boolean returned = DBHelp.UpdatedailyCheck_record(FD.GetTodayString(), 1, 1);
        DBHelp.CloseHelper();
        return returned;
    }
}
