/*
 * Tests for Activity_Home against the ReplacementServer: a signed-in launch syncs the day's
 * readings, notes, media, calendar, messages and quiet-time data into the database; an unknown key
 * toasts each refusal and leaves the flags as they were; a second Home the same day makes no new
 * calls; and one-element JSON replies parse. Home, Synced, Title and Frames are static so other
 * screens' tests reuse them. Synced polls the activity's pDialog because the sync finishes after
 * setup returns.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.widget.SlidingPaneLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import info.evraVia.kenonya.parsing.Class_ParseJsonData;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

// B1, B2: Home after sign-in shows today's readings and pulls the day's data from the server.
@RunWith(RobolectricTestRunner.class)
public class Activity_HomeTest {

	private final Context c = RuntimeEnvironment.getApplication();
	private final Class_GetData GD = new Class_GetData();

	/** Home as the launcher opens it for the stored user, waited on until its sync is over. */
	static Activity_Home Home() {
		// The launcher screen for the stored user starts Home; that started intent is what Home is
		// built with.
		return Synced(shadowOf(Activity_UserLoginTest.Launch()).getNextStartedActivity());
	}

	/** Home opened with this intent, waited on until its sync is over. */
	static Activity_Home Synced(Intent In) {
		final Activity_Home a = Robolectric.buildActivity(Activity_Home.class, In).setup().get();
		TestServer.Await(new TestServer.Condition() {
			public boolean Holds() {
				// A null pDialog means no sync was started, as on the day's second Home; otherwise
				// the wait lasts until it is dismissed.
				return a.pDialog == null || !a.pDialog.isShowing();
			}
		});
		return a;
	}

	static String Title(Activity_Home a) {
		return ((TextView) a.getSupportActionBar().getCustomView().findViewById(R.id.title)).getText().toString();
	}

	/** The screen drawn for a second of frames, so the sliding pane settles. */
	static void Frames(Activity a) {
		// Ten draws, each followed by 100 ms of looper time, give the pane a second of clock to
		// finish sliding.
		Canvas Screen = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
		for (int i = 0; i < 10; i++) {
			a.getWindow().getDecorView().draw(Screen);
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		}
	}

	@Test
	public void SignedInHomeSyncsTheDay() {
		TestServer.Start();
		TestServer.SignIn();
		Activity_Home a = Home();
		String Today = new Class_FormatData().GetTodayString();

		assertEquals("المحبة", Title(a));
		ListView Sections = (ListView) a.findViewById(R.id.List_HomeSections);
		String[] Titles = { "Holy Bible", "Gospel", "Psalm", "Sayings of the fathers", "Meditation", "Media", "Books Library", "My Quiet Time" };
		assertEquals(Titles.length, Sections.getAdapter().getCount());
		for (int i = 0; i < Titles.length; i++)
			assertEquals(Titles[i], ((Map<?, ?>) Sections.getItemAtPosition(i)).get("SectionTitle"));
		// Clicks position 1, the Gospel row, whose started intent carries the day's topic.
		Sections.performItemClick(null, 1, 1);
		assertEquals("المحبة", shadowOf(a).getNextStartedActivity().getStringExtra("Topic"));
		ImageView Candle = (ImageView) a.findViewById(R.id.img_candle);
		assertEquals(R.drawable.candle_home_0, shadowOf(Candle.getDrawable()).getCreatedFromResId());
		View Slide = a.getSupportActionBar().getCustomView().findViewById(R.id.btn_slide);
		Slide.performClick();
		Frames(a);
		assertTrue(((SlidingPaneLayout) a.findViewById(R.id.Home_SlidingPanel)).isOpen());
		assertEquals("0", Slide.getTag());
		// the pane recounts the unseen notes the sync stored
		TextView Badge = (TextView) ((ListView) a.findViewById(R.id.List_NavMenuParts)).getChildAt(3).findViewById(R.id.txt_listno);
		assertEquals(View.VISIBLE, Badge.getVisibility());
		// Six unseen notes, matching GetLastNoteID below.
		assertEquals("6", Badge.getText().toString());

		// what the sync stored
		assertEquals(4, GD.Get_AllReadingSections(c, 2).length);
		assertEquals(12, GD.Get_ReadingSectionID(c, 1, 2, 0));
		assertEquals("Love is the mark of the disciple.", GD.Get_SectionReadingDetails(c, Today, 2, 12)[0]);
		assertEquals(Today, GD.GetLastReadingDate(c));
		assertEquals(6, GD.GetLastNoteID(c));
		assertEquals(3, GD.Get_MediaChannelsList(c, 2).length);
		assertEquals(9, GD.GetLastMediaItemID(c));
		assertEquals(4, GD.GetLastCalenderEventID(c));
		assertEquals(2, GD.GetContactUsMsgs(c, 0).length);
		assertEquals(2, GD.GetLastContactUsMsgID(c));
		assertEquals(Today, GD.Get_LastKhelwtyDate(c));
		assertEquals(5, GD.Get_KhelwtyDetails(c, Today, 2).length);
		// DailyUpdates reaches today and FillStructure becomes "1" only after a successful sync;
		// RefusedSyncToastsAndKeepsFlags shows them unmoved.
		assertEquals(Today, GD.Get_FlagValue(c, "DailyUpdates"));
		assertEquals("1", GD.Get_FlagValue(c, "FillStructure"));
	}

	// A key the server does not know: each call's message is toasted, and no flag moves.
	@Test
	public void RefusedSyncToastsAndKeepsFlags() {
		ReplacementServer Server = TestServer.Start();
		GD.InsertUserInDBKen(c, "Mina Samir", "01234567890", "0000000000000000", 1, "mina@mail.example", 1, "1990-05-12");
		Activity_Home a = Home();
		assertEquals("Your account could not be verified .. please, sign in again.", ShadowToast.getTextOfLatestToast());
		// Two toasts, one per refused call; the latest is the verification message.
		assertEquals(2, ShadowToast.shownToastCount());
		// No readings were stored, so the header title stays empty.
		assertEquals("", Title(a));
		assertEquals(1, Server.calls("GetDailyReadings"));
		// DailyUpdates keeps the value stored before the sync.
		assertEquals("2015-10-08", GD.Get_FlagValue(c, "DailyUpdates"));
		assertEquals("0", GD.Get_FlagValue(c, "FillStructure"));
		assertEquals(0, GD.GetLastNoteID(c));
	}

	// Once today's readings, sections and updates are in, Home asks the server nothing more that day.
	@Test
	public void SecondHomeOfTheDayStaysLocal() {
		ReplacementServer Server = TestServer.Start();
		TestServer.SignIn();
		Home();
		Activity_Home a = Home();
		// The second Home starts no sync, so its pDialog is never created.
		assertEquals(null, a.pDialog);
		assertEquals("المحبة", Title(a));
		// Counts of 1 after two Homes show the second made no requests.
		assertEquals(1, Server.calls("GetReadingSections"));
		assertEquals(1, Server.calls("GetNotifications"));
	}

	// A reply holding exactly one reading section, or one daily reading, is saved like a longer one.
	@Test
	public void OneRowRepliesAreSaved() {
		Class_ParseJsonData Parse = new Class_ParseJsonData();
		// An empty string back means the reply parsed and was saved; its ReadingSections array
		// holds one element.
		assertEquals("", Parse.ParseJsonString("{\"GetReadingSectionsResult\":{\"IsError\":false,\"ErrorMsg\":\"\",\"ReadingSections\":[{"
				+ "\"ReadingCategoryID\":1,\"ReadingCategorySectionID\":11,\"ReadingCategorySectionTitle\":\"Gospel\",\"LanguageID\":2,"
				+ "\"IsMasterSection\":true,\"ReadingCategoryIcon\":\"section_gospel\",\"ReadingCategoryColor\":\"#5dc4cd\","
				+ "\"ReadingCategoryHighLightColor\":\"#b5e3f3\"}]}}", "GetReadingSections", c));
		assertEquals(11, GD.Get_ReadingSectionID(c, 1, 2, 1));
		// Same for a DailyReadings array of one day with no sections; its topic is then read back.
		assertEquals("", Parse.ParseJsonString("{\"GetDailyReadingsResult\":{\"IsError\":false,\"ErrorMsg\":\"\",\"DailyReadings\":[{"
				+ "\"Date\":\"" + new Class_FormatData().GetTodayString() + "\",\"LanguageID\":2,\"OuterTopic\":\"Love\",\"ReminderSectionID\":11,"
				+ "\"ReminderPhraseNo\":1,\"DailyReadingSections\":[]}]}}", "GetDailyReadings", c));
		assertEquals("Love", GD.Get_CertainReadingTopic(c, 2));
	}
}
