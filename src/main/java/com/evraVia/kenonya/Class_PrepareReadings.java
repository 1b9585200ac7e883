/*
 * Turns menu data into lists of HashMap rows for list views, one map per row with fixed keys such
 * as ReadingIcon/ReadingTitle or SectionID/SectionIcon/SectionTitle/Sectionarrow. Callers pass
 * string tables whose columns hold numeric IDs, titles and drawable names. Drawable names are
 * resolved through Resources.getIdentifier, which yields 0 when no drawable matches, while fixed
 * menus use R constants directly. Numeric columns go through Integer.parseInt, so a non-numeric
 * cell throws NumberFormatException and no list is returned. Get_FlagsList separately supplies a
 * table of setting names paired with string values.
 */
package com.evraVia.kenonya;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

public class Class_PrepareReadings {
	
	private Class_GetData GD = new Class_GetData();
	
	//======================================== Get Go To Dailog List ========================================//
		
		public ArrayList<HashMap<String, ?>> GetGoToList(Context cont, int CategoryID
				, int LanguageID, String[][] ReadingModules) {

			// Builds the go-to list from ReadingModules rows laid out as [0] numeric category ID,
			// [1] title and [2] drawable name. It leaves out every row whose ID equals CategoryID.
			// Example: rows with IDs 1, 2 and 3 and CategoryID 2 give two rows, for 1 and 3, in
			// input order.
			int resID;	
			
			ArrayList<HashMap<String, ?>> data = new ArrayList<HashMap<String, ?>>();
			for (int i = 0; i < ReadingModules.length; i++) {
				
				HashMap<String, Object> row = new HashMap<String, Object>();
				
				// The IDs are compared as numbers, so a cell of "02" still matches CategoryID 2
				// and is skipped.
				if (Integer.parseInt(ReadingModules[i][0]) != CategoryID) {
					
					// The drawable is resolved per row; an unknown drawable name gives 0, and that
					// 0 is stored as the icon.
					resID = cont.getResources().getIdentifier(ReadingModules[i][2],
	                        "drawable", cont.getPackageName());
					
					row.put("ReadingIcon", resID);
					row.put("ReadingTitle", ReadingModules[i][1]);
					data.add(row);
					
				}
			}
			
			return data;
			
		}
		
		/**
		 * Builds section rows from KhelwtyMenu, where column [8] holds a section type code and [5]
		 * the title; every row carries the same pointer arrow. Example: a row with [8] = "3" gets
		 * khelwty_sala, while a code of 0, 5 or anything above 4 falls through to khelwty_tamol.
		 */
		public ArrayList<HashMap<String, ?>> GetGoToListKhelwty(Context cont, String[][] KhelwtyMenu) {
			
			int resID2;
			
			// Looked up once before the loop, since every row shares it.
			resID2 = cont.getResources().getIdentifier("pointer",
	                    "drawable", cont.getPackageName());
	
			ArrayList<HashMap<String, ?>> data = new ArrayList<HashMap<String, ?>>();
			for (int i = 0; i < KhelwtyMenu.length; i++) {
	
				HashMap<String, Object> row = new HashMap<String, Object>();
				
				// Each branch parses column [8] again; a non-numeric code throws on the first test
				// and never reaches the fallback icon.
				if (Integer.parseInt(KhelwtyMenu[i][8]) == 1)
					row.put("SectionIcon", R.drawable.khelwty_salatyaso3);
				else if (Integer.parseInt(KhelwtyMenu[i][8]) == 2)
					row.put("SectionIcon", R.drawable.khelwty_psalm);
				else if (Integer.parseInt(KhelwtyMenu[i][8]) == 3)
					row.put("SectionIcon", R.drawable.khelwty_sala);
				else if (Integer.parseInt(KhelwtyMenu[i][8]) == 4)
					row.put("SectionIcon", R.drawable.khelwty_read);
				else
					row.put("SectionIcon", R.drawable.khelwty_tamol);
				
				row.put("SectionTitle", KhelwtyMenu[i][5]);
				row.put("Sectionarrow", resID2);
				
				data.add(row);
			}
			
			return data;
			
		}
		
