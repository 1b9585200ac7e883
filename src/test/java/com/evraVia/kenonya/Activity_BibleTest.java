/*
 * Tests Activity_Bible against the test server under Robolectric. Most tests call Synced to store
 * the sections, and optionally the readings, with the same calls Home's sync makes, then open the
 * screen with the extras from FromHome. GospelFromHome goes through Home itself instead. The
 * helpers build a fresh row view from the adapter each time, so they see the adapter's current
 * state. Bell is static and set by the media player create listener, so it holds the last player
 * any screen created.
 */
package com.evraVia.kenonya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import info.evraVia.kenonya.parsing.Class_ArrangeCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

// B3: a section's daily readings, opened from Home's section rows.
@RunWith(RobolectricTestRunner.class)
public class Activity_BibleTest {

	// The reading sections and (when asked) the readings, stored by the calls of Home's daily sync.
	static Context Synced(boolean readings) {
		TestServer.Start();
		TestServer.SignIn();
		Context c = Activity_PersonalTest.Flags();
		String[] u = new Class_GetData().GetUserAuth(c);
		// The calls send the signed-in user's id (index 0) and auth (index 1). With readings false
		// the sections are stored without any reading text, which NoDataAsksToConnect relies on.
		new Class_ArrangeCall().ArrangeCall("GetReadingSections", 1, new String[][] { { "UserID", u[0] }, { "UserAuth", u[1] } }, c);
		if (readings)
			new Class_ArrangeCall().ArrangeCall("GetDailyReadings", 1, new String[][] { { "UserID", u[0] }, { "UserAuth", u[1] },
					{ "UserLastDate", "2015-10-09" }, { "OSID", "1" } }, c);
		return c;
	}

	// The intent Activity_Home puts for its section row pos.
	static Intent FromHome(Context c, int pos) {
		// Columns 0, 1, 3 and 4 of a section row are its id, name, colour and highlight colour.
		// HistoryDate is always "0" here.
		String[] row = new Class_GetData().Get_HomeReadingSections(c, 2)[pos];
		Intent in = new Intent(c, Activity_Bible.class);
		in.putExtra("CategoryID", row[0]);
		in.putExtra("CategoryName", row[1]);
		in.putExtra("CategoryColor", row[3]);
		in.putExtra("CategoryHighlightColor", row[4]);
		in.putExtra("HistoryDate", "0");
		in.putExtra("Topic", new Class_GetData().Get_CertainReadingTopic(c, 1));
		return in;
	}

	static MediaPlayer Bell;

