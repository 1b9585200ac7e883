/*
 * Writes arrays of parsed records into the local database through Class_DataBaseHelp, with one
 * Save_ method per record type. Each method builds a new helper from the given Context into the
 * shared DBHelp field. For each element it runs a lookup cursor, notes whether any row came back,
 * closes the cursor, then inserts or updates. Some methods only insert missing rows, and
 * Save_KhelwtyDetails inserts without any lookup. The helper is closed at the end only when the
 * array was non-empty, and each method returns true once its loop ends; a null array throws
 * NullPointerException when its length is read.
 */
package info.evraVia.kenonya.parsing;

import android.content.Context;
import android.database.Cursor;

import com.evraVia.kenonya.Class_DataBaseHelp;

public class Class_SaveParsedData {
	/**
	 * Every Save_ method reassigns this field and then uses and closes the helper it made, so
	 * calls on one instance must not overlap.
	 */
	private Class_DataBaseHelp DBHelp;

	/**
	 * Each day writes three kinds of rows in this order: the reminder row keyed by date, the topic
	 * row keyed by date and language, then one details row per section keyed by date, language,
	 * section ID and phrase number. For example, one day with three sections runs five lookups and
	 * five insert-or-update calls. A null DailyReadingSections throws NullPointerException when
	 * its length is read.
	 */
	public boolean Save_DailyReadings(Map_DailyReadings[] DailyRead,Context cont){

		DBHelp = new Class_DataBaseHelp(cont);
		int ReadingDay_Exist;
		Cursor cur;
		ReadingDay_Exist=0;
		int ii,i = 0;
		for(ii = 0;ii < DailyRead.length; ii++){				
			cur = DBHelp.Get_CertainReadingDayReminder(DailyRead[ii].Date);
			// The loop only drains the cursor to learn whether any row matched. Row contents and
			// count are not read, so one match or several both set the flag to 1.
			while (cur.moveToNext()) {
				ReadingDay_Exist = 1;
			}
			// Each cursor is closed before the next lookup, so at most one stays open at a time
			// during the loop.
			cur.close();		

			// The flag only ever holds 0 or 1, so this else-if acts as a plain else.
			if(ReadingDay_Exist == 0){
				DBHelp
						.InsertNew_ReadingDay(
								DailyRead[ii].Date,DailyRead[ii].ReminderSecID, DailyRead[ii].ReminderPhraseNo);
			}else if(ReadingDay_Exist == 1){
				DBHelp
						.Update_ReadingDay(
								DailyRead[ii].Date,DailyRead[ii].ReminderSecID, DailyRead[ii].ReminderPhraseNo);
			}

			// The flag is reset before it is reused for the topic lookup. Without the reset, an
			// existing day would force a topic update even when no topic row exists.
			ReadingDay_Exist=0;
			cur = DBHelp.Get_CertainReadingTopic(DailyRead[ii].Date,DailyRead[ii].LanguageID);
			while (cur.moveToNext()) {
				ReadingDay_Exist = 1;
			}
			cur.close();		

			if(ReadingDay_Exist == 0){
				DBHelp.InsertNew_ReadingTopic
						(DailyRead[ii].Date,DailyRead[ii].LanguageID, DailyRead[ii].OuterTopic);
			}else if(ReadingDay_Exist == 1){
				DBHelp.Update_ReadingTopic
						(DailyRead[ii].Date,DailyRead[ii].LanguageID, DailyRead[ii].OuterTopic);
			}		

			// This reset makes the first section's lookup start from "not found".
			ReadingDay_Exist=0;

            Map_DailyReadingSections[] ReadingSec = DailyRead[ii].DailyReadingSections;
			for(i = 0; i < ReadingSec.length; i++){
				cur = DBHelp.Get_CertainReadingDetails(DailyRead[ii].Date,DailyRead[ii].LanguageID,
						ReadingSec[i].SecID,ReadingSec[i].PhraseNo);
				while (cur.moveToNext()) {
					ReadingDay_Exist = 1;
				}
				cur.close();		

				if(ReadingDay_Exist == 0){
					DBHelp.InsertNew_ReadingDetails
							(DailyRead[ii].Date,DailyRead[ii].LanguageID, ReadingSec[i].Header,
									ReadingSec[i].PhraseNo, ReadingSec[i].Phrase,ReadingSec[i].SecID);
				}else if(ReadingDay_Exist == 1){
					DBHelp.Update_ReadingDetails
							(DailyRead[ii].Date,DailyRead[ii].LanguageID, ReadingSec[i].Header,  
									ReadingSec[i].PhraseNo, ReadingSec[i].Phrase, ReadingSec[i].SecID);
				}				
				// The flag is reset for each section. Otherwise one existing details row would
				// turn every later section of the same day into an update.
				ReadingDay_Exist=0;
			}

			ReadingDay_Exist=0;
		}	

		// CloseHelper is called only when at least one element was processed; each method below
		// follows the same pattern.
		if(DailyRead.length!=0)
			DBHelp.CloseHelper();
		// The result does not reflect the outcome of the insert or update calls; it is true
		// whenever the loop completes.
		return true;
	}

