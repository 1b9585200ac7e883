/*
 * Shows a personal section for one category. Its colour, name, highlight colour and a starting tab
 * number all arrive as string extras. onCreate stores "NavModule" 0, colours the action bar from
 * the category colour, and calls ArrangeFragments. Tab 0 keeps Fragment_BibleFilter on this screen
 * and passes it the category values, while tabs 1 to 3 start Activity_Personal2 with the same
 * extras and finish this activity. Each of the four tab buttons sets FragmentNo and calls
 * ArrangeFragments again. The back key closes an open sliding pane, or else stores "NavModule" 1
 * and goes to the home screen.
 */
package com.evraVia.kenonya;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_Personal extends ActionBarActivity {

	private SlidingPaneLayout mSlidingPanel;
	private ExpandableListAdapter mAdapter;
	private Animation animRotate;
	/**
	 * Held as a field; it is assigned once in onCreate and configured there.
	 */
	private ActionBar Actionb;
	/**
	 * Category values copied from the launch intent; they go to the fragment on tab 0 and are
	 * forwarded unchanged to Activity_Personal2 for the other tabs.
	 */
	private String CategoryColor = "";
	private String CategoryName = "";
	private String CategoryHighlightColor = "";
	private int OldAsfarNo = 46;
	private int NewAsfarNo = 27;
	public String[] NewAsfarArray;
	public String[] OldAsfarArray;

	public String[] OldSplittedAsfarArrayName;
	public String[] NewSplittedAsfarArrayName;
	public String[] OldSplittedAsfarArrayNameEnglish;
	public String[] NewSplittedAsfarArrayNameEnglish;
	public String[] OldSplittedAsfarArrayNo;
	public String[] NewSplittedAsfarArrayNo;
	private int FragmentNo = 0; // 0= bible filter, 1 = Book Mark, 2 =
								// highlights, 3 = Notes

	private ImageButton BibleFilter;
	private ImageButton BibleBookMark;
	private ImageButton BibleHighLight;
	private ImageButton BibleNotes;
	/**
	 * Custom action-bar view; the panel listener and the slide animation look up the slide button
	 * through it.
	 */
	private View v;
	/**
	 * Fragment declared in the layout and found by id; it receives the category values only while
	 * FragmentNo is 0.
	 */
	private Fragment_BibleFilter FBF;
	// -------------------
	// --- for tell a friend
	private ArrayList<HashMap<String, ?>> datatellafriend = new ArrayList<HashMap<String, ?>>();
	private static final String NAME  = "NAME";
    private static final String IS_EVEN = "IS_EVEN";


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal);

		// The launching intent must carry all four extras. FragmentNo travels as a string and is
		// parsed here, the same form ArrangeFragments produces with String.valueOf when it hands
		// off.
		FragmentNo = Integer.parseInt(getIntent().getExtras().getString(
				"FragmentNo"));
		CategoryColor = getIntent().getExtras().getString("CategoryColor");
		CategoryName = getIntent().getExtras().getString("CategoryName");
		CategoryHighlightColor = getIntent().getExtras().getString("CategoryHighlightColor");

		SharedPreferences MyFlashShared = getSharedPreferences(
				"KenoniaShared", MODE_PRIVATE);
		SharedPreferences.Editor localEditor = MyFlashShared.edit();
		// Entering this screen stores module 0, while AdjustBack stores 1 when leaving for home.
		localEditor.putInt("NavModule", 0);
		localEditor.commit();

		// --------------------------------------------------------------------------
		// --------------- Get ActionBar + Change Draw + set Title ---------------
		// --------------------------------------------------------------------------

		Actionb = getSupportActionBar();
		// Color.parseColor needs a colour string such as #RRGGBB or #AARRGGBB and throws
		// IllegalArgumentException for anything it cannot parse.
		Actionb.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor(CategoryColor)));
		// Action Bar Title ///
		Actionb.setDisplayHomeAsUpEnabled(false);
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
		Actionb.setHomeButtonEnabled(true);
		Actionb.setDisplayShowCustomEnabled(true); // Enables custom
													// layout
		Actionb.setDisplayUseLogoEnabled(false);

		// --------------------------------------------------------------------
		// ------------- define Bible buttons at personal section -------------
		// --------------------------------------------------------------------

		BibleFilter = (ImageButton) findViewById(R.id.Btn_MainBible);
		BibleBookMark = (ImageButton) findViewById(R.id.Btn_BookMarks);
		BibleHighLight = (ImageButton) findViewById(R.id.Btn_highlights);
		BibleNotes = (ImageButton) findViewById(R.id.Btn_Notes);
		// ArrangeFragments runs right after these lookups because it uses the four buttons and
		// FBF. When FragmentNo is not 0 it starts Activity_Personal2 and calls finish(). The rest
		// of onCreate still runs, since finish() does not return from this method.
		FBF = (Fragment_BibleFilter) getSupportFragmentManager()
				.findFragmentById(R.id.frag_biblefilter);
		// --------------------------------------------------------------------
		// ------------- define Bible buttons at personal section -------------
		// --------------------------------------------------------------------

		ArrangeFragments();

		// --------------------------------------------------------------------
		// ------------- On Click Listener for bible items --------------------
		// --------------------------------------------------------------------

		View.OnClickListener OCLBibleFilter = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tab 0 stays on this screen: ArrangeFragments passes the category values again
				// and disables this button while it is the active tab.
				FragmentNo = 0;

				ArrangeFragments();

			}
		};
		BibleFilter.setOnClickListener(OCLBibleFilter);

		View.OnClickListener OCLBibleBookMark = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tabs 1, 2 and 3 each leave this screen through ArrangeFragments, carrying their
				// number to Activity_Personal2.
				FragmentNo = 1;
				ArrangeFragments();
			}
		};
		BibleBookMark.setOnClickListener(OCLBibleBookMark);

		View.OnClickListener OCLBibleHighLight = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentNo = 2;
				ArrangeFragments();
			}
		};
		BibleHighLight.setOnClickListener(OCLBibleHighLight);

		View.OnClickListener OCLBibleNotes = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				FragmentNo = 3;
				ArrangeFragments();
			}
		};
		BibleNotes.setOnClickListener(OCLBibleNotes);

		// --------------------------------------------------------------------
		// ------------- On Click Listener for bible items --------------------
		// --------------------------------------------------------------------

		// inflate custom layout and set
		v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.actionbar_icon_title, null);

		// The title size is the stored Header_TextSize minus 4. For example, it is 21 when nothing
		// is stored and the default of 25 applies.
		SharedPreferences MyFlashShared2 = getSharedPreferences("TextSizes", MODE_PRIVATE);
		((TextView) v.findViewById(R.id.title)).setTextSize(MyFlashShared2
				.getFloat("Header_TextSize", (float) 25) - 4);

		((TextView) v.findViewById(R.id.title)).setText(CategoryName);
		((ImageButton) v.findViewById(R.id.btn_slide))
				.setImageResource(R.drawable.actionbar_opennav);
		((ImageButton) v.findViewById(R.id.btn_slide)).setTag("1");

		// opens or closes the navigation panel
		View.OnClickListener OCLCloseNav = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdjustMenuEffect();
			}
		};
		((ImageButton) v.findViewById(R.id.btn_slide))
				.setOnClickListener(OCLCloseNav);

		// Installed only after the slide button's listener is attached, so the custom view is
		// complete when shown.
		Actionb.setCustomView(v);
		// Action Bar Title///

		mSlidingPanel = (SlidingPaneLayout) findViewById(R.id.Home_SlidingPanel);
		// While the top pane slides, the pane beneath it is shifted by up to 200 pixels.
		mSlidingPanel.setParallaxDistance(200);
		animRotate = AnimationUtils.loadAnimation(this,
				R.anim.rotate_clockwise);

		// Keeps the slide button in step with the pane. Closed shows the open icon with tag "1",
		// opened shows the close icon with tag "0", and each slide step restarts the rotation.
		SlidingPaneLayout.PanelSlideListener panelListener = new SlidingPaneLayout.PanelSlideListener() {
			@Override
			public void onPanelClosed(View arg0) {
				((ImageButton) v.findViewById(R.id.btn_slide))
						.setImageResource(R.drawable.actionbar_opennav);
				((ImageButton) v.findViewById(R.id.btn_slide)).setTag("1");
			}

			@Override
			public void onPanelOpened(View arg0) {
				((ImageButton) v.findViewById(R.id.btn_slide))
						.setImageResource(R.drawable.actionbar_close);
				((ImageButton) v.findViewById(R.id.btn_slide)).setTag("0");
			}

			@Override
			public void onPanelSlide(View arg0, float arg1) {
				// Runs on every slide callback, so the rotation is started again repeatedly while
				// the pane moves.
				Start_SlidingButton_Animation(1);
			}
		};
		mSlidingPanel.setPanelSlideListener(panelListener);
	}

	// ----------------------------------------------------------------
	// ---- when user clicks soft back button -------------------------
	// ----------------------------------------------------------------

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to AdjustBack and is consumed. Other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AdjustBack();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	// ----------------------------------------------------------------
	// ---- when user clicks soft back button -------------------------
	// ----------------------------------------------------------------
	// -----------------------------------------------------------------------
	// ---------------- create animation for slider button ----------------
	// -----------------------------------------------------------------------
	private void Start_SlidingButton_Animation(int Open_Close) {
		((ImageButton) v.findViewById(R.id.btn_slide))
				.startAnimation(animRotate);
	}

	// -----------------------------------------------------------------------
	// ---------------- create animation for slider button ----------------
	// -----------------------------------------------------------------------

	// -----------------------------------------------------------------------
	// ---------------- define navigation bar functionality ----------------
	// -----------------------------------------------------------------------

	private void AdjustMenuEffect() {
		// A single button toggles the pane, depending on whether it is currently open.
		if (mSlidingPanel.isOpen()) {
			mSlidingPanel.closePane();
		} else {
			mSlidingPanel.openPane();
		}
	}

	// -----------------------------------------------------------------------
	// ---------------- define navigation bar functionality ----------------
	// -----------------------------------------------------------------------

	private void ArrangeFragments() {
		// On tab 0 the filter button is disabled and shows the coloured icon, while the other
		// three are enabled with plain icons. Only one tab looks active at a time.
		if (FragmentNo == 0) {
			FBF.PutCategoryValues(CategoryColor, CategoryName, CategoryHighlightColor);
			BibleFilter.setEnabled(false);
			BibleFilter.setImageResource(R.drawable.actionbar_bible_colored);
			BibleBookMark.setEnabled(true);
			BibleBookMark.setImageResource(R.drawable.actionbar_bookmark);
			BibleHighLight.setEnabled(true);
			BibleHighLight.setImageResource(R.drawable.actionbar_highlight);
			BibleNotes.setEnabled(true);
			BibleNotes.setImageResource(R.drawable.actionbar_notes);
		} else {

			// Any value other than 0 takes this branch, not only 1 to 3. The handoff passes all
			// three category values plus the tab number so Activity_Personal2 can rebuild the same
			// section.
			Intent inSection = new Intent(Activity_Personal.this,
					Activity_Personal2.class);
					inSection.putExtra("CategoryName", CategoryName);
					inSection.putExtra("CategoryColor", CategoryColor);
					inSection.putExtra("CategoryHighlightColor", CategoryHighlightColor);
					// Sent as a string, the same form this screen reads FragmentNo in onCreate.
					inSection.putExtra("FragmentNo", String.valueOf(FragmentNo));
					startActivity(inSection);
					finish();
					// Zero for both animations turns off the transition, so switching tabs looks
					// like an in-place change.
					overridePendingTransition(0, 0);

		}
	}

	// -----------------------------------------------------------------------
	// ---------------- Adjust Behaviour of back button ----------------
	// -----------------------------------------------------------------------

	private void AdjustBack() {
		// Back closes an open pane first and only leaves the screen when the pane is already
		// closed.
		if (mSlidingPanel.isOpen()) {
			mSlidingPanel.closePane();
		} else {
			Intent inHome = new Intent(this, Activity_Home.class);
			SharedPreferences MyFlashShared = getSharedPreferences(
					"KenoniaShared", MODE_PRIVATE);
			SharedPreferences.Editor localEditor = MyFlashShared.edit();
			// Stores module 1 on the way home, unlike the 0 written in onCreate; commit finishes
			// before Activity_Home starts.
			localEditor.putInt("NavModule", 1);
			localEditor.commit();
			startActivity(inHome);
			finish();

			overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
		}
	}

	// -----------------------------------------------------------------------
	// ---------------- Adjust Behaviour of back button ----------------
	// -----------------------------------------------------------------------

}
