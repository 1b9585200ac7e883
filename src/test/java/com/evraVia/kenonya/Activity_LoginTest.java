/*
 * Fills Activity_Login's seven fields, taps the button and waits until the background call's reply
 * appears on screen. The stub server records the new user under the mobile number. The test
 * compares the stored name and church with what was typed, and the screen's two text views with
 * the UserID and UserAuth the server issued.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import stubserver.ReplacementServer;

// A6: Activity_Login sends AddUserAI over https to Service1.asmx and shows the returned ID and note.
@RunWith(RobolectricTestRunner.class)
public class Activity_LoginTest {

	@Test
	public void SignUpShowsIdAndNote() {
		ReplacementServer server = TestServer.Start();
		// No code starts this screen; it takes no extras.
		Activity_Login a = Robolectric.buildActivity(Activity_Login.class, new Intent(RuntimeEnvironment.getApplication(), Activity_Login.class)).setup().get();
		// Fields and Values are parallel arrays: entry i of one goes with entry i of the other, so
		// both must keep the same order and length.
		int[] Fields = { R.id.EDTxtName, R.id.EDTxtbirthdate, R.id.EDTxtMobile, R.id.EDtxtChurch, R.id.EDtxtPassword, R.id.EDtxtGender, R.id.EDTxtMail };
		String[] Values = { "Sara Fady", "1998-01-20", "01122223333", "2", "secret5", "2", "sara@mail.example" };
		for (int i = 0; i < Fields.length; i++)
			((EditText) a.findViewById(Fields[i])).setText(Values[i]);
		a.findViewById(R.id.btnLogin).performClick();
		// the call runs in the background; its reply is shown on the UI thread
		final TextView Id = (TextView) a.findViewById(R.id.txtidtest);
		// Right after the click the ID view is still empty, which shows the reply arrives later
		// rather than inside performClick.
		assertEquals("", Id.getText().toString());
		TestServer.Await(new TestServer.Condition() {
			public boolean Holds() {
				return Id.getText().length() > 0;
			}
		});

		// The stub server keys its users by the mobile number entered.
		Map<String, String> u = server.user("01122223333");
		assertEquals("Sara Fady", u.get("UserName"));
		assertEquals("2", u.get("Church"));
		assertEquals(u.get("UserID"), Id.getText().toString());
		// txtNametest shows the UserAuth token, not the name.
		assertEquals(u.get("UserAuth"), ((TextView) a.findViewById(R.id.txtNametest)).getText().toString());
	}
}
