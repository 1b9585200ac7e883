/*
 * Drives the media screens under Robolectric. Synced signs in and runs Activity_Home's two media
 * calls against the server started by TestServer. FromHome opens the channels screen with the
 * extras Home's Media row passes. Tap, Back and Next move between screens by taking the intent the
 * current activity started and building that activity from it. Each hop asserts the started class,
 * so a screen that opens the wrong activity fails at that hop, not later. List, Row and Title read
 * what the user sees: the list rows through the adapter, and the action bar's custom title.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.ActionBarActivity;
import android.widget.ListView;
import android.widget.TextView;

import info.evraVia.kenonya.parsing.Class_ArrangeCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// D1: Home's Media row → the channels → the Ken channel's list, or a channel's categories → a
// category's sections → a section's items, and back the same way.
@RunWith(RobolectricTestRunner.class)
public class Activity_intermediateMediaTest {

	// Activity_Home's daily media sync (GetMediaChannels, then GetMediaItems) for the signed-in user.
	static Context Synced() {
		// Start, SignIn and Flags come before the calls so that they run with a stored user. Each
		// ArrangeCall must return the empty string, or the test stops here before any screen
		// opens.
		TestServer.Start();
		TestServer.SignIn();
		Context c = Activity_PersonalTest.Flags();
		String[] user = new Class_GetData().GetUserAuth(c);
		Class_ArrangeCall call = new Class_ArrangeCall();
		assertEquals("", call.ArrangeCall("GetMediaChannels", 1, new String[][] { { "UserID", user[0] }, { "UserAuth", user[1] } }, c));
		// LastItemID is read from the local store when this call is built, which is after
		// GetMediaChannels has run.
		assertEquals("", call.ArrangeCall("GetMediaItems", 1, new String[][] { { "UserID", user[0] }, { "UserAuth", user[1] },
				{ "LastItemID", String.valueOf(new Class_GetData().GetLastMediaItemID(c)) } }, c));
		return c;
	}

	// The channels screen as Activity_Home's Media row (id 101) opens it, after the sync.
	static Activity_intermediateMedia FromHome() {
		Context c = Synced();
		// Each row of Get_HomeReadingSections(c, 2) holds the id in [0], the name in [1] and two
		// colours in [3] and [4]. Only the row whose id is "101" opens this screen.
		for (String[] row : new Class_GetData().Get_HomeReadingSections(c, 2))
			if (row[0].equals("101")) {
				Intent in = new Intent(c, Activity_intermediateMedia.class);
				in.putExtra("CategoryName", row[1]);
				in.putExtra("CategoryColor", row[3]);
				in.putExtra("CategoryHighlightColor", row[4]);
				return Robolectric.buildActivity(Activity_intermediateMedia.class, in).setup().get();
			}
		// Null means the sync left no row 101, and the test then fails at its first use of the
		// screen.
		return null;
	}

	// The screen a started: asserts its class and opens it with a's intent.
	static <T extends Activity> T Next(Activity a, Class<T> to) {
		// getNextStartedActivity takes the intent off Robolectric's queue, so each started screen
		// can be followed only once.
		Intent in = shadowOf(a).getNextStartedActivity();
		assertEquals(to.getName(), in.getComponent().getClassName());
		return Robolectric.buildActivity(to, in).setup().get();
	}

	static ListView List(Activity a) {
		// The channels screen keeps its list under R.id.List_MediaChannels, and every other screen
		// here uses R.id.listmedia. A new screen with a different list id needs its own case here.
		return (ListView) a.findViewById(a instanceof Activity_intermediateMedia ? R.id.List_MediaChannels : R.id.listmedia);
	}

	// The text of row pos, as the list shows it.
	static String Row(Activity a, int pos, int textId) {
		ListView l = List(a);
		// Calling getView with a null convertView inflates a fresh row, so this reads the
		// adapter's text for pos even when that row is not on screen.
		return ((TextView) l.getAdapter().getView(pos, null, l).findViewById(textId)).getText().toString();
	}

	static <T extends Activity> T Tap(Activity a, int pos, Class<T> to) {
		ListView l = List(a);
		// The fresh row view is passed with pos as both position and id, so the list's click
		// listener sees a tap on that row.
		l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos);
		return Next(a, to);
	}

	// The back button of the action bar.
	static <T extends Activity> T Back(Activity a, Class<T> to) {
		((ActionBarActivity) a).getSupportActionBar().getCustomView().findViewById(R.id.btn_slide).performClick();
		return Next(a, to);
	}

	static String Title(Activity a) {
		return ((TextView) ((ActionBarActivity) a).getSupportActionBar().getCustomView().findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void ChannelsCategoriesSectionsAndBack() {
		Activity_intermediateMedia m = FromHome();
		assertEquals("Media", Title(m));
		assertEquals(3, List(m).getCount());
		assertFalse(TestServer.VolumeKey(m));
		// Row 0 is the Ken channel, which goes straight to a list of items; row 1 first goes
		// through categories.
		Activity_MediaList ken = Tap(m, 0, Activity_MediaList.class);
		assertEquals("Kenonia", Title(ken));
		assertEquals(3, List(ken).getCount());
		m = Back(ken, Activity_intermediateMedia.class);
		assertEquals("Church media", Row(m, 1, R.id.txt_listitem));
		Activity_MediaCategory cats = Tap(m, 1, Activity_MediaCategory.class);
		assertEquals("Church media", Title(cats));
		assertEquals("Hymns", Row(cats, 1, R.id.txt_listitem));
		Activity_MediaList hymns = Tap(cats, 1, Activity_MediaList.class);
		assertEquals("Praise the Lord", Row(hymns, 0, R.id.txt_listitem));
		// Back from a category's items returns to the categories screen. Row 0 is tapped next, and
		// it leads to sections rather than items.
		cats = Back(hymns, Activity_MediaCategory.class);
		Activity_MediaCatSection secs = Tap(cats, 0, Activity_MediaCatSection.class);
		assertEquals("Sermons", Title(secs));
		assertEquals("Sunday sermons", Row(secs, 0, R.id.txt_listitem));
		Activity_MediaList items = Tap(secs, 0, Activity_MediaList.class);
		assertEquals("Sunday sermons", Title(items));
		assertEquals("The prodigal son", Row(items, 0, R.id.txt_listitem));
		assertEquals(2, List(items).getCount());
		secs = Back(items, Activity_MediaCatSection.class);
		cats = Back(secs, Activity_MediaCategory.class);
		m = Back(cats, Activity_intermediateMedia.class);
		assertEquals("Media", Title(m));
		// On the channels screen the same back button leads to Activity_Home, so the walk ends
		// where FromHome began.
		m.getSupportActionBar().getCustomView().findViewById(R.id.btn_slide).performClick();
		assertEquals(Activity_Home.class.getName(), shadowOf(m).getNextStartedActivity().getComponent().getClassName());
	}
}
