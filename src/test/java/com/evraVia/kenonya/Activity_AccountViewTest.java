/*
 * Drives the account screen the way a user reaches it. Home is built offline, and the intent
 * started by its BtnMyData click builds Activity_AccountView, which must show the signed-in user
 * read-only. Pressing the edit button turns its label to CANCEL and allows editing. Saving a new
 * name with a matching password and confirmation goes to the test server. Afterwards both the
 * server's record and the locally stored user must hold the new values.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ReplacementServer;

// A5: the account screen from the navigation pane's header: the stored user, then an edit.
@RunWith(RobolectricTestRunner.class)
public class Activity_AccountViewTest {

	static String Text(Activity_AccountView a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	@Test
	public void ShowsAndEditsTheAccount() {
		ReplacementServer Server = TestServer.Start();
		TestServer.SignIn();
		Application app = RuntimeEnvironment.getApplication();
		// offline, so Home starts no sync of its own
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity_Home Home = Robolectric.buildActivity(Activity_Home.class).setup().get();
		Home.findViewById(R.id.BtnMyData).performClick();
		// The screen is built from the intent Home started, so it gets whatever extras Home puts.
		final Activity_AccountView a = Robolectric.buildActivity(Activity_AccountView.class, shadowOf(Home).getNextStartedActivity()).setup().get();

		assertEquals("Mina Samir", Text(a, R.id.EditTxt_Name));
		assertEquals("mina@mail.example", Text(a, R.id.EditTxt_Mail));
		assertEquals("01234567890", Text(a, R.id.EditTxt_Mob));
		assertEquals("1990-05-12", ((Button) a.findViewById(R.id.BtnNewDateOfBirth)).getText().toString());
		assertTrue(((RadioButton) a.findViewById(R.id.radioNewmale)).isChecked());
		assertFalse(a.findViewById(R.id.EditTxt_Name).isEnabled());

		final Button Edit = (Button) a.findViewById(R.id.btnsignup);
		Edit.performClick();
		assertEquals("CANCEL", Edit.getText().toString());
		((EditText) a.findViewById(R.id.EditTxt_Name)).setText("Mina S. Girgis");
		((EditText) a.findViewById(R.id.EditTxt_Pass)).setText("secret9");
		((EditText) a.findViewById(R.id.EDNewConfirmPass)).setText("secret9");
		a.findViewById(R.id.btn_SignUpAction).performClick();
		// Waits for the button to read EDIT again, which the test takes as the end of the save.
		TestServer.Await(new TestServer.Condition() {
			public boolean Holds() {
				return Edit.getText().toString().equals("EDIT");
			}
		});
		assertEquals("Mina S. Girgis", Server.user("01234567890").get("UserName"));
		assertEquals("secret9", Server.user("01234567890").get("Password"));
		// The locally stored user after the save has the new name in column 1, with every other
		// column unchanged.
		assertArrayEquals(new String[] { "1", "Mina S. Girgis", "1990-05-12", "1", "mina@mail.example", "01234567890" },
				new Class_GetData().GetAllUserData(a));
		// Index 1 of GetUserAuth is the value the other tests send as UserAuth, and it must
		// survive the edit.
		assertEquals("a1b2c3d4e5f60718", new Class_GetData().GetUserAuth(a)[1]);
		// After saving, the fields are read-only again.
		assertFalse(a.findViewById(R.id.EditTxt_Name).isEnabled());
	}
}
