/*
 * Tests that entries saved on the personal screen can be opened from its tabs. The test stores one
 * chapter bookmark and one verse note straight into the local store, then reaches
 * Activity_Personal2 the way a user would: from Activity_Personal for bookmarks, then from the
 * bookmarks screen itself for notes. Tab and Row each return the intent the screen started, so the
 * next screen is always built from what the app really sent.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

// C4: the bookmarks and notes tabs of the personal screen → the chapter or the note.
@RunWith(RobolectricTestRunner.class)
public class Activity_Personal2Test {

	/**
	 * Clicks a tab button on any screen that has it and checks that the click started
	 * Activity_Personal2. It returns the intent unchanged so the caller can build that screen from
	 * the same extras.
	 */
	static Intent Tab(android.app.Activity from, int button) {
		from.findViewById(button).performClick();
		Intent in = shadowOf(from).getNextStartedActivity();
		assertEquals(Activity_Personal2.class.getName(), in.getComponent().getClassName());
		return in;
	}

	/**
	 * Checks that the list holds exactly one row and that its "HistoryDate" value is the shown
	 * text, then clicks that row. It returns the started intent, which is null if the click opened
	 * nothing.
	 */
	static Intent Row(Activity_Personal2 p, String shown) {
		ListView l = (ListView) p.findViewById(R.id.frag_biblelist);
		assertEquals(1, l.getAdapter().getCount());
		assertEquals(shown, ((java.util.Map<?, ?>) l.getAdapter().getItem(0)).get("HistoryDate"));
		l.performItemClick(null, 0, 0);
		return shadowOf(p).getNextStartedActivity();
	}

	@Test
	public void BookmarkOpensChapterNoteOpensNote() {
		Context c = Activity_PersonalTest.Flags();
		// The bookmark row is expected to read "التكوين - 2" and the chapter title "التكوين 2", so
		// the 2 passed here is the chapter that both show.
		new Class_GetData().InsertMyBibleChapterBookMark(c, 0, "Genesis", "التكوين", 2, 50, true);
		new Class_GetData().Insert_UpdateMybible_VerseNote(c, 1, "John", "يوحنا", 1, 4, "Life is light", 1);
		Activity_Personal p = Robolectric.buildActivity(Activity_Personal.class, Activity_PersonalTest.FromHome()).setup().get();

		Activity_Personal2 marks = Robolectric.buildActivity(Activity_Personal2.class, Tab(p, R.id.Btn_BookMarks)).setup().get();
		assertFalse(TestServer.VolumeKey(marks));
		Intent chapter = Row(marks, "التكوين - 2");
		Activity_MyBibleAs7a7Details d = Robolectric.buildActivity(Activity_MyBibleAs7a7Details.class, chapter).setup().get();
		assertEquals("التكوين 2", ((TextView) d.findViewById(R.id.btnmybibleGoTo)).getText().toString());

		// The notes tab is clicked from the bookmarks screen, not from Activity_Personal, so
		// switching between tabs is covered too.
		Activity_Personal2 notes = Robolectric.buildActivity(Activity_Personal2.class, Tab(marks, R.id.Btn_Notes)).setup().get();
		// The note row uses a different format from the bookmark row: two spaces after the book
		// name, then "chapter : verse".
		Intent note = Row(notes, "يوحنا  1 : 4");
		Activity_MyBibleAddNote n = Robolectric.buildActivity(Activity_MyBibleAddNote.class, note).setup().get();
		assertEquals("Life is light", ((EditText) n.findViewById(R.id.edmybibleaddnotetext)).getText().toString());
	}
}
