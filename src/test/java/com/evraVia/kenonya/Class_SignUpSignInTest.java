/*
 * Checks the account calls against the local server: a profile read and update with the right key,
 * the church list, refusal with a wrong key, and the error row when nothing answers. Each test
 * calls TestServer.Start first. server.user reads the stored user by phone number, to show what an
 * update did or did not change.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Map;

import stubserver.ReplacementServer;

// H2: the old account calls of Class_SignUpSignIn over https: the profile (GetData, as
// Class_GetData.GetProfileDataFromServer reads it), its update (UpdateData_New) and the churches.
@RunWith(RobolectricTestRunner.class)
public class Class_SignUpSignInTest {

	static Context App() {
		return RuntimeEnvironment.getApplication();
	}

	@Test
	public void ProfileUpdateAndChurches() {
		ReplacementServer server = TestServer.Start();
		// The profile comes back as seven strings with "1" first for success; WrongKeyIsRefused
		// gets "0" in the same place.
		assertArrayEquals(new String[] { "1", "mina@mail.example", "Mina Samir", "01234567890", "1990-05-12", "1", "1" },
				new Class_GetData().GetProfileDataFromServer(App(), "01234567890", "a148faa8d76b100a"));

		Class_SignUpSignIn SUI = new Class_SignUpSignIn();
		// UpdateData answers with a status and a message. The stored name, church and password
		// below confirm the order of its first five arguments: name, birth date, phone, church id,
		// password.
		assertArrayEquals(new String[] { "1", "Your data has been updated." },
				SUI.UpdateData("Mina S.", "1990-05-13", "01234567890", 3, "secret9", 1, "mina2@mail.example", "a148faa8d76b100a"));
		Map<String, String> u = server.user("01234567890");
		assertEquals("Mina S.", u.get("UserName"));
		assertEquals("3", u.get("Church"));
		assertEquals("secret9", u.get("Password"));

		String[][] Churches = SUI.GetChurch(App());
		assertEquals(4, Churches.length);
		assertArrayEquals(new String[] { "1", "St. Mark - Cairo" }, Churches[0]);
	}

	@Test
	public void WrongKeyIsRefused() {
		ReplacementServer server = TestServer.Start();
		String[] Profile = new Class_GetData().GetProfileDataFromServer(App(), "01234567890", "f0e1d2c3b4a59687");
		assertEquals("0", Profile[0]);
		assertEquals("Unknown user .. please, register again.", Profile[1]);
		// With a bad key the update returns "0", and the stored name stays as seeded.
		assertEquals("0", new Class_SignUpSignIn().UpdateData("X", "2000-01-01", "01234567890", 1, "p", 1, "x@mail.example", "bad")[0]);
		assertEquals("Mina Samir", server.user("01234567890").get("UserName"));
	}

	@Test
	public void NoServerGivesTheErrorRow() throws Exception {
		TestServer.Start();
		// Opening a socket on port 0 and closing it leaves a port number with nothing listening.
		ServerSocket Closed = new ServerSocket(0);
		Closed.close();
		// With https.proxyPort set to that closed port the call cannot connect, and GetChurch
		// returns its single row of "0" and the error text.
		System.setProperty("https.proxyPort", String.valueOf(Closed.getLocalPort()));
		try {
			assertArrayEquals(new String[][] { { "0", "Connection Error" } }, new Class_SignUpSignIn().GetChurch(App()));
		} finally {
			// Starting the server again in finally restores its settings for later tests, even
			// when the assert fails.
			TestServer.Start();
		}
	}
}