		/**
		 * Returns seven fixed rows in this order: account, the tell-a-friend heading, SMS,
		 * WhatsApp, Viber, settings, contact. Icons are R constants and titles are literal
		 * English, so no Context is needed, and every call builds new maps.
		 */
		public ArrayList<HashMap<String, ?>> GetProfileList() {
			
			ArrayList<HashMap<String, ?>> data2 = new ArrayList<HashMap<String, ?>>();
			
			HashMap<String, Object> row2 = new HashMap<String, Object>();
			row2.put("ReadingIcon", R.drawable.person);
			row2.put("ReadingTitle", "Account View");
			data2.add(row2);
			
			HashMap<String, Object> row21 = new HashMap<String, Object>();
			row21.put("ReadingIcon", R.drawable.tellafriend);
			row21.put("ReadingTitle", "Tell a friend with ..");
			data2.add(row21);
			
			HashMap<String, Object> row211 = new HashMap<String, Object>();
			row211.put("ReadingIcon", R.drawable.dialog_sms);
			row211.put("ReadingTitle", "SMS");
			data2.add(row211);
			
			HashMap<String, Object> row212 = new HashMap<String, Object>();
			row212.put("ReadingIcon", R.drawable.dialog_whatsapp);
			row212.put("ReadingTitle", "WhatsApp");
			data2.add(row212);
			
			HashMap<String, Object> row213 = new HashMap<String, Object>();
			row213.put("ReadingIcon", R.drawable.dialog_viber);
			row213.put("ReadingTitle", "Viber");
			data2.add(row213);
			
			HashMap<String, Object> row22 = new HashMap<String, Object>();
			row22.put("ReadingIcon", R.drawable.actionbar_settings);
			row22.put("ReadingTitle", "Settings");
			data2.add(row22);
			
			HashMap<String, Object> row221 = new HashMap<String, Object>();
			row221.put("ReadingIcon", R.drawable.actionbar_contactus);
			row221.put("ReadingTitle", "Contact Us");
			data2.add(row221);
			
			return data2;
			
		}
		
		/**
		 * Three fixed rows with the same icons, titles and keys as the SMS, WhatsApp and Viber
		 * rows of GetProfileList.
		 */
		public ArrayList<HashMap<String, ?>> GetTellAFriendList() {
			
			ArrayList<HashMap<String, ?>> data2 = new ArrayList<HashMap<String, ?>>();
			
			HashMap<String, Object> row2 = new HashMap<String, Object>();
			row2.put("ReadingIcon", R.drawable.dialog_sms);
			row2.put("ReadingTitle", "SMS");
			data2.add(row2);
			
			HashMap<String, Object> row21 = new HashMap<String, Object>();
			row21.put("ReadingIcon", R.drawable.dialog_whatsapp);
			row21.put("ReadingTitle", "WhatsApp");
			data2.add(row21);
			
			HashMap<String, Object> row22 = new HashMap<String, Object>();
			row22.put("ReadingIcon", R.drawable.dialog_viber);
			row22.put("ReadingTitle", "Viber");
			data2.add(row22);
			
			return data2;
			
		}
		
		/**
		 * Three fixed rows for highlights, bookmarks and notes, keyed like the other reading
		 * menus.
		 */
		public ArrayList<HashMap<String, ?>> GetMyReadingsList() {
			
			ArrayList<HashMap<String, ?>> data2 = new ArrayList<HashMap<String, ?>>();
			
			HashMap<String, Object> row2 = new HashMap<String, Object>();
			row2.put("ReadingIcon", R.drawable.dialog_highlight);
			row2.put("ReadingTitle", "HighLights");
			data2.add(row2);
			
			HashMap<String, Object> row21 = new HashMap<String, Object>();
			row21.put("ReadingIcon", R.drawable.dialog_bookmark);
			row21.put("ReadingTitle", "BookMarks");
			data2.add(row21);
			
			HashMap<String, Object> row22 = new HashMap<String, Object>();
			row22.put("ReadingIcon", R.drawable.dialog_notes);
			row22.put("ReadingTitle", "Notes");
			data2.add(row22);
			
			return data2;
			
		}
		
