/*
 * Shows one of three saved lists: bookmarks, highlights or notes. The list is chosen by the string
 * extra "HistoryKey" ("1", "2" or "3"). onCreate loads rows from Class_GetData into ArrangedData,
 * turns each row into a display map in data, and binds the maps through a SimpleAdapter that sets
 * each row's text size and a cycling text colour. Tapping a row opens a detail or note screen,
 * passes that row's columns as extras, and finishes this screen. A long press offers delete, which
 * calls the matching Class_GetData method and then restarts this activity with the same key so the
 * list reloads.
 */
package com.evraVia.kenonya;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_MyBibleDataList extends ActionBarActivity {
	
	/**
	 * Selects the mode for the title, the loader, the row label, the click target and the delete
	 * call; 1 is bookmarks, 2 highlights and 3 notes.
	 */
	private int 			HistoryKey 	= 1;
	private ListView 		listData	;
	/**
	 * Built in the same order as ArrangedData, so list position i always refers to
	 * ArrangedData[i]; the click and context-menu handlers rely on this.
	 */
	private final ArrayList<HashMap<String, ?>> data				= new ArrayList<HashMap<String,?>>();
	/**
	 * Each inner array is one stored row read by fixed column index; column 0 must parse as an
	 * int, and column 3, plus column 4 on delete, must too.
	 */
	private String[][] ArrangedData   ;
	private Class_GetData GetData   = new Class_GetData();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_mybibledatalist);
	Resources res = getResources();
	Bitmap bMap = BitmapFactory.decodeResource(res, R.drawable.nav_head_black);
	BitmapDrawable actionBarBackground = new BitmapDrawable(res, bMap);
	ActionBar Actionb = getSupportActionBar();
	Actionb.setBackgroundDrawable(actionBarBackground);
	Actionb.setHomeButtonEnabled(true); 
	Actionb.setDisplayHomeAsUpEnabled(false);
	Actionb.setDisplayShowCustomEnabled(true);


	
	// The extra is read as a String and parsed, so callers must pass digits such as "1", as the
	// delete handler does when it restarts this screen.
	HistoryKey = Integer.parseInt(getIntent().getExtras().getString("HistoryKey"));
	
	 listData = (ListView) findViewById(R.id.listmybibledata);
	 
	 if (HistoryKey == 1) { 
		 Actionb.setTitle(R.string.bookmarks); 
		 Actionb.setIcon(R.drawable.dialog_bookmark); 
	 }
	 else if ( HistoryKey == 2) { 
		 Actionb.setTitle(R.string.highlights);
		 Actionb.setIcon(R.drawable.dialog_highlight);
	 }
	 else if ( HistoryKey == 3 ) { 
		 Actionb.setTitle(R.string.notes);
		 Actionb.setIcon(R.drawable.dialog_notes);
	 }
	 
	 // Each mode reads its own store, and the meaning of columns 4 and 5 differs between them, as
	 // the label and click code show.
	 if ( HistoryKey == 1 )       ArrangedData = GetData.GetMyBibleBookMarks(this);
	 else if ( HistoryKey == 2 )  ArrangedData = GetData.GetMyBibleHighLights(this);
	 else if ( HistoryKey == 3 )  ArrangedData = GetData.GetMyBibleNotes(this);
	 
	 for ( int i=0 ; i < ArrangedData.length; i++) {
		
			HashMap<String, Object> row = new HashMap<String, Object>();
			
			// Builds the row label from the columns. For example, with [2]="X" and [3]="5", a
			// bookmark shows "X - 5". A highlight whose [5] is "12" shows "X  5 : 12". A note
			// appends column 4 in the same way.
			if      (HistoryKey ==1) row.put("HistoryDate", ArrangedData[i][2] + " - " + ArrangedData[i][3]);
			else if (HistoryKey ==2) row.put("HistoryDate", ArrangedData[i][2] + "  " + ArrangedData[i][3] +" : "+ ArrangedData[i][5]);
			else if (HistoryKey ==3) row.put("HistoryDate", ArrangedData[i][2] + "  " + ArrangedData[i][3] +" : "+ ArrangedData[i][4]);

			row.put("HistoryIcon", Integer.valueOf(R.drawable.pointer) );
			data.add(row);
		  
}
	 // The two key names map in order to the two view ids, so HistoryDate fills the text field and
	 // HistoryIcon, a drawable resource id, fills the image field.
	 SimpleAdapter ad = new SimpleAdapter( 		
			 getBaseContext(), 						//context	
			 data,  								// List of mapped objects
			 R.layout.listview_kenrowenblack,		// layout values 
			 new String[] { "HistoryDate", "HistoryIcon" },  // declared in your Map Object
			 new int []    { R.id.txthistoryfield,R.id.imagehistoryfield}
				){
	  	      @Override
	  	      public View getView(int position, View convertView, ViewGroup parent) {
	  	            //Inflate View
	  	    	  View view = super.getView(position, convertView, parent);
	  	    	  //get reference to view 
	  	    	  TextView textView = (TextView) view.findViewById(R.id.txthistoryfield);
			    	// Reads the saved size on each bind, so the list follows the current
			    	// preference; it falls back to 22 when nothing is stored.
			    	SharedPreferences SPSavedFont = getSharedPreferences("TextSizes", MODE_PRIVATE);
			    	textView.setTextSize(SPSavedFont.getFloat("ListRow_TextSize", 22));
				    	// Colours cycle every five rows. For example, position 7 gives 7 % 5 = 2,
				    	// which selects green (89,139,49).
				    	if (position % 5 == 0)		textView.setTextColor(Color.rgb(199,31,75));
	    				else if (position % 5 == 1)	textView.setTextColor(Color.rgb(48,169,210));
	    				else if (position % 5 == 2)	textView.setTextColor(Color.rgb(89,139,49));
	    				else if (position % 5 == 3)	textView.setTextColor(Color.rgb(244,218,7));
	    				else if (position % 5 == 4)	textView.setTextColor(Color.rgb(65,43,92));
	    				else						textView.setTextColor(Color.rgb(43,44,46));
	  	         return view;
	  	      	}
	 	      };      
	  listData.setAdapter(ad);
	  // Long presses on the list then call onCreateContextMenu and onContextItemSelected below.
	  registerForContextMenu(listData);
		 
	  listData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		 @Override  public void onItemClick(AdapterView<?> adp, View v, int i, long l) {
		 Intent INAs7a7Details = new Intent(Activity_MyBibleDataList.this, Activity_MyBibleAs7a7Details.class);
		 
		 // Highlights pass column 5 as Verse and column 4 as As7a7atNo. Bookmarks pass only
		 // As7a7atNo. Notes replace the intent with one for Activity_MyBibleAddNote and pass
		 // column 4 as Verse.
		 if(HistoryKey == 2){
				INAs7a7Details.putExtra("Verse", ArrangedData[i][5]);
				INAs7a7Details.putExtra("VerseHistory", "true");
				INAs7a7Details.putExtra("As7a7atNo", ArrangedData[i][4]);
			}
		 else if (HistoryKey == 1){
			 	INAs7a7Details.putExtra("VerseHistory", "false");
			 	INAs7a7Details.putExtra("As7a7atNo", ArrangedData[i][4]);
			}
		 else if (HistoryKey == 3) {
			 INAs7a7Details = new Intent(Activity_MyBibleDataList.this,Activity_MyBibleAddNote.class );
			 INAs7a7Details.putExtra("Verse", ArrangedData[i][4]);
				INAs7a7Details.putExtra("VerseHistory", "true");
		 }
		 // These extras go onto whichever intent was chosen above; column 0 is parsed to an int
		 // for AsfarKey.
		 INAs7a7Details.putExtra("New", "false");
		 INAs7a7Details.putExtra("BibleName", ArrangedData[i][2]);
		 INAs7a7Details.putExtra("BibleNameEnglish", ArrangedData[i][1]);
		 INAs7a7Details.putExtra("AsfarKey", Integer.parseInt(ArrangedData[i][0]));
		 INAs7a7Details.putExtra("As7a7", ArrangedData[i][3]);
	 // FragmentNo carries the current mode as a string, so the target screen knows which list the
	 // row came from.
	 INAs7a7Details.putExtra("CategoryName", "Holy Bible").putExtra("CategoryColor", "#5dc4cd").putExtra("CategoryHighlightColor", "#b5e3f3").putExtra("FragmentNo", String.valueOf(HistoryKey));
		 startActivity(INAs7a7Details);
		 finish();
		  }
		  });
	}
	
