/*
 * Runs the old readings pull Get_New_DailyReadings.GetALLAI for a registered user, then reads
 * stored days back through Class_GetData, in Arabic and English. Each read takes a date and a char
 * selector. Day turns an offset in days into a yyyy-MM-dd string, so Day(-1) is yesterday and
 * Day(0) is today. The tests also check a row stored directly with InsertBible, and that nothing
 * is stored for a pull with no registered user.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// B5: the old readings pull (GetAllTable) into tblBible and tblReadingsNote.
@RunWith(RobolectricTestRunner.class)
public class Get_New_DailyReadingsTest {

	// The seeded user 1 as the old registration stores it (its mobile number is the user id).
	static Context Registered() {
		TestServer.Start();
		Context c = RuntimeEnvironment.getApplication();
		new Class_GetData().InsertUserInDB(c, "Mina Samir", "01234567890", "secret1");
		return c;
	}

	static String Day(int offset) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, offset);
		// Locale.ENGLISH keeps the digits ASCII whatever the device locale, so these strings match
		// the stored dates.
		return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.getTime());
	}

	@Test
	public void StoresEachDayWithItsNotes() {
		Context c = Registered();
		assertEquals(1, new Get_New_DailyReadings().GetALLAI(c));
		Class_GetData g = new Class_GetData();
		assertEquals("يوحنا 1: 1", g.GetCertainHead(c, Day(0), 'b'));
		assertEquals("Psalm 4:8", g.GetCertainHeadEN(c, Day(-1), 'p'));
		assertEquals("The light", g.GetCertainWeeklyTopicEN(c, Day(0)));
		assertEquals("متى 5", g.GetCertainData(c, Day(-2), 'n'));
		assertEquals("John 1", g.GetCertainDataEN(c, Day(0), 'n'));

		// a day with no English text, stored by InsertBible
		new Class_DataBaseHelp(c).InsertBible(Day(1), "a", "متى 6", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m");
		assertEquals("متى 6", g.GetCertainHead(c, Day(1), 'b'));
		assertEquals("", g.GetCertainHeadEN(c, Day(1), 'b'));
	}

	// No one registered: the service has no readings for an unknown user and nothing is stored.
	@Test
	public void EmptyReplyStoresNothing() {
		TestServer.Start();
		Context c = RuntimeEnvironment.getApplication();
		// GetALLAI returns 1 even though nothing is stored, so its return value alone does not
		// show that data arrived.
		assertEquals(1, new Get_New_DailyReadings().GetALLAI(c));
		assertEquals("", new Class_GetData().GetCertainHead(c, Day(0), 'b'));
	}
}
