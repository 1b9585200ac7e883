/*
 * Robolectric tests that save calendar events through Save_CalendarEvents, open Activity_Calendar
 * as the navigation pane does, and read the month title, the grid's day buttons and the dialog or
 * toast that a day click raises. The Before method stores the header and reading-language flags,
 * and each test saves its events before Open, so the first layout already finds them. Dates are
 * built with KenFormatDate so they equal the items the grid adapter holds, which is how Day finds
 * a cell.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import info.evraVia.kenonya.parsing.Class_SaveParsedData;
import info.evraVia.kenonya.parsing.Map_CalendarEvents;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

// G1: the calendar shows the month, steps month by month and shows the events of a day.
@RunWith(RobolectricTestRunner.class)
public class Activity_CalendarTest {

	/**
	 * Indexed by Calendar.MONTH, which counts from 0 for January, to build the expected "Month -
	 * Year" title.
	 */
	private static final String[] Months = { "January", "February", "March", "April", "May", "June", "July",
			"August", "September", "October", "November", "December" };
	private final Application app = RuntimeEnvironment.getApplication();
	private final Class_FormatData FD = new Class_FormatData();

	@Before
	public void Flags() {
		// Home stores these defaults before the pane can open the calendar.
		new Class_GetData().Insert_FlagValue(app, "ActionBar_Header", "22");
		// Reading language 1 is the language whose events are shown; OtherLanguageDayShowsNoEvents
		// saves its event with language 2 to prove it is filtered out.
		new Class_GetData().Insert_FlagValue(app, "ReadingLanguage", "1");
	}

	private Activity_Calendar Open() {
		// Fragment_NavigationMenu's CALENDAR row starts it with no extras.
		return Robolectric.buildActivity(Activity_Calendar.class, new Intent(app, Activity_Calendar.class)).setup().get();
	}

	/**
	 * Save_CalendarEvents takes the parsed array, so one event is wrapped in a one-element array.
	 */
	private void Event(int ID, int Lang, String Date, String Text) {
		Map_CalendarEvents E = new Map_CalendarEvents();
		E.CalenderEventID = ID;
		E.LanguageID = Lang;
		E.CalenderEventDate = Date;
		E.CalenderEventText = Text;
		new Class_SaveParsedData().Save_CalendarEvents(new Map_CalendarEvents[] { E }, app);
	}

	private static String Shown(Activity_Calendar a) {
		return ((TextView) a.findViewById(R.id.txtmonth)).getText().toString();
	}

	private static Button Day(Activity_Calendar a, String Date) {
		// Idling first lets the grid finish its pending layout, otherwise getChildAt can find no
		// children yet.
		ShadowLooper.idleMainLooper();
		GridView Grid = (GridView) a.findViewById(R.id.calendar);
		int Cell = 0;
		// The date must be an item of the shown month's adapter: the loop has no other stop.
		while (!Date.equals(Grid.getAdapter().getItem(Cell)))
			Cell++;
		// Children exist only for visible cells, so the adapter position is shifted by the first
		// visible position; cell 20 with nothing scrolled is child 20.
		return (Button) Grid.getChildAt(Cell - Grid.getFirstVisiblePosition());
	}

	private static boolean Marked(Button Cell) {
		// A cell whose background is not a ColorDrawable fails with ClassCastException rather than
		// returning false.
		return ((ColorDrawable) Cell.getBackground()).getColor() == 0xfffecada;
	}

	@Test
	public void MonthEventsAndNext() {
		Calendar Now = Calendar.getInstance();
		int Y = Now.get(Calendar.YEAR), M = Now.get(Calendar.MONTH);
		// Day 15, or 16 when today is the 15th, so the event never falls on today's cell and
		// exists in every month.
		int D = (Now.get(Calendar.DAY_OF_MONTH) == 15) ? 16 : 15;
		// M is 0-based, so this month's number is M+1 and next month's is M+2; for December (M=11)
		// it wraps to month 1 of Y+1. With M=3 the dates fall in months 4 and 5.
		String Date = FD.KenFormatDate(Y, M + 1, D), NextDate = FD.KenFormatDate(M == 11 ? Y + 1 : Y, M == 11 ? 1 : M + 2, 10);
		Event(1, 1, Date, "Feast of the Nativity");
		Event(2, 1, NextDate, "Youth meeting");

		Activity_Calendar a = Open();
		assertEquals(Months[M] + " - " + Y, Shown(a));
		Button Cell = Day(a, Date);
		assertTrue(Marked(Cell));
		Cell.performClick();
		assertEquals("Feast of the Nativity", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString());

		a.findViewById(R.id.btnNext).performClick();
		// (M+1)%12 maps December's index 11 to January's 0, with the year raised to match.
		assertEquals(Months[(M + 1) % 12] + " - " + (M == 11 ? Y + 1 : Y), Shown(a));
		assertTrue(Marked(Day(a, NextDate)));
	}

	@Test
	public void OtherLanguageDayShowsNoEvents() {
		Calendar Now = Calendar.getInstance();
		int D = (Now.get(Calendar.DAY_OF_MONTH) == 15) ? 16 : 15;
		String Date = FD.KenFormatDate(Now.get(Calendar.YEAR), Now.get(Calendar.MONTH) + 1, D);
		Event(3, 2, Date, "English only");
		Button Cell = Day(Open(), Date);
		assertTrue(!Marked(Cell));
		Cell.performClick();
		assertEquals("No events on " + Date, ShadowToast.getTextOfLatestToast());
	}

	// Next and Previous each move exactly one month, across years, whatever today's day is.
	// With the steps starting from today's day of the month this failed on the 29th-31st
	// (Calendar.getInstance cannot be set from a test, so every month is walked through).
	@Test
	public void NextAndPreviousStepOneMonth() {
		Activity_Calendar a = Open();
		Calendar Expect = Calendar.getInstance();
		// Holding the expected date on day 1 keeps Calendar.add from clamping the day, so each add
		// lands in exactly the next or previous month.
		Expect.set(Calendar.DAY_OF_MONTH, 1);
		// Thirteen steps forward always cross a year end; the 26 steps back then end 13 months
		// before the start, crossing two more.
		for (int i = 0; i < 13; i++) {
			a.findViewById(R.id.btnNext).performClick();
			Expect.add(Calendar.MONTH, 1);
			assertEquals(Months[Expect.get(Calendar.MONTH)] + " - " + Expect.get(Calendar.YEAR), Shown(a));
		}
		for (int i = 0; i < 26; i++) {
			a.findViewById(R.id.btnPrev).performClick();
			Expect.add(Calendar.MONTH, -1);
			assertEquals(Months[Expect.get(Calendar.MONTH)] + " - " + Expect.get(Calendar.YEAR), Shown(a));
		}
	}
}
