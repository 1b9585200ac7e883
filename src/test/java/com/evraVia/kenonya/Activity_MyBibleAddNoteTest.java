/*
 * Opens the note screen for Genesis 1:2, saves through the Done button and reads the stored note
 * back with Class_GetData. Open builds the intent the chapter screen sends and idles the looper.
 * Save types a body, clicks Done and returns the next started activity, or null when nothing
 * started. The screen is reopened between steps, so each check sees what was stored.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// C3: a verse note added, edited and deleted; an empty note refused.
@RunWith(RobolectricTestRunner.class)
public class Activity_MyBibleAddNoteTest {

	// The intent the chapter screen's note item puts for Genesis 1:2.
	static Activity_MyBibleAddNote Open(Context c) {
		Intent in = new Intent(c, Activity_MyBibleAddNote.class);
		in.putExtra("BibleName", "التكوين");
		in.putExtra("BibleNameEnglish", "Genesis");
		in.putExtra("As7a7atNo", "50");
		in.putExtra("AsfarKey", 0);
		in.putExtra("As7a7", "1");
		in.putExtra("Verse", "2");
		in.putExtra("VerseHistory", "false");
		Activity_MyBibleAddNote a = Robolectric.buildActivity(Activity_MyBibleAddNote.class, in).setup().get();
		// Idling lets the work posted during setup run, so the title and verse text are set before
		// they are checked.
		ShadowLooper.idleMainLooper();
		return a;
	}

	static Intent Save(Activity_MyBibleAddNote a, String body) {
		((EditText) a.findViewById(R.id.edmybibleaddnotetext)).setText(body);
		a.findViewById(R.id.btnmybibleAddnoteDone).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	static String Stored(Context c) {
		// Reads the note for book key 0, Genesis, chapter 1, verse 2; the tests treat an empty
		// string as no note stored.
		return new Class_GetData().GetMyBibleVerseNote(c, 0, "Genesis", 1, 2, 0);
	}

	@Test
	public void AddEditDelete() {
		Context c = Activity_PersonalTest.Flags();
		Activity_MyBibleAddNote a = Open(c);
		assertEquals("التكوين 1 : 2", ((TextView) a.findViewById(R.id.txtmybibleaddnotetitle)).getText().toString());
		assertEquals(" وكانت الأرض", ((TextView) a.findViewById(R.id.txtmybibleaddnotetxt)).getText().toString().substring(0, 12));
		Intent back = Save(a, "Light first");
		assertEquals("Light first", Stored(c));
		assertEquals(Activity_MyBibleAs7a7Details.class.getName(), back.getComponent().getClassName());
		assertEquals("2", back.getStringExtra("Verse"));
		// Building the chapter screen from the returned intent checks that the intent carries what
		// that screen needs to start.
		Robolectric.buildActivity(Activity_MyBibleAs7a7Details.class, back).setup();

		// The reopened screen shows the stored note in the edit box. A second save replaces the
		// note rather than adding another.
		a = Open(c);
		assertEquals("Light first", ((EditText) a.findViewById(R.id.edmybibleaddnotetext)).getText().toString());
		Save(a, "Light, then the firmament");
		assertEquals("Light, then the firmament", Stored(c));

		a = Open(c);
		// On this screen item_ReadingsHome deletes the note, once its confirm dialog's positive
		// button is pressed and the looper is idled.
		shadowOf(a).clickMenuItem(R.id.item_ReadingsHome);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("", Stored(c));
	}

	@Test
	public void EmptyNoteRefused() {
		Context c = Activity_PersonalTest.Flags();
		Activity_MyBibleAddNote a = Open(c);
		// A body of only spaces counts as empty: nothing starts, a toast explains why, and nothing
		// is stored.
		assertNull(Save(a, "   "));
		assertEquals("Can not insert empty note !", ShadowToast.getTextOfLatestToast());
		assertEquals("", Stored(c));
	}
}
