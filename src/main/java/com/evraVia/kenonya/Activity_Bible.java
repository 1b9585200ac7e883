/*
 * Shows one day's reading for a category as a list of passages, either for today or for the date
 * passed in as HistoryDate. From this list the user can select passages to share or copy, switch
 * between two reading languages, resize the text, toggle night mode, read the section's notes and
 * mark the day's bonus done. onCreate reads the intent extras and the stored flags, loads rows
 * through ArrangeReadingModuleItems and draws them through AdjustAdapter; later setting changes
 * redraw through AdjustAdapter, and a language change reloads the rows first. Row text, phrase
 * numbers, selection flags and the row count are static fields, so every instance of this screen
 * shares them. Selection mode has no field of its own: the click, long-click and back handlers
 * treat it as on while the Facebook menu item is visible, and ArrangeActionBarIcons flips that
 * visibility.
 */
package com.evraVia.kenonya;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_Bible extends ActionBarActivity {

	/**
	 * One flag per entry of Bible, true while that row is selected. It is reallocated all false
	 * whenever rows are reloaded, so a language switch drops any selection.
	 */
	private static boolean[] BibleItemSelected;
	/**
	 * Text of each list row in display order. In the no-data case it holds a single placeholder
	 * message while counter stays 0.
	 */
	private static String[] Bible;
	/**
	 * Phrase number for each row, parallel to Bible by index. It is compared with the stored
	 * reminder phrase to colour one row.
	 */
	private static String[] PhraseNos;
	private ArrayAdapter<String> ad;
	/**
	 * Number of real reading rows, taken from Bible.length when rows are loaded. Loops over the
	 * selection flags stop here, and 0 marks the no-data state in which long press does nothing.
	 */
	private static int counter = 0;
	private MediaPlayer mp;
	private Menu ActionBar_Menu;
	/**
	 * The custom action bar view holding the title and the slide button. Selection mode detaches
	 * it, and it is reattached once no row is selected.
	 */
	private View v;
	private ListView mMenuList;
	private TextView biblehead, txtWeekly;
	private ActionBar Actionb;
	private RelativeLayout RL_Bible;
	private SeekBar SeekBar_TextSize;
	private SlidingPaneLayout mSlidingPanel;
	private Animation animRotate;
	private ListView BibleLV;
	/**
	 * 0 until the bonus for this category is recorded for today. It decides whether the footer
	 * button is offered in the category colour or shown as done.
	 */
	private int DoneValue = 0;
	private String Lang = "";
	private int ListItemSize = 0;
	private String WeeklyTopic = "";
	private String BiblePhrase = "";
	/**
	 * Last row toggled; AdjustAdapter scrolls back near it after replacing the adapter.
	 */
	private int selectedindex = 0;
	private ArrayList<HashMap<String, ?>> data = new ArrayList<HashMap<String, ?>>();
	private int ReadingModule = 1;
	private Class_PrepareReadings PReadings = new Class_PrepareReadings();
	private int bonustunevalue = 1;
	private String BibleNote = "";
	private int CategoryID = 0;
	private String CategoryColor = "";
	private String CategoryName = "";
	private String CategoryHighlightColor = "";
	private String HistoryDate = "";
	/**
	 * Only row 0 is read: column 1 is compared with MasterSecID and column 0 with a row's phrase
	 * number.
	 */
	private String[][] ReminderPhrase;
	/**
	 * Columns used here: 0 is the category id, 1 its name, 3 its colour and 4 its highlight
	 * colour, as copied into the Go To intent.
	 */
	private String[][] ReadingModules;
	/**
	 * Section of the reading rows for the current category and language; DetailsSecID is the
	 * section whose rows are joined into BibleNote. Both must be looked up again whenever LangID
	 * changes.
	 */
	private int MasterSecID = 0;
	private int DetailsSecID = 0;
	/**
	 * 1 selects the _ar size flags and the _ar row layout; any other value uses the plain keys and
	 * the _en layout.
	 */
	private int LangID = 1;
	Class_GetData GetData = new Class_GetData();
	Class_FormatData FD = new Class_FormatData();
	int ReadingTextSize = 22;
	int ReadingHeaderTextSize = 23;
	/**
	 * 0 for day colours, 1 for night, mirroring the stored NightMood flag.
	 */
	private int NightMood = 0;
	private int ActionBar_Header = 0;
	
	ImageButton Btn_TextSize;
	ImageButton Btn_Resha;
	ImageButton Btn_ChangeLang;
	ImageButton Btn_NightMode;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bible);

		ReadingModules = GetData.Get_AllReadingSections(this, 2);

		// Every extra is read as a string, so CategoryID must parse as an int or creation throws
		// NumberFormatException. A HistoryDate of "0" means today's reading.
		CategoryID = Integer.parseInt(getIntent().getExtras().getString(
				"CategoryID"));
		CategoryColor = getIntent().getExtras().getString("CategoryColor");
		CategoryName = getIntent().getExtras().getString("CategoryName");
		CategoryHighlightColor = getIntent().getExtras().getString(
				"CategoryHighlightColor");
		HistoryDate = getIntent().getExtras().getString("HistoryDate");
		WeeklyTopic = getIntent().getExtras().getString("Topic");
		RL_Bible = (RelativeLayout) findViewById(R.id.RL_Bible);

		SharedPreferences pre = getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE);
		Editor editor = pre.edit();

		// Records the current navigation module in shared preferences: 0 when showing today, 3
		// when opened with a history date.
		if (HistoryDate.equals("0"))
			editor.putInt("NavModule", 0);
		else
			editor.putInt("NavModule", 3);
		editor.commit();

		// Stored flags are strings, so each numeric one is parsed here. The language decides which
		// pair of size keys applies.
		LangID = Integer.parseInt(GetData.Get_FlagValue(this, "ReadingLanguage"));

		if (LangID == 1) {
			ReadingTextSize = Integer.parseInt(GetData.Get_FlagValue(this,
					"ReadingTextSize_ar"));
			ReadingHeaderTextSize = Integer.parseInt(GetData.Get_FlagValue(this,
					"ReadingHeaderTextSize_ar"));
		} else {
			ReadingTextSize = Integer.parseInt(GetData.Get_FlagValue(this,
					"ReadingTextSize"));
			ReadingHeaderTextSize = Integer.parseInt(GetData.Get_FlagValue(this,
					"ReadingHeaderTextSize"));
		}
		ActionBar_Header = Integer.parseInt(
				GetData.Get_FlagValue(this, "ActionBar_Header"));
		
		biblehead = (TextView) findViewById(R.id.txtbiblehead);
		biblehead.setTextSize(ReadingHeaderTextSize);

		NightMood = Integer.parseInt((GetData.Get_FlagValue(this, "NightMood")));

		// Day mode uses black text on readingsback and night mode white text on readingback_black;
		// the night toggle applies the same pairs.
		if (NightMood == 0) {
			biblehead.setTextColor(getResources().getColor(R.color.kenblack));
			RL_Bible.setBackground(getResources().getDrawable(
					R.drawable.readingsback));
		} else {
			biblehead.setTextColor(getResources().getColor(R.color.kenwhite));
			RL_Bible.setBackground(getResources().getDrawable(
					R.drawable.readingback_black));
		}

		// The last argument picks between the category's two sections: 1 for the reading rows and
		// 0 for the notes gathered in ArrangeReadingModuleItems.
		MasterSecID = GetData.Get_ReadingSectionID(this, CategoryID, LangID, 1);
		DetailsSecID = GetData.Get_ReadingSectionID(this, CategoryID, LangID, 0);
		// --------------------------------------Start
		// PrepareActionBarStartPictures--------------------------------------

		Actionb = getSupportActionBar();
		// CategoryColor must be a string Color.parseColor accepts, such as "#rrggbb", or this
		// throws IllegalArgumentException.
		Actionb.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor(CategoryColor)));
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setIcon(new ColorDrawable(Color.TRANSPARENT));
		Actionb.setHomeButtonEnabled(false);
		Actionb.setDisplayHomeAsUpEnabled(false);
		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
		LayoutInflater inflater = (LayoutInflater) this
				.getSystemService(this.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent so it can become the action bar's custom view. It is kept in v
		// so selection mode can remove and restore it.
		v = inflater.inflate(R.layout.actionbar_icon_title, null);
		((TextView) v.findViewById(R.id.title))
				.setTextSize(ActionBar_Header - 2);
		((TextView) v.findViewById(R.id.title)).setText(CategoryName);
		((ImageButton) v.findViewById(R.id.btn_slide))
				.setImageResource(R.drawable.actionbar_opennav);

		// The slide button toggles the side pane open or closed instead of navigating back.
		OnClickListener OCLHomeBack = new OnClickListener() {

			@Override
			public void onClick(View v) {
				AdjustMenuEffect();
			}
		};

		((ImageButton) v.findViewById(R.id.btn_slide))
				.setOnClickListener(OCLHomeBack);
		Actionb.setCustomView(v);

		// --------------------------------------End
		// PrepareActionBarStartPictures--------------------------------------

		Btn_TextSize = (ImageButton) findViewById(R.id.btntextsize_bible);
		Btn_ChangeLang = (ImageButton) findViewById(R.id.btnchangelang_bible);
		Btn_NightMode = (ImageButton) findViewById(R.id.btnnightmode_bible);
		Btn_Resha = (ImageButton) findViewById(R.id.btnresha_bible);
		SeekBar_TextSize = (SeekBar) findViewById(R.id.SeekBar_TextSize);
		SeekBar_TextSize
				.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {

						// Progress is used directly as the text size and stored under the current
						// language's key, then the list is rebuilt so every row picks it up.
						// fromUser is not checked, so the setProgress call made when the bar opens
						// also stores and rebuilds whenever the value changes.
						ReadingTextSize = progress;
						if (LangID == 1)
							GetData.Update_FlagValue(Activity_Bible.this,
									"ReadingTextSize_ar",
									String.valueOf(ReadingTextSize));
						else
							GetData.Update_FlagValue(Activity_Bible.this,
									"ReadingTextSize",
									String.valueOf(ReadingTextSize));

						AdjustAdapter();
					}
				});

		// Must run after the four tool buttons are found, since it sets their category-coloured
		// icons.
		SetBottomActionBarPictures();

		// Bell played by the bonus button; it is released in onDestroy.
		mp = MediaPlayer.create(this, R.raw.bell_2);

		bonustunevalue = Integer.parseInt(GetData.Get_FlagValue(this,
				"BonusTuneValue"));

		// Loads the rows and the notes before the list is built. The counter set here decides, at
		// the end of onCreate, between showing the readings and the no-data message.
		ArrangeReadingModuleItems();

		if (HistoryDate.equals("0"))
			biblehead.setText(GetData.Get_DailyReadingHeader(this, FD.GetTodayString(), LangID,
					MasterSecID));
		else
			biblehead.setText(GetData.Get_DailyReadingHeader(this, HistoryDate, LangID,
					MasterSecID));

		BibleLV = (ListView) findViewById(R.id.listbibleken);
		mSlidingPanel = (SlidingPaneLayout) findViewById(R.id.Home_SlidingPanel);
		// panelListener swaps the slide button's icon as the pane opens or closes and spins it
		// while sliding.
		mSlidingPanel.setPanelSlideListener(panelListener);
		mSlidingPanel.setParallaxDistance(200);

		// StartSlidingAnimation
		animRotate = AnimationUtils.loadAnimation(Activity_Bible.this,
				R.anim.rotate_clockwise);

		OnClickListener OCLChangeLanguage = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles between languages 1 and 2 and stores the choice in the ReadingLanguage
				// flag, which onCreate reads on later visits.
				if (LangID == 1) {
					GetData.Update_FlagValue(Activity_Bible.this, "ReadingLanguage",
							"2");
					LangID = 2;
				} else {
					GetData.Update_FlagValue(Activity_Bible.this, "ReadingLanguage",
							"1");
					LangID = 1;
				}
				// Section ids are per language, so they are looked up again for the new one.
				MasterSecID = GetData.Get_ReadingSectionID(Activity_Bible.this, CategoryID, LangID, 1);
				DetailsSecID = GetData.Get_ReadingSectionID(Activity_Bible.this, CategoryID, LangID, 0);

				// Sizes are stored per language, so they are reread for the new one before the
				// header and rows are redrawn.
				if (LangID == 1) {
					ReadingTextSize = Integer.parseInt(GetData.Get_FlagValue(
							Activity_Bible.this, "ReadingTextSize_ar"));
					ReadingHeaderTextSize = Integer.parseInt(GetData.Get_FlagValue(
							Activity_Bible.this, "ReadingHeaderTextSize_ar"));
					ListItemSize = Integer.parseInt(GetData.Get_FlagValue(
							Activity_Bible.this, "ListItemSize_ar"));
				} else {
					ReadingTextSize = Integer.parseInt(GetData.Get_FlagValue(
							Activity_Bible.this, "ReadingTextSize"));
					ReadingHeaderTextSize = Integer.parseInt(GetData.Get_FlagValue(
							Activity_Bible.this, "ReadingHeaderTextSize"));
					ListItemSize = Integer.parseInt(GetData.Get_FlagValue(
							Activity_Bible.this, "ListItemSize"));
				}

				biblehead.setTextSize(ReadingHeaderTextSize);

				if (HistoryDate.equals("0"))
					biblehead.setText(GetData.Get_DailyReadingHeader(
							Activity_Bible.this, FD.GetTodayString(), LangID,
							MasterSecID));
				else
					biblehead.setText(GetData.Get_DailyReadingHeader(
							Activity_Bible.this, HistoryDate, LangID,
							MasterSecID));

				// Reloading must come before AdjustAdapter, because the adapter reads Bible and
				// PhraseNos. The reload also reallocates the selection flags, which drops any
				// selection.
				ArrangeReadingModuleItems();
				AdjustAdapter();
			}
		};
		Btn_ChangeLang.setOnClickListener(OCLChangeLanguage);

		OnClickListener OCLTextResize = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button only shows or hides the bar. Opening it moves the bar to the current
				// size and gives it a thumb matching the highlight colour.
				if (SeekBar_TextSize.getVisibility() == View.VISIBLE)
					SeekBar_TextSize.setVisibility(View.GONE);
				else {
					SeekBar_TextSize.setVisibility(View.VISIBLE);
					SeekBar_TextSize.setProgress(ReadingTextSize);

					// The drawable name is built from the colour without '#': "#ab12cd" becomes "
					// ab12cd", then "ab12cd" after trim, giving progress_ab12cd.
					String progresscolor_without_hash = CategoryHighlightColor
							.replace('#', ' ');
					progresscolor_without_hash = progresscolor_without_hash
							.trim();

					Drawable thumb = getResources().getDrawable(
							getResources().getIdentifier(
									"progress_" + progresscolor_without_hash,
									"drawable",
									getPackageName()));
					SeekBar_TextSize.setThumb(thumb);
				}
			}
		};

		Btn_TextSize.setOnClickListener(OCLTextResize);

		OnClickListener OCLNightMode = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The header and background change at once; rows take the new text colour only
				// when AdjustAdapter rebuilds them below.
				if (NightMood == 0) {// NightMood=0 for day , 1 for night

					biblehead.setTextColor(getResources().getColor(
							R.color.kenwhite));
					RL_Bible.setBackground(getResources().getDrawable(
							R.drawable.readingback_black));

					GetData.Update_FlagValue(Activity_Bible.this, "NightMood",
							String.valueOf(1));
					NightMood = 1;
				} else {
					biblehead.setTextColor(getResources().getColor(
							R.color.kenblack));
					RL_Bible
							.setBackground(getResources().getDrawable(
									R.drawable.readingsback));

					GetData.Update_FlagValue(Activity_Bible.this, "NightMood",
							String.valueOf(0));
					NightMood = 0;
				}

				AdjustAdapter();

			}
		};
		Btn_NightMode.setOnClickListener(OCLNightMode);

		OnClickListener OCLResha = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Shows BibleNote, the joined notes text. The button is disabled whenever that
				// text is blank.
				AlertDialog alert = new AlertDialog.Builder(Activity_Bible.this)
						.create();

				alert.setTitle(CategoryName + " Notes");

				alert.setMessage(BibleNote);
				alert.setCancelable(true);

				String piccolor_without_hash = CategoryColor.replace('#', ' ');
				piccolor_without_hash = piccolor_without_hash.trim();
				int resID = getResources()
						.getIdentifier(
								"actionbar_resha_" + piccolor_without_hash,
								"drawable", getPackageName());

				// getIdentifier returns 0 when no drawable has that name, so the generic notes
				// icon is used instead.
				if (resID == 0)
					alert.setIcon(R.drawable.actionbar_resha);
				else
					alert.setIcon(resID);

				alert.setButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();

							}
						});

				alert.show();
			}
		};
		Btn_Resha.setOnClickListener(OCLResha);
		
		// Must be read before AdjustAdapter below, because the bonus footer reads DoneValue when
		// it is first built.
		DoneValue = GetData.CheckForBonusDone(this, FD.GetTodayString(),
				CategoryID);

		// counter is 0 when no reading rows came back for this date, language and section.
		if (counter != 0) {
			AdjustAdapter();
		} else {
			biblehead.setText(getString(R.string.DailyReadingNoData));
			biblehead.setGravity(Gravity.CENTER);
			// The placeholder replaces Bible, but counter stays 0, so the selection loops and the
			// long-press handler skip it.
			Bible = new String[1];
			Bible[0] = "Please , Connect to the internet to load new daily readings data ..";
			ad = new ArrayAdapter<String>(getBaseContext(),
					R.layout.listview_kenreadings_black_en, Bible) {
				public View getView(int position, View convertView,
						ViewGroup parent) {
					View view = super.getView(position, convertView, parent);

					TextView textView1 = (TextView) view
							.findViewById(R.id.textView1);

					SharedPreferences pre = getSharedPreferences("TextSizes",
							Context.MODE_PRIVATE);
					textView1.setTextSize(ReadingTextSize);
					textView1.setGravity(Gravity.LEFT);

					return view;
				}
			};

			BibleLV.setAdapter(ad);
			BibleLV.setDivider(null);

			// In the no-data state all four tools are disabled and given their plain, uncoloured
			// icons.
			Btn_ChangeLang.setEnabled(false);
			Btn_Resha.setEnabled(false);
			Btn_TextSize.setEnabled(false);
			Btn_NightMode.setEnabled(false);
			Btn_ChangeLang
					.setImageResource(R.drawable.actionbar_changelang);
			Btn_Resha.setImageResource(R.drawable.actionbar_resha);
			Btn_TextSize.setImageResource(R.drawable.actionbar_textsize);
			Btn_NightMode
					.setImageResource(R.drawable.actionbar_nightmode);
		}

		BibleLV.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View view,
					int pos, long id) {

				// The visibility of the Facebook menu item serves as the selection-mode flag. A
				// long press only enters selection mode when the flag is off; once it is on,
				// single taps do the toggling.
				// The no-data placeholder row (counter 0) is not a reading and is not selected.
				if (counter != 0 && !ActionBar_Menu.findItem(R.id.item_ReadingsFacebook)
						.isVisible()) {// this is not a selection

					// 2.) Arrange actionbar icons
					ArrangeActionBarIcons(1);

					// 3.) Hide action bar title
					Actionb.setCustomView(null);
					
					selectedindex = pos;

					// Toggles the pressed row. Selection mode was off, so the row normally becomes
					// selected here.
					if (BibleItemSelected[pos] == true)
						BibleItemSelected[pos] = false;
					else
						BibleItemSelected[pos] = true;

					AdjustAdapter();

					// Counts the selected rows. With none left, the share icons are hidden and the
					// title view returns, which also ends selection mode.
					int selectedcounter = 0;
					for (int i = 0; i < counter; i++) {
						if (BibleItemSelected[i] == true)
							selectedcounter = selectedcounter + 1;
					}
					if (selectedcounter == 0) {
						// 2.) Arrange actionbar icons
						ArrangeActionBarIcons(0);

						Actionb.setCustomView(v);
					}
					
					// Returning true consumes the long press, so the item click listener does not
					// toggle the same row a second time.
					return true;
				}
				return true;

			}
		});
		BibleLV.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int pos,
					long id) {
				// Taps only toggle rows while selection mode is on; outside it a tap does nothing.
				if (ActionBar_Menu.findItem(R.id.item_ReadingsFacebook)
						.isVisible()) {// this is a selection

					selectedindex = pos;

					if (BibleItemSelected[pos] == true)
						BibleItemSelected[pos] = false;
					else
						BibleItemSelected[pos] = true;

					AdjustAdapter();

					// Same exit rule as for the long press: for example, tapping the only selected
					// row again leaves 0 selected and ends selection mode.
					int selectedcounter = 0;
					for (int i = 0; i < counter; i++) {
						if (BibleItemSelected[i] == true)
							selectedcounter = selectedcounter + 1;
					}
					if (selectedcounter == 0) {
						// 2.) Arrange actionbar icons
						ArrangeActionBarIcons(0);

						Actionb.setCustomView(v);
					}
				}

			}
		});
	}

	/**
	 * Restarts the rotate animation on the slide button; it is called from every slide callback.
	 */
	private void Start_SlidingButton_Animation(int Open_Close) {
		((ImageButton) v.findViewById(R.id.btn_slide)).startAnimation(animRotate);
	}

	// 6.) Adjust Menu Effect
	private void AdjustMenuEffect() {
		// The pane's own open state decides the direction, so repeated taps alternate.
		if (mSlidingPanel.isOpen())
			mSlidingPanel.closePane();
		else
			mSlidingPanel.openPane();
	}

	/**
	 * Loads the rows and their phrase numbers for today or HistoryDate from MasterSecID and resets
	 * the selection flags to the new row count. It then joins every DetailsSecID row into
	 * BibleNote with no separator, so rows "A" and "B" give "AB".
	 */
	private void ArrangeReadingModuleItems() {
		if (HistoryDate.equals("0")) {
			Bible = GetData.Get_SectionReadingDetails(this, FD.GetTodayString(), LangID,
					MasterSecID);
					PhraseNos = GetData.Get_SectionReadingDetailsPhraseNo(this, FD.GetTodayString(),
					LangID, MasterSecID);
		} else {
			Bible = GetData.Get_SectionReadingDetails(this, HistoryDate, LangID,
					MasterSecID);
			PhraseNos = GetData.Get_SectionReadingDetailsPhraseNo(this, HistoryDate,
					LangID, MasterSecID);
		}
		// The adapter indexes PhraseNos by row inside a try block, so a shorter PhraseNos only
		// loses the reminder colour for the missing rows.
		counter = Bible.length;
		BibleItemSelected = new boolean[counter];
		for (int i = 0; i < counter; i++)
			BibleItemSelected[i] = false;

			String[] ReturnedNotes;

		if (HistoryDate.equals("0")) {
			ReturnedNotes = GetData.Get_SectionReadingDetails(this, FD.GetTodayString(), LangID,
					DetailsSecID);
		} else {
			ReturnedNotes = GetData.Get_SectionReadingDetails(this, HistoryDate, LangID,
					DetailsSecID);
		}
		BibleNote = "";
		for (int noteindex = 0; noteindex < ReturnedNotes.length; noteindex++)
			BibleNote = BibleNote + ReturnedNotes[noteindex];

		// A blank note disables the notes button with its plain icon; otherwise the button is
		// enabled with the category-coloured icon.
		if (BibleNote.trim().equals("")) {
			Btn_Resha.setEnabled(false);
			Btn_Resha.setImageResource(R.drawable.actionbar_resha);
		} else {
			Btn_Resha.setEnabled(true);
			String piccolor_without_hash = CategoryColor.replace('#', ' ');
			piccolor_without_hash = piccolor_without_hash.trim();
			int resID = getResources()
					.getIdentifier(
							"actionbar_resha_" + piccolor_without_hash,
							"drawable", getPackageName());
			Btn_Resha.setImageResource(resID);

		}
	}

	/**
	 * Builds a fresh adapter over Bible on every call, so the current text size, colours and
	 * selection flags are applied as rows render. Every setting change and every selection toggle
	 * calls this.
	 */
	private void AdjustAdapter() {

		// Reread on each rebuild so the reminder row reflects the stored value.
		ReminderPhrase = GetData.GetReminderPhrase(this);

		ad = new ArrayAdapter<String>(getBaseContext(), LangID == 1 ? R.layout.listview_kenreadings_black_ar
				: R.layout.listview_kenreadings_black_en, Bible) {
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);

				TextView contentfirst = (TextView) view
						.findViewById(R.id.textView1);

				contentfirst.setTextSize(ReadingTextSize);

				// Unselected rows are reset to transparent, because recycled row views keep the
				// previous background.
				if (BibleItemSelected[position])
					contentfirst.setBackgroundColor(Color
							.parseColor(CategoryHighlightColor));
				else
					contentfirst.setBackgroundColor(Color.TRANSPARENT);

				if (NightMood == 0)
					contentfirst.setTextColor(getResources().getColor(
							R.color.kenblack));
				else
					contentfirst.setTextColor(getResources().getColor(
							R.color.kenwhite));

				// Highlight the reminder phrase in the category colour
				try {
					// The row takes the category colour only when the reminder's section equals
					// MasterSecID and its phrase number equals this row's. Any exception from
					// parsing or indexing is swallowed, and the row keeps the day or night colour.
					if ((MasterSecID == Integer.parseInt(ReminderPhrase[0][1]))&& (Integer.parseInt(PhraseNos[position]) == Integer.parseInt(ReminderPhrase[0][0])))
							contentfirst.setTextColor(Color.parseColor(CategoryColor));
				} catch (Exception ex) {
				}

				return view;
			}
		};

		BibleLV.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

		// Set the ListView as long clickble
		BibleLV.setLongClickable(true);

		BibleLV.setClickable(true);

		if (HistoryDate.equals("0")) {
			// The bonus footer is offered only for today's reading. The footer count keeps later
			// rebuilds from adding a second one.
			if (BibleLV.getFooterViewsCount() <= 0) {// add the bonus footer only once
				LayoutInflater inflaterfooter = (LayoutInflater) this
						.getSystemService(this.LAYOUT_INFLATER_SERVICE);
				View footerView = inflaterfooter.inflate(
						R.layout.btn_readingpages_bonus, null, false);
				Button BonusBtn = (Button) footerView
						.findViewById(R.id.Btn_Bonus);

				String piccolor_without_hash = CategoryColor
						.replace('#', ' ');
				piccolor_without_hash = piccolor_without_hash.trim();

				if (DoneValue == 0) {
					BonusBtn.setEnabled(true);
					int resID = getResources()
							.getIdentifier(
									"bonus_" + piccolor_without_hash,
									"drawable", getPackageName());
					BonusBtn.setBackgroundResource(resID);
				} else {
					BonusBtn.setEnabled(false);

					int resID = getResources().getIdentifier(
							"bonus_all", "drawable", getPackageName());
					BonusBtn.setBackgroundResource(resID);
				}

				OnClickListener OCLBonus = new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The bell plays only when the BonusTuneValue flag is 1 and the ringer
						// check returns true.
						if (bonustunevalue == 1) {
							Class_GetRingerMode gs = new Class_GetRingerMode();
							boolean Ring = gs.Ring(Activity_Bible.this);
							if (Ring)
								mp.start();
						}

						// Records the bonus for today. The existing footer is changed directly
						// here, since later rebuilds do not recreate it.
						GetData.SetBonus(Activity_Bible.this, CategoryID,
								FD.GetTodayString());

						DoneValue = 1;

						v.setEnabled(false);

						int resID = getResources().getIdentifier("bonus_all",
								"drawable", getPackageName());
						v.setBackgroundResource(resID);
					}
				};
				BonusBtn.setOnClickListener(OCLBonus);
				// Added before setAdapter below on the first call, since older ListView versions
				// require footers to be added before an adapter is set.
				BibleLV.addFooterView(footerView);
			}
		}
		BibleLV.setAdapter(ad);
		ad.notifyDataSetChanged();

		// A new adapter resets scrolling, so the list is placed two rows above the last toggled
		// row to keep it in view with context. For example, row 5 makes row 3 the first visible
		// row, while rows 0 and 1 are used as they are.
		if (selectedindex > 1)
			BibleLV.setSelection(selectedindex - 2);
		else
			BibleLV.setSelection(selectedindex);

		BibleLV.setDivider(null);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_actionbar_readings, menu);
		// The click, long-click and back handlers inspect this menu, so they rely on this method
		// having run.
		ActionBar_Menu = menu;

		// 2.) Arrange actionbar icons
		ArrangeActionBarIcons(0);

		// Starts in normal mode with the title view attached.
		Actionb.setCustomView(v);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		String TextToShare;

		switch (item.getItemId()) {

		case android.R.id.home:
			AdjustMenuEffect();
			return true;
		case R.id.item_ReadingsHome:
			Intent inHome = new Intent(this, Activity_Home.class);
			startActivity(inHome);
			finish();
			return true;
		case R.id.item_ReadingsFacebook:
			// The Facebook and WhatsApp items pass the same code 11 and a topic - header title to
			// Class_SharingManager, differing only in the last argument, 1 or 2.
			TextToShare = PrepareSharingText();
			Class_SharingManager SM = new Class_SharingManager();
			
			String bibletitle = WeeklyTopic + " - " + biblehead.getText().toString();
			SM.WhatToShare(11, bibletitle, TextToShare, this, 1);

			return true;
		case R.id.item_ReadingsWhatsApp:
			TextToShare = PrepareSharingText();
			Class_SharingManager SM2 = new Class_SharingManager();
			bibletitle = WeeklyTopic + " - " + biblehead.getText().toString();
			SM2.WhatToShare(11, bibletitle, TextToShare, this, 2);

			return true;
		case R.id.item_ReadingsCopy:
			// Copies the same joined text that sharing uses.
			String TextToCopy = PrepareSharingText();
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setText(TextToCopy);
			return true;
		case R.id.item_Readingmenu:
			final Dialog DReadingsIcons = new Dialog(Activity_Bible.this);
			DReadingsIcons.setContentView(R.layout.dialog_readingsicons);
			DReadingsIcons.setTitle("Go To ..");

			// The Go To dialog lists the entries GetGoToList builds from ReadingModules.
			data.clear();
			data = PReadings.GetGoToList(Activity_Bible.this, CategoryID, 2, ReadingModules);

			SimpleAdapter adapter = new SimpleAdapter(this, data,
					R.layout.list_readingsicons, new String[] {
							"ReadingIcon", "ReadingTitle" }, new int[] {
							R.id.imagereadingicon, R.id.txtreadingtitle }) {
				public View getView(int position, View convertView,
						ViewGroup parent) {
					View view = super.getView(position, convertView, parent);
					return view;
				}
			};

			final ListView ListReadingsIcons = (ListView) DReadingsIcons
					.findViewById(R.id.listmybibleAs7a7No);
			ListReadingsIcons.setAdapter(adapter);
			adapter.notifyDataSetChanged();

			ListReadingsIcons
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> adp, View v,
								int i, long l) {

							TextView ReadingModule = (TextView) v
									.findViewById(R.id.txtreadingtitle);

							String ReadingsModuleText = ReadingModule.getText()
									.toString().trim();

							Intent INReading = new Intent(
									Activity_Bible.this,
									Activity_Bible.class);

							// Finds the module whose name matches the tapped title and passes its
							// id, name and colours, with the same date and topic, to a new
							// instance of this screen.
							for (int readingindex = 0; readingindex < ReadingModules.length; readingindex++) {
								if (ReadingsModuleText.equals(ReadingModules[readingindex][1])) {
									INReading.putExtra("CategoryID",ReadingModules[readingindex][0]);
									INReading.putExtra("CategoryName",ReadingModules[readingindex][1]);
									INReading.putExtra("CategoryColor",ReadingModules[readingindex][3]);
									INReading.putExtra("CategoryHighlightColor",ReadingModules[readingindex][4]);
									INReading.putExtra("HistoryDate", HistoryDate);
									INReading.putExtra("Topic", WeeklyTopic);
								}
							}

							DReadingsIcons.cancel();
							// counter is static and outlives this instance, so it is cleared
							// before the next screen starts.
							counter = 0;
							startActivity(INReading);
							finish();
							overridePendingTransition(R.anim.right_to_left,
									R.anim.left_to_right);
						}
					});
			DReadingsIcons.show();
			return true;
		default:
			return super.onOptionsItemSelected(item);

		}

	}

	/**
	 * The slide button's tag is "1" while the pane is closed and "0" while it is open.
	 */
	SlidingPaneLayout.PanelSlideListener panelListener = new SlidingPaneLayout.PanelSlideListener() {

		@Override
		public void onPanelClosed(View view) {
			((ImageButton) v.findViewById(R.id.btn_slide))
					.setImageResource(R.drawable.actionbar_opennav);
			((ImageButton) v.findViewById(R.id.btn_slide)).setTag("1");
		}

		@Override
		public void onPanelOpened(View view) {
			((ImageButton) v.findViewById(R.id.btn_slide))
					.setImageResource(R.drawable.actionbar_close);
			((ImageButton) v.findViewById(R.id.btn_slide)).setTag("0");
		}

		@Override
		public void onPanelSlide(View view, float arg1) {
			Start_SlidingButton_Animation(1);
		}
	};

	private void SetBottomActionBarPictures() {
		// Each tool icon is found by its prefix plus the category colour without '#': "#ab12cd"
		// gives actionbar_textsize_ab12cd.
		String piccolor_without_hash = CategoryColor.replace('#', ' ');
		piccolor_without_hash = piccolor_without_hash.trim();
		int resID = getResources().getIdentifier(
				"actionbar_textsize_" + piccolor_without_hash, "drawable",
				getPackageName());
		Btn_TextSize.setImageResource(resID);

		resID = getResources().getIdentifier(
				"actionbar_changelang_" + piccolor_without_hash, "drawable",
				getPackageName());
		Btn_ChangeLang.setImageResource(resID);

		resID = getResources().getIdentifier(
				"actionbar_nightmode_" + piccolor_without_hash, "drawable",
				getPackageName());
		Btn_NightMode.setImageResource(resID);

		resID = getResources().getIdentifier(
				"actionbar_resha_" + piccolor_without_hash, "drawable",
				getPackageName());
		Btn_Resha.setImageResource(resID);
	}

	/**
	 * Back first leaves selection mode: it clears every flag, restores the normal icons and the
	 * title, and redraws the rows.
	 */
	private void AdjustBackEffect() {
		// 1.) Check if there is some selected items
		if (ActionBar_Menu.findItem(R.id.item_ReadingsFacebook).isVisible()) {
			// There were some selected items so we have to clear all items as
			// selected

			for (int i = 0; i < counter; i++)
				BibleItemSelected[i] = false;

			// 2.) Arrange actionbar icons
			ArrangeActionBarIcons(0);

			Actionb.setCustomView(v);

			AdjustAdapter();
		} else {
			// Outside selection mode, back returns to the home screen with NavModule 1 when
			// showing today, or to the history screen with NavModule 3 when showing a past date.
			counter = 0;
			if (HistoryDate.equals("0")) {
				Intent inHome = new Intent(this, Activity_Home.class);

				SharedPreferences pres = getSharedPreferences("KenoniaShared",
						Context.MODE_PRIVATE);
				Editor editor = pres.edit();
				editor.putInt("NavModule", 1);
				editor.commit();

				startActivity(inHome);
				finish();
				overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
			} else {
				Intent inHistory = new Intent(this, Activity_History.class);

				SharedPreferences pres = getSharedPreferences("KenoniaShared",
						Context.MODE_PRIVATE);
				Editor editor = pres.edit();
				editor.putInt("NavModule", 3);
				editor.commit();

				startActivity(inHistory);
				finish();
				overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
			}
		}
	}

	/**
	 * Joins the selected rows in list order, with " \n" between them: selecting rows 0 and 2 gives
	 * Bible[0] + " \n" + Bible[2]. With nothing selected it returns "".
	 */
	private String PrepareSharingText() {
		String TextToShare = "";
		for (int i = 0; i < counter; i++) {
			if (BibleItemSelected[i] == true) {
				if (TextToShare == "")
					TextToShare = Bible[i];
				else
					TextToShare = TextToShare + " \n" + Bible[i];
			}
		}
		return TextToShare;
	}

	/**
	 * The argument is only compared with 0, so any non-zero value means selection mode. Home stays
	 * hidden in both states, and the Go To item shows only in normal mode.
	 */
	private void ArrangeActionBarIcons(int SelectedItemsCounter) {
		if (SelectedItemsCounter == 0) {// nothing selected: hide the sharing icons
			ActionBar_Menu.findItem(R.id.item_ReadingsFacebook).setVisible(
					false);
			ActionBar_Menu.findItem(R.id.item_ReadingsWhatsApp).setVisible(
					false);
			ActionBar_Menu.findItem(R.id.item_ReadingsCopy).setVisible(false);
			ActionBar_Menu.findItem(R.id.item_ReadingsHome).setVisible(false);
			ActionBar_Menu.findItem(R.id.item_Readingmenu).setVisible(true);
		} else {// items selected: show the sharing icons
			ActionBar_Menu.findItem(R.id.item_ReadingsFacebook).setVisible(
					true);
			ActionBar_Menu.findItem(R.id.item_ReadingsCopy).setVisible(true);
			ActionBar_Menu.findItem(R.id.item_ReadingsWhatsApp)
					.setVisible(true);
			ActionBar_Menu.findItem(R.id.item_ReadingsHome).setVisible(false);
			ActionBar_Menu.findItem(R.id.item_Readingmenu).setVisible(false);
		}
	}

	@Override
	protected void onDestroy() {
		// Frees the bell player created in onCreate.
		mp.release();
		super.onDestroy();
	}

	// Capture device back button events
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the back key has an action here, and only it is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is always consumed here; other keys go to the default handling.
			AdjustBackEffect();

		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
