/*
 * Exercises Activity_KhelwtyMenu, the list of a day's steps reached through Activity_Khelwty's
 * untimed option, Option(4). One test checks the row count, the title and every extra handed to
 * Activity_KhelwtyDetails for a chosen step. The other toggles the language, saves today's note
 * through the dialog and follows Back. There is no @Before, so each test calls Steps itself before
 * opening the screen.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

// F3: the steps of a day (Activity_Khelwty's untimed option) → a step; the language; the day's note.
@RunWith(RobolectricTestRunner.class)
public class Activity_KhelwtyMenuTest {

	/**
	 * Reads the title from the custom action bar view.
	 */
	static String Title(Activity_KhelwtyMenu m) {
		return ((TextView) m.getSupportActionBar().getCustomView().findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void TodaysStepsOpenTheChosenOne() {
		Activity_KhelwtyTest.Steps("2");
		Activity_KhelwtyMenu m = Robolectric.buildActivity(Activity_KhelwtyMenu.class, Activity_KhelwtyTest.Option(4)).setup().get();
		ListView l = (ListView) m.findViewById(R.id.List_Books);
		// Today has five steps, and the third row, index 2, is "Reading".
		assertEquals(5, l.getAdapter().getCount());
		assertEquals("Be still", Title(m));
		assertEquals("Reading", Activity_KhelwtyTest.Row(l, 2));
		assertFalse(TestServer.VolumeKey(m));

		l.performItemClick(null, 2, 2);
		Intent d = shadowOf(m).getNextStartedActivity();
		assertEquals(Activity_KhelwtyDetails.class.getName(), d.getComponent().getClassName());
		// Row index 2 becomes order "3". The header, text and type come from that stored step,
		// while Key "0" and duration "0" mark it untimed, which is why the details screen then
		// shows no countdown.
		assertEquals("3", d.getStringExtra("KhelwtyOrder"));
		assertEquals("Reading", d.getStringExtra("KhelwtyHeader"));
		assertEquals("Be still, and know that I am God. (Psalm 46:10)", d.getStringExtra("KhelwtyText"));
		assertEquals("3", d.getStringExtra("KhelwtyType"));
		assertEquals("0", d.getStringExtra("Key"));
		assertEquals("0", d.getStringExtra("KhelwtyDuration"));
	}

	@Test
	public void LanguageNoteAndBack() {
		Activity_KhelwtyTest.Steps("2");
		Activity_KhelwtyMenu m = Robolectric.buildActivity(Activity_KhelwtyMenu.class, Activity_KhelwtyTest.Option(4)).setup().get();
		// The toggle switches ReadingLanguage from "2" to "1", retitles the bar and the rows in
		// the other language, and stores the new flag.
		m.findViewById(R.id.btnkhelwtychangelang).performClick();
		assertEquals("كفوا واعلموا", Title(m));
		assertEquals("صلاة", Activity_KhelwtyTest.Row((ListView) m.findViewById(R.id.List_Books), 1));
		assertEquals("1", new Class_GetData().Get_FlagValue(m, "ReadingLanguage"));

		m.findViewById(R.id.btnkhelwtyNotes).performClick();
		AlertDialog note = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(note).getView()).setText("Be still, my soul");
		note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets a posted save finish before the note is read back under today's date.
		ShadowLooper.idleMainLooper();
		assertEquals("Be still, my soul", new Class_GetData().Get_KhelwtyNote(m, Activity_KhelwtyTest.Today()));

		// Back starts Activity_Khelwty again instead of just finishing, and passes the category
		// colour with it.
		m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent k = shadowOf(m).getNextStartedActivity();
		assertEquals(Activity_Khelwty.class.getName(), k.getComponent().getClassName());
		assertEquals("#5dc4cd", k.getStringExtra("CategoryColor"));
	}
}
