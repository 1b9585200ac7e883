/*
 * Shows the sections inside one media category as a list and hands the picked section to the media
 * list screen. All context arrives as string extras, two of which are parsed to int, and is
 * carried forward or back so the next screen can rebuild its own state. The action bar takes its
 * color from "CategoryColor" and its title from "CategoryMainName". Rows come from Class_GetData
 * and are read as [0] section id and [1] title. Both the Back key and the action-bar arrow go
 * through AdjustBack, which restarts the category screen instead of popping the stack.
 */
package com.evraVia.kenonya;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_MediaCatSection extends  ActionBarActivity {
	
	private ListView ListMedia;
	private View v;
	private String CategoryColor = "";
	private Class_GetData GETDATA = new Class_GetData();
	private String CategoryName = "";
	private int ChannelID = 0;
	private String ChannelName = "";
	private String KenChannel = "";
	private int CategoryID = 0;
	private String CategoryMainName = "";
	private int ReadingTextSize = 22;
	private String[][] ReturnedMedia;
	private final ArrayList<HashMap<String,?>> data = new ArrayList<HashMap<String,?>>();
	  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mediacategory);
		
		// Every extra is read without a null check. ChannelID and CategoryID must be numeric
		// strings, and CategoryColor must be a string Color.parseColor accepts, such as "#67b54f",
		// or onCreate throws.
		CategoryColor = getIntent().getExtras().getString("CategoryColor");
		CategoryName = getIntent().getExtras().getString("CategoryName");
		ChannelID = Integer.parseInt(getIntent().getExtras().getString("ChannelID"));
		ChannelName= getIntent().getExtras().getString("ChannelName");
		CategoryID = Integer.parseInt(getIntent().getExtras().getString("CategoryID"));
		KenChannel = getIntent().getExtras().getString("KenChannel");
		CategoryMainName = getIntent().getExtras().getString("CategoryMainName");
		
		ActionBar Actionb = getSupportActionBar();
		Actionb.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CategoryColor)));
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setIcon(new ColorDrawable(Color.TRANSPARENT));
		Actionb.setHomeButtonEnabled(false);
		Actionb.setDisplayHomeAsUpEnabled(false);
		// The built-in title and icon are turned off so only the inflated custom view, with its
		// own title text and back arrow, shows in the bar.
		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
	
		LayoutInflater inflator = (LayoutInflater) this .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		v = inflator.inflate(R.layout.actionbar_icon_title, null);
		((TextView) v.findViewById(R.id.title)).setTextSize(18);
		((TextView) v.findViewById(R.id.title)).setText(CategoryMainName);
		((ImageButton) v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_back);
		View.OnClickListener OCLHomeBack=  new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AdjustBack();
			}
		};
		((ImageButton) v.findViewById(R.id.btn_slide)).setOnClickListener(OCLHomeBack);
		Actionb.setCustomView(v);
	
		ListMedia = (ListView) findViewById(R.id.listmedia);
		
		// The row text size is a stored flag held as a string, so it must parse as an int.
		ReadingTextSize = Integer.parseInt(GETDATA.Get_FlagValue(this, "ListItemSize"));
		ReturnedMedia = GETDATA.PreviewMediaCatSections(this, CategoryID);
		
		// Every row gets the same "media_sections" drawable, looked up by name; getIdentifier
		// returns 0 when the package has no drawable of that name.
		for(int i = 0; i < (ReturnedMedia.length); i++) {
			HashMap<String, Object> hm = new HashMap<String,Object>();
				hm.put("MediaIcon",  getResources().getIdentifier("media_sections", "drawable", getPackageName()));
				hm.put("MediaTitle",  ReturnedMedia[i][1]);
				hm.put("MediaRead", R.drawable.pointer);
			data.add(hm);
		}
			
		String[] from = {"MediaIcon", "MediaTitle", "MediaRead"};
		int[] to = { R.id.img_icon, R.id.txt_listitem, R.id.img_arrow };
		  // getView is overridden only to force black row text at the stored size, since
		  // SimpleAdapter binds the text but not its styling.
		  SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), data, R.layout.row_icon_text_arrow, from, to) {
	            @SuppressWarnings("deprecation")
				@Override
	            public View getView(int position, View convertView, ViewGroup parent) {
	                View view = super.getView(position, convertView, parent);

	                TextView text = (TextView) view.findViewById(R.id.txt_listitem);
					  text.setTextColor(Color.parseColor("#000000"));
					  text.setTextSize(ReadingTextSize);

	                return view;
	            }
	        };
	        ListMedia.setAdapter(adapter);
	        
	        ListMedia.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,	int posi, long arg3) {

					Intent inSection;
				 	inSection = new Intent(Activity_MediaCatSection.this, Activity_MediaList.class);
					
					// "MediaCatSection" is "Yes" here and CategorySectionID carries the chosen
					// section. CategoryMainName carries this screen's title.
					inSection.putExtra("KenChannel", "No");
					inSection.putExtra("MediaCatSection", "Yes");
					inSection.putExtra("ChannelID", String.valueOf(ChannelID));
					inSection.putExtra("ChannelName", ChannelName);
					inSection.putExtra("CategoryID", String.valueOf(CategoryID));
					inSection.putExtra("CategoryName", ReturnedMedia[posi][1]);
					inSection.putExtra("CategoryMainName", CategoryMainName);
					// posi indexes ReturnedMedia directly, so the rows in data must stay in the
					// same order as the array they were built from.
					inSection.putExtra("CategorySectionID", String.valueOf(ReturnedMedia[posi][0]));
					inSection.putExtra("CategoryColor", CategoryColor);
				
					// NavModule is reset to 0 and committed synchronously before the next screen
					// starts, so that screen reads the new value.
					SharedPreferences KenoniaShared = getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE);
					SharedPreferences.Editor localEditor = KenoniaShared.edit();
					localEditor.putInt("NavModule", 0);
					localEditor.commit();
					
					startActivity(inSection);
					finish();
					overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);

				}
			});
	}
	
	/**
	 * Back runs AdjustBack and then still falls through to the default handling, by which time
	 * this screen is already finishing.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AdjustBack();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * The channel and category context goes back as strings, the form in which the category screen
	 * reads its extras, so it can reload its rows for the same channel.
	 */
	private void AdjustBack() { // The function here is the same of the back button function
		Intent inMain;
		 
			inMain = new Intent(Activity_MediaCatSection.this, Activity_MediaCategory.class);
				
		
			inMain.putExtra("CategoryName", CategoryName);
			inMain.putExtra("CategoryColor", CategoryColor);
			inMain.putExtra("KenChannel", KenChannel);
			inMain.putExtra("ChannelName", ChannelName);
			inMain.putExtra("CategoryID", String.valueOf(CategoryID));
			inMain.putExtra("ChannelID",  String.valueOf(ChannelID));
			
			startActivity(inMain);
			finish();
			overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
	}

}