	/**
	 * Upserts reading sections keyed on section ID plus language, so the same section in two
	 * languages makes two rows.
	 */
	public boolean Save_ReadingSections(Map_ReadingSections[] ReadingSec,Context cont) {
		DBHelp = new Class_DataBaseHelp(cont);
		int is_Sec_Exist, i;
		Cursor cur;
		is_Sec_Exist = 0;
		for (i = 0; i < ReadingSec.length; i++) {
			cur = DBHelp.Get_CertainReadingSection(ReadingSec[i].SectionID,
					ReadingSec[i].LanguageID);
			while (cur.moveToNext()) {
				is_Sec_Exist = 1;
			}
			cur.close();
			// The helper takes the master flag as an int: true becomes 1, and false stays 0.
			int master_bool_int=0;
			if(ReadingSec[i].IsMasterSection)
				master_bool_int = 1;

			if (is_Sec_Exist == 0) {
				DBHelp.InsertNew_ReadingSection(
						ReadingSec[i].SectionID, ReadingSec[i].CategoryID,
						ReadingSec[i].SectionTitle, ReadingSec[i].LanguageID,
						master_bool_int, ReadingSec[i].icon, ReadingSec[i].color,
                        ReadingSec[i].HighlightColor);

			} else if (is_Sec_Exist == 1) {
				DBHelp.Update_ReadingSection(
						ReadingSec[i].SectionID, ReadingSec[i].CategoryID,
						ReadingSec[i].SectionTitle, ReadingSec[i].LanguageID,
						master_bool_int, ReadingSec[i].icon, ReadingSec[i].color,
                        ReadingSec[i].HighlightColor);
			}
			is_Sec_Exist = 0;
		}
		if(ReadingSec.length!=0)
			DBHelp.CloseHelper();
		return true;
	}

	/**
	 * Insert-only, keyed on MsgID: a reply whose ID already exists is never rewritten, even if its
	 * text changed. Every new reply is passed the constants 1 and 1 as its last two arguments.
	 */
	public boolean Save_MsgReplies(Map_MsgReplies[] Replies,Context cont){

		DBHelp = new Class_DataBaseHelp(cont);
		int Is_MSG_Exist,i;
		Cursor cur;
		Is_MSG_Exist=0;
		for(i = 0;i < Replies.length; i++){				

			cur = DBHelp.CheckMsgReply(Replies[i].MsgID);
			while (cur.moveToNext()) {
				Is_MSG_Exist = 1;
			}
			cur.close();		

			if(Is_MSG_Exist == 0){
				 DBHelp
						.InsertContactUsMsg(
								Replies[i].MsgID,Replies[i].MsgDate, Replies[i].MsgText, 1, 1);
			}
			
			Is_MSG_Exist=0; 
		}		

		if(Replies.length!=0)
			DBHelp.CloseHelper();
		return true;
	}

