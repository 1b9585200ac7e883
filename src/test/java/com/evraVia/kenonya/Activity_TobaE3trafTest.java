/*
 * Tests the mass and confession screen, which asks about last week's mass and this month's
 * confession. Answers go to the local store, and two images show counts over a recent window. The
 * tests seed earlier attendance directly, open the screen, answer, then open it again to check
 * what was stored. Day and MonthDay rebuild the date ranges the screen should print, using the
 * same yyyy/MM/dd format.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

// H3: last week's mass and this month's confession, answered and stored, with the 4-week image.
@RunWith(RobolectricTestRunner.class)
public class Activity_TobaE3trafTest {

	static Context App() {
		return RuntimeEnvironment.getApplication();
	}

	/**
	 * Each call builds a fresh instance, so a second call shows only what the first one stored.
	 */
	static Activity_TobaE3traf Open() {
		// No code starts this screen; it takes no extras.
		return Robolectric.buildActivity(Activity_TobaE3traf.class, new Intent(App(), Activity_TobaE3traf.class)).setup().get();
	}

	// The day Days days on from this week's Sunday (negative: before it).
	static String Day(int Days) {
		Calendar cal = Calendar.getInstance();
		// DAY_OF_WEEK is 1 for Sunday, so adding 1 minus it lands on this week's Sunday. On a
		// Wednesday (4) that moves back 3 days. Day(-7) is then last Sunday and Day(-1) last
		// Saturday, the range the screen prints.
		cal.add(Calendar.DAY_OF_MONTH, 1 - cal.get(Calendar.DAY_OF_WEEK) + Days);
		return new SimpleDateFormat("yyyy/MM/dd").format(cal.getTime());
	}

	static String MonthDay(boolean Last) {
		Calendar cal = Calendar.getInstance();
		// Gives the first day of the current month, or, with Last set, its last day from
		// getActualMaximum, so February and 30-day months are handled.
		cal.set(Calendar.DAY_OF_MONTH, Last ? cal.getActualMaximum(Calendar.DAY_OF_MONTH) : 1);
		return new SimpleDateFormat("yyyy/MM/dd").format(cal.getTime());
	}

	static int Image(Activity_TobaE3traf a, int Id) {
		// Reads the resource id the Robolectric shadow records for the image's drawable, so the
		// test can compare it with a drawable id.
		return shadowOf(((ImageView) a.findViewById(Id)).getDrawable()).getCreatedFromResId();
	}

	static void AssertLocked(Activity_TobaE3traf a, boolean Locked) {
		// All four answer buttons must be enabled while unanswered and disabled once locked. The
		// check covers them all together.
		for (int Id : new int[] { R.id.btnyesmass, R.id.btnNomass, R.id.btnyese3traf, R.id.btnNoe3traf })
			assertEquals(!Locked, a.findViewById(Id).isEnabled());
	}

	@Test
	public void AnswersAreStoredAndCounted() {
		// One attendance two weeks back makes the starting count 1, hence odas1. With no
		// confession stored the confession image is e3traf0.
		new Class_GetData().InsertMassAttendData(App(), Day(-14), 1);
		Activity_TobaE3traf a = Open();
		assertEquals("Did U attend the mass last week ..? [" + Day(-7) + "] to [" + Day(-1) + "]",
				((TextView) a.findViewById(R.id.txtattendmass)).getText().toString());
		assertEquals("E3traf this month .. ? [" + MonthDay(false) + "] to [" + MonthDay(true) + "]",
				((TextView) a.findViewById(R.id.txtattende3traf)).getText().toString());
		assertEquals(R.drawable.odas1, Image(a, R.id.imagemass));
		assertEquals(R.drawable.e3traf0, Image(a, R.id.imagee3traf));
		AssertLocked(a, false);

		// Answering yes for the mass raises the shown count to 2. Answering no for confession
		// keeps e3traf0. Once both are answered all four buttons lock.
		a.findViewById(R.id.btnyesmass).performClick();
		a.findViewById(R.id.btnNoe3traf).performClick();
		assertEquals(R.drawable.odas2, Image(a, R.id.imagemass));
		AssertLocked(a, true);

		// Stored: the screen opens again with both answers kept.
		Activity_TobaE3traf b = Open();
		assertEquals(R.drawable.odas2, Image(b, R.id.imagemass));
		assertEquals(R.drawable.e3traf0, Image(b, R.id.imagee3traf));
		AssertLocked(b, true);

		b.findViewById(R.id.btnbacktobae3traf).performClick();
		assertEquals(Activity_Main.class.getName(), shadowOf(b).getNextStartedActivity().getComponent().getClassName());
		assertTrue(b.isFinishing());
	}

	@Test
	public void OnlyTheLastFourWeeksCount() {
		Class_GetData GD = new Class_GetData();
		// Five Sundays are seeded, Day(-7) to Day(-35), but the image stops at odas4. The fifth
		// week back falls outside the counted window.
		for (int Week = 1; Week <= 5; Week++)
			GD.InsertMassAttendData(App(), Day(-7 * Week), 1);
		// A confession on the first of the month makes the confession image e3traf2. Because last
		// week's mass is already stored too, the screen opens locked.
		GD.InsertE3trafAttend(App(), MonthDay(false), 1);
		Activity_TobaE3traf a = Open();
		assertEquals(R.drawable.odas4, Image(a, R.id.imagemass));
		assertEquals(R.drawable.e3traf2, Image(a, R.id.imagee3traf));
		AssertLocked(a, true);
	}

	@Test
	public void BackAsksBeforeLeaving() {
		Activity_TobaE3traf a = Open();
		// Both key-down and key-up are sent so the back press completes. The screen must then ask
		// in a dialog instead of finishing.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(a.isFinishing());

		AlertDialog Exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit Kenonia ..", shadowOf(Exit).getTitle().toString());
		Exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The positive button's work is posted, so the looper is idled before checking that the
		// screen is finishing.
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
	}
}