/**
 * Adds the delete entry from menu_delete for the long-pressed row.
 */
public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo){
 super.onCreateContextMenu(menu, v, menuInfo);
  //inflate the menu
MenuInflater menuInflater = getMenuInflater();
menuInflater.inflate(R.menu.menu_delete, menu);
	
}
	
public boolean onContextItemSelected(MenuItem item) {
AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
// Captured as final so the Yes listener below can still read the row after this method returns.
final String[] Selected				= ArrangedData[info.position];

boolean result = false;
switch (item.getItemId()) {
case R.id.itemDelete:
AlertDialog.Builder Build = new AlertDialog.Builder(this);
Build.setMessage("Are you sure ?");
// The dialog cannot be dismissed by tapping outside it, so the user must choose Yes or No.
Build.setCancelable(false);
Build.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
@Override public void onClick(DialogInterface dialog, int which) {
	// Removal goes through the same insert or update methods used for saving. Bookmarks pass
	// false, highlights pass 0, and notes pass empty text with 2 as the last argument.
	if(HistoryKey == 1 ) 
		 GetData.InsertMyBibleChapterBookMark(Activity_MyBibleDataList.this, Integer.parseInt(Selected[0]) , Selected[1],
				 Selected[2], Integer.parseInt(Selected[3]), Integer.parseInt(Selected[4]), false);
	else if(HistoryKey == 2 ) 
	     GetData.InsertMyBibleVerseHighLight(Activity_MyBibleDataList.this, Integer.parseInt(Selected[0]) , Selected[1],
			 Selected[2], Integer.parseInt(Selected[3]), Integer.parseInt(Selected[4]), Integer.parseInt(Selected[5]), 0);
	else if(HistoryKey == 3) 
		 GetData.Insert_UpdateMybible_VerseNote(Activity_MyBibleDataList.this, Integer.parseInt(Selected[0]) , Selected[1],
				 "", Integer.parseInt(Selected[3]), Integer.parseInt(Selected[4]), "", 2);
				
				dialog.cancel();				
				// The adapter is not refreshed here; instead this screen restarts below with the
				// same key and rebuilds the list from storage.
				data.clear();
				Toast.makeText(getApplicationContext(),"Item Deleted ..", Toast.LENGTH_SHORT).show();
				Intent inmybibledatalist = new Intent(Activity_MyBibleDataList.this, Activity_MyBibleDataList.class);
				
				// The key is written back as a string to match the parseInt in onCreate.
				if(HistoryKey == 1) inmybibledatalist.putExtra("HistoryKey", "1");
				else if(HistoryKey == 2) inmybibledatalist.putExtra("HistoryKey", "2");
				else if(HistoryKey == 3) inmybibledatalist.putExtra("HistoryKey", "3");
				startActivity(inmybibledatalist);
				finish();
				
					}
				});	
				
				Build.setNegativeButton("No", new DialogInterface.OnClickListener() {
					@Override public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				
				AlertDialog alertPass = Build.create();
				alertPass.show();
				// Only the delete item reports the selection as handled; any other item returns
				// false.
				result = true;
				break;
				}
				return result;
		    	}
	
