/*
 * Covers Activity_Main as it is started after sign-up. FromNewUser stores the user and builds the
 * starting intent, Open builds the screen, and AwaitPull blocks until the background pull has
 * recorded today's pull. Nearly every test waits for that pull before it checks notes, media,
 * toasts or buttons. The tests cover the first-run updates notice and text size, the once-a-day
 * pull, the progress dialog on destroy, the failure toast, the new-user bonus and alarm, the four
 * buttons, the profile menu and the exit question. Each test starts the test server itself.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.ListView;

import info.evraVia.kenonya.parsing.Class_ArrangeCall;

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

import java.net.ServerSocket;

import stubserver.ReplacementServer;

// H1, H2: Activity_Main as Activity_NewUser starts it, its background pulls (GetNoteAI into the
// notes, GetMediaAI into tblMedia, GetMedia_Fr), its buttons, profile menu and exit question.
@RunWith(RobolectricTestRunner.class)
public class Activity_MainTest {

	static Context App() {
		return RuntimeEnvironment.getApplication();
	}

	// The user Activity_NewUser stores, and the intent it starts this screen with.
	static Intent FromNewUser() {
		// The user is stored through both insert methods, as sign-up leaves it.
		new Class_GetData().InsertUserInDB(App(), "Nader Aziz", "201055556666", "k");
		new Class_GetData().InsertUserInDBKen(App(), "Nader Aziz", "201055556666", "k", 3, "nader@mail.example", 1, "1992-03-07");
		// GetProfileData is put as a char, not a String, and ShowUpdates as a boolean.
		return new Intent(App(), Activity_Main.class).putExtra("GetProfileData", 'Y').putExtra("ShowUpdates", true);
	}

	static Activity_Main Open(Intent In) {
		return Robolectric.buildActivity(Activity_Main.class, In).setup().get();
	}

	// Until the pull's onPostExecute has recorded today's pull.
	static void AwaitPull() {
		TestServer.Await(new TestServer.Condition() {
			public boolean Holds() {
				return new Class_GetData().CheckDailyPullNote(App());
			}
		});
	}

	/**
	 * Returns the drawable resource a view's background was created from, so badges such as
	 * notenew can be compared by id.
	 */
	static int Background(Activity a, int Id) {
		return shadowOf(a.findViewById(Id).getBackground()).getCreatedFromResId();
	}

	/**
	 * Searches every shown dialog by title, because other dialogs may have been shown after the
	 * notice; returns null if none matches.
	 */
	static AlertDialog Updates() {
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof AlertDialog && "New Updates ..".equals(String.valueOf(shadowOf((AlertDialog) d).getTitle())))
				return (AlertDialog) d;
		return null;
	}

	/**
	 * Opens the profile menu through its options item and returns the list inside the newest
	 * dialog.
	 */
	static ListView Profile(Activity_Main a) {
		shadowOf(a).clickMenuItem(R.id.item_ShowProfile);
		return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listmybibleAs7a7No);
	}

	/**
	 * Builds the row's view and passes it with the click, unlike the performItemClick(null, …)
	 * calls elsewhere.
	 */
	static void Click(ListView l, int Row) {
		l.performItemClick(l.getAdapter().getView(Row, null, l), Row, Row);
	}

	@Test
	public void NewUserStartPullsNotesAndMedia() {
		TestServer.Start();
		Activity_Main a = Open(FromNewUser());
		Class_GetData GD = new Class_GetData();
		// The first run stores a row text size of 22 and applies it to the buttons.
		assertEquals(22f, App().getSharedPreferences("TextSizes", 0).getFloat("ListRow_TextSize", 0), 0);
		assertEquals(22f, ((Button) a.findViewById(R.id.btnken)).getTextSize(), 0);
		assertTrue(Updates().isShowing());
		assertEquals("1", GD.Get_FlagValue(App(), "SeeUpdates"));
		assertEquals("1", GD.Get_FlagValue(App(), "VersionNo"));

		AwaitPull();
		// After the pull there are 6 unseen notes, 9 media entries and a latest media-Fr id of 10.
		// The note and media buttons switch to their "new" backgrounds, and no failure toast
		// appears.
		assertEquals(6, GD.Get_UnSeenNotesCount(App()));
		assertEquals(9, GD.GetAllMediaList(App()).length);
		assertEquals(10, GD.GetLatestMediaFrID(App()));
		assertEquals(R.drawable.notenew, Background(a, R.id.btnKenNote));
		assertEquals(R.drawable.media_new, Background(a, R.id.btnMainMedia));
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void PullsOnceADayAndUpdatesCanBeHidden() {
		ReplacementServer server = TestServer.Start();
		Open(FromNewUser());
		// The notice's positive button stores SeeUpdates "0", so later starts skip the notice.
		Updates().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AwaitPull();
		assertEquals("0", new Class_GetData().Get_FlagValue(App(), "SeeUpdates"));

		Open(FromNewUser());
		// A second start on the same day makes no second GetNoteAI call. The two dialogs counted
		// are the first start's notice and its progress dialog.
		assertEquals(1, server.calls("GetNoteAI"));
		// The second start showed neither the notice nor the pull's progress.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
	}

	// Leaving the screen while it pulls takes the pull's progress dialog along.
	@Test
	public void LeavingWhilePullingClosesTheProgress() {
		TestServer.Start();
		// The paused executor holds the pull until runAll, which keeps the progress dialog showing
		// while the activity is destroyed.
		PausedExecutorService Tasks = TestServer.HoldTasks();
		ActivityController<Activity_Main> c = Robolectric.buildActivity(Activity_Main.class, FromNewUser()).setup();
		Dialog Pulling = null;
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof ProgressDialog)
				Pulling = d;
		c.pause().stop().destroy();
		// Destroy dismisses the progress dialog found while the pull was held. Running the held
		// tasks afterwards must still let the pull finish and record itself.
		assertFalse(Pulling.isShowing());
		Tasks.runAll();
		AwaitPull();
	}

	@Test
	public void ServerDownToastsBothPulls() throws Exception {
		TestServer.Start();
		// Binds a socket and closes it to obtain a port nothing listens on, then points the http
		// and https proxies there so every connection fails. The finally block runs Start even if
		// opening or waiting throws.
		ServerSocket Closed = new ServerSocket(0);
		Closed.close();
		System.setProperty("http.proxyPort", String.valueOf(Closed.getLocalPort()));
		System.setProperty("https.proxyPort", String.valueOf(Closed.getLocalPort()));
		try {
			Open(FromNewUser());
			AwaitPull();
		} finally {
			TestServer.Start();
		}
		// Both failed pulls end in one toast, and no notes are stored.
		assertEquals("Connection Failed .. Could not update Media and Notes ", ShadowToast.getTextOfLatestToast());
		assertEquals(0, new Class_GetData().Get_UnSeenNotesCount(App()));
	}

	@Test
	public void NewUserBonusAndAlarmsOncePerVersion() {
		TestServer.Start();
		TestServer.SignIn();
		// Fetches the reading sections through the app's own call and sets a 07:30 PM reminder
		// before opening.
		new Class_ArrangeCall().ArrangeCall("GetReadingSections", 1, new String[][] { { "UserID", "1" }, { "UserAuth", "a1b2c3d4e5f60718" } }, App());
		Class_GetData GD = new Class_GetData();
		GD.GetAlarmsData(App());
		GD.UpdateKenReminders("07 : 30 PM", 1);
		Open(FromNewUser());
		AwaitPull();
		// The last 3 days for each of the 4 reading categories.
		assertEquals(12, GD.GetBonusIn7Days(App()));
		assertTrue(ShadowToast.showedToast("Update Completed"));
		// Exactly one alarm is scheduled on the first run.
		assertEquals(1, shadowOf((AlarmManager) App().getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size());

		ShadowToast.reset();
		// reset clears earlier toasts, so showedToast sees only this later start with New 'F',
		// which runs no update.
		Open(new Intent(App(), Activity_Main.class).putExtra("New", 'F'));
		assertFalse(ShadowToast.showedToast("Update Completed"));
	}

	@Test
	public void ButtonsOpenTheirScreens() {
		TestServer.Start();
		Activity_Main a = Open(FromNewUser());
		AwaitPull();
		// Buttons and Screens are parallel arrays: button i must start screen i.
		int[] Buttons = { R.id.btnMainMedia, R.id.btnpersonal, R.id.btnken, R.id.btnKenNote };
		Class<?>[] Screens = { Activity_intermediateMedia.class, Activity_Personal.class, Activity_Home.class, Activity_NoteList.class };
		Intent[] Started = new Intent[4];
		for (int i = 0; i < 4; i++) {
			a.findViewById(Buttons[i]).performClick();
			Started[i] = shadowOf(a).getNextStartedActivity();
			assertEquals(Screens[i].getName(), Started[i].getComponent().getClassName());
		}
		// By the end of the clicks the main screen is finishing, while the media and personal
		// screens built from the captured intents stay open.
		assertTrue(a.isFinishing());
		assertFalse(Robolectric.buildActivity(Activity_intermediateMedia.class, Started[0]).setup().get().isFinishing());
		assertFalse(Robolectric.buildActivity(Activity_Personal.class, Started[1]).setup().get().isFinishing());
	}

	@Test
	public void ProfileMenuSharesAndOpensAccount() {
		TestServer.Start();
		Activity_Main a = Open(FromNewUser());
		AwaitPull();
		ListView Menu = Profile(a);
		// Seven rows. Row 1 opens a dialog, and row 2 starts an ACTION_VIEW SMS intent whose body
		// ends with the app's store parameters, closing the menu dialog.
		assertEquals(7, Menu.getAdapter().getCount());
		Click(Menu, 1);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		Click(Menu, 2);
		Intent Sms = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, Sms.getAction());
		assertTrue(Sms.getStringExtra("sms_body").endsWith("details?id=com.evraVia.kenonya&hl=en"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The menu is reopened because row 2 closed it. Row 3 shows a toast when the messaging app
		// is missing and keeps the screen, while row 0 opens Activity_AccountView and finishes
		// this screen.
		Click(Profile(a), 3);
		assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());
		assertFalse(a.isFinishing());

		Click(Profile(a), 0);
		assertEquals(Activity_AccountView.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void BackAsksBeforeLeaving() {
		TestServer.Start();
		Activity_Main a = Open(FromNewUser());
		AwaitPull();
		// Back is dispatched as a full down-and-up pair. The screen does not finish on it but
		// shows the exit question, and only the positive button, after an idle, finishes the
		// activity.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(a.isFinishing());
		AlertDialog Exit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Exit Kenonia ..", shadowOf(Exit).getTitle().toString());
		Exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
	}
}
