/*
 * Turns JSON replies from a web service into arrays of Map_ record objects and hands them to
 * Class_SaveParsedData, or into a short status string for the caller. ParseJsonString and
 * ParseJsonString2 parse the text and select the object keyed by the function name plus "Result".
 * They then pick an inner array by function name or by Type and pass it to one of the per-record
 * parsers below. Those parsers share one convention: on any bad row they return a one-slot array
 * holding null, so callers check for it or catch the exception raised when reading element 0.
 */
package info.evraVia.kenonya.parsing;

import android.content.Context;
import android.util.Log;

import com.evraVia.kenonya.Class_GetData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Class_ParseJsonData {

	/**
	 * One saver and one reader are created with each parser instance; every branch that stores
	 * data goes through SavePD, and only the GetData branch reads through GetData.
	 */
	Class_SaveParsedData SavePD = new Class_SaveParsedData();
	Class_GetData GetData = new Class_GetData();

	/**
	 * Handles the account replies, choosing the branch by Type rather than by function name: 1
	 * saves the parsed Kenlog row, 2 and 4 return it packed into a string, and any other value
	 * returns the row's Hint. A null jsonStr only logs and returns an empty string.
	 */
	public String ParseJsonString2(String jsonStr, String function, Context cont, int Type) {
		String Msg = "";
		if (jsonStr != null) {
			try {
				// putting all the data in JSON object
				JSONObject jsonObj = new JSONObject(jsonStr);

				/**
				 * Calling the element with the name equal to the functionName
				 * "Result"
				 */
				JSONObject Result = jsonObj.getJSONObject(function + "Result");

				/**
				 * choosing its next Element, depending on the requested Type
				 */
				if (Type == 1) {
					// Nothing is assigned to Msg on success, so the caller gets an empty string
					// once the row has been saved.
					try{
						JSONArray InnerResult = Result.getJSONArray("Kenlog");

						Map_KenLog KenLog[] = Kenlog(InnerResult);
						SavePD.Save_UserData(KenLog, cont);
					}catch(Exception e){
						Msg = "Error Signning in .. please, contact kenonia servants!";
					}
				} else if (Type == 2) {
					try{
						JSONArray InnerResult = Result.getJSONArray("Kenlog");

						Map_KenLog KenLog[] = Kenlog(InnerResult);
						// Packs the id and token into one string, e.g. UserID 42 and UserAuth
						// "a1b2" give "Msg42Msga1b2". When Kenlog returns its null marker, for an
						// empty or bad array, reading KenLog[0] throws NullPointerException, which
						// the catch turns into the sign-up error.
						Msg = "Msg" + KenLog[0].UserID + "Msg" + KenLog[0].UserAuth;
					}catch(Exception e){
						Msg = "Error Signning up .. please, contact kenonia servants!";
					}
				} else if (Type == 4) {
					try{
						JSONArray InnerResult = Result.getJSONArray("Kenlog");

						Map_KenLog KenLog[] = Kenlog(InnerResult);
						// Same packing as for Type 2; only the error text differs.
						Msg = "Msg" + KenLog[0].UserID + "Msg" + KenLog[0].UserAuth;
					}catch(Exception e){
						Msg = "Error while updating your account data .. please, contact kenonia servants!";
					}
				} 				
				else{
					try {
						JSONArray InnerResult = Result.getJSONArray("Kenlog");
						
						// Kenlog3 returns either the Hint of the last row or its own error text,
						// and both become the message; an empty array makes it throw, which lands
						// in the catch below.
						Msg = Kenlog3(InnerResult);
						
					} catch (Exception e) {
						Msg = "Error Resetting password .. please, contact kenonia servants!";
					}
				}
			} catch (JSONException e) {
				// Reached when the body is not valid JSON or lacks the <function>Result object;
				// the library's message is returned as it is.
				Msg = e.getMessage();
			}

		} else {
			// Nothing is parsed and Msg stays empty, so the return value alone does not separate
			// this case from success.
			Log.e("ServiceHandler", "Couldn't get any data from the url");
		}

		return Msg;
	}

	/**
	 * Dispatches on the exact function name, which also forms the outer key: for
	 * "GetNotifications" the object "GetNotificationsResult" is read, then its "Notifications"
	 * array. An empty returned string means the branch saved its data, except for
	 * GetSubmitMessage, which returns the server's text. A name matching no branch still needs the
	 * Result object, then returns an empty string without saving anything.
	 */
	public String ParseJsonString(String jsonStr, String function, Context cont) {
		String Msg = "";
		if (jsonStr != null) {
			try {
				// putting all the data in JSON object
				JSONObject jsonObj = new JSONObject(jsonStr);

				/**
				 * Calling the element with the name equal to the functionName
				 * "Result"
				 */
				JSONObject Result = jsonObj.getJSONObject(function + "Result");

				/**
				 * choosing its next Element, depending on the requested function
				 */
				if (function.equals("GetReadingSections")) {
					try {
						JSONArray InnerResult = Result.getJSONArray("ReadingSections");

						Map_ReadingSections ReadingSec[] = ReadingSections(InnerResult);

						// A one-row array holding only null is the failure marker returned by
						// ReadingSections; a reply with exactly one real row is saved. An empty
						// array has length zero and is passed on to be saved.
						if (ReadingSec.length == 1 && ReadingSec[0] == null) {
							Msg = "Error in parsing reading sections!";
						} else {
							SavePD.Save_ReadingSections(ReadingSec, cont);
						}
					} catch (Exception e) {
						Msg = "Error in saving reading sections!";
					}
				} else if (function.equals("GetDailyReadings")) {
					try {
						JSONArray InnerResult = Result.getJSONArray("DailyReadings");
						Map_DailyReadings DailyRead[] = DailyReadings(InnerResult);

						// Same null-marker check as for reading sections; the list branches below
						// do not make it and pass whatever the parser returned straight to the
						// saver.
						if (DailyRead.length == 1 && DailyRead[0] == null) {
							Msg = "Error in parsing reading details!";
						} else {
							SavePD.Save_DailyReadings(DailyRead, cont);
						}
					} catch (Exception e) {
						Msg = "Error in saving reading details!";
					}
				} else if (function.equals("GetNotifications")) {
					try {
						JSONArray InnerResult = Result.getJSONArray("Notifications");
						Map_Notifications Notification[] = Notifications(InnerResult);

						// No marker check here, so a failed parse reaches Save_Notifications as a
						// one-slot array holding null.
						SavePD.Save_Notifications(Notification, cont);
					} catch (Exception e) {
						Msg = "Error in saving notifications details!";
					}
				} else if (function.equals("GetMediaChannels")) {
					try {
						JSONArray InnerResult = Result.getJSONArray("MediaChannels");
						Map_MediaChannels MediaChannel[] = MediaChannels(InnerResult);

						SavePD.Save_MediaChannels(MediaChannel, cont);
					} catch (Exception e) {
						Msg = "Error in saving MediaChannels details!";
					}
				} else if (function.equals("GetMediaItems")) {
					try {
						JSONArray InnerResult = Result.getJSONArray("MediaItems");
						Map_MediaItems MediaItems[] = MediaItems(InnerResult);

						SavePD.Save_MediaItem(MediaItems, cont);
					} catch (Exception e) {
						Msg = "Error in saving Media Items details!";
					}
				} else if (function.equals("GetCalenderEvents")) {
					try {
						JSONArray InnerResult = Result.getJSONArray("CalenderEvents");
						Map_CalendarEvents Events[] = CalendarEvents(InnerResult);

						SavePD.Save_CalendarEvents(Events, cont);
					} catch (Exception e) {
						Msg = "Error in saving Calendar events details!";
					}
				} else if (function.equals("GetQuiteTimeBook")) {
					try {
						JSONArray InnerResult = Result.getJSONArray("QuiteTimeBooks");
						Map_QuiteTimeBooks Books[] = QuiteTimeBooks(InnerResult);

						SavePD.Save_QuiteTimeBooks(Books, cont);
					} catch (Exception e) {
						Msg = "Error in saving Calendar events details!";
					}
				} else if (function.equals("GetBookDays")) {
					try {
						JSONArray InnerResult = Result.getJSONArray("BookDays");
						Map_QTBookDay BookDays[] = QTBookDays(InnerResult);

						SavePD.Save_QTBookDays(BookDays, cont);
					} catch (Exception e) {
						Msg = "Error in saving Calendar events details!";
					}
				} else if (function.equals("GetMessageReplies")) {
					try {
						JSONArray InnerResult = Result.getJSONArray("MessageReplies");
						Map_MsgReplies Replies[] = MsgReplies(InnerResult);

						SavePD.Save_MsgReplies(Replies, cont);
					} catch (Exception e) {
						Msg = "Error in saving Msgs replies details!";
					}
				} else if (function.equals("GetSubmitMessage")) {
					try {
						// Reads a plain string rather than an array, so SubmitMsg is not involved;
						// a missing key lands in the catch.
						Msg = Result.getString("SubmitResult");
					} catch (Exception e) {
						Msg = "Error in submitting msgs to server!";
					}
				} 
				else if (function.equals("GetKenlog")) {
					try{
						JSONArray InnerResult = Result.getJSONArray("Kenlog");

						Map_KenLog KenLog[] = Kenlog(InnerResult);
						SavePD.Save_UserData(KenLog, cont);
					}catch(Exception e){
						Msg = "Error Signning in .. please, contact kenonia servants!";
					}
				} else if (function.equals("GetData")) {
					try{
						JSONArray InnerResult = Result.getJSONArray("UserDataLog");

						Map_UserData UserData[] = LogUserData(InnerResult);
						
						// The values returned by GetUserAuth are passed to the saver together with
						// the parsed rows; if either call throws, nothing is saved and the update
						// error is returned.
						String UserData2[] = GetData.GetUserAuth(cont);
						SavePD.Save_UserData2(UserData,UserData2,cont);
					}catch(Exception e){
						Msg = "Error while updating the app .. please, contact kenonia servants!";
					}
				} else if (function.equals("GetKhelwtyDetails")) {
					try {
						JSONArray InnerResult = Result.getJSONArray("KhelwtyDetails");
						
						Map_KhelwtyDetails details[] = KhelwtyDetails(InnerResult);

						SavePD.Save_KhelwtyDetails(details, cont);			

					} catch (Exception e) {
						Msg = "Error in saving Msgs replies details!";
					}
				}
			} catch (JSONException e) {
				Msg = e.getMessage();
			}

		} else {
			Log.e("ServiceHandler", "Couldn't get any data from the url");
		}

		return Msg;
	}
	
	/**
	 * Returns the Hint of the last row, since every row overwrites slot 0. A row lacking "Hint"
	 * ends the method with the fixed error text instead.
	 */
	public String Kenlog3(JSONArray InnerResult) {
		Map_KenLog Reply[] = new Map_KenLog[1];

		for (int y = 0; y < InnerResult.length(); y++) {
			try {
				JSONObject c1 = InnerResult.getJSONObject(y);

				Map_KenLog TempData = new Map_KenLog();

				TempData.Hint = c1.getString("Hint");
				
				Reply[0] = TempData;
			} catch (Exception e) {
				return "Error While sending a mail with a new password !";
			}
		}

		// With an empty array the loop never runs, slot 0 stays null and this line throws
		// NullPointerException to the caller.
		return Reply[0].Hint;
	}
	
	/**
	 * Keeps only one account record: each row overwrites slot 0, so with two rows the second wins.
	 * Any missing or mistyped field replaces the array with a fresh one-slot array and stops,
	 * leaving [null]; an empty input also yields [null].
	 */
	public Map_KenLog[] Kenlog(JSONArray InnerResult) {
		Map_KenLog Reply[] = new Map_KenLog[1];

		for (int y = 0; y < InnerResult.length(); y++) {
			try {
				JSONObject c1 = InnerResult.getJSONObject(y);

				Map_KenLog TempData = new Map_KenLog();

				TempData.UserID = c1.getInt("UserID");
				TempData.UserAuth = c1.getString("UserAuth");
				TempData.Hint = c1.getString("Hint");
				TempData.IsVerified = c1.getBoolean("IsVerified");
				
				Reply[0] = TempData;
			} catch (Exception e) {
				Reply = new Map_KenLog[1];
				break;
			}
		}

		return Reply;
	}

	/**
	 * Returns the SubmitResult of the last row, or an empty string if the array is empty or any
	 * row lacks the key; a failure discards values read from earlier rows.
	 */
	public String SubmitMsg(JSONArray InnerResult) {
		String TempData = "";

		for (int y = 0; y < InnerResult.length(); y++) {
			try {
				JSONObject c1 = InnerResult.getJSONObject(y);

				TempData = c1.getString("SubmitResult");
			} catch (Exception e) {
				TempData = "";
				break;
			}
		}

		return TempData;
	}

	/**
	 * Builds one Map_UserData per row, in reply order. Every field except UserID is required; one
	 * bad row turns the whole result into the [null] marker.
	 */
	public Map_UserData[] LogUserData(JSONArray InnerResult) {
		Map_UserData UserData[] = new Map_UserData[InnerResult.length()];

		for (int y = 0; y < InnerResult.length(); y++) {
			try {
				JSONObject c1 = InnerResult.getJSONObject(y);

				Map_UserData TempData = new Map_UserData();

				// the user id is optional
				try{
				// An absent or non-integer UserID is swallowed by this inner catch, so userid
				// keeps the value a new Map_UserData starts with while the remaining fields are
				// still read.
				TempData.userid = c1.getInt("UserID");
				}catch(Exception e){}
				TempData.Birthdate = c1.getString("Birthdate");
				TempData.Mail = c1.getString("Mail");
				TempData.MobileNo = c1.getString("MobileNo");
				TempData.Gender = c1.getString("Gender");
				TempData.UserAuth = c1.getString("UserAuth");
				TempData.UserName = c1.getString("UserName");
				
				UserData[y] = TempData;
			} catch (Exception e) {
				UserData = new Map_UserData[1];
				break;
			}
		}

		return UserData;
	}

	/**
	 * Same pattern as the other list parsers: one entry per row, and the first row with a missing
	 * field or wrong type replaces the whole result with a one-slot array holding null, dropping
	 * rows parsed before it. An empty input gives a zero-length array, which is distinct from the
	 * failure marker.
	 */
	public Map_MsgReplies[] MsgReplies(JSONArray InnerResult) {
		Map_MsgReplies Reply[] = new Map_MsgReplies[InnerResult.length()];

		for (int y = 0; y < InnerResult.length(); y++) {
			try {
				JSONObject c1 = InnerResult.getJSONObject(y);

				Map_MsgReplies TempData = new Map_MsgReplies();

				TempData.MsgID = c1.getInt("MsgID");
				TempData.MsgDate = c1.getString("MsgDate");
				TempData.MsgText = c1.getString("MsgText");
				
				Reply[y] = TempData;
			} catch (Exception e) {
				Reply = new Map_MsgReplies[1];
				break;
			}
		}

		return Reply;
	}

	/**
	 * All nine fields are required, including the integer Link and TypeId; org.json's getInt also
	 * accepts numeric strings, but any other value aborts the list.
	 */
	public Map_KhelwtyDetails[] KhelwtyDetails(JSONArray InnerResult) {
		Map_KhelwtyDetails Details[] = new Map_KhelwtyDetails[InnerResult.length()];

		for (int y = 0; y < InnerResult.length(); y++) {
			try {
				JSONObject c1 = InnerResult.getJSONObject(y);

				Map_KhelwtyDetails TempData = new Map_KhelwtyDetails();

				TempData.DayID = c1.getInt("DayID");
				TempData.DayDate = c1.getString("DayDate");
				TempData.Topic = c1.getString("Topic");
				TempData.LANGUAGE = c1.getInt("LANGUAGE");
				TempData.DetailsOrder = c1.getInt("DetailsOrder");
				TempData.Header = c1.getString("Header");
				TempData.TEXT = c1.getString("TEXT");
				TempData.Link = c1.getInt("Link");
				TempData.TypeId = c1.getInt("TypeId");
				
				Details[y] = TempData;
			} catch (Exception e) {
				Details = new Map_KhelwtyDetails[1];
				break;
			}
		}

		return Details;
	}

	/**
	 * Six required fields per day; the result keeps the reply order, so BookDays[i] matches row i.
	 */
	public Map_QTBookDay[] QTBookDays(JSONArray InnerResult) {
		Map_QTBookDay BookDays[] = new Map_QTBookDay[InnerResult.length()];

		for (int y = 0; y < InnerResult.length(); y++) {
			try {
				JSONObject c1 = InnerResult.getJSONObject(y);

				Map_QTBookDay TempData = new Map_QTBookDay();

				TempData.BookID = c1.getInt("BookID");
				TempData.DayNo = c1.getInt("DayNo");
				TempData.DayTitle = c1.getString("DayTitle");
				TempData.DetailsNo = c1.getInt("DetailsNo");
				TempData.PartID = c1.getInt("PartID");
				TempData.DetailsText = c1.getString("DetailsText");
				
				BookDays[y] = TempData;
			} catch (Exception e) {
				BookDays = new Map_QTBookDay[1];
				break;
			}
		}

		return BookDays;
	}

	/**
	 * NoOfDays and LiveDays are read as separate integers and are not compared or checked here.
	 */
	public Map_QuiteTimeBooks[] QuiteTimeBooks(JSONArray InnerResult) {
		Map_QuiteTimeBooks QuiteTimeBook[] = new Map_QuiteTimeBooks[InnerResult.length()];

		for (int y = 0; y < InnerResult.length(); y++) {
			try {
				JSONObject c1 = InnerResult.getJSONObject(y);

				Map_QuiteTimeBooks TempData = new Map_QuiteTimeBooks();

				TempData.BookID = c1.getInt("BookID");
				TempData.BookName = c1.getString("BookName");
				TempData.NoOfDays = c1.getInt("NoOfDays");
				TempData.LiveDays = c1.getInt("LiveDays");
				
				QuiteTimeBook[y] = TempData;
			} catch (Exception e) {
				QuiteTimeBook = new Map_QuiteTimeBooks[1];
				break;
			}
		}

		return QuiteTimeBook;
	}

	/**
	 * Each event needs its id, text, date string and LanguageID; the date is kept as the raw
	 * string from the reply.
	 */
	public Map_CalendarEvents[] CalendarEvents(JSONArray InnerResult) {
		Map_CalendarEvents CalendarEvents[] = new Map_CalendarEvents[InnerResult.length()];

		for (int y = 0; y < InnerResult.length(); y++) {
			try {
				JSONObject c1 = InnerResult.getJSONObject(y);

				Map_CalendarEvents TempData = new Map_CalendarEvents();

				TempData.CalenderEventID = c1.getInt("CalenderEventID");
				TempData.CalenderEventText = c1.getString("CalenderEventText");
				TempData.CalenderEventDate = c1.getString("CalenderEventDate");
				TempData.LanguageID = c1.getInt("LanguageID");
				
				CalendarEvents[y] = TempData;
			} catch (Exception e) {
				CalendarEvents = new Map_CalendarEvents[1];
				break;
			}
		}

		return CalendarEvents;
	}

	/**
	 * Every item carries its CategoryID and SectionID next to its own fields, so the saver
	 * receives flat rows rather than a nested tree.
	 */
	public Map_MediaItems[] MediaItems(JSONArray InnerResult) {
		Map_MediaItems MediaItem[] = new Map_MediaItems[InnerResult.length()];

		for (int y = 0; y < InnerResult.length(); y++) {
			try {
				JSONObject c1 = InnerResult.getJSONObject(y);

				Map_MediaItems TempData = new Map_MediaItems();

				TempData.CategoryID = c1.getInt("CategoryID");
				TempData.SectionID = c1.getInt("SectionID");
				TempData.SectionName = c1.getString("SectionName");
				TempData.ItemID = c1.getInt("ItemID");
				TempData.ItemTitle = c1.getString("ItemTitle");
				TempData.ItemUrl = c1.getString("ItemUrl");
				TempData.ItemDate = c1.getString("ItemDate");
				
				MediaItem[y] = TempData;
			} catch (Exception e) {
				MediaItem = new Map_MediaItems[1];
				break;
			}
		}

		return MediaItem;
	}

	/**
	 * Each channel carries a nested ChannelCategories array, parsed in order into the channel's
	 * own array. The inner loop has no try of its own, so one bad category aborts the outer row
	 * and the whole channel list becomes the [null] marker.
	 */
	public Map_MediaChannels[] MediaChannels(JSONArray InnerResult) {
		Map_MediaChannels Channels[] = new Map_MediaChannels[InnerResult.length()];

		for (int y = 0; y < InnerResult.length(); y++) {
			try {
				JSONObject c1 = InnerResult.getJSONObject(y);

				Map_MediaChannels TempData = new Map_MediaChannels();

				TempData.ChannelID = c1.getInt("ChannelID");
				TempData.ChannelName = c1.getString("ChannelName");
				TempData.LanguageID = c1.getInt("LanguageID");

				/***
				 * Reading Categories array
				 */

				JSONArray InnerResultCategories = c1
						.getJSONArray("ChannelCategories");

				Map_ChannelCategories Categories[] = new Map_ChannelCategories[InnerResultCategories
						.length()];

				for (int x = 0; x < InnerResultCategories.length(); x++) {
					JSONObject c2 = InnerResultCategories.getJSONObject(x);
					Map_ChannelCategories TempDataCategories = new Map_ChannelCategories();
					
					TempDataCategories.CategoryID = c2.getInt("CategoryID");
					TempDataCategories.CategoryName = c2.getString("CategoryName");
					// GroupItemsBySection must be a JSON boolean or the string "true"/"false"; any
					// other value fails the whole list.
					TempDataCategories.GroupItemsBySection = c2.getBoolean("GroupItemsBySection");
					TempDataCategories.CategoryIcon = c2.getString("CategoryIcon");
					
					Categories[x] = TempDataCategories;
				}
				
				TempData.ChannelCategories = Categories;

				Channels[y] = TempData;
			} catch (Exception e) {
				Channels = new Map_MediaChannels[1];
				break;
			}
		}

		return Channels;
	}

	/**
	 * Reply keys differ from field names: NoteTitle goes to Title, NoteBody to Body,
	 * NoteLanguageID to LanguageID and NoteTypeID to Type.
	 */
	public Map_Notifications[] Notifications(JSONArray InnerResult) {
		Map_Notifications Notifications[] = new Map_Notifications[InnerResult
				.length()];

		for (int y = 0; y < InnerResult.length(); y++) {
			try {
				JSONObject c1 = InnerResult.getJSONObject(y);

				Map_Notifications TempData = new Map_Notifications();

				TempData.NoteID = c1.getInt("NoteID");
				TempData.NoteDate = c1.getString("NoteDate");
				TempData.Title = c1.getString("NoteTitle");
				TempData.Body = c1.getString("NoteBody");
				TempData.LanguageID = c1.getInt("NoteLanguageID");
				TempData.Type = c1.getInt("NoteTypeID");

				Notifications[y] = TempData;
			} catch (Exception e) {
				Notifications = new Map_Notifications[1];
				break;
			}
		}

		return Notifications;
	}

	/**
	 * Each day carries its DailyReadingSections array; as with channels, one bad section fails the
	 * whole day list, which ParseJsonString detects through the null marker.
	 */
	public Map_DailyReadings[] DailyReadings(JSONArray InnerResult) {
		Map_DailyReadings DailyReadings[] = new Map_DailyReadings[InnerResult
				.length()];

		for (int y = 0; y < InnerResult.length(); y++) {
			try {
				JSONObject c1 = InnerResult.getJSONObject(y);

				Map_DailyReadings TempData = new Map_DailyReadings();

				TempData.Date = c1.getString("Date");
				TempData.LanguageID = c1.getInt("LanguageID");
				TempData.OuterTopic = c1.getString("OuterTopic");
				// The reply key ReminderSectionID is stored in the shorter ReminderSecID field,
				// and SectionID inside each section goes to SecID.
				TempData.ReminderSecID = c1.getInt("ReminderSectionID");
				TempData.ReminderPhraseNo = c1.getInt("ReminderPhraseNo");

				/***
				 * Reading Reading section array
				 */

				JSONArray InnerResultSections = c1
						.getJSONArray("DailyReadingSections");

				Map_DailyReadingSections Sections[] = new Map_DailyReadingSections[InnerResultSections
						.length()];

				for (int x = 0; x < InnerResultSections.length(); x++) {
					JSONObject c2 = InnerResultSections.getJSONObject(x);
					Map_DailyReadingSections TempDataSetions = new Map_DailyReadingSections();
					
					TempDataSetions.SecID = c2.getInt("SectionID");
					TempDataSetions.Header = c2.getString("Header");
					TempDataSetions.PhraseNo = c2.getInt("PhraseNo");
					TempDataSetions.Phrase = c2.getString("Phrase");
					
					Sections[x] = TempDataSetions;
				}
				TempData.DailyReadingSections = Sections;
				DailyReadings[y] = TempData;
			} catch (Exception e) {
				DailyReadings = new Map_DailyReadings[1];
				break;
			}
		}

		return DailyReadings;
	}

	/**
	 * Keys prefixed with ReadingCategory are mapped onto shorter fields, e.g.
	 * ReadingCategorySectionTitle to SectionTitle; the three style strings for icon, color and
	 * HighlightColor are required like the rest.
	 */
	public Map_ReadingSections[] ReadingSections(JSONArray InnerResult) {
		Map_ReadingSections ReadingSections[] = new Map_ReadingSections[InnerResult
				.length()];

		for (int y = 0; y < InnerResult.length(); y++) {
			try {
				JSONObject c1 = InnerResult.getJSONObject(y);

				Map_ReadingSections TempData = new Map_ReadingSections();

				TempData.CategoryID = c1.getInt("ReadingCategoryID");
				TempData.SectionID = c1.getInt("ReadingCategorySectionID");
				TempData.SectionTitle = c1.getString("ReadingCategorySectionTitle");
				TempData.LanguageID = c1.getInt("LanguageID");
				// IsMasterSection must parse as a boolean; a missing key fails the list, and
				// ParseJsonString then reports the parsing error instead of saving.
				TempData.IsMasterSection = c1.getBoolean("IsMasterSection");

				TempData.icon = c1.getString("ReadingCategoryIcon");
				TempData.color = c1.getString("ReadingCategoryColor");
				TempData.HighlightColor = c1.getString("ReadingCategoryHighLightColor");
				
				ReadingSections[y] = TempData;
			} catch (Exception e) {
				ReadingSections = new Map_ReadingSections[1];
				break;
			}
		}

		return ReadingSections;
	}

}