	// Starts the screen with bell_2 known to the media player stand-in; Bell is the screen's player.
	static Activity_Bible Open(Intent in) {
		// MediaInfo(500, 0) gives the bell resource a 500 ms duration and no preparation delay, so
		// the screen's player can prepare and play under ShadowMediaPlayer.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.evraVia.kenonya/" + R.raw.bell_2),
				new ShadowMediaPlayer.MediaInfo(500, 0));
		ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
			public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
				Bell = player;
			}
		});
		return Robolectric.buildActivity(Activity_Bible.class, in).setup().get();
	}

	static ListView List(Activity_Bible b) {
		return (ListView) b.findViewById(R.id.listbibleken);
	}

	static TextView Row(Activity_Bible b, int pos) {
		return (TextView) List(b).getAdapter().getView(pos, null, List(b)).findViewById(R.id.textView1);
	}

	static String Head(Activity_Bible b) {
		return ((TextView) b.findViewById(R.id.txtbiblehead)).getText().toString();
	}

	static View Bonus(Activity_Bible b) {
		// The bonus button is in the adapter's last row.
		return List(b).getAdapter().getView(List(b).getAdapter().getCount() - 1, null, List(b)).findViewById(R.id.Btn_Bonus);
	}

	static void LongPress(Activity_Bible b, int pos) {
		// Calls the listener directly with a null view and the position as id, as a long press on
		// row pos would.
		List(b).getOnItemLongClickListener().onItemLongClick(List(b), null, pos, pos);
	}

	// Home's Gospel row, on the day's second Home (the first one synced the day).
	@Test
	public void GospelFromHome() {
		TestServer.Start();
		TestServer.SignIn();
		Activity_HomeTest.Home();
		Activity_Home h = Activity_HomeTest.Home();
		shadowOf((ListView) h.findViewById(R.id.List_HomeSections)).performItemClick(1);
		Activity_Bible b = Open(shadowOf(h).getNextStartedActivity());
		Context c = b;

		assertEquals("يوحنا 13: 34-35", Head(b));
		assertEquals(4, List(b).getAdapter().getCount());
		assertEquals("وصية جديدة أنا أعطيكم: أن تحبوا بعضكم بعضا.", Row(b, 0).getText().toString());
		assertEquals(Color.BLACK, Row(b, 0).getCurrentTextColor());
		// Row 1 takes the section's highlight colour; row 0 stays black.
		assertEquals(Color.parseColor("#5dc4cd"), Row(b, 1).getCurrentTextColor());

		b.findViewById(R.id.btntextsize_bible).performClick();
		SeekBar size = (SeekBar) b.findViewById(R.id.SeekBar_TextSize);
		assertEquals(View.VISIBLE, size.getVisibility());
		// The size bar starts at 22. Setting it to 19 stores "19" under ReadingTextSize_ar, and
		// the rows become 19 sp (pixel size divided by scaledDensity).
		assertEquals(22, size.getProgress());
		size.setProgress(19);
		assertEquals("19", new Class_GetData().Get_FlagValue(c, "ReadingTextSize_ar"));
		assertEquals(19f, Row(b, 0).getTextSize() / c.getResources().getDisplayMetrics().scaledDensity, 0.01);

		b.findViewById(R.id.btnchangelang_bible).performClick();
		// The language button sets ReadingLanguage to "2", and the head and rows switch to the
		// English text.
		assertEquals("2", new Class_GetData().Get_FlagValue(c, "ReadingLanguage"));
		assertEquals("John 13:34-35", Head(b));
		assertEquals("A new commandment I give to you, that you love one another.", Row(b, 0).getText().toString());

		b.findViewById(R.id.btnnightmode_bible).performClick();
		// Night mode stores NightMood "1" and turns both the rows and the head white.
		assertEquals("1", new Class_GetData().Get_FlagValue(c, "NightMood"));
		assertEquals(Color.WHITE, Row(b, 0).getCurrentTextColor());
		assertEquals(Color.WHITE, ((TextView) b.findViewById(R.id.txtbiblehead)).getCurrentTextColor());

		b.findViewById(R.id.btnresha_bible).performClick();
		AlertDialog notes = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Gospel Notes", shadowOf(notes).getTitle().toString());
		assertEquals("Love is the mark of the disciple.", shadowOf(notes).getMessage().toString());
	}

	@Test
	public void SelectThenCopyAndShare() {
		Context c = Synced(true);
		Activity_Bible b = Open(FromHome(c, 1));
		// The long press on row 0 starts the selection with that row; the click then adds row 2,
		// which gets the selection colour.
		LongPress(b, 0);
		List(b).performItemClick(null, 2, 2);
		assertEquals(Color.parseColor("#b5e3f3"), ((ColorDrawable) Row(b, 2).getBackground()).getColor());
		shadowOf(b).clickMenuItem(R.id.item_ReadingsCopy);
		// The copied text joins the texts of the selected rows 0 and 2 with " \n", in row order.
		String text = "وصية جديدة أنا أعطيكم: أن تحبوا بعضكم بعضا. \nبهذا يعرف الجميع أنكم تلاميذي.";
		assertEquals(text, ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

		// Makes com.whatsapp resolvable, so the share intent is started instead of the
		// not-installed toast being shown.
		Class_SharingManagerTest.Installed(c, "com.whatsapp");
		shadowOf(b).clickMenuItem(R.id.item_ReadingsWhatsApp);
		Intent shared = shadowOf(b).getNextStartedActivity();
		assertEquals("com.whatsapp", shared.getPackage());
		// The shared text is the topic and head, the copied text, then the app footer and the
		// store text from Class_SharingManagerTest.
		assertEquals("المحبة - يوحنا 13: 34-35\n" + text + "\n\nShared from 'Kenonia' App\n" + Class_SharingManagerTest.Store,
				shared.getStringExtra(Intent.EXTRA_TEXT));

		shadowOf(b).clickMenuItem(R.id.item_ReadingsFacebook);
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Confirm Sharing ..", shadowOf(confirm).getTitle().toString());
		// Confirming starts the share; the wait ends when the status dialog has replaced the
		// confirmation.
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestServer.Await(new TestServer.Condition() {
			public boolean Holds() {
				return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().equals("Sharing Status ..");
			}
		});
		assertEquals("Sharing done", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void GoToPsalmKeepsTheDay() {
		Context c = Synced(true);
		Activity_Bible b = Open(FromHome(c, 1));
		shadowOf(b).clickMenuItem(R.id.item_Readingmenu);
		ListView sections = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listmybibleAs7a7No);
		// The menu lists the 3 other sections, and its first row is the section with id 2.
		assertEquals(3, sections.getAdapter().getCount());
		sections.performItemClick(sections.getAdapter().getView(0, null, sections), 0, 0);
		Intent psalm = shadowOf(b).getNextStartedActivity();
		assertEquals("2", psalm.getStringExtra("CategoryID"));
		assertEquals("#67b54f", psalm.getStringExtra("CategoryColor"));
		// HistoryDate is passed on unchanged, so the next screen shows the same day, and the
		// current screen finishes.
		assertEquals("0", psalm.getStringExtra("HistoryDate"));
		assertTrue(b.isFinishing());
		assertEquals("مزمور 133: 1", Head(Open(psalm)));
	}

	@Test
	public void BonusStoredAndBellRings() {
		Context c = Synced(true);
		Activity_Bible b = Open(FromHome(c, 1));
		Bonus(b).performClick();
		// Tapping the bonus rings the bell, disables the button and stores the bonus as done for
		// today's date and section 1.
		assertTrue(Bell.isPlaying());
		assertFalse(Bonus(b).isEnabled());
		assertEquals(1, new Class_GetData().CheckForBonusDone(c, new Class_FormatData().GetTodayString(), 1));
	}

	@Test
	public void SilentRingerStoresBonusWithoutBell() {
		Context c = Synced(true);
		((AudioManager) c.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		Activity_Bible b = Open(FromHome(c, 1));
		Bonus(b).performClick();
		assertFalse(Bell.isPlaying());
		assertEquals(1, new Class_GetData().CheckForBonusDone(c, new Class_FormatData().GetTodayString(), 1));
	}

	@Test
	public void NoDataAsksToConnect() {
		Context c = Synced(false);
		Activity_Bible b = Open(FromHome(c, 1));
		// Without readings, the head shows the no-data text, a single placeholder row is listed
		// and the tool buttons are disabled.
		assertEquals(c.getString(R.string.DailyReadingNoData), Head(b));
		assertEquals(1, List(b).getAdapter().getCount());
		assertFalse(b.findViewById(R.id.btntextsize_bible).isEnabled());
		assertFalse(b.findViewById(R.id.btnresha_bible).isEnabled());
		// the placeholder row is no reading to select
		LongPress(b, 0);
		assertEquals(1, List(b).getAdapter().getCount());
	}

	// Every drawable the screen builds from a section's colours, for each section the server sends.
	@Test
	public void ColourDrawablesExistForServerSections() {
		Context c = Synced(true);
		String[][] sections = new Class_GetData().Get_AllReadingSections(c, 2);
		// getIdentifier returns 0 for a missing drawable, so each name is asserted non-zero. Names
		// use the colours without '#': for example, colour "#67b54f" gives "bonus_67b54f".
		assertEquals(4, sections.length);
		for (String[] s : sections) {
			String colour = s[3].replace("#", ""), highlight = s[4].replace("#", "");
			for (String name : new String[] { "progress_" + highlight, "bonus_" + colour, "actionbar_textsize_" + colour,
					"actionbar_changelang_" + colour, "actionbar_nightmode_" + colour, "actionbar_resha_" + colour })
				assertNotEquals(name, 0, c.getResources().getIdentifier(name, "drawable", c.getPackageName()));
		}
	}
}
