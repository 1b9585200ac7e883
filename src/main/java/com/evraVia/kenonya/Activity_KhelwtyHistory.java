/*
 * Lists past topics when the History extra is 1, or saved notes for any other value, in the stored
 * reading language. Each row shows its date as the day above a three-letter month. Class_GetData
 * returns rows whose column 0 is a hyphenated date and whose column 1 is a topic. Tapping a row
 * opens the menu screen for history or the note screen for notes, passes the date and category
 * extras, and finishes this screen. Back starts a new Activity_Khelwty with the same category
 * extras.
 */
package com.evraVia.kenonya;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class Activity_KhelwtyHistory extends ActionBarActivity {

	/**
	 * One label per ReadingTopics row at the same index, so list positions match both arrays.
	 */
	private String[] FinalDates;
	/**
	 * Column 0 is split on "-" into three parts, with the month second and the day third; column 1
	 * is the topic shown and passed on.
	 */
	private String[][] ReadingTopics;
	private String CategoryColor="";
	private String CategoryName="";
	private String CategoryHighlightColor="";
	private ListView Table;
	private int LangID=0;
	
	private Class_GetData GD = new Class_GetData();

	private final ArrayList<HashMap<String, ?>> data= new ArrayList<HashMap<String, ?>>();
	private int WordInCircleSize=0;
	private int ListItemSize=0;
	private ActionBar Actionb;
	private View v;
	/**
	 * Parsed from the "History" string extra, which must be present and numeric.
	 */
	private int History=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_khelwtyhistory);

		CategoryColor = getIntent().getExtras().getString("CategoryColor");
		CategoryName = getIntent().getExtras().getString("CategoryName");
		CategoryHighlightColor=getIntent().getExtras().getString("CategoryHighlightColor");
		History=Integer.parseInt(getIntent().getExtras().getString("History"));
		
		Actionb = getSupportActionBar();
		Actionb = getSupportActionBar();

		Actionb.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header_home)));
		Actionb.setDisplayHomeAsUpEnabled(false);
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
		Actionb.setHomeButtonEnabled(true);
		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);

		
		v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.actionbar_icon_title, null);
		((TextView) v.findViewById(R.id.title)).setTextSize(18);
		
		// The title depends on the mode: the history title for 1, the notes title otherwise.
		if (History==1){((TextView) v.findViewById(R.id.title)).setText("My Quiet Time History");} else {((TextView) v.findViewById(R.id.title)).setText("My Quiet Time Notes");}
		

		((ImageButton) v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_back);

		View.OnClickListener OCLHomeBack = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdjustBack();
			}
		};

		((ImageButton) v.findViewById(R.id.btn_slide)).setOnClickListener(OCLHomeBack);
		Actionb.setCustomView(v);
		
		Table = (ListView) findViewById(R.id.listhistory);
		
		LangID=Integer.parseInt(GD.Get_FlagValue(this, "ReadingLanguage"));
		
		if (History==1){
		ReadingTopics = GD.Get_KhelwtyTopicsBeforeToday(this, LangID);
		} else {
		ReadingTopics = GD.Get_KhelwtyNotes(this, LangID);
		}
		
		int FinalDateMonth;
		
		String TempDate;
		
		FinalDates=new String[ReadingTopics.length];
		
		for (int item=0;item<ReadingTopics.length;item++){
			
			// A limit of 3 keeps any extra hyphens inside the day part; a value with fewer than
			// three parts throws ArrayIndexOutOfBoundsException below.
			String [] parts = ReadingTopics[item][0].split("-", 3); 
			
			// The month must parse as an integer, while the day stays text, so a day part "07"
			// with month "03" gives the label "07\nMar".
			FinalDateMonth=Integer.parseInt(parts[1]);
			
			TempDate=String.valueOf(parts[2]);
			

			if (FinalDateMonth==1){
				TempDate+="\nJan";
			} else if (FinalDateMonth==2){
				TempDate+="\nFeb";
			} else if (FinalDateMonth==3){
				TempDate+="\nMar";
			} else if (FinalDateMonth==4){
				TempDate+="\nApr";
			}
			else if (FinalDateMonth==5){
				TempDate+="\nMay";
			}
			else if (FinalDateMonth==6){
				TempDate+="\nJun";
			}
			else if (FinalDateMonth==7){
				TempDate+="\nJul";
			}
			else if (FinalDateMonth==8){
				TempDate+="\nAug";
			}
			else if (FinalDateMonth==9){
				TempDate+="\nSep";
			}
			else if (FinalDateMonth==10){
				TempDate+="\nOct";
			}
			else if (FinalDateMonth==11){
				TempDate+="\nNov";
			}
			else {
				TempDate+="\nDec";
			}
			
			FinalDates[item]=TempDate;
		}
		
		// The map keys match the adapter's from-array, which binds date, topic and icon to the
		// row's views.
		for (int i=0;i<FinalDates.length;i++){
			HashMap<String, Object> map = new HashMap<String, Object>(); 
			map.put("HistoryDate", FinalDates[i]);
			map.put("HistoryTopic", ReadingTopics[i][1]);
			map.put("HistoryIcon", R.drawable.pointer);
			data.add(map);
		}
		
		// The sizes are read once here; getView applies WordInCircleSize to the date text and
		// ListItemSize to the topic.
		if (LangID==1){WordInCircleSize=Integer.parseInt(GD.Get_FlagValue(this, "WordInCircle_ar"));} else {WordInCircleSize=Integer.parseInt(GD.Get_FlagValue(this, "WordInCircle"));}
		
		if (LangID==1){ListItemSize=Integer.parseInt(GD.Get_FlagValue(this, "ListItemSize_ar"));} else {ListItemSize=Integer.parseInt(GD.Get_FlagValue(this, "ListItemSize"));}
		
		SimpleAdapter ad =  new SimpleAdapter(getBaseContext(), data, R.layout.row_text_text_arrow_blue, new String[] { "HistoryDate","HistoryTopic", "HistoryIcon" }, new int[] { R.id.txt_ListIcon,R.id.txt_listitem, R.id.img_arrow }){
		    @Override
		    public View getView(int position, View convertView, ViewGroup parent) {
	            View view =super.getView(position, convertView, parent);

	            TextView textView=(TextView) view.findViewById(R.id.txt_listitem);
	            TextView IconText=(TextView) view.findViewById(R.id.txt_ListIcon);
	            
	            IconText.setTextSize(WordInCircleSize);
	            
	            textView.setTextSize(ListItemSize);
	            
	            textView.setTextColor(getResources().getColor(R.color.list_item));
	            
	            return view;
	        }
		};
		
			Table.setAdapter(ad);
		
			// setDividerHeight takes pixels, so the gap does not scale with screen density.
			Table.setDividerHeight(13);
		
			
			Table.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
				public void onItemClick(AdapterView<?> adp, View v, int i, long l) {
					
					Intent INHistoryDetails;
					
					if (History==1){
						 INHistoryDetails=new Intent(Activity_KhelwtyHistory.this,Activity_KhelwtyMenu.class);
					} else {
						 INHistoryDetails=new Intent(Activity_KhelwtyHistory.this,Activity_KhelwtyNote.class);
					}
					
					
					// The clicked position indexes ReadingTopics directly, because the adapter
					// rows were added in the same order.
					INHistoryDetails.putExtra("KhelwtyDate",ReadingTopics[i][0]);
					INHistoryDetails.putExtra("CategoryName", CategoryName);
				    INHistoryDetails.putExtra("CategoryColor", CategoryColor);
				    INHistoryDetails.putExtra("CategoryHighlightColor",CategoryHighlightColor);
				    // Only the notes screen also receives the topic text.
				    if (History==0){
					INHistoryDetails.putExtra("Topic", ReadingTopics[i][1]);
					}
					
					INHistoryDetails.putExtra("Key", "0");
					
			    	startActivity(INHistoryDetails);
					finish();
					overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			    	
					
				}
			
			});
	}
	
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {    
	    if (keyCode == KeyEvent.KEYCODE_BACK) {   
	    	AdjustBack();
	    }
		// After AdjustBack runs, the back event still goes to super, while Activity_Khelwty
		// consumes it instead.
		return super.onKeyDown(keyCode, event);    
	}
	
	/**
	 * Stores NavModule 1 and starts a new Activity_Khelwty with the category extras its onCreate
	 * reads, then finishes with the slide animations.
	 */
	private void AdjustBack(){
		SharedPreferences.Editor localEditor = getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE).edit();
		localEditor.putInt("NavModule", 1);
		localEditor.commit();
		Intent inHome=new Intent(Activity_KhelwtyHistory.this,Activity_Khelwty.class);
		inHome.putExtra("CategoryName", CategoryName);
		inHome.putExtra("CategoryColor", CategoryColor);
		inHome.putExtra("CategoryHighlightColor",CategoryHighlightColor);
		startActivity(inHome);
		finish();
		overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);	
	}

}
