/*
 * Sends one message through Class_ContactNote.SendMsg, expects 1 back, then reads the first
 * message the server recorded. It checks the user id, title and text by their field names.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.ReplacementServer;

// H2: Class_ContactNote.SendMsg posts the message with SendMsgAI and returns the server's number.
@RunWith(RobolectricTestRunner.class)
public class Class_ContactNoteTest {

	@Test
	public void MessageIsSent() {
		ReplacementServer server = TestServer.Start();
		assertEquals(1, new Class_ContactNote().SendMsg(RuntimeEnvironment.getApplication(), "01234567890", "Hello", "Please pray for me", ""));
		Map<String, String> m = server.messages().get(0);
		assertEquals("1", m.get("UserID"));
		assertEquals("Hello", m.get("MsgTitle"));
		assertEquals("Please pray for me", m.get("MsgText"));
	}
}
