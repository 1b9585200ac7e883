/*
 * Shows a fixed grid of eight library topics, each a title and an icon at the same index, and
 * opens the matching list screen when one is tapped. The tapped grid position is the only value
 * passed on, as the "id" extra. The action bar uses a bitmap background and a clickable icon. That
 * icon, Back and the menu's item_ShowProfile entry each leave this screen by starting another one
 * and finishing this one.
 */
package com.evraVia.kenonya;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

public class Activity_MediaGridFr extends ActionBarActivity {
	/**
	 * Assigned in onCreate after the layout is set; it holds the adapter built from the two
	 * arrays.
	 */
	GridView grid;
	private float textsize = 22f;

	/**
	 * titles and imageId are parallel arrays. Entry i's label and icon must stay at the same index
	 * and both arrays must keep the same length.
	 */
	String[] titles = {
			"\u00e3\u00c4\u00ca\u00e3\u00d1\u00c7\u00ca",
			"\u00cf\u00d1\u00d3 \u00df\u00ca\u00c7\u00c8",
			"\u00ca\u00c3\u00e3\u00e1\u00c7\u00ca",
			"\u00e1\u00c7\u00e5\u00e6\u00ca \u00cf\u00dd\u00c7\u00da\u00ed",
			"\u00c3\u00d3\u00c6\u00e1\u00c9",
			"\u00c7\u00cc\u00ca\u00e3\u00c7\u00da\u00c7\u00ca",
			"\u00c7\u00e1\u00c7\u00d3\u00d1\u00c9",
			"\u00ca\u00d1\u00c7\u00e4\u00ed\u00e3" } ;
	int[] imageId = {
			R.drawable.lib_camp,
			R.drawable.lib_bible,
			R.drawable.lib_meditation,
			R.drawable.lib_defence,
			R.drawable.lib_ask,
			R.drawable.lib_meeting,
			R.drawable.lib_family,
			R.drawable.lib_trnima,
			};

	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mediagridfr);
		
		Resources res = getResources(); 
	    Bitmap bMap = BitmapFactory.decodeResource(res, R.drawable.nav_head_black);
	    BitmapDrawable actionBarBackground = new BitmapDrawable(res, bMap);
		ActionBar Actionb = getSupportActionBar();
		Actionb.setBackgroundDrawable(actionBarBackground);
		Actionb.setDisplayShowHomeEnabled(true);
		Actionb.setTitle("Fr. Marek Library");
		Actionb.setIcon(R.drawable.actionbar_media);
		// Enabling the home button makes the bar icon clickable, which is what delivers
		// android.R.id.home to onOptionsItemSelected.
		Actionb.setHomeButtonEnabled(true);
		Actionb.setDisplayHomeAsUpEnabled(false);
	
		
		
		Grid_CustomAdapter adapter = new Grid_CustomAdapter(this, titles, imageId);
		 grid=(GridView)findViewById(R.id.gridView1);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,
								int position, long id) {
						
							// position is zero-based, so the first tile sends id 0. Activity_Media
							// sends MediaModule minus one under the same key when it returns to
							// this list.
							Intent i = new Intent(Activity_MediaGridFr.this, Activity_MediaListFr.class);
							i.putExtra("id", position);
							startActivity(i);
							finish();
						}
	});
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item_ShowProfile:
			Intent inKenonia = new Intent(Activity_MediaGridFr.this, Activity_Main.class);
			startActivity(inKenonia);
			finish();
			return true;
		// The home icon and Back both go to the intermediate media screen with the fixed name
		// "Media" and the color "#67b54f", since this screen receives no color extra of its own.
		case android.R.id.home:
			Intent inApp = new Intent(Activity_MediaGridFr.this, Activity_intermediateMedia.class);
			inApp.putExtra("CategoryName", "Media");
			inApp.putExtra("CategoryColor", "#67b54f");
			
			startActivity(inApp);
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_actionbar_main, menu);
		if (menu != null) {
			// The profile item from the shared menu is given the home icon here, and a tap on it
			// opens the main screen.
			menu.findItem(R.id.item_ShowProfile).setIcon(R.drawable.actionbar_home);
		}
		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			Intent inMain = new Intent(Activity_MediaGridFr.this, Activity_intermediateMedia.class);
			inMain.putExtra("CategoryName", "Media");
			inMain.putExtra("CategoryColor", "#67b54f");
			startActivity(inMain);
			finish();
			
			
		} 
		// Back is consumed; other keys reach the default handling.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
}
