/*
 * Manages the app's local SQLite database. It names every table and column as a string constant,
 * creates the tables the first time the database is opened, and offers one small method for each
 * read, insert, update or delete. Every data method first reassigns the shared KenDB field from
 * getReadableDatabase or getWritableDatabase, so all of them use the one database that
 * SQLiteOpenHelper opens and caches. Read methods hand back an open Cursor, which the caller owns
 * and must close. Every insert method returns true whatever happened, while every update method
 * returns true only when at least one row changed. Dates are TEXT and are compared and sorted as
 * plain strings.
 */
package com.evraVia.kenonya;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Because this class extends SQLiteOpenHelper, no caller runs onCreate or onUpgrade directly. The
 * framework runs them during the first getReadableDatabase or getWritableDatabase call that finds
 * the file missing or at an older version, before that call returns.
 */
public class Class_DataBaseHelp extends SQLiteOpenHelper {
	 /**
	  * The field is public and is overwritten at the top of each data method, so it always holds
	  * the database from the most recent call. It stays null until one of those methods has run,
	  * and CloseHelper depends on that having happened.
	  */
	 public SQLiteDatabase KenDB;
	    /**
	     * insertBonus_NewUser is the only method that calls into this field.
	     */
	    final Class_FormatData FD = new Class_FormatData();

	    /**
	     * Each constant serves both as an identifier in the CREATE statements below and as a key
	     * in ContentValues and query clauses. Renaming a value therefore renames the table or
	     * column only in newly created databases, because onCreate skips tables that already
	     * exist. QTBookDaysNotes holds the text "QTBookDays_Notes", which differs from the
	     * constant's own spelling. Table and column names are case-insensitive in SQLite, so
	     * "TblBible" and a lowercase column prefix do not clash.
	     */
	    static final String dbName = "KenonyaDB",tblBible = "TblBible",tblBible_Phrase = "TblBible_Phrase",tblBible_PhraseEN = "TblBible_PhraseEN",tblBible_PhraseH = "TblBible_PhraseH",
	                        tblBible_PhraseHEN = "TblBible_PhraseHEN",tblBible_Time = "tblBible_Time",tblBible_verse = "tblBible_verse",
	                        tblBible_verseEN = "tblBible_verseEN",tblBible_verseH = "tblBible_verseH",tblBible_verseHEN = "tblBible_verseHEN",
	                        tblBible_quote = "tblBible_quote",tblBible_quoteEN = "tblBible_quoteEN",tblBible_quoteH = "tblBible_quoteH",
	                        tblBible_quoteHEN = "tblBible_quoteHEN",tblBible_meditation = "tblBible_meditation",tblBible_meditationEN = "tblBible_meditationEN",
	                        tblBible_meditationH = "tblBible_meditationH",tblBible_meditationHEN = "tblBible_meditationHEN",tblBible_psalm = "tblBible_psalm",
	                        tblBible_psalmEN = "tblBible_psalmEN",tblBible_psalmH = "tblBible_psalmH",tblBible_psalmHEN = "tblBible_psalmHEN",
	                        tblBible_pearl = "tblBible_pearl",tblBible_pearlEN = "tblBible_pearlEN",tblBible_pearlH = "tblBible_pearlH",
	                        tblBible_pearlHEN = "tblBible_pearlHEN",tblBible_WeeklyTopic = "tblBible_WeeklyTopic",tblBible_WeeklyTopicEN = "tblBible_WeeklyTopicEN",
	                        tblBible_MonthlyTopic = "tblBible_MonthlyTopic",tblBible_MonthlyTopicEN = "tblBible_MonthlyTopicEN",tblReadingsNote = "tblReadingsNote",tblReadingsNote_Time = "tblReadingsNote_Time",
	                        tblReadingsNote_ARNote = "tblReadingsNote_ARNote",tblReadingsNote_ENNote = "tblReadingsNote_ENNote",tblUser = "TblUser",tblUser_ID = "tblUser_ID",
	                        tblUser_Name = "tblUser_Name",tblUser_Lang = "tblUser_Lang",tblUser_Password = "tblUser_Password",tblKenUser = "tblKenUser",
			tblKenUser_ID = "tblKenUser_ID",tblKenUser_Gender = "tblKenUser_Gender",tblKenUser_Birthdate = "tblKenUser_Birthdate",tblKenUser_Name = "tblKenUser_Name",
	                        tblKenUser_Mail = "tblKenUser_Mail",tblKenUser_MobileNo = "tblKenUser_MobileNo",tblKenUser_Notes = "tblKenUser_Notes",tblUserData = "TblUserData",
	                        tblUserData_Birthdate = "tblUserData_Birthdate",tblUserData_Church = "tblUserData_Church",tblUserData_Email = "tblUserData_Email",
	                        tblUserData_Gender = "tblUserData_Gender",tblUserData_ID = "tblUserData_ID",tblUserData_Name = "tblUserData_Name",
	                        tblKenAlarm = "tblKenAlarm",tblKenAlarm_Value = "tblKenAlarm_Value",tblKenAlarm_ID = "tblKenAlarm_ID",tblBonus = "tblBonus",
	                        tblBonus_Date = "tblBonus_Date",tblBonus_Category = "tblBonus_Category",tblNote = "tblNote",tblNote_NoteID = "tblNote_NoteID",
	                        tblNote_NoteType = "tblNote_NoteType",tblNote_NoteDate = "tblNote_NoteDate",tblNote_NoteTitle = "tblNote_NoteTitle",
	                        tblNote_NoteBody = "tblNote_NoteBody",tblNote_NoteLang = "tblNote_NoteLang",tblNote_NoteSeen = "tblNote_NoteSeen",
	                        tblMedia = "tblMedia",tblMedia_ID = "tblMedia_ID",tblMedia_Date = "tblMedia_Date",tblMedia_Title = "tblMedia_Title",
	                        tblMedia_URL = "tblMedia_URL",tblMedia_Type = "tblMedia_Type",tblMedia_Seen = "tblMedia_Seen",tblMediaFr = "tblMediaFr",
	                        tblMediaFr_ID = "tblMediaFr_ID",tblMediaFr_Title = "tblMediaFr_Title",tblMediaFr_URL = "tblMediaFr_URL",
							tblMediaFr_Type = "tblMediaFr_Type",tblMediaFr_Fr = "tblMediaFr_Fr",tblMediaFr_UploadDate = "tblMediaFr_UploadDate",
							tblCheckDaily = "tblCheckDaily",tblCheckDaily_Date = "tblCheckDaily_Date",tblCheckDaily_PullNote = "tblCheckDaily_PullNote",
	                        tblCheckDaily_DelDailyReadings = "tblCheckDaily_DelDailyReadings",tblMyBibleHighLight = "tblMyBibleHighLight",
	                        tblMyBibleHighLight_NewOld = "tblMyBibleHighLight_NewOld",tblMyBibleHighLight_Sefr = "tblMyBibleHighLight_Sefr",
	                        tblMyBibleHighLight_SefrAr = "tblMyBibleHighLight_SefrAr",tblMyBibleHighLight_As7a7 = "tblMyBibleHighLight_As7a7",
	                        tblMyBibleHighLight_As7a7tNo = "tblMyBibleHighLight_As7a7tNo",tblMyBibleHighLight_Verse = "tblMyBibleHighLight_Verse",
	                        tblMyBibleHighLight_Time = "tblMyBibleHighLight_Time",tblMyBibleBookMark = "tblMyBibleBookMark",
	                        tblMyBibleBookMark_NewOld = "tblMyBibleBookMark_NewOld",tblMyBibleBookMark_Sefr = "tblMyBibleBookMark_Sefr",
	                        tblMyBibleBookMark_SefrAr = "tblMyBibleBookMark_SefrAr",tblMyBibleBookMark_As7a7 = "tblMyBibleBookMark_As7a7",
	                        tblMyBibleBookMark_As7a7tNo = "tblMyBibleBookMark_As7a7tNo",tblMyBibleBookMark_Time = "tblMyBibleBookMark_Time",
	                        tblMyBibleVerseNote = "tblMyBibleVerseNote",tblMyBibleVerseNote_NewOld = "tblMyBibleVerseNote_NewOld",
	                        tblMyBibleVerseNote_Sefr = "tblMyBibleVerseNote_Sefr",tblMyBibleVerseNote_SefrArabic = "tblMyBibleVerseNote_SefrArabic",
	                        tblMyBibleVerseNote_As7a7 = "tblMyBibleVerseNote_As7a7",tblMyBibleVerseNote_Verse = "tblMyBibleVerseNote_Verse",
	                        tblImage = "tblImage",tblImage_Img = "tblImage_Img",tblMass = "tblMass",tblMass_WeekStart = "tblMass_WeekStart",
	                        tblMass_Attend = "tblMass_Attend",tblE3traf = "tblE3traf",tblE3traf_MonthStart = "tblE3traf_MonthStart",
	                        tblE3traf_Attend = "tblE3traf_Attend",tblMyBibleVerseNote_Body = "tblMyBibleVerseNote_Body",
							tblMyBibleVerseNote_Time = "tblMyBibleVerseNote_Time", tblReadingDay = "tblReadingDay",tblReadingDay_Date = "tblReadingDay_Date",
							tblReadingDay_ReminderSecID = "tblReadingDay_ReminderSecID",tblReadingDay_ReminderPhraseNo = "tblReadingDay_ReminderPhraseNo",
							tblReadingDetails = "tblReadingDetails",tblReadingDetails_Date = "tblReadingDetails_Date",tblReadingDetails_LanguageID = "tblReadingDetails_LanguageID",
							tblReadingDetails_PhraseText = "tblReadingDetails_PhraseText",tblReadingDetails_SecID = "tblReadingDetails_SecID",
							tblReadingDetails_PhraseNo = "tblReadingDetails_PhraseNo",tblReadingDetails_Header = "tblReadingDetails_Header",
							tblReadingTopics = "tblReadingTopics",tblReadingTopics_Date = "tblReadingTopics_Date", tblReadingTopics_LanguageID = "tblReadingTopics_LanguageID",
							tblReadingTopics_OuterTopic = "tblReadingTopics_OuterTopic",tblReadingSections = "tblReadingSections",
							tblReadingSections_SectionID = "tblReadingSections_SectionID",tblReadingSections_CategoryID = "tblReadingSections_CategoryID",
							tblReadingSections_Color = "tblReadingSections_Color",tblReadingSections_HighlightColor = "tblReadingSections_HighlightColor",
							tblReadingSections_IsMasterSection = "tblReadingSections_IsMasterSection",tblReadingSections_LanguageID = "tblReadingSections_LanguageID",
							tblReadingSections_SectionTitle = "tblReadingSections_SectionTitle",tblReadingSections_Icon = "tblReadingSections_Icon",
							tblReadingFavorite = "tblReadingFavorite",tblReadingFavorite_Date = "tblReadingFavorite_Date",tblReadingFavorite_SecID = "tblReadingFavorite_SecID",
							tblReadingFavorite_IsFav = "tblReadingFavorite_IsFav",tblReadingFavorite_Notes = "tblReadingFavorite_Notes",tblFlags = "tblFlags",
							tblFlags_Key = "tblFlags_Key",tblFlags_Value = "tblFlags_Value",tblReadingFavorite_LastUpdateDate = "tblReadingFavorite_LastUpdateDate",
							tblMediaChannels = "tblMediaChannels",tblMediaChannels_ID = "tblMediaChannels_ID",
							tblMediaChannels_Name = "tblMediaChannels_Name",tblMediaChannels_LangID = "tblMediaChannels_LangID",
							tblChannelCategories = "tblChannelCategories",tblChannelCategories_CategoryIcon = "tblChannelCategories_CategoryIcon",
							tblChannelCategories_ID = "tblChannelCategories_ID",tblChannelCategories_GroupBySection = "tblChannelCategories_GroupBySection",
							tblChannelCategories_Name = "tblChannelCategories_Name",tblMediaItems = "tblMediaItems",tblMediaItems_CatID = "tblMediaItems_CatID",
							tblMediaItems_ItemDate = "tblMediaItems_ItemDate",tblMediaItems_ItemID = "tblMediaItems_ItemID",tblMediaItems_ItemTitle = "tblMediaItems_ItemTitle",
							tblMediaItems_ItemURL = "tblMediaItems_ItemURL",tblMediaItems_Seen = "tblMediaItems_Seen",tblMediaItems_SectionID = "tblMediaItems_SectionID",
							tblMediaItems_SectionName = "tblMediaItems_SectionName", QTBooks = "QTBooks",QTBooks_BookID = "QTBooks_BookID",
							QTBooks_BookName = "QTBooks_BookName",QTBooks_LiveDays = "QTBooks_LiveDays",QTBooks_NoOfDays = "QTBooks_NoOfDays",
							QTBookDays = "QTBookDays",QTBookDays_BookID = "QTBookDays_BookID",QTBookDays_DayNo = "QTBookDays_DayNo",
							QTBookDays_DayTitle = "QTBookDays_DayTitle",QTBookDays_DetailsNo = "QTBookDays_DetailsNo",
							QTBookDays_DetailsText = "QTBookDays_DetailsText",QTBookDays_PartID = "QTBookDays_PartID",
							QTBookDaysNotes = "QTBookDays_Notes",QTBookDaysNotes_BookID = "QTBookDaysNotes_BookID",
							QTBookDaysNotes_DayNo = "QTBookDaysNotes_DayNo",QTBookDaysNotes_Note = "QTBookDaysNotes_Note",
							tblCalendarEvents = "tblCalendarEvents",tblCalendarEvents_EventID = "tblCalendarEvents_EventID",
							tblCalendarEvents_EventText = "tblCalendarEvents_EventText",tblCalendarEvents_EventDate = "tblCalendarEvents_EventDate",
							tblCalendarEvents_LangID = "tblCalendarEvents_LangID", tblTranim = "tblTranim",tblTranim_index = "tblTranim_index",
							tblTranim_name = "tblTranim_name", tblMadayh = "tblMadayh",tblMadayh_index = "tblMadayh_index",tblMadayh_name = "tblMadayh_name",
							tblKhelwtyDetails = "tblKhelwtyDetails",
							tblKhelwtyDetails_DayDate = "tblKhelwtyDetails_DayDate",tblKhelwtyDetails_DayID = "tblKhelwtyDetails_DayID",
							tblKhelwtyDetails_DetailsOrder = "tblKhelwtyDetails_DetailsOrder",tblKhelwtyDetails_Header = "tblKhelwtyDetails_Header",
							tblKhelwtyDetails_LANGUAGE = "tblKhelwtyDetails_LANGUAGE",tblKhelwtyDetails_Link = "tblKhelwtyDetails_Link",
							tblKhelwtyDetails_TEXT = "tblKhelwtyDetails_TEXT",tblKhelwtyDetails_Topic = "tblKhelwtyDetails_Topic",
							tblKhelwtyDetails_TypeId = "tblKhelwtyDetails_TypeId", tblContactUs = "tblContactUs",tblContactUs_MsgDate = "tblContactUs_MsgDate",
							tblContactUs_MsgID = "tblContactUs_MsgID",tblContactUs_MsgIsReply = "tblContactUs_MsgIsReply",tblContactUs_MsgSent = "tblContactUs_MsgSent",
							tblContactUs_MsgText = "tblContactUs_MsgText", tblKhelwtyNotes = "tblKhelwtyNotes", tblKhelwtyNotes_Text = "tblKhelwtyNotes_Text",
							tblKhelwtyNotes_Date = "tblKhelwtyNotes_Date";

	   /**
	    * Registers the file name and schema version 38 with SQLiteOpenHelper and opens nothing
	    * yet. The null cursor factory means queries return the platform's default cursors. If a
	    * device holds a lower version, the next database access runs onUpgrade.
	    */
	   public Class_DataBaseHelp(Context context)
	   {
	        // Raising this number is the only way to make onUpgrade run on existing installs. A
	        // lower number than the one stored on a device makes the helper refuse to open it
	        // through its default downgrade handling.
	        super(context, dbName, null, 38);
	   }
	    /**
	     * Closes the cached database and then the helper itself. KenDB must already have been set
	     * by a data method, otherwise the first statement throws NullPointerException. After this,
	     * the next data method reopens the database through the helper.
	     */
	    public void CloseHelper()
	    {
	    	KenDB.close();
	    	this.close();
	    }
	    
	    
	    
	    /**
	     * The parameter shadows the KenDB field, so these statements run on the database the
	     * framework passes in and leave the field untouched. Every statement uses IF NOT EXISTS,
	     * which makes it harmless to run the whole batch again on a database that already has
	     * data, as onUpgrade does.
	     */
	    @Override
	    public void onCreate(SQLiteDatabase KenDB) 
	    {	
	        // One row per day, keyed by the tblBible_Time text. There are six sections (Phrase,
	        // verse, quote, meditation, psalm, pearl), each with a plain column and an H column,
	        // and each of those has an EN twin. Together with the four weekly and monthly topic
	        // columns and the key, that makes 29 columns, all NOT NULL, so every insert must
	        // supply all 29 values.
	        KenDB.execSQL("CREATE TABLE if not exists " + tblBible + " ("+tblBible_Phrase+" TEXT NOT NULL  , "+tblBible_PhraseEN+" TEXT NOT NULL  , "+tblBible_PhraseH+" TEXT NOT NULL ,"
	                +tblBible_PhraseHEN+" TEXT NOT NULL ,"+tblBible_Time+" TEXT NOT NULL,"+tblBible_verse+" TEXT NOT NULL , "+tblBible_verseEN+" TEXT NOT NULL , "+tblBible_verseH+" TEXT NOT NULL ,"
	                +tblBible_verseHEN+" TEXT NOT NULL ,"+tblBible_quote+" TEXT NOT NULL ,"+tblBible_quoteEN+" TEXT NOT NULL ,"+tblBible_quoteH+" TEXT NOT NULL ,"+tblBible_quoteHEN+" TEXT NOT NULL ,"
	                +tblBible_meditation+" TEXT NOT NULL , "+tblBible_meditationEN+" TEXT NOT NULL , "+tblBible_meditationH+" TEXT NOT NULL ,"+tblBible_meditationHEN+" TEXT NOT NULL ,"
	                +tblBible_psalm+" TEXT NOT NULL , "+tblBible_psalmEN+" TEXT NOT NULL , "+tblBible_psalmH+" TEXT NOT NULL ,"+tblBible_psalmHEN+" TEXT NOT NULL ,"
	                +tblBible_pearl+" TEXT NOT NULL , "+tblBible_pearlEN+" TEXT NOT NULL , "+tblBible_pearlH+" TEXT NOT NULL ,"+tblBible_pearlHEN+" TEXT NOT NULL ,"
	                +tblBible_WeeklyTopic+" TEXT NOT NULL ,"+tblBible_WeeklyTopicEN+" TEXT NOT NULL ,"+tblBible_MonthlyTopic+" TEXT NOT NULL,"
	                +tblBible_MonthlyTopicEN+" TEXT NOT NULL , PRIMARY KEY ("+tblBible_Time+") )");
	        
	                // Keyed by the same date text as tblBible, so a day's notes match its Bible
	                // row only through equal date strings. No foreign key links the two tables,
	                // and deleting from one never touches the other.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblReadingsNote + " ("+tblReadingsNote_Time+" TEXT NOT NULL  , "+tblReadingsNote_ARNote+" TEXT NOT NULL  , "+tblReadingsNote_ENNote+" TEXT NOT NULL "
	               		+ ", PRIMARY KEY ("+tblReadingsNote_Time+") )");

