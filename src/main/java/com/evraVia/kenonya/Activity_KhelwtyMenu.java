/*
 * Shows the list of readings for one date in the current reading language, and opens a detail
 * screen for the tapped entry. onCreate reads the category colours, name, a numeric "Key" and a
 * date from the launching intent. It then builds a custom action bar, loads font sizes from stored
 * flags and calls AdjustAdapter, which fills KhelwtyMenu and rebuilds the list. The language
 * button flips the stored language flag and reloads the list, and the notes button edits a note
 * stored under the date. Both a list tap and back leave the same way: they write NavModule to
 * shared preferences, start another activity and finish this one.
 */
package com.evraVia.kenonya;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_KhelwtyMenu  extends ActionBarActivity {

	ImageButton Btn_Lang,Btn_Notes;
	private String CategoryColor="";
	private String CategoryName="";
	private String CategoryHighlightColor="";
	private int KhelwtyDuration=0;
	private int ListItemTextSize=22;
	private Class_GetData GD=new Class_GetData();
	private ArrayList<HashMap<String,?>> data=new ArrayList<HashMap<String,?>>();
	private Class_PrepareReadings Prepare=new Class_PrepareReadings();
	private ListView BooksList;
	private Class_FormatData FD=new Class_FormatData();
	private View v;
	private int LangID=1;
	private int NightMood=0;
	/**
	 * Rows returned by Get_KhelwtyDetails, replaced on every AdjustAdapter call; the row index
	 * equals the list position. The columns read here are 2 (topic, also the bar title), 5
	 * (header), 6 (text) and 8 (an integer type code as a string).
	 */
	private String[][] KhelwtyMenu;
	int ReadingTextSize=22;
	int ReadingHeaderTextSize=23;
	private String KhelwtyDate="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_khelwtymenu);
		
		
		 CategoryColor=this.getIntent().getExtras().getString("CategoryColor");
		 CategoryName=this.getIntent().getExtras().getString("CategoryName");
		 CategoryHighlightColor=this.getIntent().getExtras().getString("CategoryHighlightColor");
		 // The "Key" extra must be an integer string; if it is missing or not numeric, parseInt
		 // throws NumberFormatException and onCreate fails.
		 KhelwtyDuration=Integer.parseInt(this.getIntent().getExtras().getString("Key"));
		 KhelwtyDate=this.getIntent().getExtras().getString("KhelwtyDate");
		 
		 
		 
			 ActionBar Actionb = getSupportActionBar();
			 
			 // CategoryColor must be a string Color.parseColor accepts, such as "#RRGGBB", or this
			 // throws IllegalArgumentException.
			 Actionb.setBackgroundDrawable( new ColorDrawable(Color.parseColor(CategoryColor)));
			 Actionb.setDisplayShowHomeEnabled(false);
			 Actionb.setIcon(new ColorDrawable(Color.TRANSPARENT));
			 Actionb.setHomeButtonEnabled(false);
			 Actionb.setDisplayHomeAsUpEnabled(false);
			 Actionb.setDisplayShowCustomEnabled(true);
			 Actionb.setDisplayUseLogoEnabled(false);
			 Actionb.setDisplayShowTitleEnabled(false);
			 		 
			 LayoutInflater inflator = (LayoutInflater)   this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 // Kept in a field so AdjustAdapter can later replace the title, which starts as
			 // CategoryName, with the topic of the first row.
			 v=inflator.inflate(R.layout.actionbar_icon_title, null);
			 ((TextView) v.findViewById(R.id.title)).setTextSize(18);
			 ((TextView) v.findViewById(R.id.title)).setText(CategoryName);
			 
			 ((ImageButton) v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_back);
				
			 OnClickListener OCLHomeBack =new OnClickListener() {
				  
				

			 	public void onClick(View v)
			 	{

			 		
			 		AdjustBack();
			 	}
			 };	
			 ((ImageButton) v.findViewById(R.id.btn_slide)).setOnClickListener(OCLHomeBack);

			 
			 Actionb.setCustomView(v);
			 
			 
			
			 Btn_Lang=(ImageButton) findViewById(R.id.btnkhelwtychangelang);	 
			 Btn_Notes=(ImageButton) findViewById(R.id.btnkhelwtyNotes);	 
				
				
				// Flags are stored as strings and parsed here; LangID 1 selects the "_ar" size
				// keys and any other value selects the plain keys.
				LangID=Integer.parseInt(GD.Get_FlagValue(this, "ReadingLanguage"));
				
				 if (LangID==1){
					 
					 ReadingTextSize=Integer.parseInt(GD.Get_FlagValue(this, "ReadingTextSize_ar"));	
					 ReadingHeaderTextSize=Integer.parseInt(GD.Get_FlagValue(this, "ReadingHeaderTextSize_ar"));	
					}
					else
					{
						 ReadingTextSize=Integer.parseInt(GD.Get_FlagValue(this, "ReadingTextSize"));	
						 ReadingHeaderTextSize=Integer.parseInt(GD.Get_FlagValue(this, "ReadingHeaderTextSize"));		
					}
				
				NightMood=Integer.parseInt(GD.Get_FlagValue(this, "NightMood"));
				
				// Read before the adapter is built, because every row's getView applies this size.
				ListItemTextSize=Integer.parseInt(GD.Get_FlagValue(this, "ListItemSize"));
						
		
			BooksList=(ListView)findViewById(R.id.List_Books);
			
			
		 // Must run after BooksList is assigned, since AdjustAdapter sets the adapter on it.
		 AdjustAdapter();
		 
		 
		 OnClickListener OCLChangeLanguage =new OnClickListener() {
			  
			

			 	public void onClick(View v) {

			 		
			 	
			 		
			 		// Any stored value other than 1 becomes 1, so the language alternates between
			 		// 1 and 2. The new value is saved before the reload so that later screens read
			 		// the same language.
			 		if (LangID==1){
			 			
			 			GD.Update_FlagValue(Activity_KhelwtyMenu.this, "ReadingLanguage", "2");
			 			LangID=2;
			 		}else{
			 			GD.Update_FlagValue(Activity_KhelwtyMenu.this, "ReadingLanguage", "1");
			 			LangID=1;
			 		};
			 		
			 		
					
					if (LangID==1){
						 
						 ReadingTextSize=Integer.parseInt(GD.Get_FlagValue(Activity_KhelwtyMenu.this, "ReadingTextSize_ar"));	
						 ReadingHeaderTextSize=Integer.parseInt(GD.Get_FlagValue(Activity_KhelwtyMenu.this, "ReadingHeaderTextSize_ar"));	
					}
					else
					{
						 ReadingTextSize=Integer.parseInt(GD.Get_FlagValue(Activity_KhelwtyMenu.this, "ReadingTextSize"));	
						 ReadingHeaderTextSize=Integer.parseInt(GD.Get_FlagValue(Activity_KhelwtyMenu.this, "ReadingHeaderTextSize"));		
					}					
						
					// Re-queries the rows with the new LangID, so the list and the bar title
					// switch language together.
					AdjustAdapter();
			 		 
					
			
					
			 	
			 	}
			 };
			 Btn_Lang.setOnClickListener(OCLChangeLanguage);
			 
	 
			 
			 
			 OnClickListener OCLNotes =new OnClickListener() {
				  
			 
			 	public void onClick(View arg0) {
			 		
			 		// The dialog shows the note currently stored for KhelwtyDate. Save writes the
			 		// edited text under that date, while Cancel or dismissing it discards the
			 		// edits.
			 		final AlertDialog alertDialog=new AlertDialog.Builder(Activity_KhelwtyMenu.this).create();
			 		alertDialog.setTitle(KhelwtyDate);
			 		
			 		
			 		String NoteText=GD.Get_KhelwtyNote(Activity_KhelwtyMenu.this, KhelwtyDate);
			 		
			        final EditText input = new EditText(Activity_KhelwtyMenu.this);
			        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
			                LinearLayout.LayoutParams.MATCH_PARENT,
			                LinearLayout.LayoutParams.MATCH_PARENT);
			        input.setLayoutParams(lp);
			        input.setText(NoteText);
			        
			        
			        alertDialog.setView(input);
			 		
			 		
					alertDialog.setCancelable(true);
					
					alertDialog.setIcon(R.drawable.actionbar_notes_5dc4cd);
					
					alertDialog.setButton("Save", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							
							String note = input.getText().toString();
							
							GD.Insert_Update_KhelwtyNotes(Activity_KhelwtyMenu.this, KhelwtyDate,note);
							
							dialog.dismiss();
						}
					});
					alertDialog.setButton2("Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
					alertDialog.show();	
			        
			 		
			 		 
			 	
			 	}
			 };
			 Btn_Notes.setOnClickListener(OCLNotes);
			 
			 
			 BooksList.setOnItemClickListener(new OnItemClickListener() {
					
					@Override
					public void onItemClick(AdapterView<?> parent, final View view,
							int pos, long id) {

						// The position is used directly as a row index into KhelwtyMenu, which
						// holds only while the list was built from the same array in the same
						// order. The order extra is 1-based, so position 0 is sent as "1".
						int CatID=pos; 
						
						Intent inSection = new Intent(Activity_KhelwtyMenu.this,Activity_KhelwtyDetails.class);
						inSection.putExtra("CategoryName", CategoryName);
						inSection.putExtra("CategoryColor", CategoryColor);
						inSection.putExtra("CategoryHighlightColor", CategoryHighlightColor);
						inSection.putExtra("KhelwtyHeader",KhelwtyMenu[CatID][5]);
						inSection.putExtra("KhelwtyText", KhelwtyMenu[CatID][6]);
						inSection.putExtra("KhelwtyTopic", KhelwtyMenu[CatID][2]);
						inSection.putExtra("KhelwtyLang", String.valueOf(LangID));
						inSection.putExtra("KhelwtyDuration", String.valueOf(KhelwtyDuration));
						inSection.putExtra("KhelwtyDate", KhelwtyDate);
						inSection.putExtra("KhelwtyOrder", String.valueOf(CatID+1));
						inSection.putExtra("KhelwtyType", KhelwtyMenu[CatID][8]);
						
						
						// Key is chosen this way: a duration of 0 sends "0"; otherwise a type
						// column of 5 sends "30" and any other type sends "5". For example, with a
						// duration of 10, type "5" gives "30" and type "3" gives "5". Column 8
						// must parse as an integer.
						if (KhelwtyDuration==0)
						{
							inSection.putExtra("Key", "0");
						}else{
							if (Integer.parseInt(KhelwtyMenu[CatID][8])==5)
							{
								inSection.putExtra("Key", "30");
							}else{
								inSection.putExtra("Key", "5");	
							}
						};
						
						
						

						// NavModule is 0 when going forward to the details and 1 in AdjustBack;
						// commit writes it synchronously, before the next activity starts.
						SharedPreferences localSharedPreferences = getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE);
						Editor localEditor = localSharedPreferences.edit();
						localEditor.putInt("NavModule", 0);
						localEditor.commit();
				
						
						startActivity(inSection);
					    // Finishing keeps this screen off the back stack, so back from the details
					    // does not return here. The transition override must follow startActivity
					    // and finish to take effect.
					    finish();
					    
					    overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);

					
					}
				});  

		   }
		
	/**
	 * Reloads the rows for KhelwtyDate and LangID, converts them through GetGoToListKhelwty into
	 * maps keyed by the three row fields, and installs a fresh adapter on BooksList.
	 */
	public void AdjustAdapter() {

		KhelwtyMenu=GD.Get_KhelwtyDetails(this,KhelwtyDate,LangID);
		
		 // Empties the list the previous adapter still references before the field is pointed at
		 // the newly built list.
		 data.clear();
		 data = Prepare.GetGoToListKhelwty(this,KhelwtyMenu);
		 SimpleAdapter adapter = 
					new SimpleAdapter(this.getBaseContext(), data,
			                R.layout.row_icon_text_arrow,
			                        new String[] {"SectionIcon", "SectionTitle","Sectionarrow"},
			                        new int[]{R.id.img_icon, R.id.txt_listitem, R.id.img_arrow})	
			                        {	
			                        // Forces black text and the stored list-item size on every
			                        // row, whatever the row layout sets.
			                        @Override
			                public View getView(int position, View convertView,
			                        ViewGroup parent) {
			                    // Get the current item view from ListView
			                    View view = super.getView(position,convertView,parent);
			                      
			                      
			                      
			        			 TextView tv= (TextView) view.findViewById(R.id.txt_listitem);

			        			 tv.setTextColor(Color.parseColor("#000000"));
			        			 tv.setTextSize(ListItemTextSize);

			        			

			                    return view;
			                    
			                	
			                }};
			                
			                
			                // A new adapter is set on each call, so the list is redrawn from
			                // scratch rather than updated in place.
			                BooksList.setAdapter(adapter);
			                adapter.notifyDataSetChanged();	
			                
			                
			                // If no rows came back, indexing row 0 throws; the exception is
			                // swallowed and the bar keeps its previous title.
			                try
			                {
			                
			            	 ((TextView) v.findViewById(R.id.title)).setText(KhelwtyMenu[0][2]);
			                }
			                catch (Exception e)
			                {}
	}

	/**
	 * Back is routed to AdjustBack and consumed. Other keys go to super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
	   // replaces the default 'Back' button action
	   if(keyCode==KeyEvent.KEYCODE_BACK)   
	   {
		   AdjustBack();
	   }
	   return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	   }
	

	/**
	 * Returns to Activity_Khelwty with only the three category extras; the date and Key are not
	 * passed back. NavModule is set to 1 before the switch, and this screen is finished so it is
	 * not reopened by back.
	 */
	private void AdjustBack()
	{
		Intent inHome = new Intent(this, Activity_Khelwty.class);
		inHome.putExtra("CategoryName", CategoryName);
		inHome.putExtra("CategoryColor", CategoryColor);
		inHome.putExtra("CategoryHighlightColor", CategoryHighlightColor);
		
		SharedPreferences localSharedPreferences = getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE);
		Editor localEditor = localSharedPreferences.edit();
		localEditor.putInt("NavModule", 1);
		localEditor.commit();
		
				
		startActivity(inHome);
	    finish();
	    
	    overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);		  
	}
	
	}
