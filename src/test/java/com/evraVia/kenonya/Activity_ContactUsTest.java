/*
 * Robolectric tests for Activity_ContactUs against the ReplacementServer that TestServer.Start
 * brings up before each test. A message typed into EDMsg is sent with btnsend; Send then waits
 * until the sending dialog closes, so the server's record and the list are read only after the
 * reply is handled. The tests check what the server received, what List_contactus lists, the
 * toasts for short or refused input, and that destroying the screen mid-send dismisses its
 * progress dialog while the held task still completes.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

// G3: contact us: a message sent to the server, listed with the servants' replies the daily sync brings.
@RunWith(RobolectricTestRunner.class)
public class Activity_ContactUsTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Started fresh for each test, so messages() and calls() count only this test's requests.
	 */
	private ReplacementServer Server;

	@Before
	public void Server() {
		Server = TestServer.Start();
	}

	private static List<String> Texts(ListView l) {
		List<String> t = new ArrayList<String>();
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			t.add((String) ((Map<?, ?>) l.getAdapter().getItem(i)).get("Text"));
		return t;
	}

	private static void Send(Activity_ContactUs a, String Msg) {
		((EditText) a.findViewById(R.id.EDMsg)).setText(Msg);
		a.findViewById(R.id.btnsend).performClick();
		// The latest dialog right after the click is taken as the sending progress dialog and kept
		// final so the condition can poll it.
		final Dialog Sending = ShadowDialog.getLatestDialog();
		TestServer.Await(new TestServer.Condition() {
			public boolean Holds() {
				return !Sending.isShowing();
			}
		});
	}

	// Contact us as the navigation pane opens it (no extras), with the flags Home stores.
	private Activity_ContactUs Open() {
		// Flags must be in place before buildActivity, since setup runs the activity's creation at
		// once.
		Activity_PersonalTest.Flags();
		return Robolectric.buildActivity(Activity_ContactUs.class, new Intent(app, Activity_ContactUs.class)).setup().get();
	}

	@Test
	public void MessageSentAndAnswered() {
		TestServer.SignIn();
		// Row 5 of the synced Home's pane opens this screen; that sync has already stored the two
		// replies listed.
		Activity_ContactUs a = Activity_NoteListTest.PaneRow(Activity_NoteListTest.SyncedHome(), 5, Activity_ContactUs.class);
		ListView Msgs = (ListView) a.findViewById(R.id.List_contactus);
		assertEquals(Arrays.asList("Welcome Mina, we are happy to hear from you.", "The retreat schedule will be posted next week."), Texts(Msgs));

		Send(a, "Please pray for my exams.");
		List<Map<String, String>> Got = Server.messages();
		assertEquals(1, Got.size());
		assertEquals("1", Got.get(0).get("UserID"));
		assertEquals("Please pray for my exams.", Got.get(0).get("MsgText"));
		// The sent message is appended after the two stored replies, at index 2, and the input is
		// cleared.
		assertEquals("Please pray for my exams.", Texts(Msgs).get(2));
		assertEquals("", ((EditText) a.findViewById(R.id.EDMsg)).getText().toString());

		// The next day's sync brings the servants' answer.
		new Class_GetData().Update_FlagValue(app, "DailyUpdates", new Class_FormatData().GetYesterdayString());
		a = Activity_NoteListTest.PaneRow(Activity_NoteListTest.SyncedHome(), 5, Activity_ContactUs.class);
		List<String> Now = Texts((ListView) a.findViewById(R.id.List_contactus));
		// Four rows: the two earlier replies, the sent message and its answer.
		assertEquals(4, Now.size());
		assertTrue(Now.contains("Thank you for your message: Please pray for my exams."));
	}

	// Leaving the screen while a message is sent takes its progress dialog along.
	@Test
	public void LeavingWhileSendingClosesTheProgress() {
		TestServer.SignIn();
		Activity_PersonalTest.Flags();
		// The send task is queued on a paused executor and runs only at runAll, so its dialog is
		// still showing when the activity is destroyed.
		PausedExecutorService Tasks = TestServer.HoldTasks();
		ActivityController<Activity_ContactUs> c = Robolectric.buildActivity(Activity_ContactUs.class, new Intent(app, Activity_ContactUs.class)).setup();
		EditText Msg = (EditText) c.get().findViewById(R.id.EDMsg);
		Msg.setText("Please pray for my exams.");
		c.get().findViewById(R.id.btnsend).performClick();
		Dialog Sending = ShadowDialog.getLatestDialog();
		c.pause().stop().destroy();
		assertFalse(Sending.isShowing());
		// Running the held task after destroy still sends the message and clears the field.
		Tasks.runAll();
		ShadowLooper.idleMainLooper();
		assertEquals("", Msg.getText().toString());
		assertEquals(1, Server.messages().size());
	}

	@Test
	public void ShortMessageRefused() {
		TestServer.SignIn();
		Activity_ContactUs a = Open();
		((EditText) a.findViewById(R.id.EDMsg)).setText(" Hi! ");
		a.findViewById(R.id.btnsend).performClick();
		assertEquals("Please write a message of at least 5 characters", ShadowToast.getTextOfLatestToast());
		// A refused message sends no request at all.
		assertEquals(0, Server.calls("GetSubmitMessage"));
		assertEquals(0, ((ListView) a.findViewById(R.id.List_contactus)).getAdapter().getCount());
	}

	// The server refuses a user it cannot verify: nothing is listed as sent.
	@Test
	public void RefusedMessageNotListed() {
		// Stored straight into the database instead of through SignIn, so the server holds no
		// matching account.
		new Class_GetData().InsertUserInDBKen(app, "Mina Samir", "01234567890", "0000000000000000", 1, "mina@mail.example", 1, "1990-05-12");
		Activity_ContactUs a = Open();
		Send(a, "Please pray for my exams.");
		assertEquals("Failed to send msg!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Server.messages().size());
		assertEquals(0, ((ListView) a.findViewById(R.id.List_contactus)).getAdapter().getCount());
	}
}
