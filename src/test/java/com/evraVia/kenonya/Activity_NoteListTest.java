/*
 * Tests the notifications list reached from Home's navigation pane after Home's daily sync against
 * the test server. SignedIn starts the server and signs in before each test. SyncedHome opens Home
 * and checks that the DailyUpdates flag holds today's string. PaneRow clicks a pane row and builds
 * the screen it starts. Unseen reads the count shown on pane row 3. The notes come from that sync,
 * so SyncedHome runs before any list is opened.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import info.evraVia.kenonya.parsing.Class_SaveParsedData;
import info.evraVia.kenonya.parsing.Map_Notifications;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

// G2: the notifications the daily sync brings, listed, opened, marked seen, shared and copied.
@RunWith(RobolectricTestRunner.class)
public class Activity_NoteListTest {

	private final Application app = RuntimeEnvironment.getApplication();

	// The colour the screen gave its action bar (the bar's container keeps the drawable in mBackground).
	static int BarColour(Activity a) throws Exception {
		View Bar = a.getWindow().getDecorView().findViewById(android.support.v7.appcompat.R.id.action_bar_container);
		// Reading the private field by reflection throws, and so fails the test, if the container
		// has no mBackground or holds a drawable that is not a ColorDrawable.
		Field Background = Bar.getClass().getDeclaredField("mBackground");
		Background.setAccessible(true);
		return ((ColorDrawable) Background.get(Bar)).getColor();
	}

	@Before
	public void SignedIn() {
		TestServer.Start();
		TestServer.SignIn();
	}

	// Home as the launcher opens it for the signed-in user, online: its daily sync against the server done.
	static Activity_Home SyncedHome() {
		Application app = RuntimeEnvironment.getApplication();
		String Today = new Class_FormatData().GetTodayString();
		Activity_Home Home = Activity_HomeTest.Home();
		// A DailyUpdates value equal to today's string shows that the sync ran; this is checked
		// before the caller opens any pane row.
		assertEquals(Today, new Class_GetData().Get_FlagValue(app, "DailyUpdates"));
		return Home;
	}

	// The screen that a row of the navigation pane opens.
	static <T extends Activity> T PaneRow(Activity a, int Row, Class<T> Screen) {
		ListView Pane = Pane(a);
		// getChildAt needs the pane's rows laid out, which is why Pane idles the main looper
		// before returning the list.
		Pane.performItemClick(Pane.getChildAt(Row), Row, Row);
		Intent in = shadowOf(a).getNextStartedActivity();
		assertEquals(Screen.getName(), in.getComponent().getClassName());
		return Robolectric.buildActivity(Screen, in).setup().get();
	}

	static ListView Pane(Activity a) {
		ShadowLooper.idleMainLooper();
		return (ListView) a.findViewById(R.id.List_NavMenuParts);
	}

	static String Unseen(Activity a) {
		// Pane row 3 is the notifications row, and its txt_listno text is the unseen count.
		return ((TextView) Pane(a).getChildAt(3).findViewById(R.id.txt_listno)).getText().toString();
	}

	// WhatsApp on the phone, so that sharing to it starts it.
	static void WhatsApp() {
		ComponentName wa = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(wa);
		IntentFilter f = new IntentFilter(Intent.ACTION_SEND);
		f.addCategory(Intent.CATEGORY_DEFAULT);
		// addDataType declares a checked exception. It is rethrown unchecked because the type is
		// the fixed text/plain.
		try {
			f.addDataType("text/plain");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			throw new IllegalStateException(e);
		}
		// The SEND text/plain filter on the ContactPicker activity lets the share intent resolve,
		// so the WhatsApp share can start it.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(wa, f);
	}

	// A share menu item chosen on a long press of a list's row.
	static RoboMenuItem OnRow(final ListView l, final int Pos, int Id) {
		return new RoboMenuItem(Id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				// Uses the laid-out child at Pos, whereas Menu in the media tests builds a fresh
				// view through the adapter.
				return new AdapterView.AdapterContextMenuInfo(l.getChildAt(Pos), Pos, Pos);
			}
		};
	}

	@Test
	public void OpenNoteMarksItSeen() throws Exception {
		Activity_NoteList a = PaneRow(SyncedHome(), 3, Activity_NoteList.class);
		// Six notes arrive unseen. The loop finds Retreat day by its NoteTitle rather than by a
		// fixed position.
		assertEquals("6", Unseen(a));
		ListView Notes = (ListView) a.findViewById(R.id.listDKenNotes);
		assertEquals(6, Notes.getAdapter().getCount());
		int Pos = 0;
		while (!"Retreat day".equals(((Map<?, ?>) Notes.getAdapter().getItem(Pos)).get("NoteTitle")))
			Pos++;
		Notes.performItemClick(null, Pos, Pos);

		Activity_NoteDetails d = Robolectric.buildActivity(Activity_NoteDetails.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals("Retreat day", ((TextView) d.findViewById(R.id.txtNoteDetailsTitle)).getText().toString());
		// Opening the note gives the bar the header_home colour and marks the note seen, so both
		// the pane and the database drop from 6 to 5.
		assertEquals(d.getResources().getColor(R.color.header_home), BarColour(d));
		ListView Body = (ListView) d.findViewById(R.id.listNotedetailsBody);
		assertEquals("The youth retreat is on Friday.", Activity_BooksListTest.Row(Body, 0).getText().toString());
		assertEquals("5", Unseen(d));
		assertEquals(5, new Class_GetData().Get_UnSeenNotesCount(app));

		// Copy puts the body row's text on the clipboard. The WhatsApp share targets package
		// com.whatsapp, and its text is the title, two dots, the body and the app footer.
		d.onContextItemSelected(OnRow(Body, 0, R.id.ShareitemCopy));
		ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("The youth retreat is on Friday.", cm.getPrimaryClip().getItemAt(0).getText().toString());
		WhatsApp();
		d.onContextItemSelected(OnRow(Body, 0, R.id.ShareitemWhatsApp));
		Intent Share = shadowOf(d).getNextStartedActivity();
		assertEquals("com.whatsapp", Share.getPackage());
		assertEquals(true, Share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Retreat day..\nThe youth retreat is on Friday.\n\nShared from 'Kenonia' App"));
	}

	// A note dated after today waits: neither listed nor counted.
	@Test
	public void NoteOfTomorrowWaits() {
		// A note with a far future date, saved after the sync, leaves both the list and the unseen
		// count at 6.
		Activity_Home Home = SyncedHome();
		Map_Notifications N = new Map_Notifications();
		N.NoteID = 9;
		N.NoteDate = "2999-01-01";
		N.Title = "Later";
		N.Body = "Not yet.";
		N.LanguageID = 2;
		N.Type = 1;
		new Class_SaveParsedData().Save_Notifications(new Map_Notifications[] { N }, app);
		Activity_NoteList a = PaneRow(Home, 3, Activity_NoteList.class);
		assertEquals(6, ((ListView) a.findViewById(R.id.listDKenNotes)).getAdapter().getCount());
		assertEquals("6", Unseen(a));
	}
}