	/**
	 * Insert-only: a notification is added only when no row matches its ID, date and language
	 * together, and an existing match is left as it is.
	 */
	public boolean Save_Notifications(Map_Notifications[] Notifications,Context cont){

		DBHelp = new Class_DataBaseHelp(cont);
		int Is_Note_Exist,i;
		Cursor cur;
		Is_Note_Exist=0;
		for(i = 0;i < Notifications.length; i++){				

			cur = DBHelp.CheckIfNoteExist(Notifications[i].NoteID, Notifications[i].NoteDate, Notifications[i].LanguageID);
			while (cur.moveToNext()) {
				Is_Note_Exist = 1;
			}
			cur.close();		
			
			if(Is_Note_Exist == 0){
				DBHelp.InsertNewNote(Notifications[i].NoteID, Notifications[i].NoteDate,
						Notifications[i].Title, Notifications[i].Body,Notifications[i].Type, Notifications[i].LanguageID);
			}
            Is_Note_Exist=0;
		}
		if(Notifications.length!=0)
			DBHelp.CloseHelper();
		return true;
	}

	/**
	 * Inserts missing channels, keyed on channel and language, and their missing categories, keyed
	 * on channel and category ID. Nothing already present is updated. Categories are still checked
	 * when the channel row already existed.
	 */
	public boolean Save_MediaChannels(Map_MediaChannels[] Channels,Context cont){

		DBHelp = new Class_DataBaseHelp(cont);
		int Is_Exist,i,j;
		Cursor cur;
		Is_Exist=0;
		for(i = 0;i < Channels.length; i++){				

			cur = DBHelp.CheckIfMediaChannelExist(Channels[i].ChannelID, Channels[i].LanguageID);
			while (cur.moveToNext()) {
				Is_Exist = 1;
			}
			cur.close();		
			
			if(Is_Exist == 0){
				DBHelp.InsertNewMediaChannel(Channels[i].ChannelID,Channels[i].ChannelName,Channels[i].LanguageID);
			}

							
			// Resetting the flag after the channel check lets the category loop start from "not
			// found". Category lookups do not use the language.
			Is_Exist=0;

           Map_ChannelCategories[] ChannelCat = Channels[i].ChannelCategories;
			for(j = 0;j < ChannelCat.length; j++){
				
				cur = DBHelp.CheckIfChannelCategoryExist(Channels[i].ChannelID, ChannelCat[j].CategoryID);
				while (cur.moveToNext()) {
					Is_Exist = 1;
				}
				cur.close();		
				
				if(Is_Exist == 0){
				    // GroupItemsBySection is a Boolean object, so a null value throws
				    // NullPointerException when it is unboxed in the test below. True maps to 1
				    // and false to 0.
				    int Grouping =0;
                    if(ChannelCat[j].GroupItemsBySection)
                        Grouping =1;
					DBHelp.InsertNewChannelCategory(Channels[i].ChannelID,
                            ChannelCat[j].CategoryName,ChannelCat[j].CategoryID, Grouping, ChannelCat[j].CategoryIcon);
					
				}				
				Is_Exist=0;
			}
		}
		if(Channels.length!=0)
			DBHelp.CloseHelper();
		return true;
	}
	
	/**
	 * Upserts media items keyed on category, section and item ID together, so the same ItemID
	 * under another section is a separate row.
	 */
	public boolean Save_MediaItem(Map_MediaItems[] MediaItems,Context cont){

		DBHelp = new Class_DataBaseHelp(cont);
		int Is_Item_Exist,i;
		Cursor cur;
		Is_Item_Exist=0;
		for(i = 0;i < MediaItems.length; i++){				

			cur = DBHelp.CheckIfMediaItemExist(MediaItems[i].CategoryID, MediaItems[i].SectionID, MediaItems[i].ItemID);
			while (cur.moveToNext()) {
				Is_Item_Exist = 1;
			}
			cur.close();		
			
			if(Is_Item_Exist == 0){
				DBHelp.InsertNewMediaItem(MediaItems[i].CategoryID, MediaItems[i].SectionID, MediaItems[i].SectionName,
                        MediaItems[i].ItemID, MediaItems[i].ItemTitle, MediaItems[i].ItemUrl, MediaItems[i].ItemDate);
			}else{
				DBHelp.Update_MediaItem(MediaItems[i].CategoryID, MediaItems[i].SectionID, MediaItems[i].SectionName,
                        MediaItems[i].ItemID, MediaItems[i].ItemTitle, MediaItems[i].ItemUrl, MediaItems[i].ItemDate);
			}

            Is_Item_Exist=0;
		}
		if(MediaItems.length!=0)
			DBHelp.CloseHelper();
		return true;
	}
	
