/*
 * Runs the Fr media sync twice for a signed-in user. Both calls must return 1, and after the
 * second, with nothing new, GetAllMediaListFr(c, 1) still holds two items.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// D4: the Fr media sync when the service has nothing new.
@RunWith(RobolectricTestRunner.class)
public class Get_New_MediaTest {

	@Test
	public void NothingNewKeepsTheLibrary() {
		TestServer.Start();
		TestServer.SignIn();
		Context c = Activity_PersonalTest.Flags();
		assertEquals(1, new Get_New_Media().Get_New_MediaFr(c));
		assertEquals(1, new Get_New_Media().Get_New_MediaFr(c));
		assertEquals(2, new Class_GetData().GetAllMediaListFr(c, 1).length);
	}
}
