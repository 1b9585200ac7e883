/*
 * Drives the single-step screen in Robolectric, with the main looper as the only clock, so the
 * countdown moves only when a test idles it. The @Before stores today's steps in English, then
 * fakes every media source and captures each created MediaPlayer in Bell. Each test reaches a step
 * the way a user would: it taps an option through Activity_KhelwtyTest.Option, or a row of
 * Activity_KhelwtyMenu, and builds the started intent with Open. It then checks the timer, the
 * Next button, the display settings, the day's note, share mode and where Back leads.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.TimeUnit;

// F2: one step of today's quiet time, opened as Activity_Khelwty and its own Next open it.
@RunWith(RobolectricTestRunner.class)
public class Activity_KhelwtyDetailsTest {

	static MediaPlayer Bell;

	@Before
	public void TodaysStepsInEnglish() {
		// Steps also starts the test server and signs in. Passing "2" as ReadingLanguage is what
		// makes the asserted texts below come out in English.
		Activity_KhelwtyTest.Steps("2");
		Bell = null;
		// Every data source reports a 1000 ms duration and a zero preparation delay. This lets the
		// bell's player prepare and start without a real sound file.
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo(1000, 0);
			}
		});
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				Bell = player;
			}
		});
	}

	/**
	 * setup() runs create, start and resume. The extra idle then runs work the screen posted, so
	 * views are filled before the caller reads them.
	 */
	static Activity_KhelwtyDetails Open(Intent in) {
		Activity_KhelwtyDetails d = Robolectric.buildActivity(Activity_KhelwtyDetails.class, in).setup().get();
		ShadowLooper.idleMainLooper();
		return d;
	}

	/**
	 * Builds row 0 fresh from the adapter instead of finding it on screen. Colour, size and
	 * background checks therefore see the adapter's current state.
	 */
	static TextView Text(Activity_KhelwtyDetails d) {
		ListView l = (ListView) d.findViewById(R.id.List_Books);
		return (TextView) l.getAdapter().getView(0, null, l).findViewById(R.id.textView1);
	}

	@Test
	public void TimedStepRingsThenLeadsToTheNext() {
		// Option(1) is the timed option that Activity_KhelwtyTest shows carrying KhelwtyDuration
		// "20". Its first step counts down 5 minutes.
		Activity_KhelwtyDetails d = Open(Activity_KhelwtyTest.Option(1));
		assertEquals("Be still", ((TextView) d.getSupportActionBar().getCustomView().findViewById(R.id.title)).getText().toString());
		assertEquals("Calm", ((TextView) d.findViewById(R.id.txthead)).getText().toString());
		assertEquals("Sit quietly and breathe slowly.", Text(d).getText().toString());
		assertEquals(R.drawable.bantokrator, shadowOf(((ImageButton) d.findViewById(R.id.btnpic)).getDrawable()).getCreatedFromResId());
		TextView timer = (TextView) d.findViewById(R.id.txttimer);
		assertFalse(d.findViewById(R.id.btnnext).isEnabled());

		// The running timer uses the spaced "MM : SS" form. After 2 minutes it shows just under 3
		// minutes left, so only the "02 : 5" prefix is checked, because setup may already have
		// ticked a few seconds.
		ShadowLooper.idleMainLooper(2, TimeUnit.MINUTES);
		assertTrue(timer.getText().toString().startsWith("02 : 5"));
		ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);
		// At the end the text switches to the compact "00:00" form, the bell starts and Next
		// becomes enabled. Before this point Next was disabled.
		assertEquals("00:00", timer.getText().toString());
		assertTrue(Bell.isPlaying());
		assertTrue(d.findViewById(R.id.btnnext).isEnabled());

		d.findViewById(R.id.btnnext).performClick();
		Intent n = shadowOf(d).getNextStartedActivity();
		assertEquals(Activity_KhelwtyDetails.class.getName(), n.getComponent().getClassName());
		// The next step is order 2 with 15 minutes: the option's 20 minutes minus the 5 this step
		// counted down. Key stays "5" for the timed path.
		assertEquals("2", n.getStringExtra("KhelwtyOrder"));
		assertEquals("Prayer", n.getStringExtra("KhelwtyHeader"));
		assertEquals("15", n.getStringExtra("KhelwtyDuration"));
		assertEquals("5", n.getStringExtra("Key"));
		// Opening the forwarded intent proves it carries enough for the second step to show its
		// own text and picture.
		Activity_KhelwtyDetails p = Open(n);
		assertEquals("Lord, open my heart to Your word.", Text(p).getText().toString());
		assertEquals(R.drawable.qethara, shadowOf(((ImageButton) p.findViewById(R.id.btnpic)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void NightModeTextSizeAndTheDaysNote() {
		Activity_KhelwtyDetails d = Open(Activity_KhelwtyTest.Option(0));
		// Night mode turns the row text white and stores "1" under NightMood.
		d.findViewById(R.id.btnnightmode).performClick();
		assertEquals(Color.WHITE, Text(d).getCurrentTextColor());
		assertEquals("1", new Class_GetData().Get_FlagValue(d, "NightMood"));

		d.findViewById(R.id.btntextsize).performClick();
		SeekBar size = (SeekBar) d.findViewById(R.id.SeekBar_TextSize);
		assertEquals(View.VISIBLE, size.getVisibility());
		// getTextSize returns pixels. Dividing by scaledDensity turns them back into sp, so
		// progress 30 can be compared as 30; the 0.01 tolerance absorbs float rounding.
		size.setProgress(30);
		assertEquals(30f, Text(d).getTextSize() / d.getResources().getDisplayMetrics().scaledDensity, 0.01);
		assertEquals("30", new Class_GetData().Get_FlagValue(d, "ReadingTextSize"));

		d.findViewById(R.id.btnnotes).performClick();
		// The note dialog is titled with today's date string, and its positive button stores the
		// typed text under that date. The idle lets any posted save finish before the value is
		// read back.
		AlertDialog note = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(Activity_KhelwtyTest.Today(), shadowOf(note).getTitle().toString());
		((EditText) shadowOf(note).getView()).setText("Stillness came slowly");
		note.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("Stillness came slowly", new Class_GetData().Get_KhelwtyNote(d, Activity_KhelwtyTest.Today()));
	}

	@Test
	public void ShareModeCopiesTheStepAndBackLeavesIt() {
		Activity_KhelwtyDetails d = Open(Activity_KhelwtyTest.Option(0));
		ListView l = (ListView) d.findViewById(R.id.List_Books);
		// Long-pressing row 0 enters share mode. The row is highlighted in light blue and the
		// custom action bar view is removed, which leaves the options menu with the copy item.
		l.getOnItemLongClickListener().onItemLongClick(l, null, 0, 0);
		assertEquals(Color.parseColor("#b5e3f3"), ((ColorDrawable) Text(d).getBackground()).getColor());
		assertNull(d.getSupportActionBar().getCustomView());
		assertTrue(shadowOf(d).clickMenuItem(R.id.item_ReadingsCopy));
		ClipboardManager cm = (ClipboardManager) d.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Sit quietly and breathe slowly.", cm.getPrimaryClip().getItemAt(0).getText().toString());

		// The first Back only leaves share mode: the highlight goes transparent and the activity
		// keeps running. Only the second Back navigates, and it goes to Activity_Khelwty.
		d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(d.isFinishing());
		assertEquals(Color.TRANSPARENT, ((ColorDrawable) Text(d).getBackground()).getColor());
		d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity_Khelwty.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void NoMinutesLeftKeepsNextShutAndASilentPhoneNoBell() {
		Intent in = Activity_KhelwtyTest.Option(0);
		// Overrides the option's duration with "5", so the 5-minute first step uses up the whole
		// time. The test expects no enabled Next when nothing is left.
		in.putExtra("KhelwtyDuration", "5");
		((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		Activity_KhelwtyDetails d = Open(in);
		ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
		assertEquals("00:00", ((TextView) d.findViewById(R.id.txttimer)).getText().toString());
		assertFalse(d.findViewById(R.id.btnnext).isEnabled());
		// Bell must be non-null here, so a player is still created on a silent phone. It is simply
		// never started.
		assertFalse(Bell.isPlaying());
	}

	// A step screen the system destroys while it counts down leaves no countdown behind.
	@Test
	public void DestroyedStepStopsItsCountdown() {
		// Keeps the controller, unlike Open, so the test can drive the lifecycle on to destroy.
		ActivityController<Activity_KhelwtyDetails> c = Robolectric.buildActivity(Activity_KhelwtyDetails.class, Activity_KhelwtyTest.Option(1)).setup();
		TextView timer = (TextView) c.get().findViewById(R.id.txttimer);
		// Five idle minutes after destroy would bring a live countdown to 00:00. The text still
		// reads "04 : 5", which shows the countdown stopped when the screen was destroyed.
		c.pause().stop().destroy();
		ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
		assertTrue(timer.getText().toString().startsWith("04 : 5"));
	}

	@Test
	public void UntimedLastStepFromTheMenu() {
		// Option(4) is the untimed option, which opens Activity_KhelwtyMenu; row 4 is the last of
		// its five steps.
		Activity_KhelwtyMenu m = Robolectric.buildActivity(Activity_KhelwtyMenu.class, Activity_KhelwtyTest.Option(4)).setup().get();
		((ListView) m.findViewById(R.id.List_Books)).performItemClick(null, 4, 4);
		Intent in = shadowOf(m).getNextStartedActivity();
		// Steps reached from the menu carry Key "0", while the timed path passes "5".
		assertEquals("0", in.getStringExtra("Key"));
		Activity_KhelwtyDetails d = Open(in);
		assertEquals("Resolution", ((TextView) d.findViewById(R.id.txthead)).getText().toString());
		// An untimed step hides both the timer and the picture button and keeps Next disabled. Its
		// Back returns to the menu rather than to Activity_Khelwty.
		assertEquals(View.GONE, d.findViewById(R.id.txttimer).getVisibility());
		assertEquals(View.GONE, d.findViewById(R.id.btnpic).getVisibility());
		assertFalse(d.findViewById(R.id.btnnext).isEnabled());
		d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(Activity_KhelwtyMenu.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
	}
}
