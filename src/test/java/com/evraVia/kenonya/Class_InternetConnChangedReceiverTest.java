/*
 * Broadcasts a connectivity change for a signed-in user and polls through TestServer.Await until
 * the DailyUpdates flag holds today's date, rather than asserting straight away. Only then does it
 * check the highest stored note, media item, calendar event and message ids, and the counts of
 * channels and quiet-time details.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// B2: a connectivity change pulls the day's updates for a signed-in user.
@RunWith(RobolectricTestRunner.class)
public class Class_InternetConnChangedReceiverTest {

	@Test
	public void ConnectivityChangePullsTheDay() {
		TestServer.Start();
		TestServer.SignIn();
		final Context c = Activity_PersonalTest.Flags();
		final Class_GetData GD = new Class_GetData();
		final String Today = new Class_FormatData().GetTodayString();
		c.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		TestServer.Await(new TestServer.Condition() {
			public boolean Holds() {
				// Today's date in this flag marks the day's pull as done, so it is the only value
				// worth polling on.
				return GD.Get_FlagValue(c, "DailyUpdates").equals(Today);
			}
		});
		assertEquals(Today, GD.Get_FlagValue(c, "DailyUpdates"));
		assertEquals(6, GD.GetLastNoteID(c));
		assertEquals(3, GD.Get_MediaChannelsList(c, 2).length);
		assertEquals(9, GD.GetLastMediaItemID(c));
		assertEquals(4, GD.GetLastCalenderEventID(c));
		assertEquals(2, GD.GetLastContactUsMsgID(c));
		assertEquals(5, GD.Get_KhelwtyDetails(c, Today, 2).length);
	}
}