		/**
		 * Maps HomeList rows laid out as [0] numeric section ID, [1] title, [2] drawable name and
		 * [3] colour into section rows, one per input row and in the same order.
		 */
		public ArrayList<HashMap<String, ?>> GetHomePageList(Context cont, String[][] HomeList) {
			
			int resID;
			
			ArrayList<HashMap<String, ?>> data2 = new ArrayList<HashMap<String, ?>>();
			for (int i = 0; i < HomeList.length; i++) {
				
				resID = cont.getResources().getIdentifier(HomeList[i][2],
	                    "drawable", cont.getPackageName());
				
				HashMap<String, Object> row2 = new HashMap<String, Object>();
				
				// The ID is stored as an Integer, unlike the colour at [3], which is kept as the
				// raw string for the caller to interpret.
				row2.put("SectionID", Integer.parseInt(HomeList[i][0]));
				row2.put("SectionIcon", resID);
				row2.put("SectionTitle", HomeList[i][1]);
				row2.put("SectionColor", HomeList[i][3]);
				
				data2.add(row2);
			}
			
			return data2;
			
		}
		
		/**
		 * Only columns [1] to [3] are read, and cont is not used.
		 */
		public ArrayList<HashMap<String, ?>> GetBooksList(Context cont, String[][] HomeList) {
			
			ArrayList<HashMap<String, ?>> data2 = new ArrayList<HashMap<String, ?>>();
			for (int i = 0; i < HomeList.length; i++) {
				
				HashMap<String, Object> row2 = new HashMap<String, Object>();
				
				row2.put("BookTitle", HomeList[i][1]);
				// Shows column [3] before column [2]; a row {"7", "Psalms", "30", "12"} gives "12
				// / 30".
				row2.put("BookNoOfDays", HomeList[i][3] + " / " + HomeList[i][2]);
				
				data2.add(row2);
			}
			
			return data2;
			
		}
		
		/**
		 * Uses [0] as the channel ID and [1] as the title; the icon is chosen from the ID, not
		 * read from a column.
		 */
		public ArrayList<HashMap<String, ?>> GetMediaChannelsList(Context cont, String[][] HomeList) {
			
			int resID;
			int resID2;
			
			ArrayList<HashMap<String, ?>> data2 = new ArrayList<HashMap<String, ?>>();
			
			resID2 = cont.getResources().getIdentifier("pointer",
                    "drawable", cont.getPackageName());
			
			for (int i = 0; i < HomeList.length; i++) {
				
				HashMap<String, Object> row2 = new HashMap<String, Object>();
				
				row2.put("SectionID", Integer.parseInt(HomeList[i][0]));
				
				// IDs 1, 2 and 3 have their own drawables and any other ID gets media_default, so
				// ID 5 maps to media_default. The ID is parsed again in each test.
				if (Integer.parseInt(HomeList[i][0]) == 1)
					resID = cont.getResources().getIdentifier("media_kenonia",
		                    "drawable", cont.getPackageName());
				else if (Integer.parseInt(HomeList[i][0]) == 2)
					resID = cont.getResources().getIdentifier("media_daoud",
		                    "drawable", cont.getPackageName());
				else if (Integer.parseInt(HomeList[i][0]) == 3)
					resID = cont.getResources().getIdentifier("media_bolus",
		                    "drawable", cont.getPackageName());
				else
					resID = cont.getResources().getIdentifier("media_default",
		                    "drawable", cont.getPackageName());

				row2.put("SectionIcon", resID);
				row2.put("SectionTitle", HomeList[i][1]);
				// Every row gets the pointer drawable resolved once before the loop.
				row2.put("Sectionarrow", resID2);
				
				data2.add(row2);
			}
			
			return data2;
			
		}
		
