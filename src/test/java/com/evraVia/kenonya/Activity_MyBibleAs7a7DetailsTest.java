/*
 * Drives the chapter screen from Genesis 1. Genesis builds the intent the filter fragment sends,
 * taking the category extras from Home's intent. Open builds the screen and idles the looper. Head
 * reads the chapter title button. LongPress calls the list's long-click listener directly to
 * choose a verse. The copy, highlight and note items act on the verse last long-pressed, so
 * LongPress comes before them. Two tests first fill the bookmark or highlight table to its cap and
 * check that one more is refused.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

// C2: the chapter screen, and the caps and chapter bounds it keeps.
@RunWith(RobolectricTestRunner.class)
public class Activity_MyBibleAs7a7DetailsTest {

	// The intent Fragment_BibleFilter puts for Genesis 1, with the values Home gave it.
	static Intent Genesis(Context c) {
		// The category extras are copied from Home's intent, so the screen gets the same values it
		// gets in the app.
		Intent home = Activity_PersonalTest.FromHome();
		Intent in = new Intent(c, Activity_MyBibleAs7a7Details.class);
		in.putExtra("BibleName", "التكوين");
		in.putExtra("BibleNameEnglish", "Genesis");
		in.putExtra("As7a7atNo", "50");
		in.putExtra("AsfarKey", 0);
		in.putExtra("New", "false");
		in.putExtra("As7a7", "1");
		in.putExtra("VerseHistory", "false");
		in.putExtra("CategoryColor", home.getStringExtra("CategoryColor"));
		in.putExtra("CategoryName", home.getStringExtra("CategoryName"));
		in.putExtra("CategoryHighlightColor", home.getStringExtra("CategoryHighlightColor"));
		in.putExtra("FragmentNo", "0");
		return in;
	}

	static Activity_MyBibleAs7a7Details Open(Context c) {
		Activity_MyBibleAs7a7Details a = Robolectric.buildActivity(Activity_MyBibleAs7a7Details.class, Genesis(c)).setup().get();
		ShadowLooper.idleMainLooper();
		return a;
	}

	static String Head(Activity_MyBibleAs7a7Details a) {
		return ((TextView) a.findViewById(R.id.btnmybibleGoTo)).getText().toString();
	}

	static void LongPress(Activity_MyBibleAs7a7Details a, int pos) {
		ListView l = (ListView) a.findViewById(R.id.listAs7a7Details);
		// The listener is called with a null view. pos is both position and id, so pos 1 selects
		// verse 2.
		l.getOnItemLongClickListener().onItemLongClick(l, null, pos, pos);
	}

	@Test
	public void ReadMarkAndNote() {
		Context c = Activity_PersonalTest.Flags();
		Activity_MyBibleAs7a7Details a = Open(c);
		ListView l = (ListView) a.findViewById(R.id.listAs7a7Details);
		assertEquals("التكوين 1", Head(a));
		// In this data chapter 1 has 5 verses and chapter 2 has 3. Previous is disabled at chapter
		// 1, and going back from chapter 2 shows 5 rows again.
		assertEquals(5, l.getAdapter().getCount());
		assertFalse(a.findViewById(R.id.btnmybibleprev).isEnabled());
		a.findViewById(R.id.btnmybiblenext).performClick();
		assertEquals("التكوين 2", Head(a));
		assertEquals(3, l.getAdapter().getCount());
		a.findViewById(R.id.btnmybibleprev).performClick();
		assertEquals(5, l.getAdapter().getCount());

		// Night mode is stored as the NightMood flag set to 1, while the text size button only
		// shows the seek bar.
		a.findViewById(R.id.btnnightmode_bible).performClick();
		assertEquals("1", new Class_GetData().Get_FlagValue(c, "NightMood"));
		a.findViewById(R.id.btntextsize_bible).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.SeekBar_TextSize).getVisibility());

		// Here item_ReadingsHome bookmarks the chapter. The bookmark is stored only after the
		// positive button and a looper idle.
		shadowOf(a).clickMenuItem(R.id.item_ReadingsHome);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(new Class_GetData().GetMyBibleChapterBookMark(c, 0, "Genesis", 1));

		LongPress(a, 1);
		shadowOf(a).clickMenuItem(R.id.item_ReadingsCopy);
		// The copied text starts with the verse number, which confirms that row 1 is verse 2.
		assertTrue(((ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString().startsWith("2 وكانت الأرض"));
		shadowOf(a).clickMenuItem(R.id.item_ReadingsHighLigth);
		assertTrue(new Class_GetData().CheckmybibleVersehighlightOrNot(c, 0, "Genesis", 1, 2));
		shadowOf(a).clickMenuItem(R.id.item_ReadingsNotes);
		Intent note = shadowOf(a).getNextStartedActivity();
		assertEquals(Activity_MyBibleAddNote.class.getName(), note.getComponent().getClassName());
		assertEquals("2", note.getStringExtra("Verse"));
		// The note item starts the note screen for verse 2 and finishes this screen.
		assertTrue(a.isFinishing());
	}

	@Test
	public void PickerToLastChapterStopsNext() {
		Activity_MyBibleAs7a7Details a = Open(Activity_PersonalTest.Flags());
		// VolumeKey must report false and leave the screen open.
		assertFalse(TestServer.VolumeKey(a));
		assertFalse(a.isFinishing());
		a.findViewById(R.id.btnmybibleGoTo).performClick();
		// The picker dialog shows one row per chapter, 50 from As7a7atNo. Picking position 49
		// jumps to chapter 50, the last one, which disables next and enables previous.
		assertEquals(0xfff2f2f2, ((ColorDrawable) ShadowDialog.getLatestDialog().getWindow().getDecorView().getBackground()).getColor());
		ListView picker = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listmybibleAs7a7No);
		assertEquals(50, picker.getAdapter().getCount());
		picker.performItemClick(null, 49, 49);
		assertEquals("التكوين 50", Head(a));
		assertFalse(a.findViewById(R.id.btnmybiblenext).isEnabled());
		assertTrue(a.findViewById(R.id.btnmybibleprev).isEnabled());
	}

	@Test
	public void FiftyBookmarksRefuseAnother() {
		Context c = Activity_PersonalTest.Flags();
		Class_DataBaseHelp h = new Class_DataBaseHelp(c);
		// Fifty Matthew bookmarks, chapters 2 to 51, reach the cap. The Genesis bookmark is
		// refused with the Attention alert, and the count stays at 50.
		for (int i = 2; i < 52; i++)
			h.InsertMyBible_ChapterBookMark(1, "Matthew", "متى", i, 28, "2024-01-01");
		h.CloseHelper();
		Activity_MyBibleAs7a7Details a = Open(c);
		shadowOf(a).clickMenuItem(R.id.item_ReadingsHome);
		assertEquals("Attention ..", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertEquals(50, new Class_GetData().GetMyBibleBookMarksCount(c));
	}

	@Test
	public void FiveHundredHighlightsRefuseAnother() {
		Context c = Activity_PersonalTest.Flags();
		Class_DataBaseHelp h = new Class_DataBaseHelp(c);
		for (int i = 0; i < 500; i++)
			h.InsertMyBible_VerseHighlight(0, "Psalms", "المزامير", 1 + i / 10, 151, 1 + i % 10, "2024-01-01");
		h.CloseHelper();
		Activity_MyBibleAs7a7Details a = Open(c);
		LongPress(a, 0);
		shadowOf(a).clickMenuItem(R.id.item_ReadingsHighLigth);
		assertEquals("Attention ..", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		assertFalse(new Class_GetData().CheckmybibleVersehighlightOrNot(c, 0, "Genesis", 1, 1));
	}
}