	/**
	 * Upserts calendar events keyed on event ID plus language.
	 */
	public boolean Save_CalendarEvents(Map_CalendarEvents[] CalendarEvents,Context cont){

		DBHelp = new Class_DataBaseHelp(cont);
		int Is_Event_Exist,i;
		Cursor cur;
		Is_Event_Exist=0;
		for(i = 0;i < CalendarEvents.length; i++){				

			cur = DBHelp.CheckIfCalendarEventExist(CalendarEvents[i].CalenderEventID,
                    CalendarEvents[i].LanguageID);
			while (cur.moveToNext()) {
				Is_Event_Exist = 1;
			}
			cur.close();		
			
			if(Is_Event_Exist == 0){
				 DBHelp.InsertCalendarEvent(CalendarEvents[i].CalenderEventID,
                         CalendarEvents[i].LanguageID,CalendarEvents[i].CalenderEventText,
                         CalendarEvents[i].CalenderEventDate);
			}else{
				DBHelp.Update_CalendarEvent(CalendarEvents[i].CalenderEventID,
                        CalendarEvents[i].LanguageID,CalendarEvents[i].CalenderEventText,
                        CalendarEvents[i].CalenderEventDate);
			}

            Is_Event_Exist=0;
		}
		if(CalendarEvents.length!=0)
			DBHelp.CloseHelper();
		return true;
	}




	/**
	 * Upserts books keyed on BookID alone.
	 */
	public boolean Save_QuiteTimeBooks(Map_QuiteTimeBooks[] QuiteTimeBooks,Context cont){

		DBHelp = new Class_DataBaseHelp(cont);
		int Is_Book_Exist,i;
		Cursor cur;
		Is_Book_Exist=0;
		for(i = 0;i < QuiteTimeBooks.length; i++){

			cur = DBHelp.CheckIfQTBookExist(QuiteTimeBooks[i].BookID);
			while (cur.moveToNext()) {
				Is_Book_Exist = 1;
			}
			cur.close();

			if(Is_Book_Exist == 0){
				DBHelp.InsertQTBook(QuiteTimeBooks[i].BookID,
                        QuiteTimeBooks[i].BookName,QuiteTimeBooks[i].NoOfDays,
                        QuiteTimeBooks[i].LiveDays);
			}else{
				DBHelp.UpdateQTBook(QuiteTimeBooks[i].BookID,
                        QuiteTimeBooks[i].BookName,QuiteTimeBooks[i].NoOfDays,
                        QuiteTimeBooks[i].LiveDays);
			}

            Is_Book_Exist=0;
		}
		if(QuiteTimeBooks.length!=0)
			DBHelp.CloseHelper();
		return true;
	}
	/**
	 * Upserts book-day rows keyed on book, day number and details number, so one day can hold
	 * several details rows.
	 */
	public boolean Save_QTBookDays(Map_QTBookDay[] BookDays,Context cont){

		DBHelp = new Class_DataBaseHelp(cont);
		int Is_Day_Exist,i;
		Cursor cur;
		Is_Day_Exist=0;
		for(i = 0;i < BookDays.length; i++){

			cur = DBHelp.CheckBookDayRow(BookDays[i].BookID, BookDays[i].DayNo, BookDays[i].DetailsNo);
			while (cur.moveToNext()) {
				Is_Day_Exist = 1;
			}
			cur.close();

			if(Is_Day_Exist == 0){
				DBHelp.InsertQTBookDay(BookDays[i].BookID, BookDays[i].DayNo,
                        BookDays[i].DayTitle, BookDays[i].PartID, BookDays[i].DetailsNo, BookDays[i].DetailsText);
			}else{
				DBHelp.UpdateQTBookDay(BookDays[i].BookID, BookDays[i].DayNo,
                        BookDays[i].DayTitle, BookDays[i].PartID, BookDays[i].DetailsNo, BookDays[i].DetailsText);
			}

            Is_Day_Exist=0;
		}
		if(BookDays.length!=0)
			DBHelp.CloseHelper();
		return true;
	}
	
