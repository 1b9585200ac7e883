/*
 * Fills the database with Activity_BibleTest.Synced, opens Activity_History and checks its list:
 * three past days, the first being yesterday with its topic and a two-line day and month badge.
 * Clicking that row starts Activity_Bible with yesterday's date and the Gospel category, and
 * finishes History; the started intent is handed to Activity_BibleTest.Open to check the reading
 * shown.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// B4: the topics of the days before today, each opening that day's Gospel readings.
@RunWith(RobolectricTestRunner.class)
public class Activity_HistoryTest {

	@Test
	public void YesterdayOpensItsReadings() {
		Context c = Activity_BibleTest.Synced(true);
		Activity_History h = Robolectric.buildActivity(Activity_History.class, new Intent(c, Activity_History.class)).setup().get();
		ListView l = (ListView) h.findViewById(R.id.listhistory);
		// Three rows for the synced days before today.
		assertEquals(3, l.getAdapter().getCount());
		Calendar day = Calendar.getInstance();
		// Row 0 is yesterday: the list starts one day before today.
		day.add(Calendar.DATE, -1);
		TextView row = (TextView) l.getAdapter().getView(0, null, l).findViewById(R.id.txt_listitem);
		assertEquals("الصلاة", row.getText().toString());
		TextView circle = (TextView) l.getAdapter().getView(0, null, l).findViewById(R.id.txt_ListIcon);
		// English month abbreviation under a two-digit day; the 7th of March gives "07\nMar".
		assertEquals(new SimpleDateFormat("dd\nMMM", Locale.ENGLISH).format(day.getTime()), circle.getText().toString());

		shadowOf(l).performItemClick(0);
		Intent in = shadowOf(h).getNextStartedActivity();
		// HistoryDate carries yesterday in yyyy-MM-dd form.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.getTime()), in.getStringExtra("HistoryDate"));
		assertEquals("Gospel", in.getStringExtra("CategoryName"));
		assertTrue(h.isFinishing());
		Activity_Bible b = Activity_BibleTest.Open(in);
		assertEquals("لوقا 18: 1", Activity_BibleTest.Head(b));
		assertEquals(1, Activity_BibleTest.List(b).getAdapter().getCount());
		assertEquals("ينبغي أن يصلى كل حين ولا يمل.", Activity_BibleTest.Row(b, 0).getText().toString());
	}
}
