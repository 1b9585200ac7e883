/*
 * Tests sign-up reached from the sign-in screen's tab. Open goes through the real launcher screen,
 * and Fill enters every field, including the birthdate through its dialog. One test checks that
 * the server and the local store both hold the new user and that Home opens. The other checks that
 * a birthdate that is too recent is refused before any request is sent.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.EditText;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ReplacementServer;

// A2: sign up from the sign-in screen's tab.
@RunWith(RobolectricTestRunner.class)
public class Activity_SignUpTest {

	/**
	 * Launches sign-in, presses its sign-up button and builds Activity_SignUp from the intent that
	 * click started.
	 */
	static Activity_SignUp Open() {
		Activity_UserLogin Login = Activity_UserLoginTest.Launch();
		Login.findViewById(R.id.btnsignup).performClick();
		return Robolectric.buildActivity(Activity_SignUp.class, shadowOf(Login).getNextStartedActivity()).setup().get();
	}

	/** Fills the form as a user types it, the birthdate through its dialog. */
	static void Fill(Activity a, String Mobile, String Password, int BirthYear) {
		((EditText) a.findViewById(R.id.EditTxt_Name)).setText("Youssef Nabil");
		((EditText) a.findViewById(R.id.EditTxt_Mail)).setText("youssef@mail.example");
		((EditText) a.findViewById(R.id.EditTxt_Pass)).setText(Password);
		((EditText) a.findViewById(R.id.EDNewConfirmPass)).setText(Password);
		((EditText) a.findViewById(R.id.EditTxt_Mob)).setText(Mobile);
		a.findViewById(R.id.BtnNewDateOfBirth).performClick();
		Dialog Birth = ShadowDialog.getLatestDialog();
		((DatePicker) Birth.findViewById(R.id.PickBirthdate)).updateDate(BirthYear, 2, 7);
		Birth.findViewById(R.id.BtnBirthdateDone).performClick();
	}

	@Test
	public void SignUpStoresTheUserAndOpensHome() {
		ReplacementServer Server = TestServer.Start();
		final Activity_SignUp a = Open();
		Fill(a, "01155554444", "psalm23", 1998);
		a.findViewById(R.id.radioNewFemale).performClick();
		a.findViewById(R.id.btn_SignUpAction).performClick();
		// Waiting for either finishing or a toast keeps a failed sign-up from waiting forever. The
		// asserts that follow then say which one happened.
		TestServer.Await(new TestServer.Condition() {
			public boolean Holds() {
				return a.isFinishing() || ShadowToast.getTextOfLatestToast() != null;
			}
		});
		assertEquals(Activity_Home.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		Map<String, String> User = Server.user("01155554444");
		assertEquals("psalm23", User.get("Password"));
		// Local user data is stored in this order: server user id, name, birthdate, gender, mail,
		// mobile. Choosing the female radio button stores gender "2".
		assertArrayEquals(new String[] { User.get("UserID"), "Youssef Nabil", "1998-03-07", "2", "youssef@mail.example", "01155554444" },
				new Class_GetData().GetAllUserData(a));
		assertEquals(User.get("UserAuth"), new Class_GetData().GetUserAuth(a)[1]);
	}

	// Only those born more than ten years ago may sign up; nothing is sent.
	@Test
	public void TooRecentBirthdateRefused() {
		ReplacementServer Server = TestServer.Start();
		Activity_SignUp a = Open();
		// A birth year exactly ten years back, with a March 7 birthday, is refused by the local
		// check. No GetKenLog call is made and the server stores nothing.
		Fill(a, "01155554444", "psalm23", Calendar.getInstance().get(Calendar.YEAR) - 10);
		a.findViewById(R.id.btn_SignUpAction).performClick();
		assertEquals("Please enter a valid birthdate.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, Server.calls("GetKenLog"));
		assertNull(Server.user("01155554444"));
		assertTrue(!a.isFinishing());
	}
}
