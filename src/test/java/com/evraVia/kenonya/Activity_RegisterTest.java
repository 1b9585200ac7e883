/*
 * Tests the registration path: a code and a number on Activity_Register, then Activity_NewUser,
 * then Activity_Main. The network steps run against the stub server from TestServer.Start and
 * finish asynchronously, so the test waits until the screen is finishing or a toast appears before
 * it checks results. The main test goes on through Home's sync, the account view and a relaunch,
 * and checks that the new user persists. The other tests cover a number the server already knows,
 * a refused code, a number already taken and passwords that do not match.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.ReplacementServer;

// A6: the old registration (KenLogAI) hands a new number to Activity_NewUser (AddUserAI), which
// stores the user and the welcome note and opens Activity_Main.
@RunWith(RobolectricTestRunner.class)
public class Activity_RegisterTest {

	static Context App() {
		return RuntimeEnvironment.getApplication();
	}

	// No code starts this screen; it takes no extras.
	static Activity_Register Register(String Code, String Number) {
		// The screen is built from a bare intent. Code and number are typed into their fields and
		// Register is pressed. No wait happens here; callers wait when the click leads to a
		// request.
		Activity_Register r = Robolectric.buildActivity(Activity_Register.class, new Intent(App(), Activity_Register.class)).setup().get();
		((EditText) r.findViewById(R.id.EDRegisterCode)).setText(Code);
		((EditText) r.findViewById(R.id.EDRegisterNo)).setText(Number);
		r.findViewById(R.id.btnRegister).performClick();
		return r;
	}

	/**
	 * Polls through TestServer.Await until the activity is finishing. That happens once the
	 * asynchronous request has been answered and the next screen started.
	 */
	static void AwaitFinish(final Activity a) {
		TestServer.Await(new TestServer.Condition() {
			public boolean Holds() {
				return a.isFinishing();
			}
		});
	}

	// Fills the form (the birthdate through its dialog) and presses Create.
	static void Create(Activity_NewUser n, String Password, String Confirm) {
		((EditText) n.findViewById(R.id.EDNewName)).setText("Nader Aziz");
		((EditText) n.findViewById(R.id.EDNewMail)).setText("nader@mail.example");
		((EditText) n.findViewById(R.id.EDNewPassword)).setText(Password);
		((EditText) n.findViewById(R.id.EDNewConfirmPass)).setText(Confirm);
		// The birthdate is set only through the dialog. DatePicker months are zero-based, so
		// updateDate(1992, 2, 7) makes the button read "1992-03-07".
		n.findViewById(R.id.BtnNewDateOfBirth).performClick();
		Dialog d = ShadowDialog.getLatestDialog();
		((DatePicker) d.findViewById(R.id.PickBirthdate)).updateDate(1992, 2, 7);
		d.findViewById(R.id.BtnBirthdateDone).performClick();
		assertEquals("1992-03-07", ((Button) n.findViewById(R.id.BtnNewDateOfBirth)).getText().toString());
		n.findViewById(R.id.btnNewCreateID).performClick();
	}

	@Test
	public void NewNumberSignsUpAndOpensMain() {
		ReplacementServer server = TestServer.Start();
		// Code "20" and number "1055556666" are joined, so the intent carries "201055556666". The
		// server does not know this number, so the app goes to Activity_NewUser.
		Activity_Register r = Register("20", "1055556666");
		AwaitFinish(r);
		Intent toNew = shadowOf(r).getNextStartedActivity();
		assertEquals(Activity_NewUser.class.getName(), toNew.getComponent().getClassName());
		assertEquals("201055556666", toNew.getStringExtra("Number"));

		Activity_NewUser n = Robolectric.buildActivity(Activity_NewUser.class, toNew).setup().get();
		Create(n, "secret3", "secret3");
		AwaitFinish(n);
		// The stub server's stored record for the number is the source of truth. The local user
		// notes are expected to equal the auth value the server returned.
		Map<String, String> u = server.user("201055556666");
		assertEquals("Nader Aziz", u.get("UserName"));
		assertEquals("1992-03-07", u.get("Birthdate"));
		Class_GetData GD = new Class_GetData();
		assertEquals("201055556666", GD.GetUserID(App()));
		assertEquals(u.get("UserAuth"), GD.GetUserNotes(App()));
		// Sign-up also leaves exactly one local note, whose first column is "100".
		String[][] Notes = GD.GetAllNotes4OnePage(App());
		assertEquals(1, Notes.length);
		assertEquals("100", Notes[0][0]);

		Intent toMain = shadowOf(n).getNextStartedActivity();
		assertEquals(Activity_Main.class.getName(), toMain.getComponent().getClassName());
		Activity_Main m = Robolectric.buildActivity(Activity_Main.class, toMain).setup().get();
		// Main starts its own pull. Waiting for it to finish keeps its work from mixing with the
		// Home sync that follows.
		Activity_MainTest.AwaitPull();
		assertFalse(m.isFinishing());

		// KENONYA opens Home, which syncs today's readings for the new user.
		m.findViewById(R.id.btnken).performClick();
		Activity_HomeTest.Synced(shadowOf(m).getNextStartedActivity());
		// Once Home has synced, both the last reading date and the "DailyUpdates" flag hold
		// today's date string.
		String Today = new Class_FormatData().GetTodayString();
		assertEquals(Today, GD.GetLastReadingDate(App()));
		assertEquals(Today, GD.Get_FlagValue(App(), "DailyUpdates"));

		Activity_MainTest.Click(Activity_MainTest.Profile(m), 0);
		Activity_AccountView v = Robolectric.buildActivity(Activity_AccountView.class, shadowOf(m).getNextStartedActivity()).setup().get();
		assertEquals("Nader Aziz", Activity_AccountViewTest.Text(v, R.id.EditTxt_Name));
		assertEquals("201055556666", Activity_AccountViewTest.Text(v, R.id.EditTxt_Mob));
		assertEquals("nader@mail.example", Activity_AccountViewTest.Text(v, R.id.EditTxt_Mail));
		assertEquals("1992-03-07", ((Button) v.findViewById(R.id.BtnNewDateOfBirth)).getText().toString());

		// Now that a user is stored, the launcher screen forwards straight to Home instead of
		// showing sign-in.
		Intent FromLauncher = shadowOf(Activity_UserLoginTest.Launch()).getNextStartedActivity();
		assertEquals(Activity_Home.class.getName(), FromLauncher.getComponent().getClassName());
	}

	@Test
	public void KnownNumberGoesToSignIn() {
		TestServer.Start();
		// "01" plus "234567890" gives "01234567890", a number the stub server already knows. So
		// the app opens sign-in instead of Activity_NewUser.
		Activity_Register r = Register("01", "234567890");
		AwaitFinish(r);
		Intent in = shadowOf(r).getNextStartedActivity();
		assertEquals(Activity_UserLogin.class.getName(), in.getComponent().getClassName());
		assertEquals("01234567890", in.getStringExtra("Number"));
	}

	@Test
	public void ZeroCodeIsRefused() {
		// No server is started. The toast is read right after the click, and no dialog may have
		// been shown.
		Activity_Register r = Register("0", "1055556666");
		assertEquals("Please, Enter a Valid Code", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}

	@Test
	public void TakenNumberIsNotStored() {
		TestServer.Start();
		// Activity_NewUser is opened directly for a number the server already holds. The refusal
		// shows up as the connection-error toast, the screen stays open and the stored user id
		// remains empty.
		Intent in = new Intent(App(), Activity_NewUser.class).putExtra("Number", "01234567890").putExtra("Key", "1");
		Activity_NewUser n = Robolectric.buildActivity(Activity_NewUser.class, in).setup().get();
		Create(n, "secret3", "secret3");
		TestServer.Await(new TestServer.Condition() {
			public boolean Holds() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals("Connection Error .. Please try again later.", ShadowToast.getTextOfLatestToast());
		assertFalse(n.isFinishing());
		assertEquals("", new Class_GetData().GetUserID(App()));
	}

	@Test
	public void PasswordsMustMatch() {
		ReplacementServer server = TestServer.Start();
		Intent in = new Intent(App(), Activity_NewUser.class).putExtra("Number", "201055556666").putExtra("Key", "k");
		Activity_NewUser n = Robolectric.buildActivity(Activity_NewUser.class, in).setup().get();
		// The mismatch is caught on the device. The toast appears at once, and the server sees no
		// AddUserAI call.
		Create(n, "secret3", "secret4");
		assertEquals("The Passwords do not match.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, server.calls("AddUserAI"));
	}
}
