/*
 * Tests Activity_Khelwty, the quiet-time screen opened from Home's row, and holds the helpers the
 * other Khelwty tests share. Today gives the date key, FromHome and Open build the screen as Home
 * does, Steps fills the day's steps through the app's own sync call, Option taps an option and
 * returns the intent it started, and Row reads a list row. Each test here first starts the test
 * server and signs in. The first tap on an option downloads the day's steps and opens nothing;
 * only a later tap opens a step.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// F1: Home's quiet-time row → the five timer options, the download of today's steps, the language.
// Its history and notes buttons: Activity_KhelwtyHistoryTest, Activity_KhelwtyNoteTest.
@RunWith(RobolectricTestRunner.class)
public class Activity_KhelwtyTest {

	/**
	 * The date string used as the key for a day's steps and notes.
	 */
	static String Today() {
		return new Class_FormatData().GetTodayString();
	}

	// The intent Activity_Home puts for its quiet-time row (the last of Get_HomeReadingSections).
	static Intent FromHome() {
		// Takes the home sections for flag value 2 and uses the last row, which must have id
		// "103". Its name and two colours become the extras Home would put.
		String[][] rows = new Class_GetData().Get_HomeReadingSections(Activity_PersonalTest.Flags(), 2);
		String[] row = rows[rows.length - 1];
		assertEquals("103", row[0]);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), Activity_Khelwty.class);
		in.putExtra("CategoryName", row[1]);
		in.putExtra("CategoryColor", row[3]);
		in.putExtra("CategoryHighlightColor", row[4]);
		return in;
	}

	static Activity_Khelwty Open() {
		return Robolectric.buildActivity(Activity_Khelwty.class, FromHome()).setup().get();
	}

	// The steps stored by the app's own GetKhelwtyDetails call, as the daily sync makes it.
	static void Steps(String Language) {
		// Starts the server and signs in itself, so any test class can call Steps without this
		// class's @Before.
		TestServer.Start();
		TestServer.SignIn();
		Context c = Activity_PersonalTest.Flags();
		new Class_GetData().Update_FlagValue(c, "ReadingLanguage", Language);
		String[] auth = new Class_GetData().GetUserAuth(c);
		// The test takes an empty return from ArrangeCall as success; any other string fails the
		// calling test here, before a screen opens.
		assertEquals("", new info.evraVia.kenonya.parsing.Class_ArrangeCall().ArrangeCall("GetKhelwtyDetails", 1,
				new String[][] { { "UserID", auth[0] }, { "UserAuth", auth[1] }, { "After", "" } }, c));
	}

	// Taps an option of Activity_Khelwty and returns the screen it starts.
	static Intent Option(int pos) {
		// Builds a fresh Activity_Khelwty on every call. The result is null when the tap started
		// nothing, as when offline or before the day's steps are stored.
		Activity_Khelwty a = Open();
		((ListView) a.findViewById(R.id.List_Books)).performItemClick(null, pos, pos);
		return shadowOf(a).getNextStartedActivity();
	}

	static String Row(ListView l, int pos) {
		return ((TextView) l.getAdapter().getView(pos, null, l).findViewById(R.id.txt_listitem)).getText().toString();
	}

	@Before
	public void Server() {
		TestServer.Start();
		TestServer.SignIn();
	}

	@Test
	public void DownloadsTodayThenOpensTheFirstStep() {
		Activity_Khelwty a = Open();
		// Opening the screen stops Service_Khelwty.
		assertEquals(Service_Khelwty.class.getName(), shadowOf(a).getNextStoppedService().getComponent().getClassName());
		final ListView l = (ListView) a.findViewById(R.id.List_Books);
		assertEquals(5, l.getAdapter().getCount());
		assertEquals("My Quiet Time", ((TextView) a.getSupportActionBar().getCustomView().findViewById(R.id.title)).getText().toString());

		// The first tap finds no steps for today, so it shows a progress dialog while they
		// download and starts nothing. Await waits until that dialog is hidden, after which five
		// steps are stored for today.
		l.performItemClick(null, 1, 1);
		TestServer.Await(new TestServer.Condition() {
			public boolean Holds() {
				return !ShadowDialog.getLatestDialog().isShowing();
			}
		});
		assertEquals(5, new Class_GetData().Get_KhelwtyDetails(l.getContext(), Today(), 1).length);
		assertEquals(null, shadowOf(a).getNextStartedActivity());

		// The second tap finds the stored steps and opens the first one with the option's 20
		// minutes, order 1 and Key "5". Header and topic arrive in the default language, because
		// this class never sets ReadingLanguage to "2".
		l.performItemClick(null, 1, 1);
		Intent d = shadowOf(a).getNextStartedActivity();
		assertEquals(Activity_KhelwtyDetails.class.getName(), d.getComponent().getClassName());
		assertEquals("20", d.getStringExtra("KhelwtyDuration"));
		assertEquals("1", d.getStringExtra("KhelwtyOrder"));
		assertEquals("5", d.getStringExtra("Key"));
		assertEquals("هدوء", d.getStringExtra("KhelwtyHeader"));
		assertEquals("كفوا واعلموا", d.getStringExtra("KhelwtyTopic"));
		assertEquals(Today(), d.getStringExtra("KhelwtyDate"));

		Intent m = Option(4);
		assertEquals(Activity_KhelwtyMenu.class.getName(), m.getComponent().getClassName());
		assertEquals("0", m.getStringExtra("Key"));
		assertEquals(Today(), m.getStringExtra("KhelwtyDate"));
	}

	@Test
	public void OfflineShowsItsToast() {
		// With no active network the tap starts nothing and shows the offline toast.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals(null, Option(0));
		assertEquals("Please, Connect to the internet to try pulling my quiet time data ..", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void ServerRefusalShowsItsMessage() {
		// Replaces the signed-in user's stored record before opening. The test then expects the
		// server's refusal, shown as a toast once the background call ends.
		new Class_GetData().UpdateUserInDBKen(RuntimeEnvironment.getApplication(), "Mina Samir", "01234567890", "0000", 1, "mina@mail.example", 1, "1990-05-12");
		Activity_Khelwty a = Open();
		((ListView) a.findViewById(R.id.List_Books)).performItemClick(null, 0, 0);
		TestServer.Await(new TestServer.Condition() {
			public boolean Holds() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("Your account could not be verified .. please, sign in again.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void LanguageToggleRetitlesAndIsStored() {
		Activity_Khelwty a = Open();
		ListView l = (ListView) a.findViewById(R.id.List_Books);
		assertEquals("15 دقيقة", Row(l, 0));
		// The toggle moves from the default language to "2": rows are retitled in English and the
		// new flag is stored.
		a.findViewById(R.id.btnkhelwtyLang).performClick();
		assertEquals("15 minutes", Row(l, 0));
		assertEquals("2", new Class_GetData().Get_FlagValue(a, "ReadingLanguage"));
	}
}
