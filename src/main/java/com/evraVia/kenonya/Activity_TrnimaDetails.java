/*
 * Shows the text of one item as a single centred row in a ListView, read from a bundled asset
 * chosen by the "Key" and "TrnimaNo" extras. GetTranimBody loads the whole file into
 * TrnimaBody[0]. AdjustAdapter cleans that string and rebuilds the adapter, and it runs again
 * whenever night mode is toggled or the text-size bar moves. Reading size and night mode start
 * from stored flags, and size changes are written back through Update_FlagValue. A context menu on
 * the share button and on the list shares or copies the title and text, and back returns to
 * Activity_TranimList with the same Key.
 */
package com.evraVia.kenonya;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.ClipboardManager;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class Activity_TrnimaDetails extends ActionBarActivity {

	 private View v;
	 private String CategoryColor ="";
	 private String CategoryName ="";
	 private String CategoryHighlightColor ="";
	 private String Key ="";
	 private int ListItemSize = 22;
	 private Class_GetData GD = new Class_GetData();
	 private ListView TranimList;
	 private String[][] ReturnedBooks;
	 private String[] Tranim;
	 private ArrayList<HashMap<String, ?>> data = new ArrayList<HashMap<String, ?>>();
	 private Class_PrepareReadings Prepare = new Class_PrepareReadings();; 
	 private ArrayAdapter<String> ad;
	 private String[] TrnimaBody;
	 private RelativeLayout RL_Trnima;
	 private SeekBar SeekBar_TextSize;
	 /**
	  * Text size in sp for the reading, loaded from the "ReadingTextSize_ar" flag; the seek bar
	  * both shows it and sets it.
	  */
	 private int ReadingTextSize = 0;
	 private String TrnimaName = "";
	 private int TrnimaNo = 1;
	 /**
	  * 0 gives a light background with black text; any other value gives a dark background with
	  * white text.
	  */
	 private int NightMood = 0;
	 /**
	  * Set to 1 when any extra cannot be read or TrnimaNo does not parse; AdjustAdapter then shows
	  * an error message in place of the text.
	  */
	 private int CouldNotGetQueryStrings = 0;
	 
	 private ImageButton BtnShare;
	 private ImageButton BtnSize;
	 private ImageButton BtnNightMode;
	 
	 @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_trnimadetails);
		
		try
		{
			CategoryColor = getIntent().getExtras().getString("CategoryColor");
			CategoryName = getIntent().getExtras().getString("CategoryName");
			CategoryHighlightColor = getIntent().getExtras().getString("CategoryHighlightColor");
			TrnimaName = getIntent().getExtras().getString("TrnimaName");
			// TrnimaNo arrives as a string, which Activity_TranimList builds with String.valueOf,
			// and is parsed here.
			TrnimaNo = Integer.parseInt(getIntent().getExtras().getString("TrnimaNo"));
			Key = getIntent().getExtras().getString("Key");
		}
		catch(Exception ex)
		{
			CouldNotGetQueryStrings = 1;
		}
			
		
		//Start set and apply the Action bar to the Activity
		ActionBar Actionb = getSupportActionBar();
		
		// This runs outside the try block, so a missing or invalid CategoryColor still throws
		// here.
		Actionb.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CategoryColor)));
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setIcon(new ColorDrawable(Color.TRANSPARENT));
		Actionb.setHomeButtonEnabled(false);
		Actionb.setDisplayHomeAsUpEnabled(false);
		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
				
		//ACTIONBARR ICON & TITLE
		LayoutInflater inflator = (LayoutInflater) this .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		v = inflator.inflate(R.layout.actionbar_icon_title, null);
		((TextView)v.findViewById(R.id.title)).setTextSize((float) 18.0);
		
		((TextView)v.findViewById(R.id.title)).setText(TrnimaName);
		
		((ImageButton)v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_back);
		
		//BACK BUTTON - ON CLICK LISTENER
		OnClickListener OCLHomeBack = new OnClickListener() {
			@Override
			public void onClick(View v) {
				AdjustBack();
			}
		};
		
		((ImageButton)v.findViewById(R.id.btn_slide)).setOnClickListener(OCLHomeBack);
		Actionb.setCustomView(v);
		
		ListItemSize = Integer.parseInt(GD.Get_FlagValue(this, "ListItemSize"));
		TranimList = (ListView) findViewById(R.id.List_Tranim);

		BtnShare = (ImageButton) findViewById(R.id.btnshare_bible1);
		ReadingTextSize = Integer.parseInt(GD.Get_FlagValue(this, "ReadingTextSize_ar"));

		// GetTranimBody must run before AdjustAdapter, which reads and rewrites TrnimaBody[0].
		GetTranimBody();
		AdjustAdapter();

		// Long-pressing the share button opens the menu built in onCreateContextMenu.
		registerForContextMenu(BtnShare);
		
		RL_Trnima = (RelativeLayout) findViewById(R.id.RL_Trnima);

		BtnSize = (ImageButton) findViewById(R.id.btntextsize_bible1);
		BtnNightMode = (ImageButton) findViewById(R.id.btnnightmode_bible1);

		NightMood = Integer.parseInt(GD.Get_FlagValue(this, "NightMood"));

		if (NightMood == 0)
			RL_Trnima.setBackground(getResources().getDrawable(
					R.drawable.readingsback));

		else
			RL_Trnima.setBackground(getResources().getDrawable(
					R.drawable.readingback_black));

		OnClickListener OCLNightMode = new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The value flips between 0 and 1, and the adapter is rebuilt so that the text
				// colour follows the new background; the new value is kept only in this field.
				if (NightMood == 0) {
					NightMood = 1;
					RL_Trnima.setBackground(getResources().getDrawable(
							R.drawable.readingback_black));
				} else {
					NightMood = 0;
					RL_Trnima.setBackground(getResources().getDrawable(
							R.drawable.readingsback));
				}
				AdjustAdapter();
			}
		};

		BtnNightMode.setOnClickListener(OCLNightMode);

		OnClickListener OCLTextResize = new OnClickListener() {

			public void onClick(View v) {

				// This toggles the size bar.
				if (SeekBar_TextSize.getVisibility() == View.VISIBLE)
					SeekBar_TextSize.setVisibility(View.GONE);
				else {
					SeekBar_TextSize.setVisibility(View.VISIBLE);
					// If this value differs from the bar's current progress, onProgressChanged
					// runs and stores it.
					SeekBar_TextSize.setProgress(ReadingTextSize);

					// Builds a drawable name from the highlight colour: "#1A2B3C" becomes "1A2B3C"
					// and is looked up as "progress_1A2B3C". A colour with no matching resource
					// gives id 0, and getDrawable then throws Resources.NotFoundException.
					String progresscolor_without_hash = CategoryHighlightColor.replace('#',' ');
					progresscolor_without_hash = progresscolor_without_hash.trim();

					int idFinal = getResources().getIdentifier(
							"progress_" + progresscolor_without_hash,
							"drawable", getPackageName());

					Drawable thumb = getResources().getDrawable(idFinal);
					SeekBar_TextSize.setThumb(thumb);
				}
			}
		};
		BtnSize.setOnClickListener(OCLTextResize);

		// The resize listener is built before this assignment, but it reads SeekBar_TextSize only
		// when clicked, after onCreate has finished.
		SeekBar_TextSize = (SeekBar) findViewById(R.id.SeekBar_TextSize);
		SeekBar_TextSize.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Each change, whether from the user or from setProgress, is saved to the flag and
				// the adapter is rebuilt, so the new size applies at once and on later visits.
				ReadingTextSize = progress;
				GD.Update_FlagValue(Activity_TrnimaDetails.this,
						"ReadingTextSize_ar", String.valueOf(ReadingTextSize));
				AdjustAdapter();
			}
		});
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.menu_share, menu);
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
		boolean Flag = false;
		String Title = "";
		
		// The title prefix depends on Key, and the item name is appended after it.
		if(Key.equals("T"))
			Title = "\u00ca\u00d1\u00e4\u00ed\u00e3\u00c9 - ";
		else
			Title = "\u00e3\u00cf\u00c7\u00c6\u00cd \u00c7\u00e1\u00de\u00cf\u00ed\u00d3\u00ed\u00ed\u00e4 - ";
		
		Title += TrnimaName;
		
		// TrnimaBody holds a single element, so Body is the whole text.
		String Body = TrnimaBody[0];		
	 
		Class_SharingManager SM = new Class_SharingManager();
		
		switch (item.getItemId()) {
		case R.id.ShareitemFacebook:
			
			// The Facebook and WhatsApp items differ only in the last argument passed to
			// WhatToShare.
			SM.WhatToShare(11, Title, Body, this, 1);
			Flag = true;
			break;
	 
		case R.id.ShareitemWhatsApp:
			SM.WhatToShare(11, Title, Body, this, 2);
			Flag = true;
			break;
	 
		case R.id.ShareitemCopy:
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			// Copy puts the title, a blank line, and then the text on the clipboard.
			clipboard.setText(Title + "\n\n" + Body);
			Flag = true;
			break;
	 
		default:
			break;
		}
		// Returns true only for the three share items, so any other item is left for other
		// handlers.
		return Flag;
	}
	
	public void AdjustAdapter() {
		
		if (CouldNotGetQueryStrings == 1)
		{
			TrnimaBody[0] = "Could not open the file !";
		}
		else
		{
			// Appending to an array element that starts as null makes Java write "null" first, so
			// the text from GetTranimBody begins with "null"; this removes it.
			TrnimaBody[0] = TrnimaBody[0].replace("null", "" );
		}
		
		// The adapter is backed by the one-element TrnimaBody array, so the list shows the whole
		// text as one row.
		ad = new ArrayAdapter<String>(getBaseContext(),R.layout.listview_kenreadings_black_ar,TrnimaBody) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);

				TextView text = (TextView) view.findViewById(R.id.textView1);

				// The size and colour are applied at bind time, so each rebuild picks up the
				// current ReadingTextSize and NightMood.
				text.setTextSize(ReadingTextSize);
				// To align the text to center.
				text.setGravity(android.view.Gravity.CENTER_HORIZONTAL| android.view.Gravity.CENTER_VERTICAL);

				if (NightMood == 0)
					text.setTextColor(Color.parseColor("#000000"));
				else
					text.setTextColor(Color.parseColor("#ffffff"));
				return view;
			}
		};

		TranimList.setAdapter(ad);
		ad.notifyDataSetChanged();

		// The list is registered again on every rebuild, so long-pressing the text also opens the
		// share menu.
		registerForContextMenu(TranimList);
	}
	 
	public void GetTranimBody()
	{
		String CurLine = "";
		
		try {
			// The only element starts as null, and the read loop below appends to it.
			TrnimaBody = new String[1];
			
			AssetManager am = getAssets();
			InputStream is = null;
			
			// The file name comes from TrnimaNo: 12 opens "Tranim/12.txt" for Key "T" and
			// "madayeh/12.txt" otherwise.
			if(Key.equals("T"))
				is = am.open("Tranim/" + String.valueOf(TrnimaNo) + ".txt");
			else
				is = am.open("madayeh/" + String.valueOf(TrnimaNo) + ".txt");
			
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			while ((CurLine = br.readLine()) != null)
			{
				// Each line is trimmed and rejoined with "\n", so spaces at both ends are dropped
				// but the line breaks are kept.
				TrnimaBody[0] += CurLine.toString().trim();
				TrnimaBody[0] += "\n";
			}
			br.close();
		} catch (IOException e1) {
			// A missing or unreadable asset is replaced with a message that the list shows in
			// place of the text.
			TrnimaBody[0] = "Could not open the file !";
		}
	}
	
	@Override
	   public boolean onKeyDown(int KeyCode, KeyEvent event) {
	      if(KeyCode == KeyEvent.KEYCODE_BACK)
	      	AdjustBack();
	      // Back is consumed and returns to the list screen through AdjustBack; other keys go to super.
	      return KeyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(KeyCode, event);
	}
	
	private void AdjustBack() {
		Intent inSection = new Intent(this,Activity_TranimList.class);
		inSection.putExtra("CategoryName",CategoryName);
		inSection.putExtra("CategoryColor",CategoryColor);
		inSection.putExtra("CategoryHighlightColor",CategoryHighlightColor);
		// Key is forwarded because Activity_TranimList calls Key.equals right after reading it
		// from the extras.
		inSection.putExtra("Key",Key);
		
		SharedPreferences.Editor localEditor = getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE).edit();
		localEditor.putInt("NavModule", 0);
		localEditor.commit();		
		
		startActivity(inSection);
		finish();
		// The slide animations replace the default transition when returning to the list.
		overridePendingTransition(R.anim.slide_enter,R.anim.slide_exit);
	}	 
}
