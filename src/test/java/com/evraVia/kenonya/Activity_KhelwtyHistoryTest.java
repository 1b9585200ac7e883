/*
 * Checks the history list that Activity_Khelwty's history button opens, with its past topics,
 * their date badges and the step list a topic leads to. The @Before stores the English steps
 * through Activity_KhelwtyTest.Steps, and that sync also supplies the past days listed. Open is
 * shared with Activity_KhelwtyNoteTest, which passes false to reach the notes list of the same
 * screen.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

// F3: Activity_Khelwty's history button: past topics → that day's steps (its notes button: Activity_KhelwtyNoteTest).
@RunWith(RobolectricTestRunner.class)
public class Activity_KhelwtyHistoryTest {

	@Before
	public void PastDaysInEnglish() {
		Activity_KhelwtyTest.Steps("2");
	}

	// The screen Activity_Khelwty's history (true) or notes (false) button opens.
	static Activity_KhelwtyHistory Open(boolean History) {
		Activity_Khelwty k = Activity_KhelwtyTest.Open();
		k.findViewById(History ? R.id.btnkhelwtyhistory : R.id.btnkhelwtynotes).performClick();
		// Builds the history screen from the intent the button actually started, so it receives
		// exactly the extras Activity_Khelwty puts.
		return Robolectric.buildActivity(Activity_KhelwtyHistory.class, shadowOf(k).getNextStartedActivity()).setup().get();
	}

	/**
	 * Reads the date badge shown on one row.
	 */
	static String Badge(ListView l, int pos) {
		return ((TextView) l.getAdapter().getView(pos, null, l).findViewById(R.id.txt_ListIcon)).getText().toString();
	}

	@Test
	public void PastTopicOpensThatDaysSteps() {
		Activity_KhelwtyHistory h = Open(true);
		ListView l = (ListView) h.findViewById(R.id.listhistory);
		// Two past days are listed, and row 0 holds yesterday's topic.
		assertEquals(2, l.getAdapter().getCount());
		assertEquals("The good shepherd", Activity_KhelwtyTest.Row(l, 0));
		Calendar yesterday = Calendar.getInstance();
		yesterday.add(Calendar.DATE, -1);
		// The badge follows the pattern "dd\nMMM": a two-digit day, a line break, then the short
		// English month name for yesterday.
		assertEquals(new SimpleDateFormat("dd\nMMM", Locale.ENGLISH).format(yesterday.getTime()), Badge(l, 0));

		l.performItemClick(null, 0, 0);
		Intent in = shadowOf(h).getNextStartedActivity();
		// The started intent carries yesterday's date in Class_FormatData's format. The menu built
		// from it lists that day's three steps, not today's five.
		assertEquals(new Class_FormatData().GetYesterdayString(), in.getStringExtra("KhelwtyDate"));
		Activity_KhelwtyMenu m = Robolectric.buildActivity(Activity_KhelwtyMenu.class, in).setup().get();
		ListView steps = (ListView) m.findViewById(R.id.List_Books);
		assertEquals(3, steps.getAdapter().getCount());
		assertEquals("Resolution", Activity_KhelwtyTest.Row(steps, 2));
	}
}
