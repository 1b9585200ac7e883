/*
 * Shows one notification's title, icon and body with reading text sizes chosen by the note's
 * language, and marks the note as seen. All note fields arrive as string extras on the intent and
 * are parsed in onCreate. onCreate also builds a custom action bar whose button opens and closes a
 * sliding navigation pane. A long press on the body opens a menu that copies the text or passes it
 * to the sharing manager. Back first closes an open pane and otherwise returns to the note list.
 */
package com.evraVia.kenonya;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class Activity_NoteDetails extends ActionBarActivity {

	private ListView ListNoteBody;
	private ArrayAdapter<String> ad;
	/**
	 * Holds the whole body as a single element, so the list always shows exactly one row.
	 */
	private String[] INNoteBody_Array;
	private TextView txtNoteTitle;
	private Animation animRotate;
	private SlidingPaneLayout mSlidingPanel;
	private View v;
	private String INNoteDate;
	/**
	 * Parsed from string extras: type picks the icon, language 1 picks the _ar sizes and layout,
	 * and a seen value of 0 triggers the seen update.
	 */
	private int INNoteID,INNoteType,INNoteLang,INNoteSeen;
	
	private Class_GetData GETDATA = new Class_GetData();
	private int ReadingTextSize,ReadingHeaderTextSize;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notedetails);

		ActionBar Actionb = getSupportActionBar();
		// ColorDrawable takes a color value, so the resource's colour is read first.
		Actionb.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header_home)));
		Actionb.setDisplayHomeAsUpEnabled(false);
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
		Actionb.setHomeButtonEnabled(true);
		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);

		// Kept in a field so the pane listener and the animation method can reach the slide button
		// after onCreate returns.
		v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.actionbar_icon_title, null);

		((TextView) v.findViewById(R.id.title)).setTextSize(Integer
				.parseInt(getResources().getString(R.string.ActionBar_Title_Size)));
		((TextView) v.findViewById(R.id.title)).setText("Notifications");
		((ImageButton) v.findViewById(R.id.btn_slide))
				.setImageResource(R.drawable.actionbar_opennav);
		((ImageButton) v.findViewById(R.id.btn_slide)).setTag("1");

		// defining on click listener
		View.OnClickListener OCLHomeBack = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				AdjustMenuEffect();
			}
		};

		((ImageButton) v.findViewById(R.id.btn_slide))
				.setOnClickListener(OCLHomeBack);

		Actionb.setCustomView(v);

		SharedPreferences.Editor localEditor = getSharedPreferences(
				"KenoniaShared", MODE_PRIVATE).edit();
		// Stores 4 under NavModule in "KenoniaShared" before the navigation fragment is refreshed
		// at the end of onCreate.
		localEditor.putInt("NavModule", 4);
		localEditor.commit();

		mSlidingPanel = (SlidingPaneLayout) findViewById(R.id.Home_SlidingPanel);
		// The distance is in pixels, so the content under the pane shifts by up to 200 px as it
		// opens.
		mSlidingPanel.setParallaxDistance(200);

		// Load the animation
		animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise);

		// Keeps the slide button in step with the pane: open shows the close icon with tag "0",
		// closed shows the open icon with tag "1".
		SlidingPaneLayout.PanelSlideListener panelListener = new SlidingPaneLayout.PanelSlideListener() {
			@Override
			public void onPanelClosed(View panel) {
				((ImageButton) v.findViewById(R.id.btn_slide))
						.setImageResource(R.drawable.actionbar_opennav);
				((ImageButton) v.findViewById(R.id.btn_slide)).setTag("1");
			}

			@Override
			public void onPanelOpened(View panel) {
				((ImageButton) v.findViewById(R.id.btn_slide))
						.setImageResource(R.drawable.actionbar_close);
				((ImageButton) v.findViewById(R.id.btn_slide)).setTag("0");
			}

			@Override
			public void onPanelSlide(View panel, float slideOffset) {
				// Called on each drag step, so the rotation restarts on every change of offset.
				Start_SlidingButton_Animation(1);
			}
		};

		mSlidingPanel.setPanelSlideListener(panelListener);
		
		// get Data
				String INNoteTitle = getIntent().getExtras().getString("NoteTitle");
				String INNoteBody = getIntent().getExtras().getString("NoteBody");
				INNoteBody_Array = new String[1];
				INNoteBody_Array[0] = INNoteBody;
				
				// Integer.parseInt throws if any of these extras is missing or not a digit string,
				// so the sender has to supply all of them.
				INNoteType = Integer.parseInt(getIntent().getExtras().getString("NoteType"));
				INNoteLang = Integer.parseInt(getIntent().getExtras().getString("NoteLang"));
				INNoteDate = getIntent().getExtras().getString("NoteDate");
				INNoteID = Integer.parseInt(getIntent().getExtras().getString("NoteID"));
				INNoteSeen = Integer.parseInt(getIntent().getExtras().getString("NoteSeen"));
				
				if(INNoteLang == 1)
				{
					// Sizes are stored as strings in the flag store and parsed here; language 1
					// uses the keys ending in _ar, and any other value uses the plain keys.
					ReadingTextSize = Integer.parseInt(GETDATA.Get_FlagValue(
							Activity_NoteDetails.this,
							"ReadingTextSize_ar"));
					ReadingHeaderTextSize = Integer.parseInt(GETDATA.Get_FlagValue(
							Activity_NoteDetails.this,
							"ReadingHeaderTextSize_ar"));
				}else
				{
					ReadingTextSize = Integer.parseInt(GETDATA.Get_FlagValue(
							Activity_NoteDetails.this,
							"ReadingTextSize"));
					ReadingHeaderTextSize = Integer.parseInt(GETDATA.Get_FlagValue(
							Activity_NoteDetails.this,
							"ReadingHeaderTextSize"));
				}
				
				
				txtNoteTitle = (TextView) findViewById(R.id.txtNoteDetailsTitle);
				txtNoteTitle.setTextSize(ReadingHeaderTextSize);
				txtNoteTitle.setText(INNoteTitle);
				ImageView ImageNoteIcon = (ImageView) findViewById(R.id.imageNoteDetailsIcon);
				//set the icon
			     if(INNoteType == 2)
			     {
			    	 ImageNoteIcon.setImageResource(R.drawable.notetype2_read);
			     }else if(INNoteType == 3)
			     {
			    	 ImageNoteIcon.setImageResource(R.drawable.notetype3_read);
			     }else
			     {
			    	 ImageNoteIcon.setImageResource(R.drawable.notetype1_read);
			     }
				
				ListNoteBody = (ListView) findViewById(R.id.listNotedetailsBody);
				
				// The row layout follows the language, and getView changes only the text size of
				// textView1, which both layouts have to contain.
				ad = new ArrayAdapter<String>(getBaseContext(),
						INNoteLang == 1 ? R.layout.listview_kenreadings_black_ar
								: R.layout.listview_kenreadings_black_en,
						INNoteBody_Array) {
					@Override
					public View getView(int position, View convertView,
							ViewGroup parent) {
						View view = super.getView(position, convertView, parent);
						TextView text = (TextView) view
								.findViewById(R.id.textView1);

						text.setTextSize(ReadingTextSize);
						return view;
					}
				};
				ListNoteBody.setAdapter(ad);

		// A long press on the body row opens the menu built in onCreateContextMenu; after that the
		// note is marked seen, by date, id and language, only if its seen flag was 0.
		registerForContextMenu(ListNoteBody);
		
		// Update the Note Seen
		if(INNoteSeen == 0)
		{
					//Update Note seen in db
					GETDATA.UpdateNoteSeen(Activity_NoteDetails.this,INNoteDate,INNoteID,INNoteLang);
		}
		
		// refresh the navigation list
		Fragment_NavigationMenu FNM = (Fragment_NavigationMenu) getSupportFragmentManager()
				.findFragmentById(R.id.frag_navlist);
		// Runs after the seen update, so the navigation list is rebuilt from the updated data;
		// frag_navlist has to be in this layout.
		FNM.AdjustNavList();
				
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_share, menu);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		// Items come from the one-row body list, so the position is 0 and the value is the full
		// body text.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();
		String value = (String) ListNoteBody
		.getItemAtPosition(info.position);

		String Notetitle = txtNoteTitle.getText().toString();
		
		Class_SharingManager SM = new Class_SharingManager();
		switch (item.getItemId()) {
		case R.id.ShareitemCopy:
			
			// The text-only android.text.ClipboardManager copies the body as plain text.
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			clipboard.setText(value);
			return true;
		// Both share entries pass 7 along with the title and body; the last argument, 1 or 2,
		// picks the target as the sharing manager defines it.
		case R.id.ShareitemFacebook:
			
			//facebook
			SM.WhatToShare(7, Notetitle, value, Activity_NoteDetails.this, 1);
			return true;
		case R.id.ShareitemWhatsApp:
			
			//whatsapp
			SM.WhatToShare(7, Notetitle, value, Activity_NoteDetails.this,2);
			return true;
		default:
			// Returning false leaves unknown items to other handlers.
			return false;
		}

	}
	
	/**
	 * Restarts the clockwise rotation on the slide button whatever value is passed.
	 */
	private void Start_SlidingButton_Animation(int Open_Close) {

		((ImageButton) v.findViewById(R.id.btn_slide)).startAnimation(animRotate);

	}

	/**
	 * Toggles the pane from the action-bar button according to its current state.
	 */
	private void AdjustMenuEffect() {
		if (mSlidingPanel.isOpen()) {
			mSlidingPanel.closePane();
		} else {
			mSlidingPanel.openPane();
		}
	}
	
	/**
	 * Only when the pane is closed does Back start a new note list and finish this screen.
	 */
	private void AdjustBack() {
		if (mSlidingPanel.isOpen()) {
			mSlidingPanel.closePane();
		} else {
			
			Intent inNotes = new Intent(Activity_NoteDetails.this, Activity_NoteList.class);
			startActivity(inNotes);
			finish();
			// Called right after startActivity and finish, so the custom animation applies to this
			// switch.
			overridePendingTransition(R.anim.slide_enter,
					R.anim.slide_exit);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Back closes the menu or returns to the note list; other keys go to super
	        if (keyCode == KeyEvent.KEYCODE_BACK) {

	            AdjustBack();
	        }
	         // Returning true for Back skips the default handling, which would finish this screen
	         // without starting the note list.
	         return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

}
