/*
 * Reuses Get_New_DailyReadingsTest's registered user and its Day helper and runs
 * Class_GetNewDataEA.GetALLAI once, expecting 1. It then reads back an Arabic head, English text
 * and head, and an English weekly topic for yesterday and today, showing both days were stored.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// B5: the old readings pull (GetAllTableAIEA_User) stores the days it does not have yet.
@RunWith(RobolectricTestRunner.class)
public class Class_GetNewDataEATest {

	@Test
	public void StoresNewDays() {
		Context c = Get_New_DailyReadingsTest.Registered();
		String today = Get_New_DailyReadingsTest.Day(0), yesterday = Get_New_DailyReadingsTest.Day(-1);
		assertEquals(1, new Class_GetNewDataEA().GetALLAI(c));
		Class_GetData g = new Class_GetData();
		assertEquals("متى 5: 9", g.GetCertainHead(c, yesterday, 'b'));
		assertEquals("Blessed are the peacemakers*", g.GetCertainDataEN(c, yesterday, 'b'));
		assertEquals("Sayings", g.GetCertainHeadEN(c, today, 'r'));
		assertEquals("Peace", g.GetCertainWeeklyTopicEN(c, yesterday));
	}
}
