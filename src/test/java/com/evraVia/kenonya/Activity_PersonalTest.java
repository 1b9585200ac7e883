/*
 * Tests the Bible path from Home's first row down to a chapter, and supplies helpers that other
 * tests reuse. Flags seeds the default flags the way Home does. FromHome builds the exact intent
 * Home would send for its Bible row. The test then picks testament, book and chapter in three
 * chained spinners and checks both the intent sent to the chapter screen and what that screen
 * shows.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

// C1: Home's Bible row → testament, book and chapter → the chapter screen.
@RunWith(RobolectricTestRunner.class)
public class Activity_PersonalTest {

	// The flags Activity_Home seeds before any Bible screen is reached.
	static Context Flags() {
		// The returned context is the shared test application, so callers can use it straight away
		// with Class_GetData.
		Context c = RuntimeEnvironment.getApplication();
		String[][] flags = new Class_PrepareReadings().Get_FlagsList();
		// A default is written only when the stored value reads "NotFound". Values that already
		// exist are kept, so calling this again, as FromHome does, changes nothing.
		for (int i = 0; i < flags.length; i++)
			if (new Class_GetData().Get_FlagValue(c, flags[i][0]).equals("NotFound"))
				new Class_GetData().Insert_FlagValue(c, flags[i][0], flags[i][1]);
		return c;
	}

	// The intent Activity_Home puts for its Bible row (row 0 of Get_HomeReadingSections).
	static Intent FromHome() {
		// Row 0 must be the Bible row, with "0" in its first column. Columns 1, 3 and 4 supply the
		// name, color and highlight color extras, so a change in column order would break this
		// helper.
		String[] row = new Class_GetData().Get_HomeReadingSections(Flags(), 2)[0];
		assertEquals("0", row[0]);
		Intent in = new Intent(RuntimeEnvironment.getApplication(), Activity_Personal.class);
		in.putExtra("CategoryName", row[1]);
		in.putExtra("CategoryColor", row[3]);
		in.putExtra("CategoryHighlightColor", row[4]);
		in.putExtra("FragmentNo", "0");
		return in;
	}

	@Test
	public void PickJohnTwoAndRead() {
		Activity_Personal a = Robolectric.buildActivity(Activity_Personal.class, FromHome()).setup().get();
		// Spinner selections and the list refreshes they trigger run as posted main-looper work.
		// Each selection is followed by idling the looper, so the next spinner is filled before
		// the test reads it.
		ShadowLooper.idleMainLooper();
		assertFalse(TestServer.VolumeKey(a));
		((Spinner) a.findViewById(R.id.spinner1)).setSelection(1);
		ShadowLooper.idleMainLooper();
		Spinner books = (Spinner) a.findViewById(R.id.spinner2);
		// Choosing testament index 1 refills the book spinner with 27 books. Book index 3 then
		// gives a chapter spinner with 21 entries.
		assertEquals(27, books.getCount());
		books.setSelection(3);
		ShadowLooper.idleMainLooper();
		Spinner chapters = (Spinner) a.findViewById(R.id.spinner3);
		assertEquals(21, chapters.getCount());
		// Chapter index 1 reaches the next screen as AsfarKey 1, but the title shows "يوحنا 2".
		// The index is zero-based while the shown chapter number starts at one.
		chapters.setSelection(1);
		ShadowLooper.idleMainLooper();
		a.findViewById(R.id.Btn_GoToBibleRead).performClick();
		Intent read = shadowOf(a).getNextStartedActivity();
		assertEquals(Activity_MyBibleAs7a7Details.class.getName(), read.getComponent().getClassName());
		assertEquals("John", read.getStringExtra("BibleNameEnglish"));
		assertEquals(1, read.getIntExtra("AsfarKey", -1));

		Activity_MyBibleAs7a7Details d = Robolectric.buildActivity(Activity_MyBibleAs7a7Details.class, read).setup().get();
		ListView verses = (ListView) d.findViewById(R.id.listAs7a7Details);
		// The test data for this chapter holds two verses. Each adapter item is a plain string
		// that begins with the verse number.
		assertEquals(2, verses.getAdapter().getCount());
		assertEquals(true, ((String) verses.getAdapter().getItem(0)).startsWith("1 وفي اليوم الثالث"));
		assertEquals("يوحنا 2", ((TextView) d.findViewById(R.id.btnmybibleGoTo)).getText().toString());
	}
}