		/**
		 * Three fixed book categories with IDs 1 to 3, icons looked up by name and escaped-text
		 * titles. Unlike the fixed English menus, these rows need cont for getIdentifier.
		 */
		public ArrayList<HashMap<String, ?>> GetBooksCategories(Context cont) {
			
			ArrayList<HashMap<String, ?>> data2 = new ArrayList<HashMap<String, ?>>();
			int resID2;
			
			resID2 = cont.getResources().getIdentifier("pointer",
	                    "drawable", cont.getPackageName());
			
			HashMap<String, Object> row2 = new HashMap<String, Object>();
			
			row2.put("SectionID", 1);
			row2.put("SectionIcon", cont.getResources().getIdentifier("books_meditation",
                    "drawable", cont.getPackageName()));
			row2.put("SectionTitle", "\u062a\u0623\u0645\u0644\u0627\u062a \u0644\u0644\u062e\u0644\u0648\u0629 \u0627\u0644\u0635\u0628\u0627\u062d\u064a\u0629");
			row2.put("Sectionarrow", resID2);
			
			data2.add(row2);
			
			row2 = new HashMap<String, Object>();
			
			row2.put("SectionID", 2);
			row2.put("SectionIcon", cont.getResources().getIdentifier("books_tranim",
                    "drawable", cont.getPackageName()));
			row2.put("SectionTitle", "\u062a\u0631\u0627\u0646\u064a\u0645");
			row2.put("Sectionarrow", resID2);
			
			data2.add(row2);
			
			row2 = new HashMap<String, Object>();
			
			row2.put("SectionID", 3);
			row2.put("SectionIcon", cont.getResources().getIdentifier("books_madayh",
                    "drawable", cont.getPackageName()));
			row2.put("SectionTitle", "\u0645\u062f\u0627\u0626\u062d \u0627\u0644\u0642\u062f\u064a\u0633\u064a\u064a\u0646");
			row2.put("Sectionarrow", resID2);
			
			data2.add(row2);
			
			return data2;
			
		}
		
		/**
		 * Five timer choices with IDs 1 to 5: 15, 20, 30 and 60 minutes, then 5 for no timer.
		 * LangID 2 picks the English labels and any other value picks the escaped-text labels, so
		 * ID 4 with LangID 2 reads "1 hour".
		 */
		public ArrayList<HashMap<String, ?>> GetKhelwtyOptions(Context cont, int LangID) {
			
			ArrayList<HashMap<String, ?>> data2 = new ArrayList<HashMap<String, ?>>();
			int resID2;
			
			resID2 = cont.getResources().getIdentifier("pointer",
	                    "drawable", cont.getPackageName());
			
			HashMap<String, Object> row2 = new HashMap<String, Object>();
			
			row2.put("SectionID", 1);
			row2.put("SectionIcon", cont.getResources().getIdentifier("timer_015",
                    "drawable", cont.getPackageName()));
			if (LangID == 2)
				row2.put("SectionTitle", "15 minutes");
			else
				row2.put("SectionTitle", "15 \u062f\u0642\u064a\u0642\u0629");
			row2.put("Sectionarrow", resID2);
			
			data2.add(row2);
			
			row2 = new HashMap<String, Object>();
			
			row2.put("SectionID", 2);
			row2.put("SectionIcon", cont.getResources().getIdentifier("timer_020",
                    "drawable", cont.getPackageName()));
			if (LangID == 2)
				row2.put("SectionTitle", "20 minutes");
			else
				row2.put("SectionTitle", "20 \u062f\u0642\u064a\u0642\u0629");
			row2.put("Sectionarrow", resID2);
			
			data2.add(row2);
			
			row2 = new HashMap<String, Object>();
			
			row2.put("SectionID", 3);
			row2.put("SectionIcon", cont.getResources().getIdentifier("timer_030",
                    "drawable", cont.getPackageName()));
			if (LangID == 2)
				row2.put("SectionTitle", "30 minutes");
			else
				row2.put("SectionTitle", "30 \u062f\u0642\u064a\u0642\u0629");
			row2.put("Sectionarrow", resID2);
			
			data2.add(row2);
			
			row2 = new HashMap<String, Object>();
			
			row2.put("SectionID", 4);
			row2.put("SectionIcon", cont.getResources().getIdentifier("timer_060",
                    "drawable", cont.getPackageName()));
			if (LangID == 2)
				row2.put("SectionTitle", "1 hour");
			else
				row2.put("SectionTitle", "\u0633\u0627\u0639\u0629");
			row2.put("Sectionarrow", resID2);
			
			data2.add(row2);
			
			row2 = new HashMap<String, Object>();
			
			row2.put("SectionID", 5);
			row2.put("SectionIcon", cont.getResources().getIdentifier("timer_000",
                    "drawable", cont.getPackageName()));
			if (LangID == 2)
				row2.put("SectionTitle", "Without Timer");
			else
				row2.put("SectionTitle", "\u0628\u062f\u0648\u0646 \u062a\u0648\u0642\u064a\u062a");
			row2.put("Sectionarrow", resID2);
			
			data2.add(row2);
			
			return data2;
			
		}
		
