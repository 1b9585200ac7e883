/*
 * Tests the launcher screen and sign-in. Launch resolves the package's real launcher intent, so a
 * manifest change shows up here. A stored user is forwarded straight to Home. Sign-in and the
 * password hint go to the stub server and answer asynchronously, so those tests wait for a toast
 * before checking. A successful sign-in must leave the server's user data in the local store.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// A1: the launcher opens sign-in on a fresh install and Home for a stored user. A3, A4: sign in, forgotten password.
@RunWith(RobolectricTestRunner.class)
public class Activity_UserLoginTest {

	static Activity_UserLogin Launch() {
		// The intent comes from the package manager, not from a class literal, so the test also
		// checks which screen the launcher really opens.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.evraVia.kenonya");
		assertEquals(Activity_UserLogin.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(Activity_UserLogin.class, launch).setup().get();
	}

	@Test
	public void FreshInstallShowsSignIn() {
		Activity_UserLogin a = Launch();
		assertNotNull(a.findViewById(R.id.btnSignIn));
		// With no stored user, the screen stays on sign-in and starts nothing.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void StoredUserOpensHome() {
		// Once a user row is stored, launching forwards to Home and finishes, so that no sign-in
		// screen stays behind.
		new Class_GetData().InsertUserInDBKen(RuntimeEnvironment.getApplication(), "Mina", "01234567890", "auth", 7, "mina@example.com", 1, "1990-01-01");
		Activity_UserLogin a = Launch();
		assertEquals(Activity_Home.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	static void Type(Activity_UserLogin a, String Mobile, String Password) {
		((EditText) a.findViewById(R.id.EDuserloginNo)).setText(Mobile);
		((EditText) a.findViewById(R.id.EDUserLoginPassword)).setText(Password);
	}

	static void AwaitToast() {
		// Sign-in results arrive asynchronously. The first toast marks the reply, whether it is
		// success or failure.
		TestServer.Await(new TestServer.Condition() {
			public boolean Holds() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		});
	}

	@Test
	public void SignInStoresTheUserAndOpensHome() {
		TestServer.Start();
		Activity_UserLogin a = Launch();
		Type(a, "01234567890", "secret1");
		a.findViewById(R.id.btnSignIn).performClick();
		AwaitToast();
		assertEquals("Welcome back to Kenonia :D", ShadowToast.getTextOfLatestToast());
		assertEquals(Activity_Home.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		Context c = RuntimeEnvironment.getApplication();
		// The number and password match the stub server's known account. Its record, stored
		// locally in the order id, name, birthdate, gender, mail, mobile, must come back exactly,
		// along with its auth value.
		assertArrayEquals(new String[] { "1", "Mina Samir", "1990-05-12", "1", "mina@mail.example", "01234567890" }, new Class_GetData().GetAllUserData(c));
		assertEquals("a1b2c3d4e5f60718", new Class_GetData().GetUserAuth(c)[1]);
	}

	@Test
	public void WrongPasswordShowsTheServersMessage() {
		TestServer.Start();
		Activity_UserLogin a = Launch();
		Type(a, "01234567890", "secret2");
		a.findViewById(R.id.btnSignIn).performClick();
		AwaitToast();
		assertEquals("Wrong mobile number or password.", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());
		// A failed sign-in stores nothing: the user lookup returns an empty string and no screen
		// is started.
		assertEquals("", new Class_GetData().Checkifuserfound(a));
	}

	@Test
	public void ForgottenPasswordToastsTheHint() {
		TestServer.Start();
		Activity_UserLogin a = Launch();
		// Only the number is needed for a reset, so the password is left empty. The hint arrives
		// as a toast after the confirm dialog's positive button is pressed.
		Type(a, "01098765432", "");
		a.findViewById(R.id.Btnforgotmypassword).performClick();
		AlertDialog Ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Reset password ?", shadowOf(Ask).getMessage().toString());
		Ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AwaitToast();
		assertEquals("Your password starts with 's' and ends with '2'.", ShadowToast.getTextOfLatestToast());
	}
}