	                // A single nullable BLOB column with no key. Nothing limits the table to one
	                // row, and UpdateImage rewrites every row it holds.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblImage + " ("+tblImage_Img+" BLOB )");

	                // Keyed by tblUser_ID, which InsertNewUser fills with the mobile number. The
	                // update methods for this table have a null WHERE clause, so they change every
	                // row and in effect treat it as a one-row table.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblUser + " ( "
			                 + tblUser_ID + " TEXT NOT NULL , "+tblUser_Name+" TEXT  NOT NULL,"+tblUser_Lang+" TEXT  NOT NULL,"+tblUser_Password+" TEXT  NOT NULL"
			                 + " , PRIMARY KEY ("+tblUser_ID+"))");

	                // Keyed by the integer tblKenUser_ID. As with tblUser, the update method for
	                // this table has no WHERE clause and rewrites the key column along with the
	                // rest.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblKenUser + " ( "
			                + tblKenUser_ID + " INTEGER NOT NULL , "+tblKenUser_Gender+" INTEGER NOT NULL , "+tblKenUser_Birthdate+" TEXT NOT NULL , "+tblKenUser_Name+" TEXT  NOT NULL,"+tblKenUser_Mail+" TEXT  NOT NULL,"+
							tblKenUser_MobileNo+" TEXT  NOT NULL,"+tblKenUser_Notes+" TEXT  NOT NULL"
			                + " , PRIMARY KEY ("+tblKenUser_ID+"))");

	                // Keyed by tblUserData_ID, which InsertUserData sets to the mobile number.
	                // UpdateUserData never writes the ID, so the key stays as first inserted.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblUserData + " ( "
			                 + tblUserData_ID + " TEXT NOT NULL , "+tblUserData_Gender+" INTEGER  NOT NULL,"+tblUserData_Birthdate+" TEXT  NOT NULL,"+
			                tblUserData_Name+" TEXT  NOT NULL,"+tblUserData_Church+" INTEGER  NOT NULL,"+tblUserData_Email+" TEXT  NOT NULL"
			                 + " , PRIMARY KEY ("+tblUserData_ID+"))");

	                // The composite key (NoteID, NoteLang) lets one note ID exist once per
	                // language. The date is not part of the key, so inserting an existing ID and
	                // language again, even with a new date, is rejected.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblNote + " ( "
			                 + tblNote_NoteID + " INTEGER NOT NULL , "+tblNote_NoteDate+" TEXT  NOT NULL,"+tblNote_NoteTitle+" TEXT  NOT NULL,"+tblNote_NoteBody+" TEXT  NOT NULL"
			                 + " ,"+tblNote_NoteType+" INTEGER  NOT NULL"+" ,"+tblNote_NoteLang+" INTEGER  NOT NULL"+" ,"+tblNote_NoteSeen+" INTEGER NOT NULL "
			                 + " ,PRIMARY KEY ("+tblNote_NoteID+","+tblNote_NoteLang+"))");

	                // Unlike tblNote, the date is part of this key (ID, Date), so the same media
	                // ID can be stored once for each distinct date.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblMedia + " ( "
			                 + tblMedia_ID + " INTEGER NOT NULL , "+tblMedia_Date+" TEXT  NOT NULL,"+tblMedia_Title+" TEXT  NOT NULL,"+tblMedia_URL+" TEXT  NOT NULL"
			                 + " ,"+tblMedia_Type+" INTEGER  NOT NULL"+" ,"+tblMedia_Seen+" INTEGER NOT NULL"
			                 + ",PRIMARY KEY ("+tblMedia_ID+","+tblMedia_Date+"))");

	                // Keyed by ID alone, so InsertNewMediaFr and UpdateMediaFr pick between adding
	                // and rewriting purely by that integer.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblMediaFr + " ( "
			                 + tblMediaFr_ID + " INTEGER NOT NULL , "+tblMediaFr_Title+" TEXT  NOT NULL,"+tblMediaFr_URL+" TEXT  NOT NULL"
			                 + " ,"+tblMediaFr_Type+" INTEGER  NOT NULL"+" ,"+tblMediaFr_Fr+" INTEGER  NOT NULL"+" ,"+tblMediaFr_UploadDate+" TEXT  NOT NULL "
			                 + " ,PRIMARY KEY ("+tblMediaFr_ID+"))");

	                // One row per date holding two integer flags. UpdatedailyCheck_record chooses
	                // which flag to write from its Type argument.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblCheckDaily + " ("+tblCheckDaily_Date+" TEXT NOT NULL  , "+tblCheckDaily_PullNote+" INTEGER NOT NULL , "+tblCheckDaily_DelDailyReadings+" INTEGER NOT NULL"
			                + ", PRIMARY KEY ("+tblCheckDaily_Date+") )");

	                // The key is (NewOld, Sefr, As7a7, Verse), so one verse can be highlighted at
	                // most once. SefrAr, As7a7tNo and Time are stored alongside but take no part
	                // in uniqueness.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblMyBibleHighLight + " ( "
			                 + tblMyBibleHighLight_NewOld + " INTEGER NOT NULL , "+tblMyBibleHighLight_SefrAr+" TEXT  NOT NULL,"+tblMyBibleHighLight_Sefr+" TEXT  NOT NULL"
			                 + " ,"+tblMyBibleHighLight_As7a7+" INTEGER  NOT NULL"+" ,"+tblMyBibleHighLight_As7a7tNo+" INTEGER  NOT NULL"+" ,"+tblMyBibleHighLight_Verse+" INTEGER  NOT NULL"
			                 + " ,"+tblMyBibleHighLight_Time+" TEXT  NOT NULL "
			                + " , PRIMARY KEY ("+tblMyBibleHighLight_NewOld+","+tblMyBibleHighLight_Sefr+","+tblMyBibleHighLight_As7a7+","+tblMyBibleHighLight_Verse+"))");

	                // The key stops at As7a7 and has no verse column, so a bookmark covers a whole
	                // As7a7 entry and only one can exist per (NewOld, Sefr, As7a7).
	                KenDB.execSQL("CREATE TABLE if not exists " + tblMyBibleBookMark + " ( "
			                + tblMyBibleBookMark_NewOld + " INTEGER NOT NULL , "+tblMyBibleBookMark_SefrAr+" TEXT  NOT NULL,"+tblMyBibleBookMark_Sefr+" TEXT  NOT NULL"
			                + " ,"+tblMyBibleBookMark_As7a7+" INTEGER  NOT NULL"+" ,"+tblMyBibleBookMark_As7a7tNo+" INTEGER  NOT NULL"+" ,"+tblMyBibleBookMark_Time+" TEXT  NOT NULL "
			                + " , PRIMARY KEY ("+tblMyBibleBookMark_NewOld+","+tblMyBibleBookMark_Sefr+","+tblMyBibleBookMark_As7a7+"))");

	                // Keyed on the same four columns as highlights, so each verse holds at most
	                // one note body. Changing a note has to go through UpdateMyBible_VerseNote,
	                // because a second insert is rejected.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblMyBibleVerseNote + " ( "
			                + tblMyBibleVerseNote_NewOld + " INTEGER NOT NULL , "+tblMyBibleVerseNote_Sefr+" TEXT  NOT NULL"
			                + " ,"+tblMyBibleVerseNote_As7a7+" INTEGER  NOT NULL"+" ,"+tblMyBibleVerseNote_Verse+" INTEGER  NOT NULL"+" ,"+tblMyBibleVerseNote_SefrArabic+" TEXT  NOT NULL"
			                + " ,"+tblMyBibleVerseNote_Body+" TEXT  NOT NULL"+" ,"+tblMyBibleVerseNote_Time+" TEXT  NOT NULL "
			                + " , PRIMARY KEY ("+tblMyBibleVerseNote_NewOld+","+tblMyBibleVerseNote_Sefr+","+tblMyBibleVerseNote_As7a7+","+tblMyBibleVerseNote_Verse+"))");

	                // One attendance value per week-start string, enforced by the key.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblMass + " ( "
			                 + tblMass_WeekStart + " TEXT NOT NULL , "+tblMass_Attend+" INTEGER  NOT NULL"
			                 + ", PRIMARY KEY ("+tblMass_WeekStart+"))");

	                // One attendance value per month-start string, enforced by the key.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblE3traf + " ( "
			                +tblE3traf_MonthStart+" TEXT NOT NULL , "+tblE3traf_Attend+" INTEGER  NOT NULL"
			                + ", PRIMARY KEY ("+tblE3traf_MonthStart+"))");
	                
	                // Keyed by integer ID. SetupAlarm_NewUser creates IDs 1 to 3, and
	                // SetupKenReminder can only change rows that already exist.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblKenAlarm + " ( "
			                +tblKenAlarm_ID+" INTEGER NOT NULL"+","+tblKenAlarm_Value+" TEXT NOT NULL"
			                + " , PRIMARY KEY ("+tblKenAlarm_ID+"))");

	                // This table has no primary key. Nothing keeps (SectionID, LanguageID) unique,
	                // so a repeated insert adds a second row, and Update_ReadingSection would then
	                // rewrite both.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblReadingSections + " ("+tblReadingSections_SectionID+" INTEGER NOT NULL  , "+tblReadingSections_CategoryID+" INTEGER NOT NULL  , "+
			                tblReadingSections_Icon+" TEXT NOT NULL  , "+tblReadingSections_Color+" TEXT NOT NULL  , "+tblReadingSections_HighlightColor+" TEXT NOT NULL  , "
			                +tblReadingSections_SectionTitle+" TEXT NOT NULL  ,"+tblReadingSections_LanguageID+" INTEGER NOT NULL  ,"+tblReadingSections_IsMasterSection+" INTEGER NOT NULL  )");


	                // One row per date, holding a section ID and a phrase number that together
	                // locate the day's reminder position.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblReadingDay + " ("+tblReadingDay_Date+" TEXT NOT NULL  , "+tblReadingDay_ReminderPhraseNo+" INTEGER NOT NULL  , "+
			                tblReadingDay_ReminderSecID+" INTEGER NOT NULL  "+", PRIMARY KEY ("+tblReadingDay_Date+") )");

	                // One outer topic per (Date, LanguageID), so the same day can carry a
	                // different topic in each language.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblReadingTopics + " ("+tblReadingTopics_Date+" TEXT NOT NULL  , "+tblReadingTopics_LanguageID+" INTEGER NOT NULL  , "+
			                tblReadingTopics_OuterTopic+" TEXT NOT NULL  "+", PRIMARY KEY ("+tblReadingTopics_Date+","+tblReadingTopics_LanguageID+") )");

	                // The key covers date, section, language and phrase number, so each phrase of
	                // a section is stored once per language and day. Update_ReadingDetails matches
	                // all four columns.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblReadingDetails + " ("+tblReadingDetails_Date+" TEXT NOT NULL  , "+tblReadingDetails_LanguageID+" INTEGER NOT NULL  , "+
			                tblReadingDetails_SecID+" INTEGER NOT NULL  , "+tblReadingDetails_PhraseNo+" INTEGER NOT NULL  , "+tblReadingDetails_PhraseText+" TEXT NOT NULL  , "+tblReadingDetails_Header+" TEXT NOT NULL  "
			                +", PRIMARY KEY ("+tblReadingDetails_Date+","+tblReadingDetails_SecID+","+tblReadingDetails_LanguageID+","+tblReadingDetails_PhraseNo+") )");


	                // The key (Date, SecID) allows one favourite row per section per day. IsFav
	                // and Notes sit beside it with LastUpdateDate.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblReadingFavorite + " ("+tblReadingFavorite_Date+" TEXT NOT NULL  , "+tblReadingFavorite_SecID+" INTEGER NOT NULL  , "+
			                tblReadingFavorite_IsFav+" INTEGER NOT NULL  , "+tblReadingFavorite_Notes+" TEXT NOT NULL  , "+tblReadingFavorite_LastUpdateDate+" TEXT NOT NULL  "
			                 +", PRIMARY KEY ("+tblReadingFavorite_Date+","+tblReadingFavorite_SecID+") )");

	        // The composite key (Date, Category) lets each category be recorded once per day. A
	        // repeated insert from InsertNewBonus or insertBonus_NewUser is rejected, and the
	        // method still returns true.
	        KenDB.execSQL("CREATE TABLE if not exists " + tblBonus + " ( "
			                 + tblBonus_Date + " TEXT NOT NULL , "+tblBonus_Category+" INTEGER  NOT NULL"
			                 + " , PRIMARY KEY ("+tblBonus_Date+","+tblBonus_Category+"))");

	                // No key. The pair (ID, LangID) is what CheckIfMediaChannelExist tests, and
	                // GetMediaChannels filters on LangID.
	                KenDB.execSQL("CREATE TABLE if not exists " + tblMediaChannels + " ( "
			                 + tblMediaChannels_ID + " INTEGER NOT NULL , "+tblMediaChannels_Name+" TEXT  NOT NULL" +" ,"+tblMediaChannels_LangID+" INTEGER  NOT NULL"
			                 + ")" );


	        // The first column reuses the tblMediaChannels_ID name to hold the owning channel's
	        // ID. Preview_MediaChannelCategories and CheckIfChannelCategoryExist filter on it.
	        // There is no key, so (channel, category) pairs can repeat.
	        KenDB.execSQL("CREATE TABLE if not exists " + tblChannelCategories + " ( "
			                 + tblMediaChannels_ID + " INTEGER NOT NULL , "+tblChannelCategories_ID+" INTEGER NOT NULL , "
			                 +tblChannelCategories_CategoryIcon+" TEXT  NOT NULL"
			                 +", "+tblChannelCategories_Name+" TEXT  NOT NULL" +", "+tblChannelCategories_GroupBySection+" INTEGER  NOT NULL"
			                 + ")" );


	        // No key. An item is identified by (CatID, SectionID, ItemID) in the update and check
	        // methods. The section name is copied into every item row, and
	        // Preview_MediaCatSections rebuilds the section list from it with DISTINCT.
	        KenDB.execSQL("CREATE TABLE if not exists " + tblMediaItems + " ( "
			                 + tblMediaItems_CatID + " INTEGER NOT NULL , "+tblMediaItems_SectionID+" INTEGER NOT NULL , "+tblMediaItems_Seen+" INTEGER NOT NULL , "
			                 +tblMediaItems_SectionName+" TEXT  NOT NULL"+", "+tblMediaItems_ItemID+" INTEGER  NOT NULL"
			                 +", "+tblMediaItems_ItemTitle+" TEXT  NOT NULL"+", "+tblMediaItems_ItemURL+" TEXT  NOT NULL"+", "+tblMediaItems_ItemDate+" TEXT  NOT NULL"
			                + ")" );


	        // Keyed by BookID. NoOfDays and LiveDays are plain integers stored as given.
	        KenDB.execSQL("CREATE TABLE if not exists " + QTBooks + " ( "
			                + QTBooks_BookID + " INTEGER NOT NULL , "+QTBooks_BookName+" TEXT NOT NULL , "+
			               QTBooks_NoOfDays+" INTEGER NOT NULL , "+QTBooks_LiveDays+" INTEGER  NOT NULL"
			                + " , PRIMARY KEY ("+QTBooks_BookID+") )" );

	        // No key. Each row is one detail of one day, identified by (BookID, DayNo, DetailsNo),
	        // and the day title and part ID repeat on every detail row of the day.
	        KenDB.execSQL("CREATE TABLE if not exists " + QTBookDays + " ( "
			                + QTBookDays_BookID + " INTEGER NOT NULL , "+QTBookDays_DayNo+" INTEGER NOT NULL , "+QTBookDays_DayTitle+" TEXT NOT NULL , "+
			                QTBookDays_PartID+" INTEGER  NOT NULL"+" ,"+QTBookDays_DetailsNo+" INTEGER NOT NULL"+ ","+QTBookDays_DetailsText+" TEXT NOT NULL"
			                + ")" );

	        // No key. The note for a day is found by (BookID, DayNo), and repeated inserts for the
	        // same day produce several rows.
	        KenDB.execSQL("CREATE TABLE if not exists " + QTBookDaysNotes + " ( "
			                + QTBookDaysNotes_BookID + " INTEGER NOT NULL , "+QTBookDaysNotes_DayNo+" INTEGER NOT NULL , "+QTBookDaysNotes_Note+" TEXT NOT NULL"
			                + ")" );

	        // A string key-value store. The key column is the primary key, so each flag exists at
	        // most once.
	        KenDB.execSQL("CREATE TABLE if not exists " + tblFlags + " ("+tblFlags_Key+" TEXT NOT NULL  , "+tblFlags_Value+" TEXT NOT NULL  , "
			                +" PRIMARY KEY ("+tblFlags_Key+") )");

	        // No key. An event is identified by (EventID, LangID), so the same event ID can exist
	        // once for each language.
	        KenDB.execSQL("CREATE TABLE if not exists " + tblCalendarEvents + " ( "
	        		 + tblCalendarEvents_EventID + " INTEGER NOT NULL , "+tblCalendarEvents_EventText+" TEXT NOT NULL , "+tblCalendarEvents_EventDate+" TEXT  NOT NULL"
	                 +", "+tblCalendarEvents_LangID+" INTEGER  NOT NULL"
	                 + ")" );

	        // Keyed on the name text, so InsertTranim with a name already stored adds nothing.
	        KenDB.execSQL("CREATE TABLE if not exists " + tblTranim + " ("+tblTranim_name+" TEXT NOT NULL "+","+tblTranim_index+" INTEGER NOT NULL "+
	        		 ", PRIMARY KEY ("+tblTranim_name+") )");

	        // Same shape as tblTranim, keyed on the name.
	        KenDB.execSQL("CREATE TABLE if not exists " + tblMadayh + " ("+tblMadayh_name+" TEXT NOT NULL "+","+tblMadayh_index+" INTEGER NOT NULL "+
	        		 " , PRIMARY KEY ("+tblMadayh_name+") )");

	        // No key. MsgSent and MsgIsReply are integer flags: GetContactUsMsgs filters on
	        // MsgSent = 0, GetLastContactUsMsgID on MsgIsReply = 1, and UpdateContactUsMsg sets
	        // MsgSent to 1.
	        KenDB.execSQL("CREATE TABLE if not exists " + tblContactUs + " ( "
	        		 + tblContactUs_MsgID + " INTEGER NOT NULL , "+tblContactUs_MsgDate+" TEXT  NOT NULL"
	                 +", "+tblContactUs_MsgText+" TEXT  NOT NULL"+", "+tblContactUs_MsgSent+" INTEGER  NOT NULL"+", "+tblContactUs_MsgIsReply+" INTEGER  NOT NULL"
	                 + ")" );

	        // No key. A day's content is all rows sharing DayDate and LANGUAGE, and
	        // GetKhelwtyDetails orders them by DetailsOrder.
	        KenDB.execSQL("CREATE TABLE if not exists " + tblKhelwtyDetails + " ( "
	        		 + tblKhelwtyDetails_DayID + " INTEGER NOT NULL , "+tblKhelwtyDetails_DayDate+" TEXT  NOT NULL"
	                 +", "+tblKhelwtyDetails_Topic+" TEXT  NOT NULL"+", "+tblKhelwtyDetails_LANGUAGE+" INTEGER  NOT NULL"
	                 +", "+tblKhelwtyDetails_DetailsOrder+" INTEGER  NOT NULL"
	                 +", "+tblKhelwtyDetails_Header+" TEXT  NOT NULL"+", "+tblKhelwtyDetails_TEXT+" TEXT  NOT NULL"
	                 +", "+tblKhelwtyDetails_Link+" INTEGER  NOT NULL"+", "+tblKhelwtyDetails_TypeId+" INTEGER  NOT NULL"
	                 + ")" );


	        // No key. Any number of note rows can share a date, and every read or update by date
	        // covers all of them.
	        KenDB.execSQL("CREATE TABLE if not exists " + tblKhelwtyNotes + " ( "
	        		 + tblKhelwtyNotes_Date + " TEXT NOT NULL "
	                 +", "+tblKhelwtyNotes_Text+" TEXT  NOT NULL"
	                 + ")" );

	    }
	    
	    /**
	     * Removes rows dated strictly before Date from the details, day and topic tables, so a row
	     * dated exactly Date survives. The three deletes run one after another with no surrounding
	     * transaction, and the method returns true whether or not anything was removed.
	     */
	    public boolean DeleteReadingsBeforeCertainDate(String Date)
			{
				KenDB = getReadableDatabase();
				KenDB.delete(tblReadingDetails, tblReadingDetails_Date+"<? ",new String[] { Date });
				KenDB.delete(tblReadingDay, tblReadingDay_Date+"<? ",new String[] { Date });
				KenDB.delete(tblReadingTopics, tblReadingTopics_Date+"<? ",new String[] { Date });
				return true;
			}
	    
	    /**
	     * Sorting DayDate in descending order with a limit of 1 yields a cursor holding the
	     * greatest date string, or no rows if the table is empty. That string is the latest date
	     * only when dates use a zero-padded, year-first format.
	     */
	    public Cursor GetLastKhelwtyDate() 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblKhelwtyDetails_DayDate };
				 Cursor curValue = KenDB.query(tblKhelwtyDetails, COLS, null, null, null, null, tblKhelwtyDetails_DayDate+" DESC", String.valueOf(1));
				return curValue;
		}
	    
	    /**
	     * DISTINCT collapses the many detail rows of one day into one row per topic text. The date
	     * is bound as an argument while the language ID is written into the SQL as a number; both
	     * become equality tests.
	     */
	    public Cursor GetKhelwtyTopicByDate(String Date,int LanguageID) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblKhelwtyDetails_Topic };
				Cursor curValue = KenDB.rawQuery("Select Distinct "+tblKhelwtyDetails_Topic+" from "+tblKhelwtyDetails+" where "+tblKhelwtyDetails_DayDate+
						" = ? and "+tblKhelwtyDetails_LANGUAGE+" = "+String.valueOf(LanguageID)+" order by "+tblKhelwtyDetails_DayDate+" DESC"
						,new String[] { String.valueOf(Date) });
				return curValue;
		}
	    
	    /**
	     * Returns each distinct (date, topic) pair dated strictly earlier than Date in the given
	     * language, newest first. The "<" comparison leaves out the day equal to Date, which
	     * GetKhelwtyTopicByDate covers on its own.
	     */
	    public Cursor GetKhelwtyTopicsBeforeToday(String Date,int LanguageID) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblKhelwtyDetails_DayDate,tblKhelwtyDetails_Topic };
				Cursor curValue = KenDB.rawQuery("Select Distinct "+tblKhelwtyDetails_DayDate+" , "+tblKhelwtyDetails_Topic+" from "+tblKhelwtyDetails
					+" where "+tblKhelwtyDetails_DayDate+" < ? and "+tblKhelwtyDetails_LANGUAGE+" = "+String.valueOf(LanguageID)
					+" order by "+tblKhelwtyDetails_DayDate+" DESC",new String[] { String.valueOf(Date) });
				return curValue;
		}
	    
	    /**
	     * Because tblKhelwtyNotes has no key, every call adds a new row, even for a date that
	     * already has a note. UpdateKhelwtyNotes is what changes an existing day's text. The
	     * method returns true without looking at the insert result.
	     */
	    public boolean InsertKhelwtyNotes(String DayDate,String NoteBoday) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(tblKhelwtyNotes_Date, DayDate);
			 cv.put(tblKhelwtyNotes_Text, NoteBoday);
			 KenDB.insert(tblKhelwtyNotes, null, cv);
			return true;
		}
	    
	    /**
	     * Lists the date of every note row, newest first. A date appears once per stored row, so a
	     * day with two notes is listed twice.
	     */
	    public Cursor GetKhelwtyNotesDates() 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblKhelwtyNotes_Date };
				Cursor curValue = KenDB.query(tblKhelwtyNotes, COLS, null, null, null, null, tblKhelwtyNotes_Date+" DESC");
				return curValue;
		}
	    
	    /**
	     * Returns the text of every note row whose date equals Date, in no defined order. An empty
	     * cursor means that day has no note.
	     */
	    public Cursor GetKhelwtyNotes(String Date) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblKhelwtyNotes_Text };
				Cursor curValue = KenDB.query(tblKhelwtyNotes, COLS, tblKhelwtyNotes_Date+" =? ", new String[] { Date }, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Rewrites the text of every note row with the given date. A false result means no row
	     * carries that date yet, so nothing was written.
	     */
	    public boolean UpdateKhelwtyNotes(String DayDate,String NoteBody) 
		{
	    	boolean row = false;
	    	 KenDB = getWritableDatabase();
	    	 ContentValues args = new ContentValues();
	    	 args.put(tblKhelwtyNotes_Text, NoteBody);
	    	 // update returns the number of rows changed, which is stored here in a long. Any
	    	 // positive count, including several duplicate rows, counts as success.
	    	 long rowid = KenDB.update(tblKhelwtyNotes, args, tblKhelwtyNotes_Date+" = ?", new String[] { String.valueOf(DayDate) });
	       if (rowid > 0)
	    	   row = true;

			return row;
		}
	    
	    /**
	     * Adds one detail row. With no key on the table, inserting the same day's details twice
	     * duplicates them, and GetKhelwtyDetails would then return each one twice.
	     */
	    public boolean InsertKhelwtyDetails(int DayID,String DayDate,String Topic ,int LANGUAGE ,
	    		int DetailsOrder ,String Header ,String TEXT ,int Link ,int TypeId) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(tblKhelwtyDetails_DayID, DayID);
			 cv.put(tblKhelwtyDetails_DayDate, DayDate);
			 cv.put(tblKhelwtyDetails_Topic, Topic);
			 cv.put(tblKhelwtyDetails_LANGUAGE, LANGUAGE);
			 cv.put(tblKhelwtyDetails_DetailsOrder, DetailsOrder);
			 cv.put(tblKhelwtyDetails_Header, Header);
			 cv.put(tblKhelwtyDetails_TEXT, TEXT);
			 cv.put(tblKhelwtyDetails_Link, Link);
			 cv.put(tblKhelwtyDetails_TypeId, TypeId);
			 KenDB.insert(tblKhelwtyDetails, null, cv);

			return true;
		}
	    
	    /**
	     * Both filter values are bound as strings. SQLite applies the column's INTEGER affinity to
	     * a bound text value before comparing, so String.valueOf(Lang) matches the stored integer.
	     * The same pattern appears in the many methods below that bind numbers as strings.
	     */
	    public Cursor GetKhelwtyDetails(String Date,int Lang) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblKhelwtyDetails_DayID,tblKhelwtyDetails_DayDate,tblKhelwtyDetails_Topic ,tblKhelwtyDetails_LANGUAGE ,
					tblKhelwtyDetails_DetailsOrder ,tblKhelwtyDetails_Header ,tblKhelwtyDetails_TEXT ,tblKhelwtyDetails_Link ,tblKhelwtyDetails_TypeId };
			// The rows come sorted by DetailsOrder in ascending numeric order, so a day whose
			// details are numbered 1, 2 and 10 returns them in that order.
			Cursor curValue = KenDB.query(tblKhelwtyDetails, COLS,
					tblKhelwtyDetails_DayDate+" =? AND "+tblKhelwtyDetails_LANGUAGE+" =? "
							, new String[] { Date, String.valueOf(Lang) }
					, null, null,
					tblKhelwtyDetails_DetailsOrder);
				return curValue;
		}
	    
	    /**
	     * Adds a row even when an image is already stored. GetImage then returns every stored
	     * image, and UpdateImage would later overwrite all of them.
	     */
	    public boolean InsertImage(byte[] Img) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(tblImage_Img, Img);
			 KenDB.insert(tblImage, null, cv);
			return true;
		}
	    
	    /**
	     * With a null WHERE clause, the blob in every row is replaced. A false result means the
	     * table was empty and nothing was written.
	     */
	    public boolean UpdateImage(byte[] Img) 
		{
	    	boolean row = false;
	    	 KenDB = getWritableDatabase();
	    	 ContentValues args = new ContentValues();
	    	 args.put(tblImage_Img, Img);
	    	 long rowid = KenDB.update(tblImage, args, null, null);
	    	 if (rowid > 0)
	    		 row = true;

			return row;
		}
	    
	    /**
	     * Returns every stored image row in no defined order. An empty cursor means InsertImage
	     * has not run yet.
	     */
	    public Cursor GetImage() 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblImage_Img };
				Cursor curValue = KenDB.query(tblImage, COLS, null, null, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Overwrites every tblKenUser row, ID included, because the WHERE clause is null. A false
	     * result means the table holds no row yet.
	     */
	    public boolean UpdateUserDataintblKenUser(int UserID,String Name,String MobileNo,String Mail,String Notes,String Birthdate,int Gender) 
		{
	    	boolean row = false;
	    	 KenDB = getWritableDatabase();
	    	 ContentValues args = new ContentValues();
	    	 args.put(tblKenUser_ID, UserID);
	    	 args.put(tblKenUser_MobileNo, MobileNo);
	    	 args.put(tblKenUser_Name, Name);
	    	 args.put(tblKenUser_Mail, Mail);
	    	 args.put(tblKenUser_Notes, Notes);
	    	 args.put(tblKenUser_Birthdate, Birthdate);
	    	 args.put(tblKenUser_Gender, Gender);
	    	 long rowid = KenDB.update(tblKenUser, args, null, null);
	       if (rowid > 0)
	    	   row = true;

			return row;
		}
	    
	    /**
	     * Adds the user row. A second call with a UserID already stored is rejected by the primary
	     * key, and the true result does not show that.
	     */
	    public boolean InsertUserDataintblKenUser(int UserID,String Name,String MobileNo,String Mail,String Notes,String Birthdate,int Gender) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(tblKenUser_ID, UserID);
			 cv.put(tblKenUser_Name, Name);
			 cv.put(tblKenUser_MobileNo, MobileNo);
			 cv.put(tblKenUser_Mail, Mail);
			 cv.put(tblKenUser_Notes, Notes);
			 cv.put(tblKenUser_Birthdate, Birthdate);
			 cv.put(tblKenUser_Gender, Gender);
			 KenDB.insert(tblKenUser, null, cv);

			return true;
		}
	    
	    /**
	     * Returns the ID and Notes of every tblKenUser row, in no defined order.
	     */
	    public Cursor GetUserAuth() 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblKenUser_ID,tblKenUser_Notes };
				Cursor curValue = KenDB.query(tblKenUser, COLS, null, null, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Returns the profile columns of every tblKenUser row. Notes is left out of this
	     * projection; GetUserAuth reads it.
	     */
	    public Cursor GetAllUserData() 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblKenUser_ID,tblKenUser_Name,tblKenUser_Birthdate,tblKenUser_Gender,tblKenUser_Mail,tblKenUser_MobileNo };
				Cursor curValue = KenDB.query(tblKenUser, COLS, null, null, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Only the ID is fetched. The cursor's row count, zero or more, shows whether a user row
	     * exists.
	     */
	    public Cursor CheckifUserFound() 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblKenUser_ID };
				Cursor curValue = KenDB.query(tblKenUser, COLS, null, null, null, null, null);
				return curValue;
		}
	    
	    

	    /**
	     * Matches every message row with that ID. Since tblContactUs has no key, the cursor can
	     * hold more than one row. The null eighth argument means no LIMIT.
	     */
	    public Cursor CheckMsgReply(int MsgID)
	    {
	    	KenDB = getReadableDatabase();

			String COLS[] = new String[] { tblContactUs_MsgID };
				Cursor curValue = KenDB.query(tblContactUs, COLS,
											  tblContactUs_MsgID+" =?"
											  , new String[] { String.valueOf(MsgID) },
											   null, null, null, null);
				return curValue;
	    }

	    /**
	     * Returns at most one row, the greatest ReadingDay date string, or none when the table is
	     * empty. Like the other "last" lookups, it relies on dates sorting as strings.
	     */
	    public Cursor GetLastReadingDate() 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblReadingDay_Date };
				Cursor curValue = KenDB.query(tblReadingDay, COLS, null, null, null, null, tblReadingDay_Date+" DESC", String.valueOf(1));
				return curValue;
		}
	    
	    /**
	     * Returns the highest EventID across all languages as a single row, or no row when the
	     * table is empty. For example, with events 3 and 7 each stored in two languages, the
	     * cursor holds 7.
	     */
	    public Cursor GetLastCalenderEventID()
	    {   
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] { tblCalendarEvents_EventID };
	    	Cursor curValue = KenDB.query(tblCalendarEvents, COLS, null, null, null, null, tblCalendarEvents_EventID+" DESC", String.valueOf(1));
	    	return curValue;
	    }
	    
	    /**
	     * Returns the highest NoteID across every language and date, limited to one row.
	     */
	    public Cursor GetLastNoteID()
	    {   
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] { tblNote_NoteID };
	    	Cursor curValue = KenDB.query(tblNote, COLS, null, null, null, null, tblNote_NoteID+" DESC", String.valueOf(1));
	    	return curValue;
	    }
	    
	    /**
	     * Returns the highest ItemID across all categories and sections, so IDs are treated as one
	     * sequence for the whole table.
	     */
	    public Cursor GetLastMediaItemID()
	    {   
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] { tblMediaItems_ItemID };
	    	Cursor curValue = KenDB.query(tblMediaItems, COLS, null, null, null, null, tblMediaItems_ItemID+" DESC", String.valueOf(1));
	    	return curValue;
	    }
	    
	    /**
	     * Only replies (MsgIsReply = 1) are considered. Among them, the row with the greatest
	     * MsgDate string wins and its MsgID is returned, so the result is the newest reply's ID
	     * rather than the largest ID.
	     */
	    public Cursor GetLastContactUsMsgID()
	    {   
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] { tblContactUs_MsgID };
	    	Cursor curValue = KenDB.query(tblContactUs, COLS, tblContactUs_MsgIsReply+" =?"
									  , new String[] { String.valueOf(1) }
									  , null, null, tblContactUs_MsgDate+" DESC", String.valueOf(1));
	    	return curValue;
	    }
	    
	    
	    /**
	     * Stores one message with its sent and reply flags exactly as passed. With no key, the
	     * same MsgID can be inserted more than once.
	     */
	    public boolean InsertContactUsMsg(int MsgID,String MsgDate,String MsgText,int isreply,int MsgSent)
	    {
	    	KenDB = getWritableDatabase();
	    	 ContentValues cv = new ContentValues();
	    	 cv.put(tblContactUs_MsgID, MsgID);
	    	 cv.put(tblContactUs_MsgDate, MsgDate);
	    	 cv.put(tblContactUs_MsgText, MsgText);
	    	 cv.put(tblContactUs_MsgIsReply, isreply);
	    	 cv.put(tblContactUs_MsgSent, MsgSent);
	    	 KenDB.insert(tblContactUs, null, cv);
	    	return true;
	    }
	    
	    /**
	     * Sets MsgSent to 1 on every row with that MsgID, which removes them from the ToBeSent = 1
	     * result of GetContactUsMsgs.
	     */
	    public boolean UpdateContactUsMsg(int MsgID)
		{
			 KenDB = getWritableDatabase();
			 boolean row = false;
			 ContentValues args = new ContentValues();
			 args.put(tblContactUs_MsgSent, 1);
			 long rowid = KenDB.update(tblContactUs, args, tblContactUs_MsgID+"= "+String.valueOf(MsgID), null);	   
			 if (rowid > 0)
				 row = true;
			 
			return row;
		}
	    
	    /**
	     * ToBeSent equal to 1 returns only messages whose MsgSent is 0; any other value returns
	     * every message. Both cases are ordered by MsgDate ascending, oldest first.
	     */
	    public Cursor GetContactUsMsgs(int ToBeSent)
	    {   
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] { tblContactUs_MsgID,tblContactUs_MsgText,tblContactUs_MsgDate,
			tblContactUs_MsgIsReply};
	    	
	    	Cursor curValue;
			if(ToBeSent==1)
			{
				curValue = KenDB.query(tblContactUs, COLS, tblContactUs_MsgSent+" =?", new String[] { String.valueOf(0) }, null, null,tblContactUs_MsgDate);
			}	
		 	else
		 	{
		 		curValue = KenDB.query(tblContactUs, COLS, null, null, null, null, tblContactUs_MsgDate);
		 	}
	    	return curValue;
	    }
	    
	   
	    
	    /**
	     * The name is the primary key, so inserting a name already in the table adds nothing while
	     * still returning true.
	     */
	    public boolean InsertTranim(String Name,int index) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(tblTranim_name, Name);
			 cv.put(tblTranim_index, index);
			 KenDB.insert(tblTranim, null, cv);
			return true;
		}
	    
	    /**
	     * Writes to tblMadayh. As with InsertTranim, a repeated name is rejected by the key.
	     */
	    public boolean InsertMadyha(String Name,int index) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(tblMadayh_name, Name);
			 cv.put(tblMadayh_index, index);
			 KenDB.insert(tblMadayh, null, cv);
			return true;
		}
	    
	    /**
	     * Returns every name and index in no defined order; any ordering has to come from the
	     * caller or from the index column.
	     */
	    public Cursor GetAllTranim() 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblTranim_name,tblTranim_index};
				Cursor curValue = KenDB.query(tblTranim, COLS, null, null, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Returns every row of tblMadayh in no defined order.
	     */
	    public Cursor GetAllMadayh() 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblMadayh_name,tblMadayh_index};
				Cursor curValue = KenDB.query(tblMadayh, COLS, null, null, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Appending % turns name into a prefix match: "ab" finds "ab" and "abc" but not "cab".
	     * SQLite's LIKE ignores case only for ASCII letters, and a % or _ inside name acts as a
	     * wildcard rather than a literal.
	     */
	    public Cursor GetSearchedTranim(String name) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblTranim_name,tblTranim_index};
				Cursor curValue = KenDB.query(tblTranim, COLS, tblTranim_name+" like ?", new String[]{name+"%"}, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Same prefix search as GetSearchedTranim, run against tblMadayh.
	     */
	    public Cursor GetSearchedMadyha(String name) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblMadayh_name,tblMadayh_index};
				Cursor curValue = KenDB.query(tblMadayh, COLS, tblMadayh_name+" like ?", new String[]{name+"%"}, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Empties tblTranim. A following run of InsertTranim calls can then reload the list
	     * without colliding with the name key.
	     */
	    public boolean DeleteAllTranim()
		{
			KenDB = getReadableDatabase();
			KenDB.delete(tblTranim, null, null);
			return true;
		}
		
		/**
		 * Empties tblMadayh, the counterpart of DeleteAllTranim.
		 */
		public boolean DeleteAllMadayh()
		{
			KenDB = getReadableDatabase();
			KenDB.delete(tblMadayh, null, null);
			return true;
		}
		
	    /**
	     * Adds a note row for a book day. With no key, a second insert for the same (BookID,
	     * DayNo) leaves two rows, and GetCertainBookDayNote returns both.
	     */
	    public boolean InsertQTBookDayNote(int BookID,int DayNo,String Note) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(QTBookDaysNotes_BookID, BookID);
			 cv.put(QTBookDaysNotes_DayNo, DayNo);
			 cv.put(QTBookDaysNotes_Note, Note);
			 KenDB.insert(QTBookDaysNotes, null, cv);
			return true;
		}
	    
	    /**
	     * Rewrites the note of every row matching the book and day. A false result means no note
	     * exists for that day yet.
	     */
	    public boolean UpdateQTBookDayNote(int BookID, int DayNo, String Note) 
		{
			 KenDB = getWritableDatabase();
			 boolean row = false;
			 ContentValues args = new ContentValues();
			 args.put(QTBookDaysNotes_Note, Note);		   
			 long rowid = KenDB.update(QTBookDaysNotes, args, QTBookDaysNotes_BookID+
					 "= "+String.valueOf(BookID)+" and "+QTBookDaysNotes_DayNo+" = "+String.valueOf(DayNo), null);
			 if (rowid > 0)
				 row = true;
			 
			return row;
		}
		
	    /**
	     * Returns the note text for one book day. The cursor is empty when none is stored and may
	     * hold several rows after repeated inserts.
	     */
	    public Cursor GetCertainBookDayNote(int BookID, int DayNo) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { QTBookDaysNotes_Note };
				Cursor curValue = KenDB.query(QTBookDaysNotes, COLS, QTBookDaysNotes_BookID+" =? AND "+QTBookDaysNotes_DayNo+" =? "
				, new String[] { String.valueOf(BookID),String.valueOf(DayNo) }, null, null, null);
				return curValue;
		}
	    
	    
	    
	    /**
	     * Adds one detail row of a book day. The day title and part ID are stored on each detail
	     * row rather than once per day.
	     */
	    public boolean InsertQTBookDay(int BookID,int DayNo,String DayTitle,int PartID,int DetailsNo,String DetailsText) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(QTBookDays_BookID, BookID);
			 cv.put(QTBookDays_DayNo, DayNo);
			 cv.put(QTBookDays_DayTitle, DayTitle);
			 cv.put(QTBookDays_DetailsNo, DetailsNo);
			 cv.put(QTBookDays_DetailsText, DetailsText);
			 cv.put(QTBookDays_PartID, PartID);
			 KenDB.insert(QTBookDays, null, cv);
			return true;
		}
	    
	    /**
	     * Matches on book, day and DetailsNo, so only one detail row is changed. DayTitle and
	     * PartID are written only to that row, so the day's other detail rows keep their old title
	     * and part.
	     */
	    public boolean UpdateQTBookDay(int BookID, int DayNo, String DayTitle, int PartID, int DetailsNo, String DetailsText) 
		{
			 KenDB = getWritableDatabase();
			 boolean row = false;
			 ContentValues args = new ContentValues();
			 args.put(QTBookDays_DayTitle, DayTitle);		   
			 args.put(QTBookDays_DetailsText, DetailsText);
			 args.put(QTBookDays_PartID, PartID);
			 long rowid = KenDB.update(QTBookDays, args, QTBookDays_BookID+
					 "= "+String.valueOf(BookID)+" and "+QTBookDays_DayNo+" = "+String.valueOf(DayNo)
					 +" and "+QTBookDays_DetailsNo+" = "+String.valueOf(DetailsNo), null);
			 if (rowid > 0)
				 row = true;
			 
			return row;
		}
	    
	    /**
	     * Tests for the same (BookID, DayNo, DetailsNo) triple that UpdateQTBookDay matches, so a
	     * non-empty cursor means that update will find a row.
	     */
	    public Cursor CheckBookDayRow(int BookID,int DayNo,int DetailsNo) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { QTBookDays_DayNo };
				Cursor curValue = KenDB.query(QTBookDays,COLS, QTBookDays_BookID+" =? AND "+QTBookDays_DayNo+" =? AND "
				+QTBookDays_DetailsNo+" = ?"
				, new String[] { String.valueOf(BookID),String.valueOf(DayNo),String.valueOf(DetailsNo) }, null,null,QTBookDays_DetailsNo);
				return curValue;
		}
	    
	    /**
	     * Returns the day's detail rows ordered by DetailsNo. Each row repeats DayNo and carries
	     * its own title and part ID.
	     */
	    public Cursor GetCertainBookDay(int BookID,int DayNo) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { QTBookDays_DayNo , QTBookDays_DayTitle , QTBookDays_DetailsNo , QTBookDays_DetailsText , QTBookDays_PartID };
				Cursor curValue = KenDB.query(QTBookDays, COLS, QTBookDays_BookID+" =? AND "+QTBookDays_DayNo+" =? "
				, new String[] { String.valueOf(BookID),String.valueOf(DayNo) }, null, null, QTBookDays_DetailsNo);
				return curValue;
		}
	    
	    /**
	     * Returns one row per detail row of the book, ordered by DayNo, so a day number appears as
	     * many times as that day has details. An empty cursor means the book has no stored days.
	     */
	    public Cursor CheckIfQTBookDaysExist(int BookID) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { QTBookDays_DayNo};
				Cursor curValue = KenDB.query(QTBookDays, COLS, QTBookDays_BookID+"=? "
				, new String[] { String.valueOf(BookID) }, null, null, QTBookDays_DayNo);
				return curValue;
		}
	    
	    /**
	     * Returns every book with its counts, in no defined order.
	     */
	    public Cursor GetQTBooksList()
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { QTBooks_BookID , QTBooks_BookName , QTBooks_NoOfDays , QTBooks_LiveDays};
				Cursor curValue = KenDB.query(QTBooks, COLS, null, null
				, null, null, null);
				return curValue;
		}
	    
	   
	    /**
	     * Rewrites the name and counts of the book with that BookID. A false result means the book
	     * is not stored yet.
	     */
	    public boolean UpdateQTBook(int BookID, String BookName, int NoOfDays, int LiveDays) 
		{
			 KenDB = getWritableDatabase();
			 boolean row = false;
			 ContentValues args = new ContentValues();
			 args.put(QTBooks_BookName, BookName);		   
			 args.put(QTBooks_NoOfDays, NoOfDays);		   
			 args.put(QTBooks_LiveDays, LiveDays);
			 long rowid = KenDB.update(QTBooks, args, QTBooks_BookID+
					 "= "+String.valueOf(BookID), null);
			 if (rowid > 0)
				 row = true;
			 
			return row;
		}
	    
	    /**
	     * Adds a book. A BookID already in the table is rejected by the primary key, and the
	     * method still returns true.
	     */
	    public boolean InsertQTBook(int BookID, String BookName, int NoOfDays, int LiveDays) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(QTBooks_BookID, BookID);
			 cv.put(QTBooks_BookName, BookName);
			 cv.put(QTBooks_NoOfDays, NoOfDays);
			 cv.put(QTBooks_LiveDays, LiveDays);
			 KenDB.insert(QTBooks, null, cv);
			return true;
		}
	    
	    /**
	     * Returns zero or one row, since BookID is the key.
	     */
	    public Cursor CheckIfQTBookExist(int BookID) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { QTBooks_BookID };
				Cursor curValue = KenDB.query(QTBooks, COLS, QTBooks_BookID+"=? "
				, new String[] { String.valueOf(BookID) }, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Both bounds are inclusive, so events dated exactly StartDate or EndDate are returned.
	     * The columns are renamed to EventID, EventDate, EventText and EventLang, and callers must
	     * read them by those aliases. No ORDER BY is given.
	     */
	    public Cursor GetEventsInCertainDate(String StartDate,String EndDate) 
		{   
			KenDB = getReadableDatabase();
				Cursor curValue = KenDB.rawQuery
				("Select "+tblCalendarEvents_EventID+" as EventID,"+tblCalendarEvents_EventDate+" as EventDate,"
						+tblCalendarEvents_EventText+" as EventText,"+tblCalendarEvents_LangID+" as EventLang from "+tblCalendarEvents
						+" Where "+tblCalendarEvents_EventDate+" >= ? and "+
						" "+tblCalendarEvents_EventDate+" <= ?", new String[] { String.valueOf(StartDate), String.valueOf(EndDate) });
				return curValue;
		}
	    
	    /**
	     * Matches on event ID and language together, so the same event in another language does
	     * not count.
	     */
	    public Cursor CheckIfCalendarEventExist(int EventID,int LangID) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblCalendarEvents_EventID };
				Cursor curValue = KenDB.query(tblCalendarEvents, COLS, tblCalendarEvents_EventID+"=? AND "+tblCalendarEvents_LangID+"=?"
				, new String[] { String.valueOf(EventID),String.valueOf(LangID) }, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Matches on event ID and language. The text and date change, but the language of a stored
	     * event cannot be changed here.
	     */
	    public boolean Update_CalendarEvent(int EventID, int LangID, String EventText, String EventDate) 
		{
			 KenDB = getWritableDatabase();
			 boolean row = false;
			 ContentValues args = new ContentValues();
			 args.put(tblCalendarEvents_EventText, EventText);		   
			 args.put(tblCalendarEvents_EventDate, EventDate);
			 long rowid = KenDB.update(tblCalendarEvents, args, tblCalendarEvents_EventID+
					 "= "+String.valueOf(EventID)+" AND "+tblCalendarEvents_LangID+" = "+String.valueOf(LangID), null);
			 if (rowid > 0)
				 row = true;
			 
			return row;
		}
	    
	    /**
	     * Adds one language version of an event. With no key, repeating the call duplicates the
	     * row.
	     */
	    public boolean InsertCalendarEvent(int EventID, int LangID, String EventText, String EventDate) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(tblCalendarEvents_EventID, EventID);
			 cv.put(tblCalendarEvents_EventText, EventText);
			 cv.put(tblCalendarEvents_LangID, LangID);
			 cv.put(tblCalendarEvents_EventDate, EventDate);
			 KenDB.insert(tblCalendarEvents, null, cv);
			return true;
		}
	    
	    /**
	     * Returns the categories whose channel column equals ChannelID, ordered by category ID
	     * ascending.
	     */
	    public Cursor Preview_MediaChannelCategories(int ChannelID)
	    {   
	    	KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblChannelCategories_ID , tblChannelCategories_Name , 
			 tblChannelCategories_GroupBySection , tblChannelCategories_CategoryIcon };
	    	
	    	Cursor curValue = KenDB.query(tblChannelCategories, COLS, tblMediaChannels_ID+" = "+String.valueOf(ChannelID)
			, null, null, null, tblChannelCategories_ID);
	    	return curValue;
	    }
	    
	    /**
	     * DISTINCT on the ID and name pair yields one row per section of the category. If the same
	     * section ID was stored under two names, it appears twice.
	     */
	    public Cursor Preview_MediaCatSections(int CatID) 
		{
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblMediaItems_SectionID , tblMediaItems_SectionName };
			Cursor curValue = KenDB.rawQuery("Select Distinct "+tblMediaItems_SectionID+" , "+tblMediaItems_SectionName+" from "+tblMediaItems
				+" where "+tblMediaItems_CatID+" = "+String.valueOf(CatID), null);
				return curValue;
		}
		
		/**
		 * Returns items of one category and section dated up to and including TodayDate, newest
		 * first. Items with a later date string stay hidden until that date is reached.
		 */
		public Cursor Preview_MediaItems_CatSection(String TodayDate,int CatID,int SectionID)
	    {   
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] { tblMediaItems_CatID , tblMediaItems_SectionID , tblMediaItems_SectionName , 
			tblMediaItems_ItemID , tblMediaItems_ItemTitle , tblMediaItems_ItemURL , 
			tblMediaItems_ItemDate , tblMediaItems_Seen
			};
	    	
	    	Cursor curValue = KenDB.query(tblMediaItems, COLS, tblMediaItems_ItemDate+" <= ? AND "+tblMediaItems_CatID+" = "+String.valueOf(CatID)
			+" AND "+tblMediaItems_SectionID+" = "+String.valueOf(SectionID)
			, new String[] { String.valueOf(TodayDate) }, null, null, tblMediaItems_ItemDate+" DESC");
	    	return curValue;
	    }
		
		/**
		 * Same date filter and order as Preview_MediaItems_CatSection, but across every section of
		 * the category, so sections are mixed in date order.
		 */
		public Cursor Preview_MediaItems_Cat(String TodayDate,int CatID)
	    {   
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] { tblMediaItems_CatID , tblMediaItems_SectionID , tblMediaItems_SectionName , 
			tblMediaItems_ItemID , tblMediaItems_ItemTitle , tblMediaItems_ItemURL , 
			tblMediaItems_ItemDate , tblMediaItems_Seen
			};
	    	
	    	Cursor curValue = KenDB.query(tblMediaItems, COLS, tblMediaItems_ItemDate+" <= ? AND "+tblMediaItems_CatID+" = "+String.valueOf(CatID)
			, new String[] { String.valueOf(TodayDate) }, null, null, tblMediaItems_ItemDate+" DESC");
	    	return curValue;
	    }
	    
	    
	    /**
	     * Rewrites the title, URL and date of the item identified by category, section and item
	     * ID. SectionName and Seen are left as they are.
	     */
	    public boolean Update_MediaItem(int CatID, int SectionID, String SectionName, int ItemID, String ItemTitle, String ItemURL, String ItemDate) 
		{
			 KenDB = getWritableDatabase();
			 boolean row = false;
			 ContentValues args = new ContentValues();
			 args.put(tblMediaItems_ItemTitle, ItemTitle);
			 args.put(tblMediaItems_ItemURL, ItemURL);
			 args.put(tblMediaItems_ItemDate, ItemDate);
			 
			 // The category ID is quoted as text, but the column's INTEGER affinity turns '5' into
			 // 5 before comparing, so the match behaves like the unquoted section and item tests.
			 long rowid = KenDB.update(tblMediaItems, args, tblMediaItems_CatID+
					 "= '"+String.valueOf(CatID)+"' AND "+tblMediaItems_SectionID+" = "+String.valueOf(SectionID)
					 +" AND "+tblMediaItems_ItemID+" = "+String.valueOf(ItemID), null);
			 if (rowid > 0)
				 row = true;
			 
			return row;
		}
	    
	    /**
	     * Tests the same (CatID, SectionID, ItemID) triple that Update_MediaItem matches.
	     */
	    public Cursor CheckIfMediaItemExist(int CatID,int SectionID,int ItemID) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblMediaItems_ItemID };
				Cursor curValue = KenDB.query(tblMediaItems, COLS, tblMediaItems_CatID+"=? AND "+tblMediaItems_SectionID+"=? "+
							"AND "+tblMediaItems_ItemID+"=?"
							, new String[] { String.valueOf(CatID),String.valueOf(SectionID),String.valueOf(ItemID) }, null, null, null);
				return curValue;
		}
	    
	    /**
	     * New items always start with Seen = 0, whatever state an earlier copy of the item had.
	     */
	    public boolean InsertNewMediaItem(int CatID,int SectionID,String SectionName,int ItemID, String ItemTitle, String ItemURL,String ItemDate) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(tblMediaItems_CatID, CatID);
			 cv.put(tblMediaItems_SectionID, SectionID);
			 cv.put(tblMediaItems_SectionName, SectionName);
			 cv.put(tblMediaItems_ItemID, ItemID);
			 cv.put(tblMediaItems_ItemTitle, ItemTitle);
			 cv.put(tblMediaItems_ItemURL, ItemURL);
			 cv.put(tblMediaItems_ItemDate, ItemDate);
			 cv.put(tblMediaItems_Seen, 0);
			 KenDB.insert(tblMediaItems, null, cv);
			return true;
		}
	    
	    
	    /**
	     * ChannelID goes into the tblMediaChannels_ID column of tblChannelCategories, which is
	     * what ties a category to its channel.
	     */
	    public boolean InsertNewChannelCategory(int ChannelID,String CatName,int CatID,int GroupBySection,String CategoryIcon) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(tblMediaChannels_ID, ChannelID);
			 cv.put(tblChannelCategories_ID, CatID);
			 cv.put(tblChannelCategories_Name, CatName);
			 cv.put(tblChannelCategories_GroupBySection, GroupBySection);
			 cv.put(tblChannelCategories_CategoryIcon, CategoryIcon);
			 
			 KenDB.insert(tblChannelCategories, null, cv);
			return true;
		}
	    
	    /**
	     * Matches on channel and category together, so the same category ID under a different
	     * channel is not found.
	     */
	    public Cursor CheckIfChannelCategoryExist(int ChannelID,int CatID) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblChannelCategories_ID };
				Cursor curValue = KenDB.query(tblChannelCategories, COLS, tblMediaChannels_ID+"=? AND "+tblChannelCategories_ID+"=? "
				, new String[] { String.valueOf(ChannelID),String.valueOf(CatID) }, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Adds a channel for one language. With no key, a repeated call stores a duplicate that
	     * GetMediaChannels would list twice.
	     */
	    public boolean InsertNewMediaChannel(int ID,String Name,int Lang) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(tblMediaChannels_ID, ID);
			 cv.put(tblMediaChannels_Name, Name);
			 cv.put(tblMediaChannels_LangID, Lang);
			 KenDB.insert(tblMediaChannels, null, cv);
			return true;
		}
	    
	    /**
	     * Matches channel ID and language together.
	     */
	    public Cursor CheckIfMediaChannelExist(int ID,int Lang) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblMediaChannels_ID };
				Cursor curValue = KenDB.query(tblMediaChannels, COLS, tblMediaChannels_ID+"=? AND "+tblMediaChannels_LangID+"=?"
				, new String[] { String.valueOf(ID),String.valueOf(Lang) }, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Returns the ID and name of every channel in the language, in no defined order.
	     */
	    public Cursor GetMediaChannels(int Lang) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblMediaChannels_ID, tblMediaChannels_Name };
				Cursor curValue = KenDB.query(tblMediaChannels, COLS, tblMediaChannels_LangID+"=?"
				, new String[] { String.valueOf(Lang) }, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Matches every column of tblReadingDetails's primary key, so at most one row changes.
	     * Only the phrase text and header are rewritten.
	     */
	    public boolean Update_ReadingDetails(String Date, int LanguageID, String Header, int PhraseNo, String Phrase, int SecID) 
		{
			 KenDB = getWritableDatabase();
			 boolean row = false;
			 ContentValues args = new ContentValues();
			 args.put(tblReadingDetails_PhraseText, Phrase);
			 args.put(tblReadingDetails_Header, Header);
			 
			 long rowid = KenDB.update(tblReadingDetails, args, tblReadingDetails_Date+
					 "= ? AND "+tblReadingDetails_LanguageID+" = "+String.valueOf(LanguageID)
					 +" AND "+tblReadingDetails_SecID+" = "+String.valueOf(SecID)
					 +" AND "+tblReadingDetails_PhraseNo+" = "+String.valueOf(PhraseNo), new String[] { String.valueOf(Date) });
			 if (rowid > 0)
				 row = true;
			 
			return row;
		}
	    
	    /**
	     * A row with an existing (Date, SecID, LanguageID, PhraseNo) is rejected by the key, so
	     * changing an existing phrase needs Update_ReadingDetails.
	     */
	    public boolean InsertNew_ReadingDetails(String Date, int LanguageID, String Header, int PhraseNo, String Phrase, int SecID) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(tblReadingDetails_Date, Date);
			 cv.put(tblReadingDetails_Header, Header);
			 cv.put(tblReadingDetails_LanguageID, LanguageID);
			 cv.put(tblReadingDetails_PhraseNo, PhraseNo);
			 cv.put(tblReadingDetails_PhraseText, Phrase);
			 cv.put(tblReadingDetails_SecID, SecID);
			 KenDB.insert(tblReadingDetails, null, cv);
			return true;
		}
	    
	    /**
	     * Returns zero or one row, since all four key columns are matched.
	     */
	    public Cursor Get_CertainReadingDetails(String Date, int LanguageID, int SecID, int PhraseNo) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblReadingDetails_Header };
				Cursor curValue = KenDB.query(tblReadingDetails, COLS, tblReadingDetails_Date+"=? AND "+tblReadingDetails_LanguageID+"=?"
				+" AND "+tblReadingDetails_SecID+"=?"+" AND "+tblReadingDetails_PhraseNo+"=?" 
				, new String[] { Date, String.valueOf(LanguageID), String.valueOf(SecID), String.valueOf(PhraseNo) }, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Returns one row per phrase of the section, each carrying its own Header, so the same
	     * header text usually repeats across rows.
	     */
	    public Cursor Get_CertainReadingDetailsHeader(String Date, int LanguageID, int SecID)
	    {   
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] { tblReadingDetails_Header };
	    	Cursor curValue = KenDB.query(tblReadingDetails, COLS, tblReadingDetails_Date+"=? AND "+tblReadingDetails_LanguageID+"=?"
	    			+" AND "+tblReadingDetails_SecID+"=?"
	    			, new String[] { Date, String.valueOf(LanguageID), String.valueOf(SecID) }, null, null, null);
	    			return curValue;
	    }
	    
	    
	    /**
	     * Rewrites the outer topic of one (date, language) pair. A false result means that pair is
	     * not stored yet.
	     */
	    public boolean Update_ReadingTopic(String Date, int LanguageID, String OuterTopic) 
		{
			 KenDB = getWritableDatabase();
			 boolean row = false;
			 ContentValues args = new ContentValues();
			 args.put(tblReadingTopics_OuterTopic, OuterTopic);
			 
			 long rowid = KenDB.update(tblReadingTopics, args, tblReadingTopics_Date+
					 "= ? AND "+tblReadingTopics_LanguageID+" = "+String.valueOf(LanguageID)
					 , new String[] { String.valueOf(Date) });
			 if (rowid > 0)
				 row = true;
			 
			return row;
		}
	    
	    /**
	     * A second insert for the same (Date, LanguageID) is rejected by the key.
	     */
	    public boolean InsertNew_ReadingTopic(String Date, int LanguageID, String OuterTopic) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(tblReadingTopics_Date, Date);
			 cv.put(tblReadingTopics_LanguageID, LanguageID);
			 cv.put(tblReadingTopics_OuterTopic, OuterTopic);
			 KenDB.insert(tblReadingTopics, null, cv);
			return true;
		}
	    
	    /**
	     * Returns zero or one row, since date and language form the key.
	     */
	    public Cursor Get_CertainReadingTopic(String Date, int LanguageID)
	    {   
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] { tblReadingTopics_OuterTopic };
	    	Cursor curValue = KenDB.query(tblReadingTopics, COLS, tblReadingTopics_Date+"=? AND "+tblReadingTopics_LanguageID+"=?"
	    			, new String[] { Date, String.valueOf(LanguageID) }, null, null, null);
	    			return curValue;
	    }
	    
	    
	    /**
	     * Moves the day's reminder to the given section and phrase. A false result means the date
	     * has no ReadingDay row yet.
	     */
	    public boolean Update_ReadingDay(String Date,int ReminderSecID,int ReminderPhraseNo)
		{
			 KenDB = getWritableDatabase();
			 boolean row = false;
			 ContentValues args = new ContentValues();
			 args.put(tblReadingDay_ReminderPhraseNo, ReminderPhraseNo);
			 args.put(tblReadingDay_ReminderSecID, ReminderSecID);
			 
			 long rowid = KenDB.update(tblReadingDay, args, tblReadingDay_Date+
					 "= ?"
					 , new String[] { String.valueOf(Date) });
			 if (rowid > 0)
				 row = true;
			 
			return row;
		}
	    
	    /**
	     * Adds the day with its reminder position. A date already stored is rejected by the key.
	     */
	    public boolean InsertNew_ReadingDay(String Date,int ReminderSecID,int ReminderPhraseNo) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(tblReadingDay_Date, Date);
			 cv.put(tblReadingDay_ReminderPhraseNo, ReminderPhraseNo);
			 cv.put(tblReadingDay_ReminderSecID, ReminderSecID);
			 KenDB.insert(tblReadingDay, null, cv);
			return true;
		}
	    
	    /**
	     * Returns topics dated strictly earlier than Date in the given language, newest first, so
	     * the day equal to Date is left out.
	     */
	    public Cursor Get_ReadingTopicsBeforeToday(String Date, int LanguageID) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] {tblReadingTopics_Date, tblReadingTopics_OuterTopic };
				Cursor curValue = KenDB.query(tblReadingTopics, COLS, tblReadingTopics_Date+"<? AND "+tblReadingTopics_LanguageID+"=?"
				, new String[] { Date,String.valueOf(LanguageID) }, null, null, tblReadingTopics_Date+" DESC");
				return curValue;
		}
	    
	    /**
	     * Column 0 of the cursor is ReminderPhraseNo and column 1 is ReminderSecID, the reverse of
	     * the parameter order of InsertNew_ReadingDay and Update_ReadingDay.
	     */
	    public Cursor Get_CertainReadingDayReminder(String Date) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] {tblReadingDay_ReminderPhraseNo,tblReadingDay_ReminderSecID };
				Cursor curValue = KenDB.query(tblReadingDay, COLS, tblReadingDay_Date+"=? "
				, new String[] { Date }, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Returns the section's phrase texts ordered by PhraseNo. That column is an integer, so
	     * phrases come as 1, 2, 10 rather than 1, 10, 2.
	     */
	    public Cursor Get_DailyReadingsSectionData(String Date, int LanguageID,int SecID)
	    {   
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] {tblReadingDetails_PhraseText };
	    	Cursor curValue = KenDB.query(tblReadingDetails, COLS, tblReadingDetails_Date+"=? AND "+
	    			tblReadingDetails_LanguageID+"=? AND "+tblReadingDetails_SecID+"=? "
	    			, new String[] { Date,String.valueOf(LanguageID),String.valueOf(SecID) }, null, null, tblReadingDetails_PhraseNo);
	    			return curValue;
	    }
	    
	    /**
	     * Uses the same filter and order as Get_DailyReadingsSectionData, so row i here gives the
	     * phrase number of row i there, as long as nothing is written between the two queries.
	     */
	    public Cursor Get_DailyReadingsSectionDataPhraseNo(String Date, int LanguageID,int SecID)
	    {   
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] {tblReadingDetails_PhraseNo };
	    	Cursor curValue = KenDB.query(tblReadingDetails, COLS, tblReadingDetails_Date+"=? AND "+
	    			tblReadingDetails_LanguageID+"=? AND "+tblReadingDetails_SecID+"=? "
	    			, new String[] { Date,String.valueOf(LanguageID),String.valueOf(SecID) }, null, null, tblReadingDetails_PhraseNo);
	    			return curValue;
	    }
	    
	    /**
	     * Adds a section row. With no key on the table, repeating a (SectionID, LanguageID) pair
	     * stores a second row.
	     */
	    public boolean InsertNew_ReadingSection(int SectionID,int CategoryID,String SectionTitle ,int LanguageID ,int IsMasterSection,String Icon ,String Color ,String HighlightColor ) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(tblReadingSections_SectionID, SectionID);
			 cv.put(tblReadingSections_CategoryID, CategoryID);
			 cv.put(tblReadingSections_SectionTitle, SectionTitle);
			 cv.put(tblReadingSections_LanguageID, LanguageID);
			 cv.put(tblReadingSections_IsMasterSection, IsMasterSection);
			 cv.put(tblReadingSections_Icon, Icon);
			 cv.put(tblReadingSections_Color, Color);
			 cv.put(tblReadingSections_HighlightColor, HighlightColor);
			 KenDB.insert(tblReadingSections, null, cv);
			return true;
		}
	    
	    /**
	     * Matches on SectionID and LanguageID. Every other column except those two is rewritten,
	     * so the language of a section cannot be changed here.
	     */
	    public boolean Update_ReadingSection(int SectionID,int CategoryID,String SectionTitle ,int LanguageID ,int IsMasterSection,String Icon ,String Color ,String HighlightColor)
		{
			 KenDB = getWritableDatabase();
			 boolean row = false;
			 ContentValues args = new ContentValues();
			 args.put(tblReadingSections_CategoryID, CategoryID);
			 args.put(tblReadingSections_SectionTitle, SectionTitle);
			 args.put(tblReadingSections_IsMasterSection, IsMasterSection);
			 args.put(tblReadingSections_Icon, Icon);
			 args.put(tblReadingSections_Color, Color);
			 args.put(tblReadingSections_HighlightColor, HighlightColor);
			 
			 long rowid = KenDB.update(tblReadingSections, args, tblReadingSections_SectionID+
					 "= "+String.valueOf(SectionID)+" AND "+tblReadingSections_LanguageID+"="+String.valueOf(LanguageID)
					 , null);
			 if (rowid > 0)
				 row = true;
			 
			return row;
		}
	    
	    /**
	     * Returns the ID once for each stored row with that section and language; a count above
	     * zero means the section exists.
	     */
	    public Cursor Get_CertainReadingSection(int SectionID, int LanguageID) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] {tblReadingSections_SectionID};
				Cursor curValue = KenDB.query(tblReadingSections, COLS, tblReadingSections_SectionID+"=? AND "
				+tblReadingSections_LanguageID+"=? "
				, new String[] { String.valueOf(SectionID), String.valueOf(LanguageID) 
				}, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Master is compared with IsMasterSection, so the same category and language can yield
	     * different section IDs depending on that flag.
	     */
	    public Cursor Get_SectionID(int CategoryID,int LanguageID ,int Master) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] {tblReadingSections_SectionID};
				Cursor curValue = KenDB.query(tblReadingSections, COLS, tblReadingSections_CategoryID+"=? AND "
				+tblReadingSections_LanguageID+"=? AND "+tblReadingSections_IsMasterSection+" =?"
				, new String[] { String.valueOf(CategoryID), String.valueOf(LanguageID) 
				,String.valueOf(Master)}, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Returns the master sections (IsMasterSection = "1") of the language, ordered by category
	     * ID ascending.
	     */
	    public Cursor Get_HomePageReadingSections(int LanguageID) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] {tblReadingSections_CategoryID,tblReadingSections_SectionTitle,
					tblReadingSections_Icon,tblReadingSections_Color,tblReadingSections_HighlightColor};
				Cursor curValue = KenDB.query(tblReadingSections, COLS, tblReadingSections_IsMasterSection+"=? AND "
				+tblReadingSections_LanguageID+"=? "
				, new String[] { "1",String.valueOf(LanguageID) 
				}, null, null, tblReadingSections_CategoryID);
				return curValue;
		}
	    
	    /**
	     * Narrows the home-page filter to category 1, giving that master section's title and
	     * colours for the language.
	     */
	    public Cursor Get_BibleNameAndColor(int LanguageID) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] {tblReadingSections_SectionTitle,tblReadingSections_Color,tblReadingSections_HighlightColor};
				Cursor curValue = KenDB.query(tblReadingSections, COLS, tblReadingSections_IsMasterSection+"=? AND "
			+tblReadingSections_LanguageID+"=? AND "+tblReadingSections_CategoryID+"=?"
				, new String[] { "1",String.valueOf(LanguageID),String.valueOf(1) 
				}, null, null, tblReadingSections_CategoryID);
				return curValue;
		}
	    
	    
	    /**
	     * The key is the primary key, so inserting an existing key adds nothing and UpdateFlag
	     * must be used instead.
	     */
	    public boolean InsertNewFlag(String Key, String Value) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(tblFlags_Key, Key);
			 cv.put(tblFlags_Value, Value);
			 KenDB.insert(tblFlags, null, cv);
			return true;
		}
	    
	    /**
	     * A false result means the key has no row yet.
	     */
	    public boolean UpdateFlag(String Key, String Value) 
		{
			 KenDB = getWritableDatabase();
			 boolean row = false;
			 ContentValues args = new ContentValues();
			 args.put(tblFlags_Value, Value);
			 
			 long rowid = KenDB.update(tblFlags, args, tblFlags_Key+
					 "= ?", new String[] { String.valueOf(Key) });
			 if (rowid > 0)
				 row = true;
			 
			return row;
		}
	    
	    /**
	     * Returns zero or one row, since the key is unique. An empty cursor means the flag was
	     * never set.
	     */
	    public Cursor GetFlagValue(String Key) 
		{   
			KenDB = getReadableDatabase();
			String COLS[] = new String[] {tblFlags_Value};
				Cursor curValue = KenDB.query(tblFlags, COLS, tblFlags_Key+"=?  "
				, new String[] { Key}, null, null, null);
				return curValue;
		}
	    
	    /**
	     * Returns zero or one row, since ID is the key of tblMediaFr.
	     */
	    public Cursor CheckIfMediaExistFr(int ID) 
		{   
			String IDNO = String.valueOf(ID);
			KenDB = getReadableDatabase();
			String COLS[] = new String[] {tblMediaFr_ID};
				Cursor curValue = KenDB.query(tblMediaFr, COLS, tblMediaFr_ID+"=?  "
				, new String[] { IDNO}, null, null, null);
				return curValue;
		}
	    
	    /**
	     * MAX always produces exactly one row, aliased Max_ID. When the table is empty that value
	     * is NULL rather than a number.
	     */
	    public Cursor GetMaxMediaFrID() 
		{   
			KenDB = getReadableDatabase();
			Cursor curValue = KenDB.rawQuery
			("Select Max("+tblMediaFr_ID+") as Max_ID from "+tblMediaFr
			, null);
			return curValue;
		}
	    
	    /**
	     * A repeated ID is rejected by the key; UpdateMediaFr is the path for an existing item.
	     */
	    public boolean InsertNewMediaFr(int ID, String Title, String URL, int Type, int fr, String UploadDate) 
		{
			 KenDB = getWritableDatabase();
			 ContentValues cv = new ContentValues();
			 cv.put(tblMediaFr_ID, ID);
			 cv.put(tblMediaFr_Title, Title);
			 cv.put(tblMediaFr_URL, URL);
			 cv.put(tblMediaFr_Type, Type);
			 cv.put(tblMediaFr_Fr, fr);
			 cv.put(tblMediaFr_UploadDate, UploadDate);
			 KenDB.insert(tblMediaFr, null, cv);
			return true;
		}
	    
	    /**
	     * Rewrites every column except the key for that ID. A false result means the ID is not
	     * stored.
	     */
	    public boolean UpdateMediaFr(int ID, String Title, String URL, int Type, int fr, String UploadDate) 
		{
			 KenDB = getWritableDatabase();
			 boolean row = false;
			 ContentValues args = new ContentValues();
			 args.put(tblMediaFr_Title, Title);
			 args.put(tblMediaFr_URL, URL);
			 args.put(tblMediaFr_Type, Type);
			 args.put(tblMediaFr_Fr, fr);
			 args.put(tblMediaFr_UploadDate, UploadDate);
			 
			 long rowid = KenDB.update(tblMediaFr, args, tblMediaFr_ID+
					 "= "+String.valueOf(ID), null);
			 if (rowid > 0)
				 row = true;
			 
			return row;
		}
	    
	    /**
	     * Returns the items of one type ordered by ID ascending.
	     */
	    public Cursor GetAllMediaFr(int type)
	    {
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] {tblMediaFr_ID,tblMediaFr_Title,tblMediaFr_URL,
	    			tblMediaFr_Type,tblMediaFr_Fr,
					tblMediaFr_UploadDate};
	      	Cursor curValue = KenDB.query(tblMediaFr, COLS, tblMediaFr_Type+"="+type, null, null, null, tblMediaFr_ID
				+" ASC");
	      	return curValue;
	    }

	    /**
	     * Creates alarm rows 1, 2 and 3, each holding "Set Me!" until SetupKenReminder overwrites
	     * it. On a second call the key rejects all three inserts and the method still returns
	     * true.
	     */
	    public boolean SetupAlarm_NewUser()
	    {
	          KenDB = getWritableDatabase();

	          ContentValues cv1 = new ContentValues();
	          cv1.put(tblKenAlarm_ID, 1);
	          cv1.put(tblKenAlarm_Value, "Set Me!");
	          KenDB.insert(tblKenAlarm, null, cv1);

	          ContentValues cv2 = new ContentValues();
	          cv2.put(tblKenAlarm_ID, 2);
	          cv2.put(tblKenAlarm_Value, "Set Me!");
	          KenDB.insert(tblKenAlarm, null, cv2);

	          ContentValues cv3 = new ContentValues();
	          cv3.put(tblKenAlarm_ID, 3);
	          cv3.put(tblKenAlarm_Value, "Set Me!");
	          KenDB.insert(tblKenAlarm, null, cv3);

	          return true;
	    }

	    /**
	     * The first argument true makes the query DISTINCT, so each category appears once. The
	     * filter is fixed to master sections of language 1, whatever language the user has.
	     */
	    public Cursor Get_ReadingCategories()
	    {

	  	     KenDB = getReadableDatabase();

	  	     String COLS[] = new String[] {tblReadingSections_CategoryID};

	  	     Cursor curValue = KenDB.query(true, tblReadingSections, COLS, tblReadingSections_IsMasterSection+" = 1 AND "+tblReadingSections_LanguageID+" = 1"  , null,
	  		     			 null, null,null,null);

	  	     return curValue;
	    }

	    /**
	     * Writes one bonus row for each pair of day and category. With two categories, the nested
	     * loops insert 3 × 2 = 6 rows. A pair already stored is rejected by the (Date, Category)
	     * key, and the result stays true.
	     */
	    public boolean insertBonus_NewUser(int[] ReadingCategories)
	    {
	          KenDB = getWritableDatabase();

	          String Days[] = FD.Get7DaysBeforeTodayString();

	          // Only the first three entries of the array returned by FD are used, so that array
	          // must hold at least three strings; otherwise Days[day] throws
	          // ArrayIndexOutOfBoundsException.
	          for (int day = 0 ; day < 3; day++)
	          {
	        	  for (int category = 0 ; category < ReadingCategories.length; category++)
	        	  {
	    	          ContentValues cv = new ContentValues();
	    	          cv.put(tblBonus_Date, Days[day]);
	    	          cv.put(tblBonus_Category, ReadingCategories[category]);
	    	          KenDB.insert(tblBonus, null, cv);
	        	  }
	          }

	          return true;
	    }

	    /**
	     * Adds the flag row for a date. A date already stored is rejected by the key.
	     */
	    public boolean insertdailyCheck_new(String Date,int PullNote,int DelDaily)
	    {
	    	KenDB = getWritableDatabase();

	          ContentValues cv = new ContentValues();
	          cv.put(tblCheckDaily_Date, Date);
	          cv.put(tblCheckDaily_PullNote, PullNote);
	          cv.put(tblCheckDaily_DelDailyReadings, DelDaily);
	          KenDB.insert(tblCheckDaily, null, cv);

	          return true;
	    }

	    /**
	     * Type 1 writes PullNote and Type 2 writes DelDailyReadings. Any other Type leaves the
	     * ContentValues empty, which SQLiteDatabase.update rejects with IllegalArgumentException,
	     * so only 1 and 2 are valid.
	     */
	    public boolean UpdatedailyCheck_record(String Date,int value,int Type)
	    {
	          KenDB = getWritableDatabase();
	          ContentValues cv = new ContentValues();
	          if (Type == 1)
	        	  cv.put(tblCheckDaily_PullNote, value);
	          else if (Type == 2)
	        	  cv.put(tblCheckDaily_DelDailyReadings, value);

	          long rowid = KenDB.update(tblCheckDaily, cv, tblCheckDaily_Date+"= ?", new String[] { String.valueOf(Date) });

	          // A result of zero means the date has no tblCheckDaily row yet, so nothing was
	          // recorded.
	          if (rowid <=0)
	            return false;
	          return true;
	    }

	    /**
	     * Deletes every row dated strictly before Date; the row for Date itself is kept.
	     */
	    public boolean DeletedailyCheck_record(String Date)
	    {
	          KenDB = getReadableDatabase();
	          KenDB.delete(tblCheckDaily, tblCheckDaily_Date+"<? ",new String[] { Date });
	          return true;
	    }

	    /**
	     * Returns the PullNote flag for the date, or an empty cursor when the day has no row.
	     */
	    public Cursor GetDailyCheck_record(String Date)
	    {
	          KenDB = getReadableDatabase();

	        String COLS[] = new String[] { tblCheckDaily_PullNote };
	        Cursor curValue = KenDB.query(tblCheckDaily, COLS, tblCheckDaily_Date+"=? "
	              , new String[] { Date }, null, null, null);
	        return curValue;
	    }

	    /**
	     * Same lookup as GetDailyCheck_record but returns the DelDailyReadings flag.
	     */
	    public Cursor GetDailyCheck_recordDelRecords(String Date)
	    {
	          KenDB = getReadableDatabase();

	        String COLS[] = new String[] { tblCheckDaily_DelDailyReadings };
	        Cursor curValue = KenDB.query(tblCheckDaily, COLS, tblCheckDaily_Date+"=? "
	              , new String[] { Date }, null, null, null);
	        return curValue;
	    }

	    /**
	     * Matches every key column, so the cursor holds zero or one note body.
	     */
	    public Cursor getMyBible_VerseNote(int OldNew, String Sefr, int As7a7, int Verse)
	    {
	    	KenDB = getReadableDatabase();

			String COLS[] = new String[] { tblMyBibleVerseNote_Body };
				Cursor curValue = KenDB.query(tblMyBibleVerseNote, COLS, tblMyBibleVerseNote_NewOld+" =? AND "+tblMyBibleVerseNote_Sefr+" =? AND "+tblMyBibleVerseNote_As7a7+" =? AND "
				+tblMyBibleVerseNote_Verse+" =?"
				, new String[] { String.valueOf(OldNew), Sefr, String.valueOf(As7a7), String.valueOf(Verse) }, null, null, null);
				return curValue;
	    }

	    /**
	     * All_certain equal to 1 returns the verse numbers of every stored note across all books
	     * and chapters. Any other value limits them to one (OldNew, Sefr, As7a7). Note that
	     * GetMyBible_VerseHighLightAs7a7 uses 0, not 1, to select the filtered case.
	     */
	    public Cursor getMyBible_VerseNoteNumber(int OldNew, String Sefr, int As7a7, int All_certain)
	    {
             KenDB = getReadableDatabase();

			Cursor curValue;

			String COLS[] = new String[] { tblMyBibleVerseNote_Verse };

			if (All_certain == 1)
			{
					curValue = KenDB.query(tblMyBibleVerseNote, COLS, null, null, null, null, null);
			}
			else
			{
				curValue = KenDB.query(tblMyBibleVerseNote, COLS, tblMyBibleVerseNote_NewOld+" =? AND "+tblMyBibleVerseNote_Sefr+" =? AND "+tblMyBibleVerseNote_As7a7+" =? ",
										new String[] { String.valueOf(OldNew), Sefr, String.valueOf(As7a7) }, null, null, null);
			}

			return curValue;
	    }

	    /**
	     * A second note for the same verse is rejected by the four-column key, so editing an
	     * existing note must go through UpdateMyBible_VerseNote.
	     */
	    public boolean insertMyBible_VerseNote(int OldNew, String Sefr, String SefrArabic, int As7a7, int Verse, String Date, String Body)
	    {
	    	KenDB = getWritableDatabase();
	    	 ContentValues cv = new ContentValues();
	    	 cv.put(tblMyBibleVerseNote_NewOld, OldNew);
	    	 cv.put(tblMyBibleVerseNote_Sefr, Sefr);
	    	 cv.put(tblMyBibleVerseNote_SefrArabic, SefrArabic);
	    	 cv.put(tblMyBibleVerseNote_As7a7, As7a7);
	    	 cv.put(tblMyBibleVerseNote_Verse, Verse);
	    	 cv.put(tblMyBibleVerseNote_Time, Date);
	    	 cv.put(tblMyBibleVerseNote_Body, Body);
	    	 KenDB.insert(tblMyBibleVerseNote, null, cv);
	    	return true;
	    }

	    /**
	     * Only the body and time change; SefrArabic is accepted but not rewritten. Sefr is bound
	     * as an argument while the numeric parts are written into the SQL text. A true result
	     * means one verse note was found and changed.
	     */
	    public boolean UpdateMyBible_VerseNote(int OldNew, String Sefr, String SefrArabic, int As7a7, int Verse, String Date, String Body)
		{
	    	KenDB = getWritableDatabase();
	    	ContentValues args = new ContentValues();
	    	args.put(tblMyBibleVerseNote_Body, Body);
	    	args.put(tblMyBibleVerseNote_Time, Date);

			return KenDB.update(tblMyBibleVerseNote, args, tblMyBibleVerseNote_NewOld+"= "+OldNew
								+" AND "+tblMyBibleVerseNote_Sefr+"= ?"+" AND "+tblMyBibleVerseNote_As7a7+"= "+As7a7
								+" AND "+tblMyBibleVerseNote_Verse+"= "+Verse, new String[] { String.valueOf(Sefr) })>0;
		}

	    /**
	     * Ordered by the Sefr text, so books come alphabetically by that string, and rows within
	     * one book come in no defined order.
	     */
	    public Cursor GetAllmyBibleNotes()
		{
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] { tblMyBibleVerseNote_NewOld,tblMyBibleVerseNote_Sefr,tblMyBibleVerseNote_SefrArabic,tblMyBibleVerseNote_As7a7,
	    			tblMyBibleVerseNote_Verse,tblMyBibleVerseNote_Body};
			Cursor curValue = KenDB.query(tblMyBibleVerseNote, COLS, null, null, null, null, tblMyBibleVerseNote_Sefr
			+" ASC");
			return curValue;
		}

	    /**
	     * Removes at most one note, since all four key columns are matched. The result is true
	     * even when no note existed.
	     */
	    public boolean DeleteMyBibleVerseNote(int OldNew, String Sefr, int As7a7, int Verse)
	    {
	    	KenDB = getReadableDatabase();
			KenDB.delete(tblMyBibleVerseNote, tblMyBibleVerseNote_NewOld+"=? AND "+tblMyBibleVerseNote_Sefr+"=? "
					+" AND "+tblMyBibleVerseNote_As7a7+"=? AND "+tblMyBibleVerseNote_Verse+"=?",
					new String[] { String.valueOf(OldNew), Sefr, String.valueOf(As7a7), String.valueOf(Verse) });
			return true;
	    }

	    /**
	     * Returns all bookmarks ordered by the Sefr text only.
	     */
	    public Cursor GetAllmyBibleBookMarks()
		{
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] { tblMyBibleBookMark_NewOld,tblMyBibleBookMark_Sefr,tblMyBibleBookMark_SefrAr,tblMyBibleBookMark_As7a7,
	    			tblMyBibleBookMark_As7a7tNo};
			Cursor curValue = KenDB.query(tblMyBibleBookMark, COLS, null, null, null, null, tblMyBibleBookMark_Sefr
			+" ASC");
			return curValue;
		}

	    /**
	     * A second bookmark for the same (OldNew, Sefr, As7a7) is rejected by the key.
	     */
	    public boolean InsertMyBible_ChapterBookMark(int OldNew, String Sefr, String SefrAr, int As7a7, int As7a7atNo, String Date)
	    {
	    	KenDB = getWritableDatabase();
	    	 ContentValues cv = new ContentValues();
	    	 cv.put(tblMyBibleBookMark_NewOld, OldNew);
	    	 cv.put(tblMyBibleBookMark_Sefr, Sefr);
	    	 cv.put(tblMyBibleBookMark_SefrAr, SefrAr);
	    	 cv.put(tblMyBibleBookMark_As7a7, As7a7);
	    	 cv.put(tblMyBibleBookMark_As7a7tNo, As7a7atNo);
	    	 cv.put(tblMyBibleBookMark_Time, Date);
	    	 KenDB.insert(tblMyBibleBookMark, null, cv);
	    	return true;
	    }

	    /**
	     * Removes at most one bookmark, identified by its full key. The result is true whether or
	     * not one was found.
	     */
	    public boolean DeleteMyBible_ChapterBookMark(int OldNew, String Sefr, int As7a7)
	    {
	    	KenDB = getReadableDatabase();
			KenDB.delete(tblMyBibleBookMark, tblMyBibleBookMark_NewOld+"=? AND "+tblMyBibleBookMark_Sefr+"=? "
					+" AND "+tblMyBibleBookMark_As7a7+"=?",
					new String[] { String.valueOf(OldNew), Sefr, String.valueOf(As7a7) });
			return true;
	    }

	    /**
	     * Returns zero or one row, so a non-empty cursor means the entry is bookmarked.
	     */
	    public Cursor GetMyBible_IfChapterBookMark(int OldNew, String Sefr, int As7a7)
	    {
	    	KenDB = getReadableDatabase();

			String COLS[] = new String[] { tblMyBibleBookMark_As7a7 };
				Cursor curValue = KenDB.query(tblMyBibleBookMark, COLS, tblMyBibleBookMark_NewOld+" =? AND "+tblMyBibleBookMark_Sefr+" =? AND "+tblMyBibleBookMark_As7a7+" =? "
				, new String[] { String.valueOf(OldNew), Sefr, String.valueOf(As7a7) }, null, null, null);
				return curValue;
	    }

	    /**
	     * Sorting by Sefr, then As7a7, then Verse groups highlights by book text and lists each
	     * chapter's verses in numeric order.
	     */
	    public Cursor GetAllmyBibleHighlights()
		{
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] { tblMyBibleHighLight_NewOld,tblMyBibleHighLight_Sefr,tblMyBibleHighLight_SefrAr,tblMyBibleHighLight_As7a7,
	    			tblMyBibleHighLight_As7a7tNo,tblMyBibleHighLight_Verse};
			Cursor curValue = KenDB.query(tblMyBibleHighLight, COLS, null, null, null, null, tblMyBibleHighLight_Sefr
			+" ASC"+" , "+tblMyBibleHighLight_As7a7+" ASC"+" , "+tblMyBibleHighLight_Verse+" ASC ");
			return curValue;
		}

	    /**
	     * A verse already highlighted is rejected by the four-column key, so highlighting twice
	     * leaves a single row.
	     */
	    public boolean InsertMyBible_VerseHighlight(int OldNew, String Sefr, String SefrAr, int As7a7, int As7a7tNo, int Verse, String Date)
	    {
	    	KenDB = getWritableDatabase();
	    	 ContentValues cv = new ContentValues();
	    	 cv.put(tblMyBibleHighLight_NewOld, OldNew);
	    	 cv.put(tblMyBibleHighLight_Sefr, Sefr);
	    	 cv.put(tblMyBibleHighLight_SefrAr, SefrAr);
	    	 cv.put(tblMyBibleHighLight_As7a7, As7a7);
	    	 cv.put(tblMyBibleHighLight_As7a7tNo, As7a7tNo);
	    	 cv.put(tblMyBibleHighLight_Verse, Verse);
	    	 cv.put(tblMyBibleHighLight_Time, Date);
	    	 KenDB.insert(tblMyBibleHighLight, null, cv);
	    	return true;
	    }

	    /**
	     * All_Certain equal to 0 returns the highlighted verses of one (OldNew, Sefr, As7a7). Any
	     * other value returns every highlighted verse number in the table, without saying which
	     * chapter each belongs to.
	     */
	    public Cursor GetMyBible_VerseHighLightAs7a7(int OldNew, String Sefr, int As7a7, int All_Certain)
	    {
	    	KenDB = getReadableDatabase();

			String COLS[] = new String[] { tblMyBibleHighLight_Verse };
			Cursor curValue;
			if (All_Certain == 0)
			{
				curValue = KenDB.query(tblMyBibleHighLight, COLS, tblMyBibleHighLight_NewOld+" =? AND "+tblMyBibleHighLight_Sefr
						+" =? AND "+tblMyBibleHighLight_As7a7+" =? "
					, new String[] { String.valueOf(OldNew), Sefr, String.valueOf(As7a7) }, null, null, null);
			}
			else
			{
				curValue = KenDB.query(tblMyBibleHighLight, COLS, null, null, null, null, null);
			}

				return curValue;
	    }

	    /**
	     * Returns zero or one row, since all four key columns are matched.
	     */
	    public Cursor CheckMyBibleVerseHighlight(int OldNew, String Sefr, int As7a7, int Verse)
	    {
	    	KenDB = getReadableDatabase();

			String COLS[] = new String[] { tblMyBibleHighLight_Verse };
				Cursor curValue = KenDB.query(tblMyBibleHighLight, COLS, tblMyBibleHighLight_NewOld+" =? AND "+tblMyBibleHighLight_Sefr+" =? AND "+tblMyBibleHighLight_As7a7+" =? "
				+"AND "+tblMyBibleHighLight_Verse+" =? "
				, new String[] { String.valueOf(OldNew), Sefr, String.valueOf(As7a7), String.valueOf(Verse) }, null, null, null);
				return curValue;
	    }

	    /**
	     * Removes at most one highlight and returns true even if none matched.
	     */
	    public boolean DeleteMyBible_VerseHighlight(int OldNew, String Sefr, int As7a7, int Verse)
	    {
	    	KenDB = getReadableDatabase();
			KenDB.delete(tblMyBibleHighLight, tblMyBibleHighLight_NewOld+"=? AND "+tblMyBibleHighLight_Sefr+"=? "
					+" AND "+tblMyBibleHighLight_As7a7+"=? AND "+tblMyBibleHighLight_Verse+"=?",
					new String[] { String.valueOf(OldNew), Sefr, String.valueOf(As7a7), String.valueOf(Verse) });
			return true;
	    }

	    /**
	     * One value per month-start string; a repeated insert is rejected by the key and an
	     * existing value stays as it was.
	     */
	    public boolean InsertE3trafAttend(String Date,int AttendValue)
	    {
	    	 KenDB = getWritableDatabase();
	    	 ContentValues cv = new ContentValues();
	    	 cv.put(tblE3traf_MonthStart, Date);
	    	 cv.put(tblE3traf_Attend, AttendValue);
	    	 KenDB.insert(tblE3traf, null, cv);
	    	return true;
	    }

	    /**
	     * Returns zero or one row for the month-start string.
	     */
	    public Cursor GetE3trafAttendValue(String Date)
	    {
	    	KenDB = getReadableDatabase();

			String COLS[] = new String[] { tblE3traf_Attend };
			Cursor curValue = KenDB.query(tblE3traf, COLS, tblE3traf_MonthStart+"=? "
			, new String[] { Date }, null, null, null);
			return curValue;
		}

	    /**
	     * One value per week-start string; the key rejects a second insert for the same week.
	     */
	    public boolean InsertMassAttend(String Date,int AttendValue)
	    {
	    	 KenDB = getWritableDatabase();
	    	 ContentValues cv = new ContentValues();
	    	 cv.put(tblMass_WeekStart, Date);
	    	 cv.put(tblMass_Attend, AttendValue);
	    	 KenDB.insert(tblMass, null, cv);
	    	return true;
	    }

	    /**
	     * Returns zero or one attendance value for that week start.
	     */
	    public Cursor GetCertainMassData(String Date)
	    {
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] { tblMass_Attend };
	      	Cursor curValue = KenDB.query(tblMass, COLS, tblMass_WeekStart+"=? "
			, new String[] { Date }, null, null, null);
	      	return curValue;
	    }

	    /**
	     * The comparison is strictly greater, so the week starting exactly on Date is excluded and
	     * only later weeks are returned, in no defined order.
	     */
	    public Cursor GetMassDataFromCertainDate(String Date)
	    {
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] { tblMass_Attend };
	      	Cursor curValue = KenDB.query(tblMass, COLS, tblMass_WeekStart+">? "
			, new String[] { Date }, null, null, null);
	      	return curValue;
	    }

	    /**
	     * New notes always start unseen (NoteSeen = 0). A second insert for the same (ID, Lang) is
	     * rejected by the key even if the date differs.
	     */
	    public boolean InsertNewNote(int ID, String Date, String Title, String Body,int Type,int Lang)
	    {
	    	 KenDB = getWritableDatabase();
	    	 ContentValues cv = new ContentValues();
	    	 cv.put(tblNote_NoteID, ID);
	    	 cv.put(tblNote_NoteDate, Date);
	    	 cv.put(tblNote_NoteTitle, Title);
	    	 cv.put(tblNote_NoteBody, Body);
	    	 cv.put(tblNote_NoteType, Type);
	    	 cv.put(tblNote_NoteLang, Lang);
	    	 cv.put(tblNote_NoteSeen, 0);
	    	 KenDB.insert(tblNote, null, cv);
	    	return true;
	    }

	    /**
	     * Matches on ID and language only, which are the columns of tblNote's primary key, so at
	     * most one row is found whatever Date holds.
	     */
	    public Cursor CheckIfNoteExist(int ID,String Date,int Lang) 
		{   
			KenDB = getReadableDatabase();
			
			String COLS[] = new String[] { tblNote_NoteID };
				Cursor curValue = KenDB.query(tblNote, COLS, tblNote_NoteID+"=? AND "+tblNote_NoteLang+"=?"
				, new String[] { String.valueOf(ID),String.valueOf(Lang) }, null, null, null);
				return curValue;
		}

	    /**
	     * Sets NoteSeen to 1 only when the date, ID and language all match. A note stored under
	     * another date is not marked.
	     */
	    public boolean UpdateNoteSeen(String Date, int ID,int LangID)
		{
			 KenDB = getWritableDatabase();
			 boolean row = false;
			 ContentValues args = new ContentValues();
			 args.put(tblNote_NoteSeen, 1);
			 long rowid = KenDB.update(tblNote, args, tblNote_NoteDate+
					 "= ? AND "+tblNote_NoteID+"="+ID+" AND "+tblNote_NoteLang+"="+LangID, new String[] { String.valueOf(Date) });

			 if (rowid > 0)
				 row = true;

			return row;
		}

	    /**
	     * Returns unseen notes dated strictly before Today, newest first, so today's unseen notes
	     * are left out.
	     */
	    public Cursor GetAllUnSeenNotesBeforeToday(String Today)
	    {
	      KenDB = getReadableDatabase();

	      String COLS[] = new String[] { tblNote_NoteID,tblNote_NoteDate,tblNote_NoteTitle,tblNote_NoteBody,tblNote_NoteType,tblNote_NoteLang,tblNote_NoteSeen };
	      Cursor curValue = KenDB.query(tblNote, COLS, tblNote_NoteSeen+"=? AND "+tblNote_NoteDate+" <? "
	            , new String[] { "0",Today }, null, null, tblNote_NoteDate+" DESC");
	      return curValue;
	    }

	    /**
	     * Uses "<=" where GetAllUnSeenNotesBeforeToday uses "<", so today's unseen notes are
	     * counted here. The count is the cursor's row count rather than a SQL COUNT.
	     */
	    public Cursor GetAllUnSeenNotesCount(String Today)
	    {
	      KenDB = getReadableDatabase();

	      String COLS[] = new String[] { tblNote_NoteID,tblNote_NoteDate};
	      Cursor curValue = KenDB.query(tblNote, COLS, tblNote_NoteSeen+"=? AND "+tblNote_NoteDate+" <=? "
	            , new String[] { "0",Today }, null, null, null);
	      return curValue;
	    }

	    /**
	     * Returns only unseen notes whose date equals Today.
	     */
	    public Cursor GetUnSeenNoteToday(String Today)
	    {
	      KenDB = getReadableDatabase();

	      String COLS[] = new String[] { tblNote_NoteID };
	      Cursor curValue = KenDB.query(tblNote, COLS, tblNote_NoteSeen+"=? AND "+tblNote_NoteDate+" =? "
	            , new String[] { "0",Today }, null, null, null);
	      return curValue;
	    }

	    /**
	     * Returns every note dated Today, seen or not. Since all rows share one date, the date
	     * ordering leaves their order undefined.
	     */
	    public Cursor GetTodayNotes(String Today)
	    {
	      KenDB = getReadableDatabase();

	      String COLS[] = new String[] { tblNote_NoteID,tblNote_NoteDate,tblNote_NoteTitle,tblNote_NoteBody,tblNote_NoteType,tblNote_NoteLang,tblNote_NoteSeen };
	      Cursor curValue = KenDB.query(tblNote, COLS, tblNote_NoteDate+" =?"
	             , new String[] { Today }, null, null, tblNote_NoteDate+" DESC");
	      return curValue;
	    }

	    /**
	     * Returns notes dated up to and including Today, newest first, so future-dated notes stay
	     * hidden.
	     */
	    public Cursor GetAllNotes(String Today)
	    {
	      KenDB = getReadableDatabase();

	      String COLS[] = new String[] { tblNote_NoteID,tblNote_NoteDate,tblNote_NoteTitle,tblNote_NoteBody,tblNote_NoteType,tblNote_NoteLang,tblNote_NoteSeen };
	      Cursor curValue = KenDB.query(tblNote, COLS, tblNote_NoteDate+" <=?"
	             , new String[] { Today }, null, null, tblNote_NoteDate+" DESC ");
	      return curValue;
	    }

	    /**
	     * Returns notes already marked seen and dated strictly before Today, in no defined order.
	     */
	    public Cursor GetAllSeenNotes(String Today)
	    {
	      KenDB = getReadableDatabase();

	      String COLS[] = new String[] { tblNote_NoteID,tblNote_NoteDate,tblNote_NoteTitle,tblNote_NoteBody,tblNote_NoteType,tblNote_NoteLang };
	      Cursor curValue = KenDB.query(tblNote, COLS, tblNote_NoteSeen+"=? AND "+tblNote_NoteDate+"<? "
	            , new String[] { "1",Today }, null, null, null);
	      return curValue;
	    }



	    /**
	     * New media rows start unseen. Because the date is part of the key, the same ID can be
	     * added again under a different date.
	     */
	    public boolean InsertNewMedia(int ID, String Date, String Title, String URL,int Type)
	    {
	    	 KenDB = getWritableDatabase();
	    	 ContentValues cv = new ContentValues();
	    	 cv.put(tblMedia_ID, ID);
	    	 cv.put(tblMedia_Date, Date);
	    	 cv.put(tblMedia_Title, Title);
	    	 cv.put(tblMedia_URL, URL);
	    	 cv.put(tblMedia_Type, Type);
	    	 cv.put(tblMedia_Seen, 0);
	    	 KenDB.insert(tblMedia, null, cv);
	    	return true;
	    }

	    /**
	     * Matches the full (ID, Date) key, so the cursor holds zero or one row.
	     */
	    public Cursor CheckIfMediaExist(int ID,String Date)
		{
			String IDNO = Integer.toString(ID);
			KenDB = getReadableDatabase();
			String COLS[] = new String[] { tblMedia_ID };
				Cursor curValue = KenDB.query(tblMedia, COLS, tblMedia_ID+"=? AND "+tblMedia_Date+"=?"
				, new String[] { IDNO,Date }, null, null, null);
				return curValue;
		}

	    /**
	     * Marks one row seen by its full (Date, ID) key. A false result means no such row exists.
	     */
	    public boolean UpdateMediaSeen(String Date, int ID)
		{
			 KenDB = getWritableDatabase();
			 boolean row = false;
			 ContentValues args = new ContentValues();
			 args.put(tblMedia_Seen, 1);
			 long rowid = KenDB.update(tblMedia, args, tblMedia_Date+
					 "= ? AND "+tblMedia_ID+"="+ID, new String[] { String.valueOf(Date) });

			 if (rowid > 0)
				 row = true;

			return row;
		}

	    /**
	     * Unlike GetAllMedia, there is no date filter here, so unseen media dated after today is
	     * counted too.
	     */
	    public Cursor GetAllUnSeenMediaCount()
	    {
	      KenDB = getReadableDatabase();

	      String COLS[] = new String[] { tblMedia_ID,tblMedia_Date};
	      Cursor curValue = KenDB.query(tblMedia, COLS, tblMedia_Seen+"=? "
	            , new String[] { "0" }, null, null, null);
	      return curValue;
	    }

	    /**
	     * Returns media dated up to and including TodayDate, newest first.
	     */
	    public Cursor GetAllMedia(String TodayDate)
	    {
	      KenDB = getReadableDatabase();

	      String COLS[] = new String[] { tblMedia_ID,tblMedia_Date,tblMedia_Title,tblMedia_URL,tblMedia_Type,tblMedia_Seen };
	      Cursor curValue = KenDB.query(tblMedia, COLS, tblMedia_Date+" <= ?"
	            , new String[] { String.valueOf(TodayDate) }, null, null, tblMedia_Date+" DESC");
	      return curValue;
	    }

	    /**
	     * The mobile number becomes the key, and the language starts as "a" until UpdateUser_Lang
	     * changes it. A repeated mobile number is rejected by the key.
	     */
	    public boolean InsertNewUser(String Name, String Mobile, String Password)
	    {
	    	 KenDB = getWritableDatabase();
	    	 ContentValues cv = new ContentValues();
	    	 cv.put(tblUser_ID, Mobile);
	    	 cv.put(tblUser_Name, Name);
	    	 cv.put(tblUser_Password, Password);
	    	 cv.put(tblUser_Lang, "a");
	    	 KenDB.insert(tblUser, null, cv);
	    	return true;
	    }

	    /**
	     * Writes Notes into the tblUser_Password column of every tblUser row, since the WHERE
	     * clause is null. GetUserNotes reads that same column back.
	     */
	    public boolean UpdateUserNotes(String Notes)
		{
	    	KenDB = getWritableDatabase();
	    	ContentValues args = new ContentValues();
	    	args.put(tblUser_Password, Notes);

			return KenDB.update(tblUser, args, null, null)>0;
		}

	    /**
	     * The mobile number becomes tblUserData_ID, the key, so a second insert with the same
	     * number is rejected.
	     */
	    public boolean InsertUserData(String Name,String MobileNo,String EMail,String Birthdate,int Church,int Gender)
	    {
	    	 KenDB = getWritableDatabase();
	    	 ContentValues cv = new ContentValues();
	    	 cv.put(tblUserData_ID, MobileNo);
	    	 cv.put(tblUserData_Name, Name);
	    	 cv.put(tblUserData_Email, EMail);
	    	 cv.put(tblUserData_Church, Church);
	    	 cv.put(tblUserData_Gender, Gender);
	    	 cv.put(tblUserData_Birthdate, Birthdate);
	    	 KenDB.insert(tblUserData, null, cv);
	    	return true;
	    }

	    /**
	     * Rewrites every tblUserData row because the WHERE clause is null. The ID column is not
	     * written, so the mobile number set at insert time stays.
	     */
	    public boolean UpdateUserData(String Name,String EMail,String Birthdate,int Church,int Gender)
		{
	    	KenDB = getWritableDatabase();
	    	ContentValues args = new ContentValues();
	    	args.put(tblUserData_Name, Name);
	    	args.put(tblUserData_Email, EMail);
	    	args.put(tblUserData_Church, Church);
	    	args.put(tblUserData_Gender, Gender);
	    	args.put(tblUserData_Birthdate, Birthdate);

			return KenDB.update(tblUserData, args, null, null)>0;
		}

	    /**
	     * Returns every tblUserData row in no defined order.
	     */
	    public Cursor GetUserData()
	    {
	    	KenDB = getReadableDatabase();

	        String COLS[] = new String[] { tblUserData_ID,tblUserData_Name,tblUserData_Email,tblUserData_Church,tblUserData_Gender,tblUserData_Birthdate };
	        Cursor curValue = KenDB.query(tblUserData, COLS, null, null, null, null, null);
	        return curValue;
	    }

	    /**
	     * Reads the tblUser_Password column, where UpdateUserNotes stores its text.
	     */
	    public Cursor GetUserNotes()
	    {
	    	KenDB = getReadableDatabase();

	        String COLS[] = new String[] { tblUser_Password };
	        Cursor curValue = KenDB.query(tblUser, COLS, null, null, null, null, null);
	        return curValue;
	    }

	    /**
	     * Reads the name from tblUserData, not from tblUser, even though tblUser also has a name
	     * column.
	     */
	    public Cursor GetUserName()
	    {
	    	KenDB = getReadableDatabase();

	        String COLS[] = new String[] { tblUserData_Name };
	        Cursor curValue = KenDB.query(tblUserData, COLS, null, null, null, null, null);
	        return curValue;
	    }

	    /**
	     * Only the ID is fetched; a count above zero means InsertNewUser has run.
	     */
	    public Cursor CheckUser()
	    {
	     KenDB = getReadableDatabase();

	     String COLS[] = new String[] { tblUser_ID };
	     Cursor curValue = KenDB.query(tblUser, COLS, null, null, null, null, null);
	      return curValue;
	    }

	    /**
	     * Returns the language of every tblUser row. With the one row these methods assume, that
	     * is the single current setting.
	     */
	    public Cursor UserLang()
	    {
	     KenDB = getReadableDatabase();

	     String COLS[] = new String[] { tblUser_Lang };
	     Cursor curValue = KenDB.query(tblUser, COLS, null, null, null, null, null);
	      return curValue;
	    }

	    /**
	     * Changes the language of every tblUser row. A false result means the table is empty.
	     */
	    public boolean UpdateUser_Lang(String Lang)
	    {
	     KenDB = getWritableDatabase();
	     ContentValues cv = new ContentValues();
	     cv.put(tblUser_Lang, Lang);
	     return (KenDB.update(tblUser, cv, null, null )>0);
	    }

	    /**
	     * Only existing alarm IDs can be changed, so SetupAlarm_NewUser has to run first; before
	     * that, every call returns false.
	     */
	    public boolean SetupKenReminder(String value,int Key)
		{
	    	KenDB = getWritableDatabase();
	    	ContentValues cv = new ContentValues();
	    	cv.put(tblKenAlarm_Value, value);
	        return (KenDB.update(tblKenAlarm, cv, tblKenAlarm_ID+"="+Key, null)>0);
		}

	    /**
	     * Returns every alarm value with no ORDER BY, so SQL guarantees no order of IDs 1 to 3 in
	     * the cursor.
	     */
	    public Cursor GetAllAlarmsValues()
	    {
	        KenDB = getReadableDatabase();

	        String[] cols = new String[] { tblKenAlarm_Value };
			Cursor curBible = KenDB.query(tblKenAlarm, cols, null, null, null, null, null);
			return curBible;
	    }

	    /**
	     * Returns zero or one value, since the alarm ID is the key.
	     */
	    public Cursor GetCertainAlarmValue(int key)
	    {
	    	KenDB = getReadableDatabase();
	    	 String COLS[] = new String[] { tblKenAlarm_Value };
	     	 Cursor curValue = KenDB.query(tblKenAlarm, COLS, tblKenAlarm_ID+"="+key, null, null, null, null);
	      	return curValue;
	    }

	    /**
	     * Matches the full (Date, Category) key, so the cursor holds zero or one row.
	     */
	    public Cursor CheckIfBonusDayExist(String Date,int Key)
	    {
	     KenDB = getReadableDatabase();

	     String COLS[] = new String[] { tblBonus_Category };
	      Cursor curValue = KenDB.query(tblBonus, COLS, tblBonus_Date+"=? AND "+tblBonus_Category+"=?"
	             , new String[] { Date,String.valueOf(Key) }, null, null, null);
	      return curValue;
	    }

	    /**
	     * A pair already recorded is rejected by the key, so one category is stored at most once
	     * per day.
	     */
	    public boolean InsertNewBonus(String Date,int Category)
	    {
	    	 KenDB = getWritableDatabase();
	    	 ContentValues cv = new ContentValues();
	    	 cv.put(tblBonus_Date, Date);
	    	 cv.put(tblBonus_Category, Category);
	    	 KenDB.insert(tblBonus, null, cv);
	    	return true;
	    }

	    /**
	     * The comparison is strictly greater, so the row dated BeforeFirstDay itself is excluded.
	     * Passing the day before the first day of a window therefore returns that window from its
	     * first day onward, with no upper bound.
	     */
	    public Cursor Get7daysBonusData(String BeforeFirstDay)
	    {
	    	KenDB = getReadableDatabase();
	    	String COLS[] = new String[] { tblBonus_Date,tblBonus_Category };
	      	Cursor curValue = KenDB.query(tblBonus, COLS, tblBonus_Date+">? "
			, new String[] { BeforeFirstDay }, null, null, null);
	      	return curValue;
	    }

	    /**
	     * Fills the 15 plain columns from the arguments. The 14 EN columns must be filled too,
	     * because every tblBible column is NOT NULL and a missing value would make the insert
	     * fail. Unlike InsertBibleAE, nothing is written to tblReadingsNote.
	     */
	    public boolean InsertBible(String PrayerDate, String Phrase, String PhraseH
	    		, String verse,
	    		String verseH, String quote, String quoteH, String meditation,
	    		String meditationH, String psalm, String psalmH, String pearl,
	    		String pearlH, String WeeklyTopic, String MonthlyTopic)
	    {
	          KenDB = getWritableDatabase();
	          ContentValues cv = new ContentValues();
	          cv.put(tblBible_Time, PrayerDate);
	          cv.put(tblBible_Phrase, Phrase);
	          cv.put(tblBible_PhraseH, PhraseH);
	          cv.put(tblBible_verse, verse);
	          cv.put(tblBible_verseH, verseH);
	          cv.put(tblBible_quote, quote);
	          cv.put(tblBible_quoteH, quoteH);
	          cv.put(tblBible_meditation, meditation);
	          cv.put(tblBible_meditationH, meditationH);
	          cv.put(tblBible_psalm, psalm);
	          cv.put(tblBible_psalmH, psalmH);
	          cv.put(tblBible_pearl, pearl);
	          cv.put(tblBible_pearlH, pearlH);
	          cv.put(tblBible_WeeklyTopic, WeeklyTopic);
	          cv.put(tblBible_MonthlyTopic, MonthlyTopic);
	          // This day has no English text; its EN columns are stored empty, as a missing EN tag is.
	          for (String EN : new String[] { tblBible_PhraseEN, tblBible_PhraseHEN, tblBible_verseEN, tblBible_verseHEN, tblBible_quoteEN,
	        		  tblBible_quoteHEN, tblBible_meditationEN, tblBible_meditationHEN, tblBible_psalmEN, tblBible_psalmHEN, tblBible_pearlEN,
	        		  tblBible_pearlHEN, tblBible_WeeklyTopicEN, tblBible_MonthlyTopicEN })
	        	  cv.put(EN, "");
	          // A second call for the same PrayerDate is rejected by the tblBible_Time key.
	          // DeleteCertainRow clears a day so that its row can be written again.
	          KenDB.insert(tblBible, null, cv);
	          return true;
	    }

	    /**
	     * Fills all 29 tblBible columns from the arguments and then stores the day's two notes in
	     * tblReadingsNote under the same date.
	     */
	    public boolean InsertBibleAE(String PrayerDate, String Phrase,String PhraseEN, String PhraseH,String PhraseHEN
	                , String verse,String verseEN,
	                String verseH,String verseHEN, String quote, String quoteEN,String quoteH,String quoteHEN, String meditation,
	                String meditationEN,String meditationH,String meditationHEN, String psalm, String psalmEN,String psalmH,String psalmHEN, String pearl,
	                String pearlEN,String pearlH,String pearlHEN, String WeeklyTopic,String WeeklyTopicEN, String MonthlyTopic,String MonthlyTopicEN,
	                String ARNote,String ENNote)
	    {
	          KenDB = getWritableDatabase();
	          ContentValues cv = new ContentValues();
	          cv.put(tblBible_Time, PrayerDate);
	          cv.put(tblBible_Phrase, Phrase);
	          cv.put(tblBible_PhraseEN, PhraseEN);
	          cv.put(tblBible_PhraseH, PhraseH);
	          cv.put(tblBible_PhraseHEN, PhraseHEN);
	          cv.put(tblBible_verse, verse);
	          cv.put(tblBible_verseEN, verseEN);
	          cv.put(tblBible_verseH, verseH);
	          cv.put(tblBible_verseHEN, verseHEN);
	          cv.put(tblBible_quote, quote);
	          cv.put(tblBible_quoteEN, quoteEN);
	          cv.put(tblBible_quoteH, quoteH);
	          cv.put(tblBible_quoteHEN, quoteHEN);
	          cv.put(tblBible_meditation, meditation);
	          cv.put(tblBible_meditationEN, meditationEN);
	          cv.put(tblBible_meditationH, meditationH);
	          cv.put(tblBible_meditationHEN, meditationHEN);
	          cv.put(tblBible_psalm, psalm);
	          cv.put(tblBible_psalmEN, psalmEN);
	          cv.put(tblBible_psalmH, psalmH);
	          cv.put(tblBible_psalmHEN, psalmHEN);
	          cv.put(tblBible_pearl, pearl);
	          cv.put(tblBible_pearlEN, pearlEN);
	          cv.put(tblBible_pearlH, pearlH);
	          cv.put(tblBible_pearlHEN, pearlHEN);
	          cv.put(tblBible_WeeklyTopic, WeeklyTopic);
	          cv.put(tblBible_WeeklyTopicEN, WeeklyTopicEN);
	          cv.put(tblBible_MonthlyTopic, MonthlyTopic);
	          cv.put(tblBible_MonthlyTopicEN, MonthlyTopicEN);
	          // The two inserts are independent, with no transaction between them. If the Bible
	          // row is rejected, for example as a duplicate date, the notes insert still runs, and
	          // the reverse holds as well.
	          KenDB.insert(tblBible, null, cv);

	          ContentValues cv2 = new ContentValues();
	          cv2.put(tblReadingsNote_Time, PrayerDate);
	          cv2.put(tblReadingsNote_ARNote, ARNote);
	          cv2.put(tblReadingsNote_ENNote, ENNote);
	          KenDB.insert(tblReadingsNote, null, cv2);
	          return true;
	    }

	    /**
	     * Returns the Phrase column of every stored day, with no date filter and no ORDER BY.
	     */
	    public Cursor GetAllBible(String BibleDate)
	    {
	        KenDB = getReadableDatabase();

	        String[] cols = new String[] { tblBible_Phrase };
			Cursor curBible = KenDB.query(tblBible, cols, null, null, null, null, null);
			return curBible;
	    }

	    /**
	     * Maps the key to one column: 'b' Phrase, 'm' meditation, 'p' psalm, 'q' quote, 'r' pearl,
	     * 'v' verse, and 'n' the Arabic note. For example, 'q' returns tblBible_quote of the row
	     * whose date equals BibleDate. Any other key leaves cols null, and a null projection
	     * returns every column of the tblBible row.
	     */
	    public Cursor GetCertainDayData(String BibleDate, char key)
	    {
	          KenDB = getReadableDatabase();
	          String[] cols = null;
	          switch (key) {

	          case 'b':
	                cols = new String[] { tblBible_Phrase };
	                break;
	          case 'm':
	                cols = new String[] { tblBible_meditation };
	                break;
	          case 'n':
	                cols = new String[] { tblReadingsNote_ARNote };
	                break;
	          case 'p':
	                cols = new String[] { tblBible_psalm };
	                break;
	          case 'q':
	                cols = new String[] { tblBible_quote };
	                break;
	          case 'r':
	                cols = new String[] { tblBible_pearl };
	                break;
	          case 'v':
	                cols = new String[] { tblBible_verse };
	                break;
	          default:
	                break;
	          }


	          Cursor curBible;

	          // The notes live in their own table; everything else comes from the Bible table
	          if (key == 'n')
	        	  curBible = KenDB.query(tblReadingsNote, cols, tblReadingsNote_Time+"=?", new String[] { BibleDate },null,null, null);
	          else
	        	  curBible = KenDB.query(tblBible, cols, tblBible_Time+"=?", new String[] { BibleDate },null,null, null);

	          return curBible;
	    }

	    /**
	     * Same key mapping as GetCertainDayData, using the EN columns and, for 'n', the English
	     * note. A day written by InsertBible returns empty strings here.
	     */
	    public Cursor GetCertainDayDataEN(String BibleDate, char key)
	    {
	          KenDB = getReadableDatabase();
	          String[] cols = null;
	          switch (key) {

	          case 'b':
	                cols = new String[] { tblBible_PhraseEN };
	                break;
	          case 'm':
	                cols = new String[] { tblBible_meditationEN };
	                break;
	          case 'n':
	                cols = new String[] { tblReadingsNote_ENNote };
	                break;
	          case 'p':
	                cols = new String[] { tblBible_psalmEN };
	                break;
	          case 'q':
	                cols = new String[] { tblBible_quoteEN };
	                break;
	          case 'r':
	                cols = new String[] { tblBible_pearlEN };
	                break;
	          case 'v':
	                cols = new String[] { tblBible_verseEN };
	                break;
	          default:
	                break;
	          }


	          Cursor curBible;

	          if (key == 'n')
	        	  curBible = KenDB.query(tblReadingsNote, cols, tblReadingsNote_Time+"=?", new String[] { BibleDate },null,null, null);
	          else
	        	  curBible = KenDB.query(tblBible, cols, tblBible_Time+"=?", new String[] { BibleDate },null,null, null);

	          return curBible;
	    }

	    /**
	     * There is no case for 'n' here, so 'n' and any other unknown key fall to the default. The
	     * null projection then returns every column of the day's tblBible row.
	     */
	    public Cursor GetCertainDayHead(String BibleDate, char key)
	    {
	          KenDB = getReadableDatabase();
	          String[] cols = null;


	          switch (key) {

	          case 'b':
	                cols = new String[] { tblBible_PhraseH };
	                break;
	          case 'm':
	                cols = new String[] { tblBible_meditationH };
	                break;
	          case 'p':
	                cols = new String[] { tblBible_psalmH };
	                break;
	          case 'q':
	                cols = new String[] { tblBible_quoteH };
	                break;
	          case 'r':
	                cols = new String[] { tblBible_pearlH };
	                break;
	          case 'v':
	                cols = new String[] { tblBible_verseH };
	                break;
	          default:
	                break;
	          }


	          Cursor curBible = KenDB.query(tblBible, cols, tblBible_Time+"=?", new String[] { BibleDate },null,null, null);
	          return curBible;
	    }

	    /**
	     * Same mapping as GetCertainDayHead, using the EN columns, and unknown keys again return
	     * every column.
	     */
	    public Cursor GetCertainDayHeadEN(String BibleDate, char key)
	    {
	          KenDB = getReadableDatabase();
	          String[] cols = null;


	          switch (key) {

	          case 'b':
	                cols = new String[] { tblBible_PhraseHEN };
	                break;
	          case 'm':
	                cols = new String[] { tblBible_meditationHEN };
	                break;
	          case 'p':
	                cols = new String[] { tblBible_psalmHEN };
	                break;
	          case 'q':
	                cols = new String[] { tblBible_quoteHEN };
	                break;
	          case 'r':
	                cols = new String[] { tblBible_pearlHEN };
	                break;
	          case 'v':
	                cols = new String[] { tblBible_verseHEN };
	                break;
	          default:
	                break;
	          }


	          Cursor curBible = KenDB.query(tblBible, cols, tblBible_Time+"=?", new String[] { BibleDate },null,null, null);
	          return curBible;
	    }

	    /**
	     * Returns zero or one row, since the date is the tblBible key.
	     */
	    public Cursor GetCertainDayWeeklyTopic(String BibleDate)
	    {
	          KenDB = getReadableDatabase();

	          String[] cols = new String[] {tblBible_WeeklyTopic };

	          Cursor curBible = KenDB.query(tblBible, cols, tblBible_Time+"=?", new String[] { BibleDate },null,null, null);
	          return curBible;
	    }

	    /**
	     * Returns the English weekly topic, which is an empty string for days written by
	     * InsertBible.
	     */
	    public Cursor GetCertainDayWeeklyTopicEN(String BibleDate)
	    {
	          KenDB = getReadableDatabase();

	          String[] cols = new String[] {tblBible_WeeklyTopicEN };

	          Cursor curBible = KenDB.query(tblBible, cols, tblBible_Time+"=?", new String[] { BibleDate },null,null, null);
	          return curBible;
	    }

	    /**
	     * Returns zero or one row holding the monthly topic for that date.
	     */
	    public Cursor GetCertainDayMonthlyTopic(String BibleDate)
	    {
	          KenDB = getReadableDatabase();

	          String[] cols = new String[] {tblBible_MonthlyTopic };

	          Cursor curBible = KenDB.query(tblBible, cols, tblBible_Time+"=?", new String[] { BibleDate },null,null, null);
	          return curBible;
	    }

	    /**
	     * Returns the English monthly topic, empty for days stored through InsertBible.
	     */
	    public Cursor GetCertainDayMonthlyTopicEN(String BibleDate)
	    {
	          KenDB = getReadableDatabase();

	          String[] cols = new String[] {tblBible_MonthlyTopicEN };

	          Cursor curBible = KenDB.query(tblBible, cols, tblBible_Time+"=?", new String[] { BibleDate },null,null, null);
	          return curBible;
	    }

	    /**
	     * Returns the date and the chosen section's H column for every day strictly before
	     * BibleDate. There is no ORDER BY, and an unknown key returns all columns.
	     */
	    public Cursor GetALLHeadDateHistory(char Key, String BibleDate) {

	          KenDB = getReadableDatabase();

	          String[] cols = null;

	          switch (Key) {

	          case 'b':
	                cols = new String[] { tblBible_Time,tblBible_PhraseH };
	                break;
	          case 'm':
	                cols = new String[] { tblBible_Time,tblBible_meditationH };
	                break;
	          case 'p':
	                cols = new String[] { tblBible_Time,tblBible_psalmH };
	                break;
	          case 'q':
	                cols = new String[] { tblBible_Time,tblBible_quoteH };
	                break;
	          case 'r':
	                cols = new String[] { tblBible_Time,tblBible_pearlH };
	                break;
	          case 'v':
	                cols = new String[] { tblBible_Time,tblBible_verseH };
	                break;
	          default:
	                break;
	          }

	          Cursor AllDateHead = KenDB.query(tblBible, cols, tblBible_Time+"<?", new String[] { BibleDate },null,null, null);

	          return AllDateHead;
	    }

	    /**
	     * Clears tblBible only; tblReadingsNote keeps its rows, and DeleteReadingsNotesDataBefore
	     * is the matching cleanup for notes.
	     */
	    public void DeleteAll() {
	          KenDB = getReadableDatabase();

	          KenDB.delete(tblBible, null, null);
	    }

	    /**
	     * Removes at most one row, since the date is the key. Notes for that date in
	     * tblReadingsNote are left alone.
	     */
	    public void DeleteCertainRow(String BibleDate) {
	          KenDB = getReadableDatabase();
	          KenDB.delete(tblBible, tblBible_Time+"=?", new String[] { BibleDate });
	    }

	    /**
	     * Removes days strictly before BibleDate, so the day equal to BibleDate is kept.
	     */
	    public void DeleteDataBefore(String BibleDate) {
	          KenDB = getReadableDatabase();

	          KenDB.delete(tblBible, tblBible_Time+"<?", new String[] { BibleDate });
	    }
	    /**
	     * Uses ">=", so together with DeleteDataBefore on the same date the two split the table
	     * exactly, with the boundary day counted as after.
	     */
	    public void DeleteDataAfter(String BibleDate) {
	          KenDB = getReadableDatabase();

	          KenDB.delete(tblBible, tblBible_Time+">=?", new String[] { BibleDate });
	    }

	    /**
	     * Removes notes strictly before BibleDate, mirroring DeleteDataBefore for tblBible.
	     */
	    public void DeleteReadingsNotesDataBefore(String BibleDate) {
	          KenDB = getReadableDatabase();
	          KenDB.delete(tblReadingsNote, tblReadingsNote_Time+"<?", new String[] { BibleDate });
	    }

	    // Creates only the tables that are missing; existing data is kept
	    @Override
	    public void onUpgrade(SQLiteDatabase KenDB, int oldversion, int newversion) {
	          // Running the full CREATE batch adds any table that is new in onCreate to an
	          // upgraded database. A column added to an existing table's CREATE statement never
	          // reaches such a database, because IF NOT EXISTS skips the whole statement.
	          onCreate(KenDB);
	    }    

}