		/**
		 * One row per string in Tranim, in order, each with the same pointer_ar icon; an empty
		 * array gives an empty list.
		 */
		public ArrayList<HashMap<String, ?>> GetTranimList(Context cont, String[] Tranim) {
			
			ArrayList<HashMap<String, ?>> data2 = new ArrayList<HashMap<String, ?>>();
			int resID2;
			
			resID2 = cont.getResources().getIdentifier("pointer_ar",
	                    "drawable", cont.getPackageName());
			
			for (int index = 0; index < Tranim.length; index++) {
			
				HashMap<String, Object> row2 = new HashMap<String, Object>();
				
				row2.put("Icon", resID2);
				row2.put("Text", Tranim[index]);
				
				data2.add(row2);

				
			}
			
			return data2;
			
		}
		
		/**
		 * One row per message, with [1] as the text and [2] as the date, all sharing the
		 * contactus_clock icon; column [0] is not read.
		 */
		public ArrayList<HashMap<String, ?>> GetContactUsList(Context cont, String[][] Msgs) {
			
			ArrayList<HashMap<String, ?>> data2 = new ArrayList<HashMap<String, ?>>();
			int resID2;
			
			resID2 = cont.getResources().getIdentifier("contactus_clock",
	                    "drawable", cont.getPackageName());
			
			for (int index = 0; index < Msgs.length; index++) {
			
				HashMap<String, Object> row2 = new HashMap<String, Object>();
				
				row2.put("Icon", resID2);
				row2.put("Date", Msgs[index][2]);
				row2.put("Text", Msgs[index][1]);
				
				data2.add(row2);
				
			}
			
			return data2;
			
		}
		
		//======================================== FLAGS ========================================//
		public String[][] Get_FlagsList() {
			
			// Array size must equal the number of entries below, which is 17. Adding a flag
			// without enlarging the array throws ArrayIndexOutOfBoundsException. Values are
			// strings that readers parse, e.g. ReadingLanguage through Integer.parseInt.
			String[][] Flags = new String[17][2];
			// The first entry uses i as 0. Every later line pre-increments i in the name
			// assignment and then writes the value at that same new index.
			int i = 0;
			
			//Reading Flags
			Flags[i][0] = "ReadingLanguage";		Flags[i][1] = "1";
			Flags[++i][0] = "ReadingTextSize";		Flags[i][1] = "18";
			Flags[++i][0] = "ReadingTextSize_ar";	Flags[i][1] = "22";
			Flags[++i][0] = "ReadingHeaderTextSize"; 	Flags[i][1] = "18";
			Flags[++i][0] = "ReadingHeaderTextSize_ar"; 	Flags[i][1] = "23";
			Flags[++i][0] = "BonusTuneValue"; 		Flags[i][1] = "1";
			Flags[++i][0] = "WordInCircle"; 		Flags[i][1] = "17";
			Flags[++i][0] = "WordInCircle_ar"; 		Flags[i][1] = "21";
			Flags[++i][0] = "ListItemSize"; 		Flags[i][1] = "18";
			Flags[++i][0] = "ListItemSize_ar"; 		Flags[i][1] = "22";
			Flags[++i][0] = "NightMood"; 			Flags[i][1] = "0";
			Flags[++i][0] = "BonusTuneValue"; 		Flags[i][1] = "1";
			
			//Actionbar Size
			Flags[++i][0] = "ActionBar_Header"; 		Flags[i][1] = "22";
			
			//To Fill Structural Data
			Flags[++i][0] = "FillStructure"; 		Flags[i][1] = "0";
			
			//Daily Updates
			Flags[++i][0] = "DailyUpdates"; 		Flags[i][1] = "2015-10-08";
			
			//Activity_Main: a new version to set up (2), the updates notice not yet seen (2)
			Flags[++i][0] = "VersionNo"; 		Flags[i][1] = "2";
			Flags[++i][0] = "SeeUpdates"; 		Flags[i][1] = "2";
			
			
			return Flags;
			
		}
		
}
