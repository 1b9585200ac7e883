/*
 * Shows the notification list screen. onCreate builds a custom action bar whose slide button opens
 * and closes a SlidingPaneLayout, and stores module 4 under "NavModule" in the "KenoniaShared"
 * preferences. It then loads the note rows from Class_GetData and turns each row into a map for a
 * SimpleAdapter. Rows in ReturnedDataNotes and maps in data keep the same index, so a tapped
 * position is read straight back from the raw row and forwarded to the details screen. The back
 * key closes an open pane first, and otherwise resets "NavModule" to 0 and returns home.
 */
package com.evraVia.kenonya;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_NoteList extends ActionBarActivity {

	private SlidingPaneLayout mSlidingPanel;
	private Animation animRotate;

	/**
	 * Custom action-bar view; the panel listener and the slide animation both find the slide
	 * button through it.
	 */
	private View v;
	private Class_GetData GETDATA = new Class_GetData();
	/**
	 * Raw note rows, all strings; the click handler forwards columns 0 to 6 as NoteID, NoteDate,
	 * NoteTitle, NoteBody, NoteType, NoteLang and NoteSeen, and the list itself uses columns 1, 2,
	 * 4 and 6.
	 */
	private String[][] ReturnedDataNotes;
	/**
	 * Backing list for the adapter, holding one map per note row in the same order as
	 * ReturnedDataNotes.
	 */
	private ArrayList<HashMap<String, ?>> data = new ArrayList<HashMap<String, ?>>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notelist);

		// --------------------------------------------------------------------------
		// --------------- Get ActionBar + Change Draw + set Title ---------------
		// --------------------------------------------------------------------------

		ActionBar Actionb = getSupportActionBar();
		Actionb.setBackgroundDrawable(new ColorDrawable(
				getResources().getColor(R.color.header_home)));
		// Action Bar Title ///
		Actionb.setDisplayHomeAsUpEnabled(false);
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
		Actionb.setHomeButtonEnabled(true);
		Actionb.setDisplayShowCustomEnabled(true); // Enables
													// custom
													// layout
		Actionb.setDisplayUseLogoEnabled(false);
		// inflate custom layout and set
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent because it is installed with setCustomView below. The title
		// size resource is read with Integer.parseInt, so it must hold a plain integer. Tag "1"
		// marks the button as showing the open icon, meaning the pane is closed.
		v = inflater.inflate(R.layout.actionbar_icon_title, null);
		((TextView) v.findViewById(R.id.title)).setTextSize(Integer
				.parseInt(getResources().getString(
						R.string.ActionBar_Title_Size)));
		((TextView) v.findViewById(R.id.title)).setText("Notifications");
		((ImageButton) v.findViewById(R.id.btn_slide))
				.setImageResource(R.drawable.actionbar_opennav);
		((ImageButton) v.findViewById(R.id.btn_slide)).setTag("1");
		// opens or closes the navigation panel
		View.OnClickListener OCLHomeBack = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdjustMenuEffect();
			}
		};
		((ImageButton) v.findViewById(R.id.btn_slide))
				.setOnClickListener(OCLHomeBack);

		Actionb.setCustomView(v);
		// Action Bar Title///

		mSlidingPanel = (SlidingPaneLayout) findViewById(R.id.Home_SlidingPanel);
		// While the top pane slides, the pane beneath it is shifted by up to 200 pixels.
		mSlidingPanel.setParallaxDistance(200);
		animRotate = AnimationUtils.loadAnimation(this,
				R.anim.rotate_clockwise);

		// Keeps the slide button in step with the pane. When closed it shows the open icon with
		// tag "1", when opened the close icon with tag "0", and every slide step restarts the
		// rotation.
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
				// Runs on each slide callback, so the rotation is started again for every movement
				// step while the pane moves.
				Start_SlidingButton_Animation(1);
			}
		};
		mSlidingPanel.setPanelSlideListener(panelListener);

		SharedPreferences MyFlashShared = getSharedPreferences(
				"KenoniaShared", Context.MODE_PRIVATE);
		SharedPreferences.Editor localEditor = MyFlashShared.edit();
		// Marks this screen as navigation module 4; commit writes synchronously, and AdjustBack
		// puts 0 back when leaving for home.
		localEditor.putInt("NavModule", 4);
		localEditor.commit();
		// -----------------------------------------------------------------------
		// ---------------- Notes List ----------------
		// -----------------------------------------------------------------------
		ListView NotesList = (ListView) findViewById(R.id.listDKenNotes);
		ReturnedDataNotes = null;
		// The loop below reads .length, so this call must return an array, possibly empty, never
		// null.
		ReturnedDataNotes = GETDATA.GetAllNotes4OnePage(Activity_NoteList.this);

		for (int i = 0; i < ReturnedDataNotes.length; i++) {
			HashMap<String, Object> tempdata = new HashMap<String, Object>();
			// Column 4 picks the icon family: 2, 3, or anything else for the type 1 icons. Column
			// 6 equal to 0 picks the unread icon, and any other number picks the _read variant.
			// For example, type "3" with seen "0" gives notetype3, and type "7" with seen "1"
			// gives notetype1_read. Both columns must parse as integers.
			if (Integer.parseInt(ReturnedDataNotes[i][4]) == 2) {
				if (Integer.parseInt(ReturnedDataNotes[i][6]) == 0)
					tempdata.put("NoteIcon", R.drawable.notetype2);
				else
					tempdata.put("NoteIcon", R.drawable.notetype2_read);
			} else if (Integer.parseInt(ReturnedDataNotes[i][4]) == 3) {
				if (Integer.parseInt(ReturnedDataNotes[i][6]) == 0)
					tempdata.put("NoteIcon", R.drawable.notetype3);
				else
					tempdata.put("NoteIcon", R.drawable.notetype3_read);
			} else {
				if (Integer.parseInt(ReturnedDataNotes[i][6]) == 0)
					tempdata.put("NoteIcon", R.drawable.notetype1);
				else
					tempdata.put("NoteIcon", R.drawable.notetype1_read);
			}

			tempdata.put("NoteDate", ReturnedDataNotes[i][1]);
			tempdata.put("NoteTitle", ReturnedDataNotes[i][2]);
			// Every row gets the same pointer image in this slot, whatever its seen flag.
			tempdata.put("NoteRead", R.drawable.pointer);

			data.add(tempdata);
		}

		// Keys and view ids pair up by position: NoteIcon to imageNoteIcon, NoteRead to
		// imagenoteread, NoteTitle to txtnotetitle and NoteDate to txtnotedate.
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), data,
				R.layout.list_notificatons, new String[] { "NoteIcon",
						"NoteRead", "NoteTitle", "NoteDate" }, new int[] {
						R.id.imageNoteIcon, R.id.imagenoteread,
						R.id.txtnotetitle, R.id.txtnotedate }) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {

				View view = super.getView(position, convertView, parent);

				TextView text = (TextView) view
						.findViewById(R.id.txtnotetitle);

				// The flag is read and parsed for every row drawn, so a new ListItemSize shows on
				// the next redraw; the stored value must be a numeric string.
				int ListItemSize = Integer.parseInt(GETDATA.Get_FlagValue(
						Activity_NoteList.this, "ListItemSize"));

				// set text size
				text.setTextSize(ListItemSize);

				return view;
			}

		};

		NotesList.setAdapter(adapter);

		NotesList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adp, View v, int i, long l) {
				// Position i indexes the raw array directly, which is valid only because data was
				// built one map per row in the same order.
				String[] Selected = ReturnedDataNotes[i];

				// Empties the adapter's backing list just before this screen hands off to the
				// details screen and finishes.
				data.clear();

				Intent inNoteDetails = new Intent(Activity_NoteList.this,
						Activity_NoteDetails.class);
				inNoteDetails.putExtra("NoteID", Selected[0]);
				inNoteDetails.putExtra("NoteDate", Selected[1]);
				inNoteDetails.putExtra("NoteTitle", Selected[2]);
				inNoteDetails.putExtra("NoteBody", Selected[3]);
				inNoteDetails.putExtra("NoteType", Selected[4]);
				inNoteDetails.putExtra("NoteLang", Selected[5]);
				inNoteDetails.putExtra("NoteSeen", Selected[6]);

				startActivity(inNoteDetails);
				// finish() removes this screen from the back stack, and the slide_in/slide_out
				// pair replaces the default transition.
				finish();
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}
		});

		// -----------------------------------------------------------------------
		// ---------------- Notes List ----------------
		// -----------------------------------------------------------------------

	}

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
		// The same button both opens and closes the pane, depending on its current state.
		if (mSlidingPanel.isOpen()) {
			mSlidingPanel.closePane();
		} else {
			mSlidingPanel.openPane();
		}
	}

	// -----------------------------------------------------------------------
	// ---------------- define navigation bar functionality ----------------
	// -----------------------------------------------------------------------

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
					"KenoniaShared", Context.MODE_PRIVATE);
			SharedPreferences.Editor localEditor = MyFlashShared.edit();
			// Puts module 0 back and commits synchronously before the home screen starts.
			localEditor.putInt("NavModule", 0);
			localEditor.commit();
			startActivity(inHome);
			finish();

			overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
		}
	}

	// -----------------------------------------------------------------------
	// ---------------- Adjust Behaviour of back button ----------------
	// -----------------------------------------------------------------------

	// ----------------------------------------------------------------
	// ---- when user clicks soft back button -------------------------
	// ----------------------------------------------------------------

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AdjustBack();
		}
		// Back is consumed; other keys reach the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	// ----------------------------------------------------------------
	// ---- when user clicks soft back button -------------------------
	// ----------------------------------------------------------------

}
