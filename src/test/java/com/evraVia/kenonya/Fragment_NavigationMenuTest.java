/*
 * Checks the navigation pane that screens share. Its header shows the user's phone and email and
 * opens the account screen. Each row opens its screen and records its position in shared
 * preferences, the current screen's row is coloured, and the notes row shows a count of unseen
 * notes. SignedInOffline runs before each test and stores a signed-in user. Home reaches
 * Activity_Home through the login screen's forward, and Rows idles the main looper before reading
 * the pane's list.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import info.evraVia.kenonya.parsing.Class_SaveParsedData;
import info.evraVia.kenonya.parsing.Map_Notifications;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

// G6: the navigation pane of the screens that have one.
@RunWith(RobolectricTestRunner.class)
public class Fragment_NavigationMenuTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void SignedInOffline() {
		// The stored phone and email are what the header is expected to show below.
		new Class_GetData().InsertUserInDBKen(app, "Mina", "01234567890", "auth", 7, "mina@example.com", 1, "1990-01-01");
		// No network, so Home starts no sync.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Home as the launcher opens it for a signed-in user. */
	private Activity_Home Home() {
		Activity_UserLogin Login = Activity_UserLoginTest.Launch();
		// Login forwards a signed-in user to Home, so Home is built from the intent Login started,
		// as the app would open it.
		return Robolectric.buildActivity(Activity_Home.class, shadowOf(Login).getNextStartedActivity()).setup().get();
	}

	private static ListView Rows(Activity a) {
		// Idling first lets any posted work of the pane run before its rows are read.
		ShadowLooper.idleMainLooper();
		return (ListView) a.findViewById(R.id.List_NavMenuParts);
	}

	private static String Next(Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void HeaderAndRowsOpenTheirScreens() {
		Activity_Home a = Home();
		Button Header = (Button) a.findViewById(R.id.BtnMyData);
		assertEquals("01234567890\nmina@example.com", Header.getText().toString());
		Header.performClick();
		assertEquals(Activity_AccountView.class.getName(), Next(a));

		Class<?>[] Screens = { Activity_Home.class, Activity_Calendar.class, Activity_History.class, Activity_NoteList.class,
				Activity_KenSettings.class, Activity_ContactUs.class, Activity_Credits.class };
		ListView List = Rows(a);
		for (int i = 0; i < Screens.length; i++) {
			// getChildAt(i) is the row view on screen, so all seven rows must be laid out. Row i
			// opens Screens[i].
			List.performItemClick(List.getChildAt(i), i, i);
			assertEquals(Screens[i].getName(), Next(a));
			// NavModule counts from one: row 0 stores 1 and row 6 stores 7, while 0 is only the
			// default when nothing was stored.
			assertEquals(i + 1, app.getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE).getInt("NavModule", 0));
		}
		// After opening screens from the pane, Home is finishing.
		assertTrue(a.isFinishing());
	}

	// The row chosen in the pane is coloured in the screen it opens.
	@Test
	public void ChosenRowColoured() {
		Activity_Home Home = Home();
		ListView List = Rows(Home);
		assertEquals(app.getResources().getColor(R.color.nav_colored), Title(List, 0).getCurrentTextColor());
		List.performItemClick(List.getChildAt(2), 2, 2);

		// History is built from the intent that row 2 started. Its pane colours row 2 and leaves
		// row 0 black, so the choice carries into the new screen.
		Activity_History a = Robolectric.buildActivity(Activity_History.class, shadowOf(Home).getNextStartedActivity()).setup().get();
		List = Rows(a);
		assertEquals(app.getResources().getColor(R.color.kenblack), Title(List, 0).getCurrentTextColor());
		assertEquals(app.getResources().getColor(R.color.nav_colored), Title(List, 2).getCurrentTextColor());
	}

	private static TextView Title(ListView List, int Row) {
		return (TextView) List.getChildAt(Row).findViewById(R.id.txt_listitem);
	}

	@Test
	public void UnseenNotesCounted() {
		Activity_Home a = Home();
		// Row 3 is the notes row, and with no notes its count view is gone.
		assertEquals(View.GONE, Rows(a).getChildAt(3).findViewById(R.id.txt_listno).getVisibility());

		Map_Notifications N = new Map_Notifications();
		N.NoteID = 5;
		N.NoteDate = new Class_FormatData().GetTodayString();
		N.Title = "Retreat";
		N.Body = "Friday";
		N.LanguageID = 1;
		N.Type = 1;
		// One note dated today is saved through Class_SaveParsedData, the same path parsed data
		// takes.
		new Class_SaveParsedData().Save_Notifications(new Map_Notifications[] { N }, app);
		// A fresh Home is built so that its pane is made after the note is saved.
		TextView Count = (TextView) Rows(Home()).getChildAt(3).findViewById(R.id.txt_listno);
		assertEquals(View.VISIBLE, Count.getVisibility());
		assertEquals("1", Count.getText().toString());
	}
}
