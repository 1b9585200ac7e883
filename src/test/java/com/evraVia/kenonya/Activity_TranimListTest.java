/*
 * Tests the hymn and praise lists from the Books screen down to a text. FromBooksRow clicks a row
 * on the Books screen and returns the intent it started. The list screen filters as the search
 * field changes and passes number, name and key to the details screen, which loads the text for
 * that entry. The details screen's size, night-mode and copy actions are checked there, along with
 * the message shown when a text file cannot be opened.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

// E2: hymns (Key T) and saints' praises (Key M), from the Books screen's rows to the text.
@RunWith(RobolectricTestRunner.class)
public class Activity_TranimListTest {

	/**
	 * Runs before each test and writes every default flag without checking whether it exists, the
	 * same seeding that Activity_PersonalTest.Flags does only for missing flags.
	 */
	@Before
	public void SeedFlagsAsHomeDoes() {
		String[][] Flags = new Class_PrepareReadings().Get_FlagsList();
		for (int i = 0; i < Flags.length; i++)
			new Class_GetData().Insert_FlagValue(RuntimeEnvironment.getApplication(), Flags[i][0], Flags[i][1]);
	}

	/**
	 * Builds the Books screen with its category extras and clicks the given row. Row 1 leads to
	 * hymns (Key "T") and row 2 to praises, as the tests below check.
	 */
	static Intent FromBooksRow(int row) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), Activity_BooksCategories.class);
		in.putExtra("CategoryName", "Books Library");
		in.putExtra("CategoryColor", "#eb9c35");
		in.putExtra("CategoryHighlightColor", "#f1d0aa");
		Activity_BooksCategories b = Robolectric.buildActivity(Activity_BooksCategories.class, in).setup().get();
		ListView l = (ListView) b.findViewById(R.id.List_Books);
		l.performItemClick(null, row, row);
		return shadowOf(b).getNextStartedActivity();
	}

	static TextView Row(ListView l, int pos, int id) {
		// Asks the adapter to create a fresh view for the position, with no view to reuse, and
		// returns its text view. This works for rows that are not on screen.
		return (TextView) l.getAdapter().getView(pos, null, l).findViewById(id);
	}

	@Test
	public void HymnsSearchOpensTheTextToCopy() {
		Activity_TranimList a = Robolectric.buildActivity(Activity_TranimList.class, FromBooksRow(1)).setup().get();
		ListView list = (ListView) a.findViewById(R.id.List_Tranim);
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("Hymn of Peace", Row(list, 1, R.id.txt_listitem).getText().toString());

		((EditText) a.findViewById(R.id.EDSearch)).setText("joy");
		// Setting the search text filters the list at once, with no looper idling. Of the three
		// hymns, only one matches "joy".
		assertEquals(1, list.getAdapter().getCount());
		list.performItemClick(null, 0, 0);
		Intent d = shadowOf(a).getNextStartedActivity();
		// The filtered row keeps its own number "3", not its position 0, so filtering does not
		// change which text opens.
		assertEquals("3", d.getStringExtra("TrnimaNo"));
		assertEquals("Joyful Song", d.getStringExtra("TrnimaName"));
		assertEquals("T", d.getStringExtra("Key"));

		Activity_TrnimaDetails t = Robolectric.buildActivity(Activity_TrnimaDetails.class, d).setup().get();
		ListView body = (ListView) t.findViewById(R.id.List_Tranim);
		String Text = "Joyful, joyful, we adore Thee,\nLord of glory, Lord of love.\n";
		assertEquals(Text, Row(body, 0, R.id.textView1).getText().toString());

		// The text-size button shows the seek bar. Night mode turns the text white, as read from a
		// freshly built row.
		t.findViewById(R.id.btntextsize_bible1).performClick();
		assertEquals(View.VISIBLE, t.findViewById(R.id.SeekBar_TextSize).getVisibility());
		t.findViewById(R.id.btnnightmode_bible1).performClick();
		assertEquals(Color.WHITE, Row(body, 0, R.id.textView1).getCurrentTextColor());

		assertTrue(t.onContextItemSelected(new RoboMenuItem(R.id.ShareitemCopy)));
		ClipboardManager cm = (ClipboardManager) t.getSystemService(Context.CLIPBOARD_SERVICE);
		// Only the end of the copied text is checked: the name after " - ", a blank line, then the
		// text. What comes before it is not asserted.
		assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().endsWith(" - Joyful Song\n\n" + Text));
	}

	@Test
	public void PraisesShowTheirOwnText() {
		Activity_TranimList a = Robolectric.buildActivity(Activity_TranimList.class, FromBooksRow(2)).setup().get();
		ListView list = (ListView) a.findViewById(R.id.List_Tranim);
		assertEquals(2, list.getAdapter().getCount());
		// Row 1 of the two praises opens its own file, not a hymn's text.
		list.performItemClick(null, 1, 1);
		Activity_TrnimaDetails t = Robolectric.buildActivity(Activity_TrnimaDetails.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals("Hail to George, the martyr,\nstrong and faithful to the end.\n",
				Row((ListView) t.findViewById(R.id.List_Tranim), 0, R.id.textView1).getText().toString());
		assertFalse(TestServer.VolumeKey(t));
	}

	@Test
	public void MissingTextFileSaysSo() {
		Intent d = new Intent(RuntimeEnvironment.getApplication(), Activity_TrnimaDetails.class);
		d.putExtra("CategoryName", "Books Library");
		d.putExtra("CategoryColor", "#eb9c35");
		d.putExtra("CategoryHighlightColor", "#f1d0aa");
		// Number 9 with key "T" has no text file. The details screen then fills its single row
		// with the error message instead of failing.
		d.putExtra("TrnimaNo", "9");
		d.putExtra("TrnimaName", "Hymn 9");
		d.putExtra("Key", "T");
		Activity_TrnimaDetails t = Robolectric.buildActivity(Activity_TrnimaDetails.class, d).setup().get();
		assertEquals("Could not open the file !", Row((ListView) t.findViewById(R.id.List_Tranim), 0, R.id.textView1).getText().toString());
	}
}
