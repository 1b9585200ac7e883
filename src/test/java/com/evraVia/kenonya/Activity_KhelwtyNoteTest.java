/*
 * Walks from the notes list to one day's note and back. A note is stored for yesterday first, so
 * the list opened by Activity_Khelwty's notes button shows it at row 0. Activity_KhelwtyNote shows
 * that day's topic as its heading and the note as its editable body. Saving writes the edited text
 * under the same date and starts Activity_KhelwtyHistory with History "0", the notes variant,
 * which the test rebuilds to find a single entry.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// F3: Activity_Khelwty's notes button → the dates with notes → a day's note, edited, saved, and back to the list.
@RunWith(RobolectricTestRunner.class)
public class Activity_KhelwtyNoteTest {

	@Test
	public void EditSaveAndBackToTheNotes() {
		Activity_KhelwtyTest.Steps("2");
		String Day = new Class_FormatData().GetYesterdayString();
		// Inserted through Class_GetData before any screen opens, so the notes list already sees
		// it when it is created.
		new Class_GetData().Insert_Update_KhelwtyNotes(RuntimeEnvironment.getApplication(), Day, "He leads me");
		Activity_KhelwtyHistory h = Activity_KhelwtyHistoryTest.Open(false);
		((ListView) h.findViewById(R.id.listhistory)).performItemClick(null, 0, 0);
		Activity_KhelwtyNote n = Robolectric.buildActivity(Activity_KhelwtyNote.class, shadowOf(h).getNextStartedActivity()).setup().get();
		assertEquals("The good shepherd", ((TextView) n.findViewById(R.id.txthead)).getText().toString());
		EditText body = (EditText) n.findViewById(R.id.txtbody);
		assertEquals("He leads me", body.getText().toString());

		body.setText("He leads me beside still waters");
		n.findViewById(R.id.BtnAddNote).performClick();
		// The note is read back right after the click, with no looper idle, so the test expects
		// the save to finish within the click itself.
		assertEquals("He leads me beside still waters", new Class_GetData().Get_KhelwtyNote(n, Day));
		Intent back = shadowOf(n).getNextStartedActivity();
		assertEquals(Activity_KhelwtyHistory.class.getName(), back.getComponent().getClassName());
		assertEquals("0", back.getStringExtra("History"));
		Activity_KhelwtyHistory list = Robolectric.buildActivity(Activity_KhelwtyHistory.class, back).setup().get();
		// Only the one day that has a note is listed.
		assertEquals(1, ((ListView) list.findViewById(R.id.listhistory)).getAdapter().getCount());
	}
}
