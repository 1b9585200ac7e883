/*
 * Stores one highlight of Genesis 1:3, then opens the saved list with HistoryKey 2 three times.
 * The first time the row opens its verse, the second time the context menu deletes it, and the
 * third time Back leaves for Activity_Personal. A fresh screen is built for each step, so the list
 * shows the database as it stands at that point.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

// C4: the older saved list by HistoryKey: a row opens its verse, the context menu deletes it, Back leaves.
@RunWith(RobolectricTestRunner.class)
public class Activity_MyBibleDataListTest {

	static Activity_MyBibleDataList Open(Context c) {
		Intent in = new Intent(c, Activity_MyBibleDataList.class);
		// HistoryKey 2 is the list in which the stored highlight must appear.
		in.putExtra("HistoryKey", "2");
		return Robolectric.buildActivity(Activity_MyBibleDataList.class, in).setup().get();
	}

	@Test
	public void HighlightOpensDeletesAndLeaves() {
		Context c = Activity_PersonalTest.Flags();
		new Class_GetData().InsertMyBibleVerseHighLight(c, 0, "Genesis", "التكوين", 1, 50, 3, 1);
		Activity_MyBibleDataList a = Open(c);
		ListView l = (ListView) a.findViewById(R.id.listmybibledata);
		// A row's HistoryDate field holds the book name, chapter and verse, with two spaces after
		// the book.
		assertEquals("التكوين  1 : 3", ((java.util.Map<?, ?>) l.getAdapter().getItem(0)).get("HistoryDate"));
		l.performItemClick(null, 0, 0);
		Intent verse = shadowOf(a).getNextStartedActivity();
		assertEquals("3", verse.getStringExtra("Verse"));
		// Building the chapter screen from the row's intent checks that it opens at chapter 1.
		Activity_MyBibleAs7a7Details d = Robolectric.buildActivity(Activity_MyBibleAs7a7Details.class, verse).setup().get();
		assertEquals("التكوين 1", ((TextView) d.findViewById(R.id.btnmybibleGoTo)).getText().toString());

		a = Open(c);
		// The fake menu info gives position 0 and a null view; position 0 is the only row.
		a.onContextItemSelected(new RoboMenuItem(R.id.itemDelete) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
			}
		});
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Item Deleted ..", ShadowToast.getTextOfLatestToast());
		assertFalse(new Class_GetData().CheckmybibleVersehighlightOrNot(c, 0, "Genesis", 1, 3));
		// After the delete, the screen starts itself again with the same HistoryKey.
		assertEquals("2", shadowOf(a).getNextStartedActivity().getStringExtra("HistoryKey"));

		a = Open(c);
		// Back starts Activity_Personal, which is then built from that intent to check that it
		// starts.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Intent back = shadowOf(a).getNextStartedActivity();
		assertEquals(Activity_Personal.class.getName(), back.getComponent().getClassName());
		Robolectric.buildActivity(Activity_Personal.class, back).setup();
	}
}
