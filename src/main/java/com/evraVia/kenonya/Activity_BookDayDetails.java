/*
 * Shows one day of a book's readings as a styled list. Rows come from local storage through
 * Class_GetData, and a server request is made when none are stored. onCreate reads the category,
 * book, day count and day number from the launching intent, wires the text-size, notes,
 * night-mode, share and day-picker controls, then calls PrepareData. Each list refresh goes
 * through AdjustAdapter, which re-reads the stored rows for BookID and DayNo and styles each row
 * by the flag in its fifth column. Text size and night mode persist as flag values and trigger a
 * refresh; choosing another day restarts this activity, and back leaves for Activity_BooksList.
 */
package com.evraVia.kenonya;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.ClipboardManager;
import android.text.Html;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import info.evraVia.kenonya.parsing.Class_ArrangeCall;

/**
 * Screen state lives in fields shared by onCreate's listeners, PrepareData, AdjustAdapter and the
 * GetDataFromServer task; the listeners read these fields when they fire, so later changes to
 * BookID, DayNo or NightMood are what they see.
 */
public class Activity_BookDayDetails extends ActionBarActivity {
	// *********************************** Decleration Section
			private String CategoryColor= "";
			private String CategoryName= "";
			private String CategoryHighlightColor= "";
			/**
			 * BookID and DayNo select the rows loaded from storage and sent to the server; DayNo 0
			 * on entry means no day was chosen, and PrepareData then replaces it with the first
			 * stored day or with 1.
			 */
			private int BookID= 0;
			/**
			 * Sets how many entries the day picker lists, numbered 1 to LiveDays.
			 */
			private int LiveDays= 0;
			private Class_GetData GD=new  Class_GetData();
			private int DayNo= 0;
			private Button title;
			/**
			 * Filled only when DayNo starts at 0; holds stored day numbers as strings, and only
			 * element 0 is parsed.
			 */
			private String[] AvaliableBookDays;
			/**
			 * 0 selects the light reading background and 1 the dark one; loaded from and saved to
			 * the NightMood flag value.
			 */
			private int NightMood= 0;
			private ImageButton BtnSize;
			private ImageButton BtnShare;
			private ListView ListBookDay;
			private ImageButton BtnNightMode;
			private View v;
			private ImageButton BtnNotes;
			private ArrayAdapter<String>ad;
			private ArrayAdapter<String>ad2;
			private int WasAvaliable= 0;
			ProgressDialog pDialog;
			/**
			 * Rows for the current day: column 1 supplies the title, column 3 the row text and
			 * column 4 a style flag parsed as an integer.
			 */
			private String[][] BookDayDetails;
			/**
			 * Starts empty, so sharing before any load yields a body with no rows; after a load it
			 * mirrors column 3 of BookDayDetails, row for row.
			 */
			private String[] BookDayDetails_List = new String[0];
			/**
			 * Elements 0 and 1 are sent as UserID and UserAuth in the server request.
			 */
			private String[] UserData;
			private RelativeLayout RL_Bible;
			private SeekBar SeekBar_TextSize;
			/**
			 * The 22 default is replaced in onCreate by the stored ReadingTextSize_ar flag, and
			 * later by the seek bar position; it is applied with TextView.setTextSize, so the unit
			 * is scaled pixels.
			 */
			private int ReadingTextSize= 22;
			private int WindowX= 0;
			private int WindowY= 0;
			private String[] LiveDaysArray;
			// *********************************** Decleration Section
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookdaydetails);
		// *********************************** Getting Windows Size
		GetWindowSize();
		// *********************************** Getting Windows Size

		// *********************************** Getting Coming Values
		CategoryColor=getIntent().getExtras().getString("CategoryColor");
		CategoryName=getIntent().getExtras().getString("CategoryName");
		CategoryHighlightColor=getIntent().getExtras().getString("CategoryHighlightColor");
		BookID=Integer.parseInt(getIntent().getExtras().getString("BookID"));
		LiveDays=Integer.parseInt(getIntent().getExtras().getString("LiveDays"));
		DayNo=Integer.parseInt(getIntent().getExtras().getString("DayNo"));
		// The stored flag must hold an integer string; it sets the text size before any row is
		// drawn.
		ReadingTextSize=Integer.parseInt(GD.Get_FlagValue(this,
				"ReadingTextSize_ar"));
		// *********************************** Getting Coming Values

		// *********************************** Defining Buttons
		SeekBar_TextSize = (SeekBar) findViewById(R.id.SeekBar_TextSize);
		// Each position change saves the new size and rebuilds the whole adapter from storage;
		// fromUser is not checked, so the setProgress call made when the bar opens also saves if
		// it moves the bar.
		SeekBar_TextSize.setOnSeekBarChangeListener(new OnSeekBarChangeListener(){
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				ReadingTextSize=progress;
				GD.Update_FlagValue(Activity_BookDayDetails.this,
						"ReadingTextSize_ar",String.valueOf(ReadingTextSize));
				AdjustAdapter(WasAvaliable);
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {}
		});
		BtnSize = (ImageButton)findViewById(R.id.btntextsize_bible1);
		BtnShare = (ImageButton)findViewById(R.id.btnshare_bible1);
		BtnNightMode = (ImageButton)findViewById(R.id.btnnightmode_bible1);
		BtnNotes = (ImageButton)findViewById(R.id.btnnote_bible1);
		//Force Screen ContextMenu
		registerForContextMenu(BtnShare);
		// *********************************** Define Buttons
		
		// *********************************** Getting UserData
		UserData=GD.GetUserAuth(this);
		// *********************************** Getting UserData
		
		// *********************************** Text Size Button
		OnClickListener OCLTextResize=new OnClickListener(){
			@Override
			public void onClick(View v) {
				// Toggles the seek bar; opening it also syncs its position to the current size and
				// restyles its thumb.
				if(SeekBar_TextSize.getVisibility()==View.VISIBLE)
					SeekBar_TextSize.setVisibility(View.GONE);
				else{
					SeekBar_TextSize.setVisibility(View.VISIBLE);
					SeekBar_TextSize.setProgress(ReadingTextSize);
					//********************** Giving SeedBar Color Dynamically
					String progresscolor_without_hash=CategoryHighlightColor.replace('#', ' ').trim();
					Drawable thumb= getResources().getDrawable(
							getResources().getIdentifier("progress_"+progresscolor_without_hash,"drawable", getPackageName()));
					SeekBar_TextSize.setThumb(thumb);
					//********************** Giving SeedBar Color Dynamically
				}
			}
		};
		BtnSize.setOnClickListener(OCLTextResize);
		// *********************************** Text Size Button
		
		// *********************************** Notes Button
				OnClickListener OCLNotes=new OnClickListener(){
					@Override
					public void onClick(View v) {
						// The note dialog is built anew on each click, prefilled with the note
						// stored for the current BookID and DayNo.
						AlertDialog alertDialog=new AlertDialog.Builder(Activity_BookDayDetails.this).create();
						alertDialog.setTitle("Day"+String.valueOf(DayNo)+" Note");
						String NoteText=GD.PreviewBookDayNote(Activity_BookDayDetails.this,BookID,DayNo);
						final EditText input=new EditText(Activity_BookDayDetails.this);
				        LayoutParams lp=new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
				        input.setLayoutParams(lp);
				        input.setText(NoteText);
						alertDialog.setView(input);
						alertDialog.setCancelable(true);
						alertDialog.setIcon(R.drawable.actionbar_notes_eb9c35);
						// Save passes the edited text, possibly empty, for the same book and day;
						// Cancel, or cancelling the dialog, stores nothing.
						DialogInterface.OnClickListener OCLSave=new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int which)
							{
								String note=input.getText().toString();
								GD.InsertUpdateBookDayNote(Activity_BookDayDetails.this,BookID,DayNo,note);
								dialog.dismiss();
							}
						};
						alertDialog.setButton("Save",OCLSave);
						DialogInterface.OnClickListener OCLCancel=new DialogInterface.OnClickListener(){
							public void onClick(DialogInterface dialog, int which)
							{
								dialog.dismiss();
							}
						};
						alertDialog.setButton2("Cancel",OCLCancel);
						alertDialog.show();
					}
				};
				BtnNotes.setOnClickListener(OCLNotes);
				// *********************************** Notes Button
		
		// *********************************** Defining ListView
		ListBookDay = (ListView)findViewById(R.id.List_BookDay);
		// *********************************** Defining ListView
		
		// *********************************** Defining Title
		title =(Button) findViewById(R.id.btnTitle);
		// *********************************** Defining Title
		
		// *********************************** Defining Reading Layout
		RL_Bible= (RelativeLayout)findViewById(R.id.RL_Bible);
		// *********************************** Defining Reading Layout

		// *********************************** Adjust Action Bar
		ActionBar Actionb=getSupportActionBar();
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
		// CategoryColor extra must be a valid color string such as "#RRGGBB".
		Actionb.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CategoryColor)));
		Actionb.setDisplayShowHomeEnabled(false);
		// Hides the built-in icon, home and title, so only the custom view inflated below shows in
		// the action bar.
		Actionb.setIcon(new ColorDrawable(Color.TRANSPARENT));Actionb.setHomeButtonEnabled(false);Actionb.setDisplayHomeAsUpEnabled(false);
		Actionb.setDisplayShowCustomEnabled(true);Actionb.setDisplayUseLogoEnabled(false);Actionb.setDisplayShowTitleEnabled(false); 		
		LayoutInflater inflator=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        v=inflator.inflate(R.layout.actionbar_icon_title,null);
    	TextView tv =(TextView) v.findViewById(R.id.title);
    	tv.setTextSize((float)18);
    	tv.setText(CategoryName);
     	// The back arrow in the custom bar takes the same AdjustBack path as the hardware back
     	// key.
     	ImageButton btnslide=(ImageButton)v.findViewById(R.id.btn_slide);
     	btnslide.setImageResource(R.drawable.actionbar_back);
     	OnClickListener OCLHomeBack=new OnClickListener(){
			@Override
			public void onClick(View v) {
				AdjustBack();	
			}
        };
        ((ImageButton)v.findViewById(R.id.btn_slide)).setOnClickListener(OCLHomeBack);
		Actionb.setCustomView(v); 
		// *********************************** Adjust Action Bar
		
		// *********************************** Night Mode
		NightMood=Integer.parseInt(GD.Get_FlagValue(this,"NightMood"));
		// Applies the saved mode before the list loads; the click handler below switches between
		// the same two styles and stores the new value.
		if(NightMood==0){
			title.setTextColor(getResources().getColor(R.color.kenblack));
			RL_Bible.setBackground(getResources().getDrawable(R.drawable.readingsback));	
		}else{
			title.setTextColor(getResources().getColor(R.color.kenwhite));
			RL_Bible.setBackground(getResources().getDrawable(R.drawable.readingback_black));	
		}
		
		OnClickListener OCLNightMode=new OnClickListener(){
			@Override
			public void onClick(View v) {
				if(NightMood==0){
					title.setTextColor(getResources().getColor(R.color.kenwhite));
					RL_Bible.setBackground(getResources().getDrawable(R.drawable.readingback_black));	
					GD.Update_FlagValue(Activity_BookDayDetails.this,"NightMood",String.valueOf(1));
					NightMood=1;
				}else{
					title.setTextColor(getResources().getColor(R.color.kenblack));
					RL_Bible.setBackground(getResources().getDrawable(R.drawable.readingsback));	
					GD.Update_FlagValue(Activity_BookDayDetails.this,"NightMood",String.valueOf(0));
					NightMood=0;
				}
				// The adapter must be rebuilt because each row picks its text color in getView
				// from NightMood.
				AdjustAdapter(0);
			}
	    };
	    BtnNightMode.setOnClickListener(OCLNightMode);
		// *********************************** Night Mode
	    
	    
	    // *********************************** GoTo Button
 		OnClickListener OCLGoTo=new OnClickListener(){
 			@Override
 			public void onClick(View v) {
 				
 				//**************** Dialog
 				final Dialog DmyBibleAs7a7at=new Dialog(Activity_BookDayDetails.this);
 				// A fresh picker dialog is built on every tap of the title; the width of 160 is
 				// written straight into the window attributes before show.
 				DmyBibleAs7a7at.setContentView(R.layout.dialog_mybiblelist);
 				DmyBibleAs7a7at.setTitle("Day");
 				DmyBibleAs7a7at.getWindow().getAttributes().width=160;
 				DmyBibleAs7a7at.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.kenlightwhite)));
 				//**************** Dialog
 				
 				//**************** Days List
 				LiveDaysArray=new String[LiveDays];
 				for(int nos=0;nos<LiveDays;nos++)
 					LiveDaysArray[nos]=String.valueOf(nos+1);
 				ListView listAs7a7No=(ListView) DmyBibleAs7a7at.findViewById(R.id.listmybibleAs7a7No);
 				ad2 =new ArrayAdapter<String>(getBaseContext(),R.layout.list_kenrowblackcenter,
 						LiveDaysArray);
 		        listAs7a7No.setAdapter(ad2);
 				listAs7a7No.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                     public void onItemClick(AdapterView<?> adp,   View v, int position, long id){
            			// Choosing the row at position p restarts this activity with DayNo p+1 and
            			// the same book and category extras, then finishes the current instance so
            			// days do not pile up on the back stack.
            			Intent inSection= new Intent(Activity_BookDayDetails.this, Activity_BookDayDetails.class);
            			inSection.putExtra("BookID", String.valueOf(BookID));
            			inSection.putExtra("CategoryName", CategoryName);
            			inSection.putExtra("CategoryColor", CategoryColor);
            			inSection.putExtra("CategoryHighlightColor",CategoryHighlightColor);
            			inSection.putExtra("LiveDays", String.valueOf(LiveDays));
            			inSection.putExtra("DayNo", String.valueOf(position+1));
            			startActivity(inSection);
            			finish();
            			overridePendingTransition( R.anim.right_to_left, R.anim.left_to_right );
                        DmyBibleAs7a7at.cancel();
                     }
                });
 				//**************** Days List
 				
 			    //**************** Show Windows
 			    DmyBibleAs7a7at.show();
 			    //**************** Show Windows
 				
    		 }
         };
         // Tapping the title, which shows the day's title from row 0 once loaded, opens the day
         // picker.
         title.setOnClickListener(OCLGoTo);
         // *********************************** GoTo Button
		 	
	    // *********************************** Filling Chapter Bible
		PrepareData();
		// *********************************** Filling Chapter Bible

	}
	
	/**
	 * Stores the default display size in pixels in WindowX and WindowY.
	 */
	private void GetWindowSize() {
		Display display = getWindowManager().getDefaultDisplay();
		  Point size = new Point();
		  display.getSize(size);
		  WindowX = size.x;
		  WindowY = size.y;
	}

	/**
	 * The share button and the reading list are both registered for this menu, so a long press on
	 * either opens menu_share.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
  			ContextMenuInfo menuInfo) {
  		super.onCreateContextMenu(menu, v, menuInfo);
  		MenuInflater inflater = getMenuInflater();
  	    inflater.inflate(R.menu.menu_share, menu);
	}
	
	@Override
  	public boolean onContextItemSelected(MenuItem item) {
  		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
  		String Title=title.getText().toString();
  		String Body="";
  		// Each row's text is followed by " \n", so rows "A" and "B" give "A \nB \n".
  		for(int i=0;i<BookDayDetails_List.length;i++){
  			Body+=BookDayDetails_List[i];
  			Body+=" \n";
  		}
  		// Turning '#' into a space strips the "##" red-letter markers from shared text, leaving
  		// two spaces for each.
  		Body=Body.replace('#', ' ');
  		Class_SharingManager SM=new Class_SharingManager();
  		// *************** Dealing with MenuItem
		 switch (item.getItemId()) {
		 	case R.id.ShareitemCopy:
		 		//*******************Copy Coding
		 		ClipboardManager clipboard=(ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
		 		// Copy places the title, a blank line and the body on the clipboard and consumes
		 		// the selection.
		 		clipboard.setText(Title+"\n\n"+Body);
		 		return true;
		 	case R.id.ShareitemFacebook:
		 		// Both share items hand over the same title and body and differ only in the last
		 		// argument; unmatched ids return false so other handlers can take the item.
		 		SM.WhatToShare(11, Title, Body, Activity_BookDayDetails.this,1);
		 		return true;
		 	case R.id.ShareitemWhatsApp:
		 		SM.WhatToShare(11, Title, Body, Activity_BookDayDetails.this,2);
		 		return true;
		      default:
		    	  return false;
		 } 
     }
	
	private void PrepareData() {
		// DayNo 0 means the caller named no day: the first stored day is shown if one exists,
		// otherwise day 1 is requested from the server.
		if(DayNo==0){
			AvaliableBookDays=GD.CheckBookDays(this,BookID);
			if(AvaliableBookDays.length>0){
				// Only the first entry of the stored day list is used, and it becomes DayNo so
				// later refreshes, notes and requests use it.
				BookDayDetails=GD.PreviewBookDay(this,BookID,Integer.parseInt(AvaliableBookDays[0])); 
				DayNo=Integer.parseInt(AvaliableBookDays[0]);
				WasAvaliable=1;
				AdjustAdapter(WasAvaliable);
			}else{
				// Set before the request, so GetDataFromServer sends day 1 and AdjustAdapter later
				// reads day 1.
				DayNo=1;
				Class_NetworkConnected NC = new Class_NetworkConnected();
	        	// Without a connection only a short toast appears and no request starts, so the
	        	// list gets no adapter and the title keeps whatever text it had.
	        	if (NC.hasConnection(this)) {
	        		new GetDataFromServer().execute();
	        	}else{
	        		Toast.makeText(getApplicationContext(),"Please Connect to the internet & try again..", Toast.LENGTH_SHORT).show();	
	        	}
			}	
		}else{
			// A named day is shown from storage when it has rows; otherwise it is fetched, under
			// the same connection check as above.
			BookDayDetails=GD.PreviewBookDay(this,BookID,DayNo); 
			if(BookDayDetails.length>0){
				WasAvaliable=1;
				AdjustAdapter(WasAvaliable);
			}else{
				WasAvaliable=1;
				Class_NetworkConnected NC = new Class_NetworkConnected();
	        	if (NC.hasConnection(this)) {
	        		new GetDataFromServer().execute();
	        	}else{
	        		Toast.makeText(getApplicationContext(),"Please Connect to the internet & try again..", Toast.LENGTH_SHORT).show();	
	        	}
			}
			
		}
		
	}
	
	private void AdjustAdapter(int WasAvaliable){
		// Re-reads the rows from storage on every call rather than reusing BookDayDetails, so it
		// also picks up rows stored during the server task.
		BookDayDetails=GD.PreviewBookDay(this,BookID,DayNo); 
		BookDayDetails_List = new String[BookDayDetails.length];
		for(int i=0;i<BookDayDetails.length;i++)
			BookDayDetails_List[i]=BookDayDetails[i][3];
		
		// Row 0 supplies the title; with no rows stored yet the title stays as it is.
		if (BookDayDetails.length > 0)
			title.setText(BookDayDetails[0][1]);
		// An anonymous adapter subclass lets getView apply size, markup and night color to each
		// row after the base adapter fills textView1 from BookDayDetails_List.
		ad =new ArrayAdapter<String>(getBaseContext(),R.layout.listview_kenreadings_black_ar,
				BookDayDetails_List){
			@Override
		    public View getView(int position, View convertView, ViewGroup parent) {
		        View view = super.getView(position, convertView, parent);
		        TextView text = (TextView) view.findViewById(R.id.textView1);
		        text.setTextSize(ReadingTextSize);
            	// Word is the plain row text just set by the base adapter, read back so it can be
            	// rewritten as HTML.
            	String Word=text.getText().toString();
            	String HtmlWord="";
           	
            	//*******************Detect Red Letters
            	if(Integer.parseInt(BookDayDetails[position][4])==1){
                	// This first loop only counts "##" occurrences to size Marks; with no marker,
                	// start is -1 at once and counter stays 0.
                	int start = Word.indexOf("##");
                	int counter = 0;
                	while (start >= 0) {
                	    start = Word.indexOf("##", start + 1);
                	    counter++;
                	}
                	int[] Marks = new int[counter];
                	start = -1;
                	counter = 0;
                	// The second pass stores the start index of each marker, resuming the search
                	// one past the previous match.
                	while (true) {
                	    start = Word.indexOf("##", start + 1);
                	    if (start == -1)
                	        break;
                	    Marks[counter] = start;
                	    counter++;
                	}
                    int TempIndex=0;
                	// Even-numbered markers open the styled span and odd ones close it; TempIndex
                	// skips the two marker characters. For "a##b##c" the marks are 1 and 4, giving
                	// "a" plus open tags, then "b" plus close tags, with TempIndex ending at 6.
                	for(int y=0;y<counter;y++){
                		if(y % 2==0){
                			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                				HtmlWord+=Word.substring(TempIndex,Marks[y])+"<b><u><font color='#ea4747'>";
                			}else{
                				HtmlWord+=Word.substring(TempIndex,Marks[y])+"<b><u><font color='#ea4747'>";
                			}	
                		}else{
                			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                				HtmlWord+=Word.substring(TempIndex,Marks[y])+"</font></u></b>";
                			}else{
                				HtmlWord+=Word.substring(TempIndex,Marks[y])+"</font></u></b>";
                			}
                		}	
                		TempIndex=Marks[y]+2;
                	}
                	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
                		// The text after the last marker, "c" in that example, is appended before
                		// Html.fromHtml turns the markup into styled text.
                		text.setText(Html.fromHtml(HtmlWord+Word.substring(TempIndex)));
            		}else{
            			text.setText(Html.fromHtml(HtmlWord+Word.substring(TempIndex)));
            		}
            	}else if(Integer.parseInt(BookDayDetails[position][4])==2){
            		//*******************Detect Green Letters
                	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { 
	            		// Flags 2 and 4 both render the whole row bold in green; any other flag
	            		// leaves the plain text.
	            		text.setText(Html.fromHtml("<b><font color='#67b54f'>"+Word+"</font></b>"));
	        		} else {
	        			text.setText(Html.fromHtml("<b><font color='#67b54f'>"+Word+"</font></b>"));
	        		}
                	//*******************Detect Green Letters
                }else if(Integer.parseInt(BookDayDetails[position][4])==4){
                	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) { 
                		text.setText(Html.fromHtml("<b><font color='#67b54f'>"+Word+"</font></b>"));
                	} else {
            			text.setText(Html.fromHtml("<b><font color='#67b54f'>"+Word+"</font></b>"));
                	}
            	}
                // In night mode the base text color turns white, set after the markup so it
                // applies to the row's unstyled text.
                if(NightMood==1)
                	text.setTextColor(getResources().getColor(R.color.kenwhite));
		        return view;
			}
		};
		// A new adapter replaces the old one on each call, so size and mode changes reach every
		// visible row.
		ListBookDay.setAdapter(ad);
		ad.notifyDataSetChanged();
		// Registering the list here lets a long press on any row open the share menu.
		registerForContextMenu(ListBookDay);
		ListBookDay.setDivider(null);
	
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns to the book list instead of the previous screen. Other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AdjustBack();
		}
		// Returning true for back consumes the key, so the default back handling does not also
		// run.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	private void AdjustBack() {
		// Forwards the category extras so the book list keeps the same category, and resets
		// NavModule to 0 in the KenoniaShared preferences; commit writes synchronously before the
		// new screen starts.
		Intent inHome= new Intent(Activity_BookDayDetails.this, Activity_BooksList.class);
		inHome.putExtra("CategoryName", CategoryName);
		inHome.putExtra("CategoryColor", CategoryColor);
		inHome.putExtra("CategoryHighlightColor",CategoryHighlightColor);
		SharedPreferences prefsiShare=this.getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE);
	    SharedPreferences.Editor prefiEditor_iShare = prefsiShare.edit();
	    prefiEditor_iShare.putInt("NavModule", 0);
	    prefiEditor_iShare.commit();
		startActivity(inHome);
		finish();
		overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);	
	}
	
	/**
	 * Requests the current BookID and DayNo from the server off the UI thread, behind a progress
	 * dialog shown until onPostExecute.
	 */
	private class GetDataFromServer extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pDialog = new ProgressDialog(Activity_BookDayDetails.this);
			pDialog.setMessage("Please wait...");
			// Not cancelable, so the user cannot dismiss it while the request runs.
			pDialog.setCancelable(false);
			pDialog.show();
		}
		@Override
		protected Void doInBackground(Void... params) {
			// *******************Loading Book Day
			Class_ArrangeCall arrange = new Class_ArrangeCall();
			boolean callEnabled = true;
			if (callEnabled) {
				// Four name/value pairs, name in column 0 and value in column 1, go with the
				// GetBookDays call; UserData must already hold the values read in onCreate.
				String[][] param = new String[4][2];
				param[0][0] = "UserID";param[0][1] = UserData[0];
				param[1][0] = "UserAuth";param[1][1] = UserData[1];
				param[2][0] = "BookID";param[2][1] = String.valueOf(BookID);
				param[3][0] = "DayNo";param[3][1] = String.valueOf(DayNo);
				arrange.ArrangeCall("GetBookDays", 1, param,Activity_BookDayDetails.this);
			}	
			// Nothing is returned; onPostExecute reloads from storage instead of receiving data
			// from this method.
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// The dialog is dismissed only if it is still showing.
			if(pDialog.isShowing())
				pDialog.dismiss();
			// Runs on the UI thread, so touching the list is allowed here. If nothing was stored,
			// the list stays empty.
			AdjustAdapter(0);
		}
	}

}
