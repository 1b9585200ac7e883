/*
 * Shows one text entry from a date's sequence of entries, with an optional per-entry countdown,
 * night mode, adjustable text size, a per-date note, and sharing or copying of the text. The
 * intent extras supply the entry's fields, and GD supplies every row for the date. The next button
 * starts a fresh copy of this activity with the following row's fields and finishes this one; back
 * opens a list or timer screen instead. The visibility of the Facebook menu item serves as the
 * sharing-mode flag, read by the long-click handler, AdjustBack and the adapter. NightMood and
 * btnNextStatus together decide the next button's icon and whether it is enabled.
 */
package com.evraVia.kenonya;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.ClipboardManager;
import android.text.Html;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_KhelwtyDetails extends ActionBarActivity {
	private Menu ActionBar_Menu;
	private ActionBar Actionb;
	private View v;
	private RelativeLayout RL_Bible;
	private ListView BooksList;
	/**
	 * These colour strings go through Color.parseColor, so they must be in "#rrggbb" form;
	 * CategoryHighlightColor also names the seek-bar thumb drawable.
	 */
	private String CategoryColor="";
	private String CategoryName="";
	private String CategoryHighlightColor="";
	/**
	 * Session minutes still left, where 0 means an untimed session; each press of next passes on
	 * this value minus TimerValue.
	 */
	private int KhelwtyDuration=0;
	/**
	 * Minutes of this entry's countdown, read from the "Key" extra; 0 means no countdown.
	 */
	private int TimerValue=0;
	private String KhelwtyDate="";
	private String KhelwtyHeader="";
	private String KhelwtyText="";
	private String KhelwtyTopic="";
	/**
	 * 1-based position of this entry among KhelwtyMenu's rows, so it equals KhelwtyMenu.length on
	 * the last entry, which keeps next disabled.
	 */
	private int KhelwtyOrder=1;
	private int KhelwtyType=1;
	private int LangID=1;
	private ScrollView scrollview22;
	private ArrayAdapter<String> ad;
	private int ListItemTextSize=22;
	private ImageButton btnnightmode;
	private TextView TxtTimer;
	private ImageButton btnnext;
	private ImageButton btnpic;
	private ImageButton btntextsize;
	private ImageButton btnnotes;
	private SeekBar SeekBar_TextSize;
	private CountDownTimer countDownTimer;
	private Class_GetData GD=new Class_GetData();
	private TextView txthead;
	private ArrayList< HashMap<String, ?> > data = new ArrayList< HashMap<String, ?> >();
	private Class_PrepareReadings Prepare=new Class_PrepareReadings();
	private Class_FormatData FD=new Class_FormatData();
	int ReadingTextSize=22;
	int ReadingHeaderTextSize=23;
	private int NightMood=0;
	private MediaPlayer mp;
	/**
	 * 0 means no countdown is holding next back; otherwise it holds TimerValue, while the
	 * countdown runs or after it ends with no session minutes left.
	 */
	int btnNextStatus=0;
	/**
	 * Rows for the date; the columns read here are 2 (topic, row 0 only), 5 (header), 6 (text) and
	 * 8 (type).
	 */
	private String [][] KhelwtyMenu;
	private String [] DetailsBody;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_khelwtydetails);
		// Every extra is read as a string, and the numeric ones go through Integer.parseInt, so a
		// missing or non-numeric extra throws NumberFormatException and creation fails.
		CategoryColor=getIntent().getExtras().getString("CategoryColor");
  		CategoryName=getIntent().getExtras().getString("CategoryName");
  		CategoryHighlightColor=getIntent().getExtras().getString("CategoryHighlightColor");
  		KhelwtyDate=getIntent().getExtras().getString("KhelwtyDate");
  		TimerValue=Integer.parseInt(getIntent().getExtras().getString("Key"));
  		KhelwtyDuration=Integer.parseInt(getIntent().getExtras().getString("KhelwtyDuration"));
  		KhelwtyHeader=getIntent().getExtras().getString("KhelwtyHeader");
  		KhelwtyText=getIntent().getExtras().getString("KhelwtyText");
  		KhelwtyTopic=getIntent().getExtras().getString("KhelwtyTopic");
  		LangID=Integer.parseInt(getIntent().getExtras().getString("KhelwtyLang"));
		KhelwtyOrder=Integer.parseInt(getIntent().getExtras().getString("KhelwtyOrder"));
		KhelwtyType=Integer.parseInt(getIntent().getExtras().getString("KhelwtyType"));
		// Next starts blocked whenever this entry has a countdown.
		btnNextStatus=TimerValue;
		// Must be loaded before the next-button checks below compare KhelwtyOrder with its length.
		KhelwtyMenu=GD.Get_KhelwtyDetails(this, KhelwtyDate,LangID);
		Actionb = getSupportActionBar();
		Actionb.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CategoryColor)));
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setIcon(new ColorDrawable(Color.TRANSPARENT));
		Actionb.setHomeButtonEnabled(false);
		Actionb.setDisplayHomeAsUpEnabled(false);
		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
		RL_Bible= (RelativeLayout) findViewById(R.id.RL_Bible);
		// Kept in field v so sharing mode can remove it and AdjustBack or onCreateOptionsMenu can
		// put it back.
		v = LayoutInflater.from(this).inflate(R.layout.actionbar_icon_title, null);
		((TextView) v.findViewById(R.id.title)).setTextSize(18);
		((TextView) v.findViewById(R.id.title)).setText(KhelwtyTopic);
		((ImageButton) v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_back);
		View.OnClickListener OCLHomeBack = new View.OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v)
			{
				AdjustBack();
			}
		};
		((ImageButton) v.findViewById(R.id.btn_slide)).setOnClickListener(OCLHomeBack);
		Actionb.setCustomView(v);
		ListItemTextSize=Integer.parseInt(GD.Get_FlagValue(this, "ListItemSize"));
		txthead=(TextView) findViewById(R.id.txthead);
		txthead.setTextSize(ReadingHeaderTextSize);
		txthead.setText(KhelwtyHeader);
		BooksList=(ListView)findViewById(R.id.List_Books);
		btnnightmode=(ImageButton)findViewById(R.id.btnnightmode);
		TxtTimer=(TextView)findViewById(R.id.txttimer);
		btnnext=(ImageButton)findViewById(R.id.btnnext);
		btnpic=(ImageButton)findViewById(R.id.btnpic);
		scrollview22=(ScrollView)findViewById(R.id.ScrollView22);
		// Preliminary only; the night-mode block below sets the final icon and enabled state.
		if (btnNextStatus==0){
			btnnext.setEnabled(true);}
		else{
			btnnext.setEnabled(false);}
		btntextsize=(ImageButton)findViewById(R.id.btntextsize);
		btnnotes=(ImageButton)findViewById(R.id.btnnotes);
		// Reading sizes are stored under separate keys per language, and the same keys are written
		// by the seek bar.
		if(LangID==1){
			ReadingTextSize=Integer.parseInt(GD.Get_FlagValue(this, "ReadingTextSize_ar"));
			ReadingHeaderTextSize=Integer.parseInt(GD.Get_FlagValue(this, "ReadingHeaderTextSize_ar"));
		}
		else {
			ReadingTextSize=Integer.parseInt(GD.Get_FlagValue(this, "ReadingTextSize"));
			ReadingHeaderTextSize=Integer.parseInt(GD.Get_FlagValue(this, "ReadingHeaderTextSize"));
		}
		// Reapplied because the stored size has now replaced the default of 23.
		txthead.setTextSize(ReadingHeaderTextSize);
		NightMood=Integer.parseInt(GD.Get_FlagValue(this, "NightMood"));
		// Next is enabled only when no countdown holds it back and this is not the last entry; the
		// disabled icon follows the background, white on the light one and black on the dark one.
		// The same rule recurs in the night toggle, AdjustTimer and onFinish, so a change must be
		// made in all four.
		if (NightMood==0){
			txthead.setTextColor(getResources().getColor(R.color.kenblack));
			RL_Bible.setBackground(getResources().getDrawable(R.drawable.readingsback));
			if (btnNextStatus==0){
				if (KhelwtyOrder==KhelwtyMenu.length){
					btnnext.setImageResource(R.drawable.timer_next_arrow_white);
					btnnext.setEnabled(false);}
				else{
					btnnext.setImageResource(R.drawable.timer_next_arrow);
					btnnext.setEnabled(true);	}
			}
			else{
				btnnext.setImageResource(R.drawable.timer_next_arrow_white);
				btnnext.setEnabled(false);	}
		}
		else{
			txthead.setTextColor(getResources().getColor(R.color.kenwhite));
			RL_Bible.setBackground(getResources().getDrawable(R.drawable.readingback_black));
			if (btnNextStatus==0){
				if (KhelwtyOrder==KhelwtyMenu.length){
					btnnext.setImageResource(R.drawable.timer_next_arrow_black);
					btnnext.setEnabled(false);}
				else{
					btnnext.setImageResource(R.drawable.timer_next_arrow);
					btnnext.setEnabled(true);	}
			}
			else{
				btnnext.setImageResource(R.drawable.timer_next_arrow_black);
				btnnext.setEnabled(false);	}
			
		}
		// Runs after every view field is bound, because AdjustTimer writes to TxtTimer and
		// btnnext.
		AdjustAdapter();
		AdjustTimer();
		BooksList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					final int pos, long id) {
				// Enters sharing mode only if it is not already on. This needs ActionBar_Menu from
				// onCreateOptionsMenu; removing the custom view hides the title and back button,
				// and rebuilding the adapter paints the highlight. Returning true consumes the
				// long press.
				if (!ActionBar_Menu.findItem(R.id.item_ReadingsFacebook).isVisible())
				{	
				ArrangeActionBarIcons(1);
				Actionb.setCustomView(null);
				AdjustAdapter();}
				return true;
			}
        });

		// The bell is loaded once, played in onFinish and released in onDestroy.
		mp = MediaPlayer.create(this, R.raw.bell_2);
		// Night mode toggle

		View.OnClickListener OCLNightMode = new View.OnClickListener() {
			@Override
			public void onClick(View v){			
				
				// Flips the mode and persists the flag so later screens open in it, then reapplies
				// the next-button rule; AdjustAdapter repaints the text colour.
				if (NightMood==0){
					txthead.setTextColor(getResources().getColor(R.color.kenwhite));
					RL_Bible.setBackground(getResources().getDrawable(R.drawable.readingback_black));
					GD.Update_FlagValue(Activity_KhelwtyDetails.this, "NightMood", String.valueOf(1));
					NightMood=1;
					if (btnNextStatus==0){
					if (KhelwtyOrder==KhelwtyMenu.length){
						btnnext.setImageResource(R.drawable.timer_next_arrow_black);
						btnnext.setEnabled(false);}
						else{
							btnnext.setImageResource(R.drawable.timer_next_arrow);
							btnnext.setEnabled(true);	}
					}
					else{
						btnnext.setImageResource(R.drawable.timer_next_arrow_black);
						btnnext.setEnabled(false);
					}
					}
					else{
					txthead.setTextColor(getResources().getColor(R.color.kenblack));
					RL_Bible.setBackground(getResources().getDrawable(R.drawable.readingsback));
					GD.Update_FlagValue(Activity_KhelwtyDetails.this, "NightMood", String.valueOf(0));
					NightMood=0;
					if (btnNextStatus==0){
						if (KhelwtyOrder==KhelwtyMenu.length){
							btnnext.setImageResource(R.drawable.timer_next_arrow_white);
							btnnext.setEnabled(false);}
							else{
								btnnext.setImageResource(R.drawable.timer_next_arrow);
								btnnext.setEnabled(true);	}
						}
					else{
							btnnext.setImageResource(R.drawable.timer_next_arrow_white);
							btnnext.setEnabled(false);
						}
				}
				AdjustAdapter();
			}
			
			};
			btnnightmode.setOnClickListener(OCLNightMode);
			// Text Size Adjust
			SeekBar_TextSize=(SeekBar)findViewById(R.id.SeekBar_TextSize);
			SeekBar_TextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					// The progress value is used directly as the text size. Every change is
					// persisted and rebuilds the list, so a drag writes the flag on each step.
					ReadingTextSize=progress;
					if (LangID==1){
					GD.Update_FlagValue(Activity_KhelwtyDetails.this, "ReadingTextSize_ar", String.valueOf(ReadingTextSize));}
					else{
					GD.Update_FlagValue(Activity_KhelwtyDetails.this, "ReadingTextSize", String.valueOf(ReadingTextSize));}
					AdjustAdapter();
				}
				public void onStartTrackingTouch(SeekBar seekBar) {
				}
				public void onStopTrackingTouch(SeekBar seekBar) {
				}
			});
			View.OnClickListener OCLNext = new View.OnClickListener() {
			@Override
			public void onClick(View v){
				 Intent inSection;
				 inSection = new Intent(Activity_KhelwtyDetails.this,Activity_KhelwtyDetails.class);
				 inSection.putExtra("CategoryName", CategoryName);
		  		 inSection.putExtra("CategoryColor", CategoryColor);
		  		 inSection.putExtra("CategoryHighlightColor", CategoryHighlightColor);
		  		 inSection.putExtra("KhelwtyDate", KhelwtyDate);
		  		
		  		 // Carries the remaining session minutes forward: with duration 20 and timer 5,
		  		 // the next entry gets 15; an untimed session passes 0 unchanged.
		  		 if (KhelwtyDuration==0){
		  			inSection.putExtra("KhelwtyDuration", String.valueOf(KhelwtyDuration));}
		  		 else{
		  			inSection.putExtra("KhelwtyDuration", String.valueOf(KhelwtyDuration-TimerValue));}
		  		
		  		 // The topic always comes from row 0. With a 1-based order, row KhelwtyOrder is
		  		 // the following entry, so order 2 reads row 2 and passes order 3; the button is
		  		 // disabled on the last entry, so the index stays in range.
		  		 inSection.putExtra("KhelwtyTopic", KhelwtyMenu[0][2]);
		  		 inSection.putExtra("KhelwtyLang", String.valueOf(LangID));
			  	 inSection.putExtra("KhelwtyHeader", KhelwtyMenu[KhelwtyOrder][5]);
		  		 inSection.putExtra("KhelwtyText", KhelwtyMenu[KhelwtyOrder][6]);
		  		 inSection.putExtra("KhelwtyOrder", String.valueOf(KhelwtyOrder+1));
		  		 inSection.putExtra("KhelwtyType", KhelwtyMenu[KhelwtyOrder][8]);
		  		
		  		// Picks the next countdown: none if this entry was untimed, 30 minutes when the
		  		// next entry's type is 5, and otherwise 5.
		  		if (TimerValue==0)
		  			inSection.putExtra("Key", String.valueOf(0));
				else if (Integer.parseInt(KhelwtyMenu[KhelwtyOrder][8])==5)
		  			inSection.putExtra("Key", String.valueOf(30));
				else
					inSection.putExtra("Key", String.valueOf(5));
		  		
		  		 // Finishing keeps one details screen on the stack, and its onDestroy cancels the
		  		 // old countdown.
		  		 startActivity(inSection);
					finish();
				    overridePendingTransition(R.anim.right_to_left,
							R.anim.left_to_right);}
			};btnnext.setOnClickListener(OCLNext);

			View.OnClickListener OCLTextResize = new View.OnClickListener() {

			@Override
			public void onClick(View v){
			// This toggles the seek bar.
			if (SeekBar_TextSize.getVisibility()==SeekBar.VISIBLE)
				SeekBar_TextSize.setVisibility(SeekBar.GONE);
				else{	
				SeekBar_TextSize.setVisibility(SeekBar.VISIBLE);
				// Starts the bar at the current size before it is shown.
				SeekBar_TextSize.setProgress(ReadingTextSize);
				// For example, "#aabbcc" becomes "progress_aabbcc". If no such drawable exists,
				// getIdentifier returns 0 and getDrawable throws Resources.NotFoundException.
				String progresscolor_without_hash=CategoryHighlightColor.replace('#', ' ').trim();
				Drawable thumb = getResources().getDrawable(getResources().getIdentifier("progress_"+progresscolor_without_hash, "drawable",getPackageName()));
				SeekBar_TextSize.setThumb(thumb);}
			}
			};
			btntextsize.setOnClickListener(OCLTextResize);
			View.OnClickListener OCLNotes = new View.OnClickListener() {
			@Override
			public void onClick(View v){
			AlertDialog alertDialog = new AlertDialog.Builder(Activity_KhelwtyDetails.this).create();
			alertDialog.setTitle(KhelwtyDate);
			// Notes are keyed by date alone, so every entry of the same date shares one note.
			String NoteText=GD.Get_KhelwtyNote( Activity_KhelwtyDetails.this, KhelwtyDate);
			final EditText input = new EditText(Activity_KhelwtyDetails.this);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			input.setLayoutParams(lp);
			input.setText(NoteText);
			alertDialog.setView(input);
			alertDialog.setCancelable(true);
			alertDialog.setIcon(R.drawable.actionbar_notes_5dc4cd);
			// Save overwrites the stored note with the edited text; Cancel drops the edits.
			alertDialog.setButton("Save", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which){
				String note=input.getText().toString();
				GD.Insert_Update_KhelwtyNotes(Activity_KhelwtyDetails.this,KhelwtyDate,note);
				dialog.dismiss();}});
			alertDialog.setButton2("Cancel", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();}});
			alertDialog.show();}
			};
			btnnotes.setOnClickListener(OCLNotes);
			// Returns the scroll view to the top once the content is set.
			scrollview22.fullScroll(ScrollView.FOCUS_UP);
			scrollview22.pageScroll(ScrollView.FOCUS_UP);

	}
	/**
	 * With no countdown, it hides the timer text, applies the next-button rule and clears
	 * btnNextStatus. Otherwise it counts TimerValue minutes in one-second ticks (5 gives 300000
	 * ms) and leaves next blocked until onFinish.
	 */
	public void AdjustTimer(){
		if(TimerValue==0){
			TxtTimer.setText("");
			TxtTimer.setVisibility(TextView.GONE);
			if (NightMood==0)
				{
					if (btnNextStatus==0){
					if (KhelwtyOrder==KhelwtyMenu.length){
						btnnext.setImageResource(R.drawable.timer_next_arrow_white);
						btnnext.setEnabled(false);}
						else{
							btnnext.setImageResource(R.drawable.timer_next_arrow);
							btnnext.setEnabled(true);	}
					}
					else{
						btnnext.setImageResource(R.drawable.timer_next_arrow_white);
						btnnext.setEnabled(false);	}
				}
				else {
					if (btnNextStatus==0){
						if (KhelwtyOrder==KhelwtyMenu.length){
							btnnext.setImageResource(R.drawable.timer_next_arrow_black);
							btnnext.setEnabled(false);}
							else{
								btnnext.setImageResource(R.drawable.timer_next_arrow);
								btnnext.setEnabled(true);	}
						}
						else{
							btnnext.setImageResource(R.drawable.timer_next_arrow_black);
							btnnext.setEnabled(false);	}
					}
			btnNextStatus=0;
			}
		else
		{	countDownTimer=new MyCountDownTimer(TimerValue*60*1000,1000);
			// Shown until the first tick replaces it.
			TxtTimer.setText(String.valueOf(TimerValue)+":00");
			countDownTimer.start();
			btnNextStatus=TimerValue;}
		
	}
	/**
	 * Builds a new one-row adapter on every call, which is how changes to text size, colour,
	 * highlight and sharing mode reach the screen; it also sets the picture button from
	 * KhelwtyType.
	 */
	public void AdjustAdapter()
		{		
				DetailsBody=new String[1];
				DetailsBody[0]=KhelwtyText;
				ad = new ArrayAdapter<String>(getBaseContext(),LangID==1? R.layout.listview_kenreadings_black_ar: R.layout.listview_kenreadings_black_en ,DetailsBody)
				{
					@Override
					public View getView(int position, View convertView,
					ViewGroup parent) {
						View view = super.getView(position, convertView, parent);
						TextView textView=(TextView) view.findViewById(R.id.textView1);
						textView.setTextSize(ReadingTextSize);
						textView.setGravity(Gravity.CENTER);
						// Entry 7's text is rendered as HTML, with web addresses made into links.
						if (KhelwtyOrder==7)
						{
							textView.setText(Html.fromHtml(KhelwtyText));
							textView.setAutoLinkMask(Linkify.WEB_URLS);
						}
						if (NightMood==0){
						 textView.setTextColor(Color.parseColor("#000000"));}
						else {
						 textView.setTextColor(Color.parseColor("#ffffff"));}	
						// Before onCreateOptionsMenu runs, ActionBar_Menu is null; the catch then
						// leaves the row unhighlighted.
						try{
							// Highlight the text while the sharing icons are shown
							if (ActionBar_Menu.findItem(R.id.item_ReadingsFacebook).isVisible())
								 textView.setBackgroundColor(Color.parseColor(CategoryHighlightColor));
								else
								 textView.setBackgroundColor(Color.TRANSPARENT);
						 } catch(Exception e){
						 textView.setBackgroundColor(Color.TRANSPARENT);}
						return view;}
					};
					
	             BooksList.setAdapter(ad);
	             ad.notifyDataSetChanged();
	             registerForContextMenu(BooksList);
	             BooksList.setDivider(null);
	             // Each rebuild scrolls both the list and the outer scroll view back to the top.
	             BooksList.smoothScrollToPosition(0);
	             scrollview22.fullScroll(ScrollView.FOCUS_UP);
	             scrollview22.pageScroll(ScrollView.FOCUS_UP);
	             // Type 1 and type 2 each get their own image; any other type hides the button.
	             if (KhelwtyType==1)
	 			btnpic.setImageResource(R.drawable.bantokrator);
	 			else if (KhelwtyType==2)
	 				btnpic.setImageResource(R.drawable.qethara);
	 			else 
	 				btnpic.setVisibility(View.GONE);
	}
	/**
	 * An inner class so its callbacks can update the activity's timer text, next button and bell
	 * directly.
	 */
	class MyCountDownTimer extends CountDownTimer {
	    public MyCountDownTimer(long startTime, long interval) {
	        super(startTime, interval);
	    }

	    @Override
	    public void onFinish() {
	        TxtTimer.setText("00:00");
	        // On the last entry, the button keeps the disabled state it already has.
	        if (KhelwtyOrder!=KhelwtyMenu.length){
	        	if ((KhelwtyDuration-TimerValue)>0 ){
	        		btnnext.setEnabled(true);
	        		btnnext.setImageResource(R.drawable.timer_next_arrow);
	        	}
	        	else if(NightMood==0){
					btnnext.setImageResource(R.drawable.timer_next_arrow_white);
					btnnext.setEnabled(false);}
				else{
					btnnext.setImageResource(R.drawable.timer_next_arrow_black);
					btnnext.setEnabled(false);	}}
	        	// With no session minutes left next stays disabled, also when night mode is toggled.
	        	btnNextStatus=(KhelwtyDuration-TimerValue)>0 ? 0 : TimerValue;
	        	// The bell plays only when Ring returns true for the current context.
	        	Class_GetRingerMode Ringer=new Class_GetRingerMode();
				boolean Ring=Ringer.Ring(Activity_KhelwtyDetails.this);
				if (Ring==true)
					mp.start();
			
	    }
	    @Override
	    public void onTick(long millisUntilFinished) {
	        // Show remaining time as minutes : seconds
	        long iPart = millisUntilFinished / 60000L;
	        // For example, 299500 ms gives iPart 4 and fPart about 0.9917, which makes 59 seconds,
	        // so the text is "04 : 59".
	        double fPart = millisUntilFinished / 60000.0 - iPart;
	        long fpart_final=(long) (60*fPart);
	        String iPart_str;
            if (iPart < 10)
                iPart_str = '0' + Long.toString(iPart);
            else
                iPart_str = "" + iPart;
            String fPart_str;
            if (fpart_final < 10)
                fPart_str = '0' + Long.toString(fpart_final);
            else
                fPart_str = "" + fpart_final;
	        TxtTimer.setText(iPart_str + " : "+ fPart_str);

	    }
	}
	@Override
	protected void onDestroy() {
		// The countdown and the bell belong to this screen; a new one starts its own.
		if (countDownTimer != null)
			countDownTimer.cancel();
		// mp is created unconditionally in onCreate, so it is released here without a check.
		mp.release();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is consumed, so it only ever goes through AdjustBack. Other keys go to super.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	AdjustBack();    	
	    }
	    return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

	}

	/**
	 * In sharing mode, back only leaves that mode; the next back leaves the screen. An untimed
	 * session returns to Activity_KhelwtyMenu, and a timed one returns to Activity_Khelwty with
	 * the remaining minutes as "Key".
	 */
	private void AdjustBack() {
		if (ActionBar_Menu.findItem(R.id.item_ReadingsFacebook).isVisible())
	 	{
	 		ArrangeActionBarIcons(0);
	 		Actionb.setCustomView(v);
	 		AdjustAdapter();
	 	}
	 	else
	 	{
	 		// The empty catch covers an untimed entry, where countDownTimer was never created.
	 		try{
        	countDownTimer.cancel();}
        	catch(Exception e){}
	 		Intent inHome;
	 		if (KhelwtyDuration==0)
	 			inHome=new Intent(this,Activity_KhelwtyMenu.class);
	 		else	
	 			inHome=new Intent(this,Activity_Khelwty.class);
	 		inHome.putExtra("CategoryName", CategoryName);
	  		inHome.putExtra("CategoryColor", CategoryColor);
	  		inHome.putExtra("CategoryHighlightColor", CategoryHighlightColor);
	  		inHome.putExtra("Key", String.valueOf(KhelwtyDuration));
	  		inHome.putExtra("KhelwtyDate", KhelwtyDate);
	  		// NavModule is written with a synchronous commit before the next activity starts.
	  		SharedPreferences localSharedPreferences =getSharedPreferences("KenoniaShared", MODE_PRIVATE);
			SharedPreferences.Editor localEditor = localSharedPreferences.edit();
			localEditor.putInt("NavModule", 1);
			localEditor.commit();
			startActivity(inHome);
			finish();
		    overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
	 	}
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_actionbar_readings, menu);
		// This is the only place ActionBar_Menu is set; the long-click handler, AdjustBack and the
		// adapter highlight all read it.
		ActionBar_Menu=menu;
		ArrangeActionBarIcons(0);
	 	Actionb.setCustomView(v);
		return true;
	}
	/**
	 * 0 hides every item; any other value shows Facebook, WhatsApp and Copy. Home and the menu
	 * item stay hidden in both cases.
	 */
	private void ArrangeActionBarIcons(int SelectedItemsCounter) {
		if (SelectedItemsCounter==0){
			ActionBar_Menu.findItem(R.id.item_ReadingsFacebook).setVisible(false);
			ActionBar_Menu.findItem(R.id.item_ReadingsWhatsApp).setVisible(false);
			ActionBar_Menu.findItem(R.id.item_ReadingsCopy).setVisible(false);
			ActionBar_Menu.findItem(R.id.item_ReadingsHome).setVisible(false);
			ActionBar_Menu.findItem(R.id.item_Readingmenu).setVisible(false);
		}
		else{
			ActionBar_Menu.findItem(R.id.item_ReadingsFacebook).setVisible(true);
			ActionBar_Menu.findItem(R.id.item_ReadingsCopy).setVisible(true);
			ActionBar_Menu.findItem(R.id.item_ReadingsWhatsApp).setVisible(true);
			ActionBar_Menu.findItem(R.id.item_ReadingsHome).setVisible(false);
			ActionBar_Menu.findItem(R.id.item_Readingmenu).setVisible(false);
		}
						
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		String TextToShare;
		// Both share items send title "Khelwty - topic - header" (an Arabic word replaces Khelwty
		// when LangID is 1) with code 11; the last argument is 1 for the Facebook item and 2 for
		// the WhatsApp item.
		switch (item.getItemId()) {
		case R.id.item_ReadingsFacebook:
			TextToShare=KhelwtyText;
					Class_SharingManager SM=new Class_SharingManager();
					String bibletitle=LangID==1? "خلوتي":"Khelwty";
					bibletitle=bibletitle+" - "+KhelwtyTopic+" - "+KhelwtyHeader;
					SM.WhatToShare(11, bibletitle, TextToShare, this,1);
			return true;
		case R.id.item_ReadingsWhatsApp:
			TextToShare=KhelwtyText;
					 SM=new Class_SharingManager();
					 bibletitle=LangID==1? "خلوتي":"Khelwty";
					bibletitle=bibletitle+" - "+KhelwtyTopic+" - "+KhelwtyHeader;
					SM.WhatToShare(11, bibletitle, TextToShare, this,2);
			return true;
		case R.id.item_ReadingsCopy:
			TextToShare=KhelwtyText;
			// Copies the plain entry text, not the HTML-rendered form, through the android.text
			// ClipboardManager.
			ClipboardManager clipboard = (ClipboardManager) getSystemService(Activity_KhelwtyDetails.CLIPBOARD_SERVICE);
			clipboard.setText(TextToShare);
			return true;
		
		default:
			return super.onOptionsItemSelected(item);
		}
		
	}
 
}
