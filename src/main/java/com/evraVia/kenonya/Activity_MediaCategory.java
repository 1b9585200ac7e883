/*
 * Lists the categories of one media channel and routes each tap to one of two screens. onCreate
 * reads the channel from string extras, fetches rows from Class_GetData and binds them through a
 * SimpleAdapter. Each row is read as [0] id, [1] name, [2] a numeric kind flag and [3] an icon
 * drawable name. A tap writes the chosen category into the extras both target screens read, resets
 * the shared NavModule preference and finishes this screen. Back and the action-bar arrow both
 * return to the intermediate media screen.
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

public class Activity_MediaCategory extends  ActionBarActivity {
	
	private ListView ListMedia;
	private View v;
	private String CategoryColor = "";
	private Class_GetData GETDATA = new Class_GetData();
	private String CategoryName = "";
	private int ChannelID = 0;
	private String ChannelName = "";
	private int ReadingTextSize = 22;
	private String[][] ReturnedMedia;
	private final ArrayList<HashMap<String,?>> data = new ArrayList<HashMap<String,?>>();
	  
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mediacategory);

		CategoryColor = getIntent().getExtras().getString("CategoryColor");
		CategoryName = getIntent().getExtras().getString("CategoryName");
		// ChannelID must be a numeric string and CategoryColor a string Color.parseColor accepts,
		// or onCreate throws before any view is filled.
		ChannelID = Integer.parseInt(getIntent().getExtras().getString("ChannelID"));
		ChannelName= getIntent().getExtras().getString("ChannelName");
		
		ActionBar Actionb = getSupportActionBar();
		Actionb.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CategoryColor)));
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setIcon(new ColorDrawable(Color.TRANSPARENT));
		Actionb.setHomeButtonEnabled(false);
		Actionb.setDisplayHomeAsUpEnabled(false);
		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
	
		LayoutInflater inflator = (LayoutInflater) this .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		v = inflator.inflate(R.layout.actionbar_icon_title, null);
		((TextView) v.findViewById(R.id.title)).setTextSize(18);
		((TextView) v.findViewById(R.id.title)).setText(ChannelName);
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
		
		ReadingTextSize = Integer.parseInt(GETDATA.Get_FlagValue(this, "ListItemSize"));
		// ReturnedMedia is kept as a field because the click listener maps the tapped position
		// straight back to its row.
		ReturnedMedia = GETDATA.PreviewMediaChannelCategories(this, ChannelID);
		
		for(int i = 0; i < (ReturnedMedia.length); i++) {
			HashMap<String, Object> hm = new HashMap<String,Object>();
			// Column 3 names the icon; an unknown name makes getIdentifier return 0.
			hm.put("MediaIcon",  getResources().getIdentifier(ReturnedMedia[i][3], "drawable", getPackageName()));
			hm.put("MediaTitle",  ReturnedMedia[i][1]);
			hm.put("MediaRead", R.drawable.pointer);
			data.add(hm);
		}
			
		String[] from = {"MediaIcon", "MediaTitle", "MediaRead"};
		int[] to = { R.id.img_icon, R.id.txt_listitem, R.id.img_arrow };
		  // getView only restyles the bound row text, making it black at the size read from the
		  // ListItemSize flag.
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
					 // Column 2 must parse as an int: 0 opens the video list directly, and any
					 // other value opens the sections screen for that category.
					 if (Integer.parseInt(ReturnedMedia[posi][2]) == 0) { // Normal
							inSection = new Intent(Activity_MediaCategory.this, Activity_MediaList.class);
					  } else { // this is a category and will be opened accordingly using the fetched values
						  	inSection = new Intent(Activity_MediaCategory.this, Activity_MediaCatSection.class);
					  }
					
					inSection.putExtra("KenChannel", "No");
					inSection.putExtra("MediaCatSection", "No");
					inSection.putExtra("ChannelID", String.valueOf(ChannelID));
					inSection.putExtra("ChannelName", ChannelName);
					// Both targets get the same extras. The row name fills both CategoryName and
					// CategoryMainName, CategorySectionID is "0" because no section has been
					// picked yet, and KenChannel and MediaCatSection are both "No".
					inSection.putExtra("CategoryID", String.valueOf(ReturnedMedia[posi][0]));
					inSection.putExtra("CategoryName", String.valueOf(ReturnedMedia[posi][1]));
					inSection.putExtra("CategoryMainName", String.valueOf(ReturnedMedia[posi][1]));
					inSection.putExtra("CategorySectionID", String.valueOf(0));
					inSection.putExtra("CategoryColor", CategoryColor);
				
					// NavModule is written with commit(), which completes before startActivity, so
					// the next screen reads 0.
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
	 * Back calls AdjustBack and then still passes the key to the default handler.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AdjustBack();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Returns to the intermediate media screen under the fixed name "Media", keeping the current
	 * category color.
	 */
	private void AdjustBack() {
		Intent inMain = new Intent(Activity_MediaCategory.this, Activity_intermediateMedia.class);
		inMain.putExtra("CategoryName", "Media");
		inMain.putExtra("CategoryColor", CategoryColor);
		startActivity(inMain);
		finish();
		overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
	}

}
