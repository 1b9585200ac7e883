/*
 * Tests the books flow against the test server. It covers the books list reached from Home, a book
 * day with its coloured parts and day picker, text size and night mode that are kept, a day note,
 * copy and share, and the offline fallback to stored data. Screens load from the server after
 * setup, so the tests wait with TestServer.Await for an adapter or a title before asserting.
 * @Before signs in and sets the flags for every test, so each test starts from the same signed-in
 * state.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import info.evraVia.kenonya.parsing.Class_SaveParsedData;
import info.evraVia.kenonya.parsing.Map_QTBookDay;
import info.evraVia.kenonya.parsing.Map_QuiteTimeBooks;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// E1: Home's Books row → the books (GetQuiteTimeBook) → a book's day (GetBookDays).
@RunWith(RobolectricTestRunner.class)
public class Activity_BooksListTest {

	private final Application app = RuntimeEnvironment.getApplication();

	// Home's Books Library row (id 102), with the extras Home puts, → its first row, the books.
	static Intent BooksFromHome(Activity_Home Home) {
		ListView Rows = (ListView) Home.findViewById(R.id.List_HomeSections);
		// Scans Home's rows for the one whose SectionTitle is "Books Library", opens it, then
		// opens the first category and returns the intent that screen starts.
		int Pos = 0;
		while (!"Books Library".equals(((Map<?, ?>) Rows.getAdapter().getItem(Pos)).get("SectionTitle")))
			Pos++;
		Rows.performItemClick(null, Pos, Pos);
		Activity_BooksCategories b = Robolectric.buildActivity(Activity_BooksCategories.class, shadowOf(Home).getNextStartedActivity()).setup().get();
		((ListView) b.findViewById(R.id.List_Books)).performItemClick(null, 0, 0);
		return shadowOf(b).getNextStartedActivity();
	}

	// The intent Activity_BooksList puts for book 1 (3 of its 5 days live), and the screen it opens.
	private Intent Book1(String DayNo) {
		Intent in = new Intent(app, Activity_BookDayDetails.class);
		in.putExtra("BookID", "1");
		in.putExtra("CategoryName", "Books Library");
		in.putExtra("CategoryColor", "#eb9c35");
		in.putExtra("CategoryHighlightColor", "#f1d0aa");
		// LiveDays "3" limits the day picker to three days out of the book's five.
		in.putExtra("LiveDays", "3");
		in.putExtra("DayNo", DayNo);
		return in;
	}

	private Activity_BookDayDetails Day1() {
		// DayNo "0" opens the day titled "The call", the same day the books list opens in
		// ReadABookDay.
		return Shown(Robolectric.buildActivity(Activity_BookDayDetails.class, Book1("0")).setup().get(), "The call");
	}

	@Before
	public void SignedIn() {
		TestServer.Start();
		TestServer.SignIn();
		Activity_PersonalTest.Flags();
	}

	private static Activity_BookDayDetails Shown(Activity_BookDayDetails d, final String Title) {
		final TextView t = (TextView) d.findViewById(R.id.btnTitle);
		// The day arrives from the server, so the title is awaited. The assertion repeats the
		// check, so a wait that ends without the title fails here.
		TestServer.Await(new TestServer.Condition() {
			public boolean Holds() {
				return t.getText().toString().equals(Title);
			}
		});
		assertEquals(Title, t.getText().toString());
		return d;
	}

	static TextView Row(ListView l, int pos) {
		return (TextView) l.getAdapter().getView(pos, null, l).findViewById(R.id.textView1);
	}

	private void Offline() {
		// A null active network makes Class_NetworkConnected report no connection, so the screens
		// take their offline path.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void ReadABookDay() {
		final Activity_BooksList a = Robolectric.buildActivity(Activity_BooksList.class, BooksFromHome(Activity_NoteListTest.SyncedHome())).setup().get();
		final ListView Books = (ListView) a.findViewById(R.id.List_Books);
		TestServer.Await(new TestServer.Condition() {
			public boolean Holds() {
				return Books.getAdapter() != null;
			}
		});
		// There are two books, and the first shows its live days over its total days: 3 / 5.
		assertEquals(2, Books.getAdapter().getCount());
		View Book = Books.getAdapter().getView(0, null, Books);
		assertEquals("Walking with Christ", ((TextView) Book.findViewById(R.id.txttitle)).getText().toString());
		assertEquals("3 / 5", ((TextView) Book.findViewById(R.id.txttitle2)).getText().toString());
		Books.performItemClick(null, 0, 0);

		Activity_BookDayDetails d = Shown(Robolectric.buildActivity(Activity_BookDayDetails.class, shadowOf(a).getNextStartedActivity()).setup().get(), "The call");
		ListView Day = (ListView) d.findViewById(R.id.List_BookDay);
		assertEquals(4, Day.getAdapter().getCount());
		// PartID 1: the ## marks become red; PartID 2 and 4 are green; 3 is plain.
		Spanned Said = (Spanned) Row(Day, 0).getText();
		assertEquals("Jesus said: Follow Me and I will make you fishers of men.", Said.toString());
		// The text between the ## marks is red, and the marks are removed from the shown text.
		ForegroundColorSpan Red = Said.getSpans(0, Said.length(), ForegroundColorSpan.class)[0];
		assertEquals("Follow Me", Said.subSequence(Said.getSpanStart(Red), Said.getSpanEnd(Red)).toString());
		assertEquals(0xffea4747, Red.getForegroundColor());
		Spanned Read = (Spanned) Row(Day, 1).getText();
		// Row 1 is a green part, shown with a span in the green colour.
		assertEquals(0xff67b54f, Read.getSpans(0, Read.length(), ForegroundColorSpan.class)[0].getForegroundColor());
		// Row 2 is a plain part, shown as a plain string with no spans.
		assertFalse(Row(Day, 2).getText() instanceof Spanned);

		// The day picker lists the live days and opens the chosen one from the server.
		d.findViewById(R.id.btnTitle).performClick();
		ListView Days = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listmybibleAs7a7No);
		assertEquals(3, Days.getAdapter().getCount());
		// Picker position 1 opens DayNo "2", so picker positions count days from one.
		Days.performItemClick(null, 1, 1);
		Intent Next = shadowOf(d).getNextStartedActivity();
		assertEquals("2", Next.getStringExtra("DayNo"));
		d = Shown(Robolectric.buildActivity(Activity_BookDayDetails.class, Next).setup().get(), "The friend");
		// Day 2 has three rows.
		assertEquals(3, ((ListView) d.findViewById(R.id.List_BookDay)).getAdapter().getCount());
	}

	@Test
	public void SizeAndNightAreKept() {
		Activity_BookDayDetails d = Day1();
		d.findViewById(R.id.btntextsize_bible1).performClick();
		SeekBar Size = (SeekBar) d.findViewById(R.id.SeekBar_TextSize);
		assertEquals(View.VISIBLE, Size.getVisibility());
		assertEquals(22, Size.getProgress());
		// Size 30 and night mode are set on day 1. A new screen for the same day shows both again,
		// so they are stored rather than held by one screen.
		Size.setProgress(30);
		d.findViewById(R.id.btnnightmode_bible1).performClick();
		ListView Day = (ListView) d.findViewById(R.id.List_BookDay);
		assertEquals(30f, Row(Day, 0).getTextSize(), 0.1f);
		assertEquals(Color.WHITE, Row(Day, 2).getCurrentTextColor());

		d = Day1();
		assertEquals(30f, Row((ListView) d.findViewById(R.id.List_BookDay), 0).getTextSize(), 0.1f);
		assertEquals(Color.WHITE, Row((ListView) d.findViewById(R.id.List_BookDay), 2).getCurrentTextColor());
	}

	@Test
	public void DayNoteSavedAndShownAgain() {
		Activity_BookDayDetails d = Day1();
		d.findViewById(R.id.btnnote_bible1).performClick();
		AlertDialog Note = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(Note).getView()).setText("Leave the nets today.");
		Note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

		Day1().findViewById(R.id.btnnote_bible1).performClick();
		AlertDialog Again = ShadowAlertDialog.getLatestAlertDialog();
		// Reopened on a new screen, the dialog title names the day and the saved text is filled
		// in.
		assertEquals("Day1 Note", shadowOf(Again).getTitle().toString());
		assertEquals("Leave the nets today.", ((EditText) shadowOf(Again).getView()).getText().toString());
	}

	@Test
	public void CopyAndShareWithoutMarks() {
		Activity_BookDayDetails d = Day1();
		assertTrue(d.onContextItemSelected(new RoboMenuItem(R.id.ShareitemCopy)));
		String Copied = ((ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
		// The copy keeps the title, a blank line, then the text, with the ## marks turned into
		// spaces and no '#' left.
		assertTrue(Copied.startsWith("The call\n\nJesus said:   Follow Me   and I will"));
		assertFalse(Copied.contains("#"));

		Activity_NoteListTest.WhatsApp();
		assertTrue(d.onContextItemSelected(new RoboMenuItem(R.id.ShareitemWhatsApp)));
		String Shared = shadowOf(d).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
		// The share text has a single newline after the title and ends with the app footer after
		// the last part.
		assertTrue(Shared.startsWith("The call\nJesus said:   Follow Me   and I will"));
		assertTrue(Shared.contains("Lord, help me follow You today.\n\nShared from 'Kenonia' App"));
	}

	// Offline the list is the one stored before, with a toast; a stored day opens without the server.
	@Test
	public void OfflineShowsWhatIsStored() {
		// Before going offline, stores one book with 2 of its 3 days live and one plain part of
		// its day 2.
		Map_QuiteTimeBooks B = new Map_QuiteTimeBooks();
		B.BookID = 2;
		B.BookName = "The Psalms of ascent";
		B.NoOfDays = 3;
		B.LiveDays = 2;
		new Class_SaveParsedData().Save_QuiteTimeBooks(new Map_QuiteTimeBooks[] { B }, app);
		Map_QTBookDay P = new Map_QTBookDay();
		P.BookID = 2;
		P.DayNo = 2;
		P.DayTitle = "Going on";
		P.DetailsNo = 1;
		P.PartID = 3;
		P.DetailsText = "Read Psalm 122.";
		new Class_SaveParsedData().Save_QTBookDays(new Map_QTBookDay[] { P }, app);
		Offline();

		Activity_BooksList a = Robolectric.buildActivity(Activity_BooksList.class, Activity_TranimListTest.FromBooksRow(0)).setup().get();
		// Offline, the list comes from storage, and a toast says that no update was fetched.
		assertEquals("Connect to the internet to try getting books updates..", ShadowToast.getTextOfLatestToast());
		ListView Books = (ListView) a.findViewById(R.id.List_Books);
		assertEquals(1, Books.getAdapter().getCount());
		Books.performItemClick(null, 0, 0);
		Activity_BookDayDetails d = Robolectric.buildActivity(Activity_BookDayDetails.class, shadowOf(a).getNextStartedActivity()).setup().get();
		// The stored day opens offline with its title and part text.
		assertEquals("Going on", ((TextView) d.findViewById(R.id.btnTitle)).getText().toString());
		assertEquals("Read Psalm 122.", Row((ListView) d.findViewById(R.id.List_BookDay), 0).getText().toString());
	}

	@Test
	public void OfflineDayNotStoredAsksForTheInternet() {
		Offline();
		Activity_BookDayDetails d = Robolectric.buildActivity(Activity_BookDayDetails.class, Book1("2")).setup().get();
		assertEquals("Please Connect to the internet & try again..", ShadowToast.getTextOfLatestToast());
		// Day 2 of book 1 is not stored, so the list gets no adapter.
		assertEquals(null, ((ListView) d.findViewById(R.id.List_BookDay)).getAdapter());
		// night mode and copy with no rows stored
		d.findViewById(R.id.btnnightmode_bible1).performClick();
		// Night mode sets an empty adapter on the list, and copy still reports the item as handled
		// with no rows.
		assertEquals(0, ((ListView) d.findViewById(R.id.List_BookDay)).getAdapter().getCount());
		assertTrue(d.onContextItemSelected(new RoboMenuItem(R.id.ShareitemCopy)));
	}
}