	/**
	 * Stores only the user ID and auth value. Name, mobile, mail and birthdate go in as empty
	 * strings, and the last argument is the constant 1.
	 */
	public boolean Save_UserData(Map_KenLog[] kenlog,Context cont){
		
		DBHelp = new Class_DataBaseHelp(cont);

		int Is_user_Exist,i;
		Cursor cur;
        Is_user_Exist=0;
		for(i = 0;i < kenlog.length; i++){

			// The lookup takes nothing from the element, so its result, and whether this element
			// inserts or updates, does not depend on the element's UserID.
			cur = DBHelp.CheckifUserFound();
			while (cur.moveToNext()) {
                Is_user_Exist = 1;
			}
			cur.close();

			if(Is_user_Exist == 0){

				DBHelp.InsertUserDataintblKenUser(kenlog[i].UserID, "",
                        "","", kenlog[i].UserAuth, "",1);

			}else{
				DBHelp.UpdateUserDataintblKenUser(kenlog[i].UserID, "",
                        "","", kenlog[i].UserAuth, "",1);
			}
            Is_user_Exist=0;
		}
		if(kenlog.length!=0)
			DBHelp.CloseHelper();
		return true;
	}

	/**
	 * Works like Save_UserData but saves the full profile fields. Every element uses UserData2[0]
	 * parsed as an int for its user ID, and Gender is parsed as an int too. A non-numeric value
	 * throws NumberFormatException. An empty UserData2 throws ArrayIndexOutOfBoundsException as
	 * soon as the loop runs.
	 */
	public boolean Save_UserData2(Map_UserData[] UserData,String[] UserData2,Context cont){

		DBHelp = new Class_DataBaseHelp(cont);
		int Is_user_Exist,i;
		Cursor cur;
		Is_user_Exist=0;
		for(i = 0;i < UserData.length; i++){

			cur = DBHelp.CheckifUserFound();
			while (cur.moveToNext()) {
				Is_user_Exist = 1;
			}
			cur.close();

			if(Is_user_Exist == 0){

				 DBHelp.InsertUserDataintblKenUser(Integer.parseInt(UserData2[0]), UserData[i].UserName,
						 UserData[i].MobileNo,UserData[i].Mail, UserData[i].UserAuth, UserData[i].Birthdate,Integer.parseInt(UserData[i].Gender));

			}else{
				DBHelp.UpdateUserDataintblKenUser(Integer.parseInt(UserData2[0]), UserData[i].UserName,
                        UserData[i].MobileNo,UserData[i].Mail, UserData[i].UserAuth, UserData[i].Birthdate,Integer.parseInt(UserData[i].Gender));
			}

            Is_user_Exist=0;
		}
		if(UserData.length!=0)
			DBHelp.CloseHelper();
		return true;
	}


	/**
	 * No lookup is done, so calling this twice with the same data calls InsertKhelwtyDetails twice
	 * for each row.
	 */
	public boolean Save_KhelwtyDetails(Map_KhelwtyDetails[] Details,Context cont){

		DBHelp = new Class_DataBaseHelp(cont);
		int i;
		for(i = 0;i < Details.length; i++){
			DBHelp
					.InsertKhelwtyDetails(
							Details[i].DayID,Details[i].DayDate,Details[i].Topic,
                            Details[i].LANGUAGE,Details[i].DetailsOrder,Details[i].Header,
                            Details[i].TEXT,Details[i].Link,Details[i].TypeId);
		}

		if(Details.length!=0)
			DBHelp.CloseHelper();
		return true;
	}
}
