/*
 * Shows one chapter of a book, loaded from a bundled asset text file, with one list row per line.
 * The user can page between chapters, pick a chapter from a dialog, switch night mode, resize the
 * reading text, and select rows to share, copy, highlight or annotate. onCreate reads the intent
 * extras and then runs PrepareList, SplitDataOnReturn, AdjustListAdapter, AdjustBookMark and
 * PrevNext in that order. The chapter-changing handlers repeat the same sequence after changing
 * As7a7No. Selection lives in BibleItemSelected, sized by counter. The visibility of the
 * item_ReadingsFacebook menu item marks selection mode, and the click, long-click and back
 * handlers all test it.
 */
package com.evraVia.kenonya;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v4.widget.SlidingPaneLayout.PanelSlideListener;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

public class Activity_MyBibleAs7a7Details extends ActionBarActivity{

	private ImageButton btnNext, btnPrev, btnnightmode, btntextsize ;
	/**
	 * Custom action bar view inflated in onCreate. Its btn_slide button carries a tag: "1" while
	 * the open-pane icon shows and "0" while the close icon shows.
	 */
	private View v;
	private ActionBar Actionb;
	/**
	 * Current chapter number, 1-based. It names the asset file and appears in the header. It stays
	 * 1 unless the "New" extra is "false".
	 */
	private int As7a7No = 1;
	private SlidingPaneLayout mSlidingPanel;
	private Animation animRotate;
	/**
	 * FolderName selects the asset subfolder and the stored records for this book. HeadName is the
	 * text shown before the chapter number in the header.
	 */
	private String FolderName = "", HeadName = "";
	/**
	 * One-element holder for the raw text of the current chapter. PrepareList fills it and
	 * SplitDataOnReturn reads it.
	 */
	private String[] As7a7Data = new String[1];
	/**
	 * Number of chapters in the book, parsed from the "As7a7atNo" extra. It is the upper bound
	 * used by PrevNext and the size of the chapter picker list.
	 */
	private int As7a7atPerSefr = 0;
	private String As7a7at = "";
	/**
	 * Count of '\n' characters in the loaded text, which equals the length of every per-row array.
	 * All selection loops run up to this value.
	 */
	private int counter = 0;
	private String VerseHistory = "";
	/**
	 * NightMood is 0 for the light theme and 1 for the dark one, stored under the flag
	 * "NightMood". ReadingTextSize is stored under "ReadingTextSize_ar".
	 */
	private int FragmentNo = 0, NightMood = 0, ReadingTextSize = 22;
	private boolean ChapterBookMark = false;
	private ListView listAs7a7Details;
	private String[] As7a7Details, As7a7NoArray;
	private Button txthead;
	private ArrayAdapter<String> ad,ad2;
	/**
	 * Zero-based row the list scrolls toward when the adapter is rebuilt. It is set from the
	 * "Verse" extra or from the last tapped row.
	 */
	private int selectedindex = 0;
	private String SefrAs7a7atNo = "";
	/**
	 * A value of 0 reads chapters from the "old" asset folder; any other value reads from the
	 * "new" folder.
	 */
	private int AsfarKey = 0;
	Class_GetData GetData = new Class_GetData();
	/**
	 * Per-row flags: 1 when the row's verse (row index plus 1) has a stored highlight or note, 0
	 * otherwise.
	 */
	private int[] As7a7DetailsHighLight, As7a7DetailsNote;
	/**
	 * Assigned in onCreateOptionsMenu and null before that runs. Every handler that touches menu
	 * items depends on it.
	 */
	private Menu ActionBar_Menu;
	private ArrayList<HashMap<String, ?>> data = new ArrayList<HashMap<String, ?>>(); 
	private SeekBar SeekBar_TextSize;
	/**
	 * Per-row selection flags. Being static, they are shared by every instance of the activity,
	 * and they are replaced whenever a chapter is split.
	 */
	private static boolean[] BibleItemSelected ;
	private RelativeLayout RL_Bible;
	private int ReadingModule = 1;
	private Class_PrepareReadings PReadings = new Class_PrepareReadings();
 	
	/**
	 * Passed in by the intent and passed back when leaving. CategoryHighlightColor must be a
	 * "#"-prefixed color string, because it feeds both Color.parseColor and a drawable name.
	 */
	private String CategoryColor = "", CategoryName = "", CategoryHighlightColor="";
	
	@SuppressLint({ "Recycle", "NewApi" })
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	 setContentView(R.layout.activity_mybibleas7a7details);
	 	