@Override public boolean onCreateOptionsMenu(Menu menu) {
getMenuInflater().inflate(R.menu.menu_actionbar_main, menu);
// Replaces the icon of the profile item with the home icon on this screen.
if ( menu != null) menu.findItem(R.id.item_ShowProfile).setIcon(R.drawable.actionbar_home);
return true;
}
@Override public boolean onOptionsItemSelected(MenuItem item) {
boolean result = true;
switch (item.getItemId()){
case R.id.item_ShowProfile:
Intent inMain = new Intent(Activity_MyBibleDataList.this, Activity_Main.class);
startActivity(inMain);
finish();
break;

// The action bar home button returns to Activity_Personal with FragmentNo "0" and finishes this
// screen.
case android.R.id.home:
Intent inKenonia = new Intent(Activity_MyBibleDataList.this, Activity_Personal.class);
inKenonia.putExtra("CategoryName", "Holy Bible").putExtra("CategoryColor", "#5dc4cd").putExtra("CategoryHighlightColor", "#b5e3f3").putExtra("FragmentNo", "0");
startActivity(inKenonia);
finish();
break;

default: result = super.onOptionsItemSelected(item);
}
return result;
}
	
@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
// Back opens Activity_Personal with the same extras as the home button and finishes this screen;
// the key event is still passed to the superclass afterwards.
if (keyCode == KeyEvent.KEYCODE_BACK) {
Intent inPersonal = new Intent(Activity_MyBibleDataList.this, Activity_Personal.class);
inPersonal.putExtra("CategoryName", "Holy Bible").putExtra("CategoryColor", "#5dc4cd").putExtra("CategoryHighlightColor", "#b5e3f3").putExtra("FragmentNo", "0");
startActivity(inPersonal); finish();
}
return super.onKeyDown(keyCode, event);
}
}