		//---------------------------------------------------
		// Action Bar
		//---------------------------------------------------
		CategoryColor  = this.getIntent().getExtras().getString("CategoryColor");
		CategoryName =  this.getIntent().getExtras().getString("CategoryName");
		CategoryHighlightColor = this.getIntent().getExtras().getString("CategoryHighlightColor");
		// FragmentNo arrives as a string. AdjustBackEffect uses it to choose which activity to
		// return to.
		FragmentNo = Integer.parseInt(this.getIntent().getExtras().getString("FragmentNo"));
		Actionb = getSupportActionBar();
		Actionb.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CategoryColor)));
		
		Actionb.setDisplayHomeAsUpEnabled(false); 
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
		Actionb.setHomeButtonEnabled(true);
		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);
		
		//--------------------------------------------------------------------------------------------------------
		LayoutInflater inflator = (LayoutInflater) this .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		v = inflator.inflate(R.layout.actionbar_icon_title, null);
		
		 // The title uses the stored header size minus 4, so the default of 25 gives 21. The
		 // chapter header further down uses the full size.
		 SharedPreferences prefs = getSharedPreferences("TextSizes", Context.MODE_PRIVATE);
		((TextView) v.findViewById(R.id.title)).setTextSize(prefs.getFloat("Header_TextSize", 25f)-4);
		((TextView) v.findViewById(R.id.title)).setText(CategoryName);
		((ImageButton) v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_opennav);
		((ImageButton) v.findViewById(R.id.btn_slide)).setTag("1");
		
		OnClickListener OCLCloseNav = new OnClickListener() {
		      public void onClick(View v) {	AdjustMenuEffect(); }};
		((ImageButton) v.findViewById(R.id.btn_slide)).setOnClickListener(OCLCloseNav);
		//--------------------------------------------------------------------------------------------------------
				
		Actionb.setCustomView(v);
		btnNext = (ImageButton)findViewById(R.id.btnmybiblenext);
		btnPrev = (ImageButton)findViewById(R.id.btnmybibleprev);
		btnnightmode = (ImageButton)findViewById(R.id.btnnightmode_bible);
		btntextsize = (ImageButton)findViewById(R.id.btntextsize_bible);
		//--------------------------------------------------------------------------------------------------------
		//Text Resize   
		//--------------------------------------------------------------------------------------------------------
		SeekBar_TextSize = (SeekBar)findViewById(R.id.SeekBar_TextSize);
		SeekBar_TextSize.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {	}
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {}
		    
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// The progress value becomes the text size in sp. It is saved on every change, and the
			// list is rebuilt, which scrolls back to selectedindex.
			ReadingTextSize = progress;
		    GetData.Update_FlagValue(Activity_MyBibleAs7a7Details.this,"ReadingTextSize_ar", String.valueOf(ReadingTextSize));
		    AdjustListAdapter();
		}});

		//---------------------------------------------------
		// Text Resize Button
		//---------------------------------------------------
		OnClickListener OCLTextResize = new OnClickListener() {
		      public void onClick(View v) {	
		    	  // The button toggles the seek bar. Each time it is shown, it is re-synced to the
		    	  // current size and restyled.
		    	  if(SeekBar_TextSize.getVisibility() == View.VISIBLE)
	    		  {	    			  
	    			  SeekBar_TextSize.setVisibility(View.GONE);
	    		  }
	    		  else
	    		  {	    			  
	    			  SeekBar_TextSize.setVisibility(View.VISIBLE);	    			  
	    			  SeekBar_TextSize.setProgress(ReadingTextSize);
	    			  // The thumb drawable is named after the highlight color without the "#", so
	    			  // "#1A2B3C" becomes "progress_1A2B3C". A drawable with that name must exist
	    			  // for getDrawable to succeed.
	    			  String progresscolor_without_hash = CategoryHighlightColor.replace('#',' ').trim();
	    			  Drawable thumb = getResources().getDrawable(getResources().getIdentifier("progress_"+progresscolor_without_hash, "drawable", getPackageName()));
	    			  SeekBar_TextSize.setThumb(thumb);
	    		  }};};
			  	btntextsize.setOnClickListener(OCLTextResize);
		//--------------------------------------------------------------------------------------------------------
		//Chapter Name
		//--------------------------------------------------------------------------------------------------------
		txthead = (Button) findViewById(R.id.btnmybibleGoTo);
	    RL_Bible = (RelativeLayout) findViewById(R.id.RL_Bible);
		// Both flags are stored as strings and must parse as integers.
		ReadingTextSize = Integer.parseInt(GetData.Get_FlagValue(this,"ReadingTextSize_ar"));
		NightMood = Integer.parseInt(GetData.Get_FlagValue(this,"NightMood"));
		
		//--------------------------------------------------------------------------------------------------------
		//Night mode
		//--------------------------------------------------------------------------------------------------------
		if(NightMood == 0)
		{	
			txthead.setTextColor(getResources().getColor(R.color.kenblack));
			RL_Bible.setBackground(getResources().getDrawable(R.drawable.readingsback));
		}
		else
		{	
			txthead.setTextColor(getResources().getColor(R.color.kenwhite));
			RL_Bible.setBackground(getResources().getDrawable(R.drawable.readingback_black));
		}

		OnClickListener OCLNightMode = new OnClickListener() {
		      public void onClick(View v) {	
						// Flips the theme, persists it, and rebuilds the adapter so row text
						// colors switch too.
						if(NightMood == 0)
						{	
							txthead.setTextColor(getResources().getColor(R.color.kenwhite));
							RL_Bible.setBackground(getResources().getDrawable(R.drawable.readingback_black));
							GetData.Update_FlagValue(Activity_MyBibleAs7a7Details.this,"NightMood", String.valueOf(1));
							NightMood = 1;
						}
						else
						{	
							txthead.setTextColor(getResources().getColor(R.color.kenblack));
							RL_Bible.setBackground(getResources().getDrawable(R.drawable.readingsback));	
							GetData.Update_FlagValue(Activity_MyBibleAs7a7Details.this,"NightMood", String.valueOf(0));
							NightMood = 0;
						}
						AdjustListAdapter();
		}};
		btnnightmode.setOnClickListener(OCLNightMode);
		//--------------------------------------------------------------------------------------------------------
		//Toggle Slide Menu
		//--------------------------------------------------------------------------------------------------------
		mSlidingPanel = (SlidingPaneLayout)findViewById(R.id.Home_SlidingPanel);
		mSlidingPanel.setParallaxDistance(200);
		
		animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise);
		
		// When the pane finishes opening or closing, this listener swaps the nav icon and its tag.
		// Every slide event restarts the rotate animation.
		PanelSlideListener panelListener = new PanelSlideListener()
	      {
	          public void onPanelClosed(View view) {
	  			((ImageButton)v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_opennav);
	  			((ImageButton) v.findViewById(R.id.btn_slide)).setTag("1");
		      }
	 
	          public void onPanelOpened(View view) {
		  			((ImageButton)v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_close);
		  			((ImageButton) v.findViewById(R.id.btn_slide)).setTag("0");
	          }
	          public void onPanelSlide(View view, float slideOffset) {
	              Start_SlidingButton_Animation(1);   
	          }
	      };
	 
 	    mSlidingPanel.setPanelSlideListener(panelListener);
		
 	    
		FolderName = this.getIntent().getExtras().getString("BibleNameEnglish");
		HeadName = this.getIntent().getExtras().getString("BibleName");
		As7a7at = this.getIntent().getExtras().getString("As7a7atNo");
		As7a7atPerSefr = Integer.parseInt(As7a7at);
		AsfarKey = this.getIntent().getExtras().getInt("AsfarKey");
		
		// The "New" extra must be present. Only "false" takes the chapter from the "As7a7" extra;
		// any other value keeps chapter 1.
		if (this.getIntent().getExtras().getString("New").equals("false"))
		{
			As7a7No = Integer.parseInt(this.getIntent().getExtras().getString("As7a7"));
		}
		VerseHistory = this.getIntent().getExtras().getString("VerseHistory");
		// "Verse" is 1-based, so "5" gives selectedindex 4, and AdjustListAdapter then scrolls to
		// row 2 to show two rows above it.
		if(VerseHistory.equals("true"))
		{
			selectedindex = Integer.parseInt(this.getIntent().getExtras().getString("Verse"))-1;
		}

			listAs7a7Details = (ListView) findViewById(R.id.listAs7a7Details);
			txthead.setText(HeadName + " " + String.valueOf(As7a7No));
			txthead.setTextSize(prefs.getFloat("Header_TextSize", 25f));
			// The order matters. SplitDataOnReturn reads the text PrepareList loaded, and
			// AdjustListAdapter indexes the arrays SplitDataOnReturn sized. AdjustBookMark here
			// normally runs before the menu exists; its catch absorbs that case, and
			// onCreateOptionsMenu calls it again.
			PrepareList();
		    SplitDataOnReturn();
			AdjustListAdapter();
			AdjustBookMark();
			listAs7a7Details.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
			PrevNext();
 		//---------------------------------------------------
		// btnmybibleGoTo Button
		//---------------------------------------------------
		OnClickListener OCLGoTo = new OnClickListener() {
		      public void onClick(View v) {	
						 final Dialog DmyBibleAs7a7at = new Dialog(Activity_MyBibleAs7a7Details.this);
						   DmyBibleAs7a7at.setContentView(R.layout.dialog_mybiblelist);
						   DmyBibleAs7a7at.setTitle("ص");
						   // The width is written into the window attributes, in pixels.
						   DmyBibleAs7a7at.getWindow().getAttributes().width = 160;
						   DmyBibleAs7a7at.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.kenlightwhite)));
						   
						   
				  			// Builds the labels "1" to N; for N = 3 that is {"1","2","3"}. Tapping
				  			// position i loads chapter i + 1.
				  			As7a7NoArray = new String[As7a7atPerSefr];
				  			for (int nos = 0; nos < As7a7atPerSefr; nos++) {
				  				As7a7NoArray[nos] = String.valueOf(nos + 1);
				  			}
     				
				  			
							ListView listAs7a7No = (ListView) DmyBibleAs7a7at.findViewById(R.id.listmybibleAs7a7No);
							ad2 = new ArrayAdapter<String>(getBaseContext(),R.layout.list_kenrowblackcenter, As7a7NoArray);
							listAs7a7No.setAdapter(ad2);
						    listAs7a7No.setOnItemClickListener(new OnItemClickListener() {
						    public void onItemClick(AdapterView<?> adp, View v, int i,long l) {	
					    		// Same reload sequence as Next and Prev. Any selection is dropped
					    		// because SplitDataOnReturn replaces BibleItemSelected.
					    		As7a7No = i+1;
					    		PrepareList();	
					    		SplitDataOnReturn();
					    		AdjustListAdapter();
					    		AdjustBookMark();	
					    		// Runs after AdjustListAdapter has scrolled to selectedindex, so
					    		// the new chapter opens at the top instead.
					    		listAs7a7Details.setSelection(0);	
					 			registerForContextMenu(listAs7a7Details);
								txthead.setText(HeadName + " " + String.valueOf(As7a7No));
								PrevNext();
								 DmyBibleAs7a7at.cancel();						
					    			}});
				  			DmyBibleAs7a7at.show();
		}};
		txthead.setOnClickListener(OCLGoTo);
		
		//---------------------------------------------------
		// btnNext Button
		//---------------------------------------------------
		OnClickListener OCLNext = new OnClickListener() {
		      public void onClick(View v) {				
		    		// No bounds check happens here. PrevNext disables Next at the last chapter and
		    		// Prev at chapter 1, which keeps As7a7No within 1 to As7a7atPerSefr.
		    		As7a7No =As7a7No+1;	
		    		PrepareList();				    			
		    		SplitDataOnReturn();
		    		AdjustListAdapter();
		    		AdjustBookMark();	
		    		listAs7a7Details.setSelection(0);	
		 			registerForContextMenu(listAs7a7Details);
		 				  			
					txthead.setText(HeadName + " " + String.valueOf(As7a7No));
					PrevNext();
		}};
		btnNext.setOnClickListener(OCLNext);

		//---------------------------------------------------
		// btnPrev Button
		//---------------------------------------------------
		OnClickListener OCLPrev = new OnClickListener() {
		      public void onClick(View v) {
		    		As7a7No =As7a7No-1;
		    		PrepareList();				    			
		    		SplitDataOnReturn();
		    		AdjustListAdapter();
		    		AdjustBookMark();	
		    		listAs7a7Details.setSelection(0);	
		 			registerForContextMenu(listAs7a7Details);
					txthead.setText(HeadName + " " + String.valueOf(As7a7No));
					PrevNext();
		}};
		btnPrev.setOnClickListener(OCLPrev);
		
		
		// A long press enters selection mode only while the share items are hidden. In selection
		// mode it is still consumed but changes nothing. Returning true also keeps the ordinary
		// click handler from firing.
		listAs7a7Details.setOnItemLongClickListener(new OnItemLongClickListener() {
		public boolean onItemLongClick(AdapterView<?> parent, View view,int pos, long id) {		    		   
   			if(!ActionBar_Menu.findItem(R.id.item_ReadingsFacebook).isVisible())
			{
				// Selection icons are shown before the toggle. If the toggle leaves nothing
				// selected, the count below hides them again.
				ArrangeActionBarIcons(1);		
				selectedindex = pos;				
       			if (BibleItemSelected[pos])
       			{
       				BibleItemSelected[pos] = false;
       			}
       			else
       			{
       				BibleItemSelected[pos] = true;
       			}
       			AdjustListAdapter();
       		    // Counts selected rows over counter entries, which is the full length of
       		    // BibleItemSelected.
       		    int selectedcounter = 0;
    			for(int i=0;i<counter;i++)
    			{
    				if(BibleItemSelected[i] == true)
    				{
    					selectedcounter++;
    				}
    			}
    			if(selectedcounter == 0)
    			{
    				ArrangeActionBarIcons(0);
    			}
			
				return true;
			 }
			else
			{
				return true;
			}
		}
		});
	    
		listAs7a7Details.setOnItemClickListener(new OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int pos,long id) {
   			// Plain taps change selection only in selection mode; outside it, taps do nothing.
   			if(ActionBar_Menu.findItem(R.id.item_ReadingsFacebook).isVisible())
			{
			    selectedindex = pos;
       			if (BibleItemSelected[pos])
       			{
       				BibleItemSelected[pos] = false;
       			}
       			else
       			{
       				BibleItemSelected[pos] = true;
       			}

       			AdjustListAdapter();
       		    int selectedcounter = 0;
    			for(int i=0;i<counter;i++)
    			{
    				if(BibleItemSelected[i] == true)
    				{
    					selectedcounter++;
    				}
    			}
    			// With zero rows selected, selection mode ends. With more than one, highlight and
    			// notes are hidden because they act on a single verse. With exactly one, both are
    			// shown again.
    			if(selectedcounter == 0)
    			{
    				ArrangeActionBarIcons(0);
    			}
    			else if(selectedcounter > 1)
    			{
    				ActionBar_Menu.findItem(R.id.item_ReadingsHighLigth).setVisible(false);
    				ActionBar_Menu.findItem(R.id.item_ReadingsNotes).setVisible(false);
    			}
    			else
    			{
    				ActionBar_Menu.findItem(R.id.item_ReadingsHighLigth).setVisible(true);
    				ActionBar_Menu.findItem(R.id.item_ReadingsNotes).setVisible(true);
    			}
			}
			
   					}});
	}

	//--------------------------------------------------------------------------------------------------------
	public void PrepareList() {
		// Cleared first, so an IOException leaves empty text and the split then yields zero rows.
		As7a7Data[0] = "";
		InputStream is;
		try {
			// The path is mybible/old|new/<FolderName>/<As7a7No>.txt; for example, AsfarKey 0 and
			// chapter 3 open mybible/old/<FolderName>/3.txt.
			if(AsfarKey == 0)
			{	is = getAssets().open("mybible/old/" + FolderName + "/" + String.valueOf(As7a7No) + ".txt");}
			else
			{	is = getAssets().open("mybible/new/" + FolderName + "/" + String.valueOf(As7a7No) + ".txt");	}
			// The buffer is sized by available() and filled by one read call.
			// ByteArrayOutputStream.toString() then decodes the bytes with the platform default
			// charset.
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			ByteArrayOutputStream oS = new ByteArrayOutputStream();
			oS.write(buffer);
			oS.close();
			is.close();
			As7a7Data[0] = oS.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}
	//---------------------------------------------------------------------------------
	private void ToggleNavButtonImage()
	{
		// Flips the btn_slide icon and its tag between the open-pane state ("1") and the close
		// state ("0").
		if (((ImageButton) v.findViewById(R.id.btn_slide)).getTag().equals("1")) 
		{
			((ImageButton)v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_close);
			((ImageButton) v.findViewById(R.id.btn_slide)).setTag("0");
		}
		else
		{
			((ImageButton)v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_opennav);
			((ImageButton) v.findViewById(R.id.btn_slide)).setTag("1");
		}
	}
	 
	public void SplitDataOnReturn() {
		int index, temp = 0, temp2 = 0;
		// counter counts '\n' characters only, so a final line with no trailing '\n' gets no row.
		counter = 0;
		for (int xx = 0; xx < As7a7Data[0].length(); xx++) {
			if (As7a7Data[0].charAt(xx) == '\n') {
				counter++;
			}

		}
		As7a7Details = new String[counter];

		index = As7a7Data[0].indexOf('\n');

		// each line ends with "\r\n"; the character before '\n' is dropped
		while (index > 0) {
			// Example: "a\r\nbc\r\n" gives counter 2. The first '\n' is at 2, so row 0 is
			// substring(0,1) = "a". The next '\n' is at 6, so row 1 is substring(3,5) = "bc". Then
			// indexOf returns -1 and the loop ends.
			As7a7Details[temp2] = As7a7Data[0].substring(temp, index - 1);
			temp = index + 1;
			temp2++;
			index = As7a7Data[0].indexOf("\n", index+1);

		}
		
         // New arrays are created on every chapter load, so highlight, note and selection state
         // never carry over between chapters.
         As7a7DetailsHighLight = new int[As7a7Details.length]; 
         As7a7DetailsNote = new int[As7a7Details.length]; 
         BibleItemSelected = new boolean[As7a7Details.length];

         
         for ( int y = 0; y < As7a7Details.length; y++)
         {
        	 As7a7DetailsHighLight[y] = 0;
        	 As7a7DetailsNote[y] = 0;
        	 BibleItemSelected[y] = false;
         }
         
	}	
	
	/**
	 * The argument is ignored; the same rotate animation always plays on btn_slide.
	 */
	private void Start_SlidingButton_Animation(int Open_Close){
		((ImageButton) v.findViewById(R.id.btn_slide)).startAnimation(animRotate);
	}
	
	/**
	 * Only opens or closes the pane. The icon and tag change later in the panel listener
	 * callbacks.
	 */
	private void AdjustMenuEffect(){	 
	 	 if(mSlidingPanel.isOpen())
        {
            mSlidingPanel.closePane();
        }
        else
        {         
            mSlidingPanel.openPane();
        }
	}
	 
	public void AdjustListAdapter() {	
		int[] HighLights;		
		 // The lookup returns 1-based verse numbers, and row i is marked when an entry equals i +
		 // 1; for example, {2,5} marks rows 1 and 4. This loop only sets flags, so clearing relies
		 // on the caller or on fresh arrays from SplitDataOnReturn.
		 HighLights = GetData.GetMyBibleVerseHighLightAs7a7(this,AsfarKey, FolderName, As7a7No);
		 if(HighLights.length > 0)
		 {
		         for ( int i = 0; i < As7a7DetailsHighLight.length; i++)
		         {
		        	 for (int j = 0; j < HighLights.length; j++)
		        	 {
			        	 if(HighLights[j] == i + 1 )
			        	 {
			        		 As7a7DetailsHighLight[i] = 1;
			        	 }
		        	 }
		         }
		 }
	     
	     
	     int[] Notes;
		 // Notes are merged the same way, using the verse numbers returned for this book and
		 // chapter.
		 Notes = GetData.GetMybibleverseNoteno(this,AsfarKey, FolderName, As7a7No, 0);
		 if(Notes.length > 0)
		 {
		         for ( int i = 0; i < As7a7DetailsNote.length; i++)
		         {
		        	 for (int j = 0; j < Notes.length; j++)
		        	 {
			        	 if(Notes[j] == i + 1 )
			        	 {
			        		 As7a7DetailsNote[i] = 1;
			        	 }
		        	 }
		         }
		 }
	     
		// A new adapter is built on every call. In getView, a note color wins over a highlight
		// color, which wins over the theme text color. Selected rows get the category highlight
		// background. The row layout must contain textView1.
		ad = new ArrayAdapter<String>(getBaseContext(),R.layout.listview_kenrowblack, As7a7Details) { 
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				
	            TextView TextList = (TextView) view.findViewById(R.id.textView1);
	            if (As7a7DetailsNote[position] == 1)
	            { TextList.setTextColor(Color.rgb(0,162,232));}
	            else if(As7a7DetailsHighLight[position] == 1)
	            { TextList.setTextColor(Color.rgb(199, 31, 75));}
	            else 
	            {
	            	if(NightMood == 0)
	            	{
	            		TextList.setTextColor(getResources().getColor(R.color.kenblack));	
	            	}
	            	else
	            	{
	            		 TextList.setTextColor(getResources().getColor(R.color.kenwhite));
	            	}

	            }
	            if (BibleItemSelected[position]){TextList.setBackgroundColor(Color.parseColor(CategoryHighlightColor));}
	            else {TextList.setBackgroundColor(Color.TRANSPARENT);}
				 getSharedPreferences("TextSizes", Context.MODE_PRIVATE);
				 // setTextSize(float) treats the value as sp.
				 TextList.setTextSize(ReadingTextSize);
				return view;
			}
		};
		listAs7a7Details.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		listAs7a7Details.setLongClickable(true);
		listAs7a7Details.setClickable(true);
		listAs7a7Details.setAdapter(ad);
		ad.notifyDataSetChanged();
		listAs7a7Details.setDivider(null);
		// When selectedindex is above 1, the list scrolls two rows earlier so the chosen row sits
		// third; for example, 4 scrolls to 2, while 0 and 1 scroll to themselves.
		listAs7a7Details.setSelection(selectedindex);
		if(selectedindex > 1)	{	listAs7a7Details.setSelection(selectedindex -2);}
		else							{	listAs7a7Details.setSelection(selectedindex);}

		
	}
	
	//---------------------------------------------------------------------------------	
	public void AdjustBookMark(){
		// The bookmark state is read even when the menu is not ready yet. The catch covers the
		// icon update failing while ActionBar_Menu is still null.
		ChapterBookMark = GetData.GetMyBibleChapterBookMark(this,AsfarKey, FolderName, As7a7No);
		try{
			if (ChapterBookMark == true)
			{
					ActionBar_Menu.findItem(R.id.item_ReadingsHome).setIcon(R.drawable.actionbar_takebookmark1);
			}
			else
			{
				ActionBar_Menu.findItem(R.id.item_ReadingsHome).setIcon(R.drawable.actionbar_takebookmark0);
			}
		}
		catch(Exception ex)
		{}
	}
	
	public void PrevNext() {
				
		// Example with 5 chapters: on chapter 5, Next is disabled and grey while Prev stays
		// enabled; on chapter 1, the reverse.
		if (As7a7No < As7a7atPerSefr) {
			btnNext.setEnabled(true);
			btnNext.setImageResource(R.drawable.gotopage);
		} else {
			btnNext.setEnabled(false);
			btnNext.setImageResource(R.drawable.gotopage_gray);
		}

		if (As7a7No > 1) {
			btnPrev.setEnabled(true);
			btnPrev.setImageResource(R.drawable.backto);
		} else {
			btnPrev.setEnabled(false);
			btnPrev.setImageResource(R.drawable.backto_gray);
		}
	}


	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_actionbar_mybibleactions, menu);
		// The menu is stored so the list handlers can toggle its items. It starts outside
		// selection mode, with only the bookmark item visible.
		ActionBar_Menu = menu;
		try{
			AdjustBookMark();
		}
		catch (Exception ex)
		{}
		
		ArrangeActionBarIcons(0);
		
	 	return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId())
    {
    case android.R.id.home:
    	// The Home item behaves exactly like the back key.
    	AdjustBackEffect();
        return true;
	case R.id.item_ReadingsHome:			
		   // The limit of 50 bookmarks is checked only when this chapter has no bookmark yet.
		   // Removing a bookmark is always allowed.
		   boolean testBookmark = GetData.GetMyBibleChapterBookMark(this,AsfarKey, FolderName, As7a7No);
		   boolean BookmarksFull = false;
		   if(!testBookmark){		
			   	int bookmarkno = GetData.GetMyBibleBookMarksCount(this);		  		
		  		if ( bookmarkno< 50)		{BookmarksFull = false;	}
		  		else				{		BookmarksFull = true;	}		  
		   }
		   if (BookmarksFull == false){			
							AlertDialog alertDialog = new AlertDialog.Builder(Activity_MyBibleAs7a7Details.this).create();
							alertDialog.setMessage(HeadName + " " + String.valueOf(As7a7No));
							alertDialog.setTitle("Add/Remove BookMark for ..");
							alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
									   // Bookmark state is re-read when Yes is pressed. The
									   // boolean passed is the wanted state (false removes, true
									   // adds), and the icon follows that same value.
									   boolean testBookmark = GetData.GetMyBibleChapterBookMark(Activity_MyBibleAs7a7Details.this,AsfarKey, FolderName, As7a7No);
									   if (testBookmark == true){
										   ChapterBookMark = GetData.InsertMyBibleChapterBookMark(Activity_MyBibleAs7a7Details.this,AsfarKey, FolderName, HeadName, As7a7No,As7a7atPerSefr,false);											   
										   ActionBar_Menu.findItem(R.id.item_ReadingsHome).setIcon(R.drawable.actionbar_takebookmark0);}
									   else {
										   ChapterBookMark = GetData.InsertMyBibleChapterBookMark(Activity_MyBibleAs7a7Details.this,AsfarKey, FolderName, HeadName, As7a7No,As7a7atPerSefr,true);
											   ActionBar_Menu.findItem(R.id.item_ReadingsHome).setIcon(R.drawable.actionbar_takebookmark1);}
									   									   dialog.dismiss();}});
							alertDialog.setButton2("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {dialog.dismiss();}});
						 	alertDialog.show();}
		   else
		   {
			   AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		   alertDialog.setMessage("U reached the max. bookmark's no. '50' .. Please, delete some to be able to add new bookmark.");
		   alertDialog.setTitle("Attention ..");
		   alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {dialog.dismiss();}  });
		   alertDialog.show();
		   }
        return true;
    	case R.id.item_ReadingsFacebook:
    		// Sharing and copying use the joined text of the selected rows. The two share items
    		// differ only in the last argument to WhatToShare; the title is the header text.
    		String TextToShare = PrepareSharingText();
    		Class_SharingManager SM = new Class_SharingManager();
		    String bibletitle = txthead.getText().toString();
		    SM.WhatToShare(11,bibletitle, TextToShare,this, 1);
        return true;

    	case R.id.item_ReadingsWhatsApp:
    		String TextToShare2 = PrepareSharingText();
    		Class_SharingManager SM2 = new Class_SharingManager();
		    String bibletitle2 = txthead.getText().toString();
		    SM2.WhatToShare(11,bibletitle2, TextToShare2,this, 2);
        return true;
        
    	case R.id.item_ReadingsCopy:
    		String TextToCopy = PrepareSharingText();
    		android.text.ClipboardManager clipboard=(android.text.ClipboardManager)this.getSystemService(Context.CLIPBOARD_SERVICE);
    		clipboard.setText(TextToCopy);
        return true;

        case R.id.item_ReadingsHighLigth:
        	// Takes the last selected index. The highlight item is visible only when exactly one
        	// row is selected, so this is that row. The stored verse number is pos + 1.
        	int pos = 0;
			for(int index2=0;index2<counter;index2++)
			{
					if(BibleItemSelected[index2])
					{	pos = index2;}
			}
        	// If the verse is already highlighted, it is removed (last argument 0) and its flag
        	// cleared. Otherwise it is added (1) only while the count returned for this book and
        	// chapter is below 500.
        	boolean CheckHighlight = GetData.CheckmybibleVersehighlightOrNot(this,AsfarKey, FolderName, As7a7No, pos+1);
        	if (CheckHighlight)
        	{
        		GetData.InsertMyBibleVerseHighLight(this,AsfarKey, FolderName, HeadName, As7a7No, As7a7atPerSefr,pos+1, 0);
        		As7a7DetailsHighLight[pos] = 0;
        	 	// Keeps the scroll near the edited row. BibleItemSelected is untouched, so the row
        	 	// stays selected after the rebuild.
        	 	selectedindex = pos;
        		AdjustListAdapter();
	    		AdjustBookMark();	
        	}
        	else
        	{
        		int CheckHighlightcount = GetData.GetAllMyBibleVerseHighlightsCount(this,AsfarKey, FolderName, As7a7No);
        		if ( CheckHighlightcount < 500)
        		{
            		GetData.InsertMyBibleVerseHighLight(this,AsfarKey, FolderName, HeadName, As7a7No, As7a7atPerSefr,pos+1, 1);
	        		As7a7DetailsHighLight[pos] = 1;
		        	 selectedindex = pos;
            		AdjustListAdapter();
    	    		AdjustBookMark();	
        		}
        		else
        		{
		    		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		    		alertDialog.setMessage("U reached the max. highlight's no. '500' .. Please, delete some to be able to add new highlight.");
		    		alertDialog.setTitle("Attention ..");
		    		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
		    		
		    			public void onClick(DialogInterface dialog, int which) {
		    		dialog.dismiss();   }  });
		    		alertDialog.show();
        		}
        		
        	}
        	
        return true;      	
        case R.id.item_ReadingsNotes:
		   		pos = 0;
			for(int index2=0;index2<counter;index2++)
			{
					if(BibleItemSelected[index2])
					{	pos = index2;}
			}
		   		// A result of "1" opens the note editor with no limit check. Otherwise the editor
		   		// opens only while the total note count is below 500. The extras use the same keys
		   		// onCreate reads for book, chapter and verse.
		   		String CheckVerseNote = GetData.GetMyBibleVerseNote(this,AsfarKey, FolderName, As7a7No, pos+1,1);
		   		if (CheckVerseNote.equals("1"))
		   		{

			        Intent inMyBibleAddNote = new Intent(this, Activity_MyBibleAddNote.class);
					inMyBibleAddNote.putExtra("BibleName", HeadName);
					inMyBibleAddNote.putExtra("BibleNameEnglish", FolderName);
					inMyBibleAddNote.putExtra("As7a7atNo", String.valueOf(As7a7atPerSefr));
					inMyBibleAddNote.putExtra("AsfarKey", AsfarKey);
					inMyBibleAddNote.putExtra("As7a7", String.valueOf(As7a7No));
					inMyBibleAddNote.putExtra("Verse", String.valueOf(pos+1));
					inMyBibleAddNote.putExtra("VerseHistory", "false");
					startActivity(inMyBibleAddNote);
					// This activity finishes after starting the editor, and the slide transition
					// is applied after finish.
					finish();
	  				this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
		   		}
		   		else
		   		{
			   		int VerseNoteCount = GetData.GetMybibleverseNotecount(this);
			   		if ( VerseNoteCount < 500)
			   		{
				        Intent inMyBibleAddNote = new Intent(this, Activity_MyBibleAddNote.class);
						inMyBibleAddNote.putExtra("BibleName", HeadName);
						inMyBibleAddNote.putExtra("BibleNameEnglish", FolderName);
						inMyBibleAddNote.putExtra("As7a7atNo", String.valueOf(As7a7atPerSefr));
						inMyBibleAddNote.putExtra("AsfarKey", AsfarKey);
						inMyBibleAddNote.putExtra("As7a7", String.valueOf(As7a7No));
						inMyBibleAddNote.putExtra("Verse", String.valueOf(pos+1));
						inMyBibleAddNote.putExtra("VerseHistory", "false");
						startActivity(inMyBibleAddNote);
						finish();
		  				this.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			   		}
		    		else
		    		{
			    		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			    		alertDialog.setMessage("U reached the max. Notes no. '500' .. Please, delete some to be able to add new Note.");
			    		alertDialog.setTitle("Attention ..");
			    		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			    		
			    			public void onClick(DialogInterface dialog, int which) {
			    		dialog.dismiss();   }  });
			    		alertDialog.show();
			   		}
		   		}
		    	
        return true;
    default: return super.onOptionsItemSelected(item);
    
    }
	}
	
	private String PrepareSharingText()
	{
		// Joins selected rows in list order with " \n" between them, so rows "a" and "b" give "a
		// \nb". Nothing selected gives "".
		String TextToShare = "";
		for(int i=0; i<counter;i++)
		{
			if(BibleItemSelected[i])
			{
				if(TextToShare == "")
				{TextToShare = As7a7Details[i];}
				else
				{TextToShare = TextToShare + ' ' +'\n' +  As7a7Details[i];}
			}
		}
		
		return TextToShare;
	}
	
	private void ArrangeActionBarIcons(int SelectedItemsCounter)
	{
		// 0 hides the share, copy, highlight and notes items and shows the bookmark item; any
		// other value does the opposite. This visibility is what the click handlers read as
		// selection mode.
		if(SelectedItemsCounter == 0)
		{
			ActionBar_Menu.findItem(R.id.item_ReadingsFacebook).setVisible(false);
    		ActionBar_Menu.findItem(R.id.item_ReadingsWhatsApp).setVisible(false);
    		ActionBar_Menu.findItem(R.id.item_ReadingsCopy).setVisible(false);
			ActionBar_Menu.findItem(R.id.item_ReadingsHighLigth).setVisible(false);
			ActionBar_Menu.findItem(R.id.item_ReadingsNotes).setVisible(false);			
			ActionBar_Menu.findItem(R.id.item_ReadingsHome).setVisible(true);	
		}
		else
		{
			ActionBar_Menu.findItem(R.id.item_ReadingsFacebook).setVisible(true);
    		ActionBar_Menu.findItem(R.id.item_ReadingsCopy).setVisible(true);
    		ActionBar_Menu.findItem(R.id.item_ReadingsWhatsApp).setVisible(true);
			ActionBar_Menu.findItem(R.id.item_ReadingsHighLigth).setVisible(true);
			ActionBar_Menu.findItem(R.id.item_ReadingsNotes).setVisible(true);			
			ActionBar_Menu.findItem(R.id.item_ReadingsHome).setVisible(false);
		}

	}

	//---------------------------------------------------
	// AdjustBackEffect
	//---------------------------------------------------
	private void AdjustBackEffect()
	{
		 // Back works in three levels. It first leaves selection mode by clearing every flag, then
		 // closes an open pane, and otherwise returns to the chosen personal screen and finishes
		 // this one.
		 if (ActionBar_Menu.findItem(R.id.item_ReadingsFacebook).isVisible())
		 {				
			 for (int i = 0; i < counter; i++)
			 {BibleItemSelected[i] = false; }				       			
			 ArrangeActionBarIcons(0);
			 AdjustListAdapter();
		 }
		 else
		 {
		  if(mSlidingPanel.isOpen())
		  {mSlidingPanel.closePane();}
		  else
		  {
	  		Intent inPersonal;

	  		// FragmentNo 0 returns to Activity_Personal and any other value to Activity_Personal2.
	  		// The category extras are passed back unchanged.
	  		if(FragmentNo == 0)
	  		{inPersonal = new Intent(Activity_MyBibleAs7a7Details.this, Activity_Personal.class);}
	  		else
	  		{inPersonal = new Intent(Activity_MyBibleAs7a7Details.this, Activity_Personal2.class);}
	  		
	  	    inPersonal.putExtra("CategoryColor", CategoryColor);
	  	    inPersonal.putExtra("CategoryName", CategoryName);
	  	    inPersonal.putExtra("CategoryHighlightColor", CategoryHighlightColor);
	  	    inPersonal.putExtra("FragmentNo", String.valueOf(FragmentNo));

	  		startActivity(inPersonal);
	  		finish();
	  		overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit); 
		  }
		 }
		
	}
	//---------------------------------------------------------------------------------
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is routed to AdjustBackEffect and consumed; every other key gets the
		// default handling.
		if (keyCode != KeyEvent.KEYCODE_BACK)
			return super.onKeyDown(keyCode, event);
		AdjustBackEffect();
		return true;
	}
}
