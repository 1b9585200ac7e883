/*
 * Shows one of the personal sections (bookmarks, highlights or notes) for a category chosen on an
 * earlier screen, inside a sliding pane with a custom action bar. onCreate reads the category and
 * section number from the launching intent and records NavModule 0 in shared preferences. It then
 * colours the action bar, passes the state to the list fragment and marks the current section's
 * button. Choosing another section does not swap fragments in place: CallFragments finishes this
 * activity and starts a new one with the new number. Back either closes the open pane or returns
 * to Activity_Home with NavModule set to 1.
 */
package com.evraVia.kenonya;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v4.widget.SlidingPaneLayout.PanelSlideListener;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_Personal2 extends ActionBarActivity {
	
	private ActionBar Actionb;
	private Fragment_BibleList FBL;
	private SlidingPaneLayout mSlidingPanel; 
	private View actionBarView;
	private ImageButton BibleFilter,BibleBookMark,BibleHighLight,BibleNotes;
	
	private String CategoryColor = "";
	private String CategoryName = "";
	private String CategoryHighlightColor = "";
	
	private Animation animRotate;
	
	public String[] OldAsfarArray;
	public String[] NewAsfarArray;
	public String[] OldSplittedAsfarArrayName;
	public String[] NewSplittedAsfarArrayName;
	public String[] OldSplittedAsfarArrayNameEnglish;
	public String[] NewSplittedAsfarArrayNameEnglish;
	public String[] OldSplittedAsfarArrayNo;
	public String[] NewSplittedAsfarArrayNo;
	 private int OldAsfarNo = 46;
	 private int NewAsfarNo = 27;
	 
	 /**
	  * Section selector carried through every restart: 0 is handled by Activity_Personal, 1 and 2
	  * pick bookmarks and highlights in ArrangeFragments, and any other value falls to the notes
	  * case.
	  */
	 private int FragmentNo = 0;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal2);
		
		// The extra arrives as a string, so it must hold digits or parseInt throws before the
		// screen is built.
		FragmentNo = Integer.parseInt(getIntent().getExtras().getString("FragmentNo"));
		CategoryColor = getIntent().getExtras().getString("CategoryColor");
		CategoryName = getIntent().getExtras().getString("CategoryName");
		CategoryHighlightColor = getIntent().getExtras().getString("CategoryHighlightColor");
		
		// NavModule is 0 while this screen is open; AdjustBack overwrites it with 1 just before
		// going home.
		SharedPreferences.Editor editor = getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE).edit();
		editor.putInt("NavModule",0 ); 
        editor.commit();
		
		Actionb = getSupportActionBar();	 
		// The colour string must be a format Color.parseColor accepts, or it throws
		// IllegalArgumentException.
		Actionb.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CategoryColor)));
		Actionb.setDisplayHomeAsUpEnabled(false);
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
		Actionb.setHomeButtonEnabled(true);
		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);
		 
		 BibleFilter = (ImageButton) findViewById(R.id.Btn_MainBible);
		 BibleBookMark = (ImageButton) findViewById(R.id.Btn_BookMarks);
		 BibleHighLight = (ImageButton)findViewById(R.id.Btn_highlights);
		 BibleNotes = (ImageButton)findViewById(R.id.Btn_Notes);
	 
		// FBL must be looked up before ArrangeFragments runs, because ArrangeFragments hands the
		// category state to it first.
		FBL = (Fragment_BibleList)getSupportFragmentManager().findFragmentById(R.id.frag_biblelist);
		
		//Arrange All Fragments
		
		ArrangeFragments();
		
		// Each of the four section buttons follows the same pattern: set FragmentNo, then let
		// CallFragments relaunch the screen with that value.
		OnClickListener OCLBibleFilter = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 FragmentNo = 0;
				 CallFragments();
			}
		};
		
		BibleFilter.setOnClickListener(OCLBibleFilter);
		
		
		OnClickListener OCLBibleBookMark = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 FragmentNo = 1;
				 CallFragments();
			}
		};
		
		BibleBookMark.setOnClickListener(OCLBibleBookMark);
		
		
		OnClickListener OCLBibleHighLight = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 FragmentNo = 2;
				 CallFragments();
			}
		};
		
		BibleHighLight.setOnClickListener(OCLBibleHighLight);
		
		
		OnClickListener OCLBibleNotes = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 FragmentNo = 3;
				 CallFragments();
			}
		};
		
		BibleNotes.setOnClickListener(OCLBibleNotes);		
		
		actionBarView = ((LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.actionbar_icon_title, null);
		
		SharedPreferences TextSizes = getSharedPreferences("TextSizes",MODE_PRIVATE);
		((TextView)actionBarView.findViewById(R.id.title)).setTextSize(TextSizes.getFloat("Header_TextSize",25)-4);
		
		((TextView)actionBarView.findViewById(R.id.title)).setText(CategoryName);
		
		((ImageButton)actionBarView.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_opennav);
		((ImageButton)actionBarView.findViewById(R.id.btn_slide)).setTag("1");
		
		OnClickListener OCLCloseNav = new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AdjustMenuEffect();
			}
		};
		
		((ImageButton)actionBarView.findViewById(R.id.btn_slide)).setOnClickListener(OCLCloseNav);
		 
		 Actionb.setCustomView(actionBarView);
		 
		 
		mSlidingPanel = (SlidingPaneLayout)findViewById(R.id.Home_SlidingPanel);
		// The lower panel shifts by up to 200 pixels while the top pane slides, which gives the
		// parallax effect.
		mSlidingPanel.setParallaxDistance(200);
		
		animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise);
		
		SlidingPaneLayout.PanelSlideListener scrollerSlide = new PanelSlideListener() {
			
			public void onPanelOpened(View panel) {
				 ((ImageButton)actionBarView.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_close);
				 ((ImageButton)actionBarView.findViewById(R.id.btn_slide)).setTag("0");
			}
			
			public void onPanelClosed(View panel) {
				 ((ImageButton)actionBarView.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_opennav);
				 ((ImageButton)actionBarView.findViewById(R.id.btn_slide)).setTag("1");
			}
			
			// Called for every movement step of a drag, so the rotation animation restarts on each
			// step.
			public void onPanelSlide(View panel, float slideOffset) {
				Start_SlidingButton_Animation(1);
			}
		};
		mSlidingPanel.setPanelSlideListener(scrollerSlide);
 
		
	}

	 /**
	  * Back goes to AdjustBack and is consumed. Other keys go to super.
	  */
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event)  {
	        if(keyCode==KeyEvent.KEYCODE_BACK)
	        	AdjustBack();
	            
	        // Because of the short-circuit, super is not called for Back, so the default finish
	        // does not run.
	        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	    }

	private void Start_SlidingButton_Animation(int Open_Close) {
			((ImageButton)actionBarView.findViewById(R.id.btn_slide)).startAnimation(animRotate);
	}
 
	
	/**
	 * Decides from the pane's real state, not from the button's tag, so the toggle stays correct
	 * after a drag.
	 */
	private void AdjustMenuEffect() {
		 if(mSlidingPanel.isOpen())
	    	 mSlidingPanel.closePane();
	     else
	    	 mSlidingPanel.openPane();
	}
 
	/**
	 * Disables the button of the current section and gives it the coloured icon, so it cannot be
	 * chosen again. The other buttons get their plain icons. The Bible button is always enabled,
	 * since section 0 is handled by another activity. Example: FragmentNo 2 disables the highlight
	 * button and re-enables bookmarks and notes.
	 */
	private void ArrangeFragments() {
		 FBL.PutHistoryKey(FragmentNo,CategoryColor,CategoryName,CategoryHighlightColor);
		 		
		    BibleFilter.setEnabled(true);
			BibleFilter.setImageResource(R.drawable.actionbar_bible);
		 			
		 	    if(FragmentNo==1)
		 	    { 
		 			BibleBookMark.setEnabled(false);
		 			BibleBookMark.setImageResource(R.drawable.actionbar_bookmark_colored);
		 		 
		 			BibleHighLight.setEnabled(true);
					BibleHighLight.setImageResource(R.drawable.actionbar_highlight);
					
					BibleNotes.setEnabled(true);
					BibleNotes.setImageResource(R.drawable.actionbar_notes);
		 	    }
		 	    else if(FragmentNo==2)
		 	    {
		 	    	BibleBookMark.setEnabled(true);
		 			BibleBookMark.setImageResource(R.drawable.actionbar_bookmark);
		 		 
		 			BibleHighLight.setEnabled(false);
					BibleHighLight.setImageResource(R.drawable.actionbar_highlight_colored);
					
					BibleNotes.setEnabled(true);
					BibleNotes.setImageResource(R.drawable.actionbar_notes);
		 	    }
		 	    else
		 	    {
		 	    	BibleBookMark.setEnabled(true);
		 			BibleBookMark.setImageResource(R.drawable.actionbar_bookmark);
		 		 
		 			BibleHighLight.setEnabled(true);
					BibleHighLight.setImageResource(R.drawable.actionbar_highlight);
					
					BibleNotes.setEnabled(false);
					BibleNotes.setImageResource(R.drawable.actionbar_notes_colored);
		 	    }
	}
	 
	private ExpandableListAdapter mAdapter;
	private ArrayList<HashMap<String,?>> datatellafriend = new ArrayList<HashMap<String,?>>();
	private static final String NAME = "NAME";
	private static final String IS_EVEN = "IS_EVEN";
 
	/**
	 * Replaces this screen instead of stacking a new one. Example: FragmentNo 2 starts
	 * Activity_Personal2 with "2", while 0 goes to Activity_Personal. The category extras are
	 * passed along again so the next instance can rebuild the same state.
	 * overridePendingTransition(0, 0) after finish suppresses the animation, so the switch looks
	 * like an in-place tab change.
	 */
	private void CallFragments() {
		 
			if(FragmentNo==0)
			{
				Intent inSection = new Intent(this,Activity_Personal.class);
				inSection.putExtra("CategoryName", CategoryName);
				inSection.putExtra("CategoryColor", CategoryColor); 
				inSection.putExtra("CategoryHighlightColor", CategoryHighlightColor);
				inSection.putExtra("FragmentNo", "0");
				startActivity(inSection);
				finish();
				overridePendingTransition(0, 0);
			}
			else
			{
				Intent inSection = new Intent(this,Activity_Personal2.class);
				inSection.putExtra("CategoryName", CategoryName);
				inSection.putExtra("CategoryColor", CategoryColor); 
				inSection.putExtra("CategoryHighlightColor", CategoryHighlightColor);
				inSection.putExtra("FragmentNo", String.valueOf(FragmentNo));
				startActivity(inSection);
				finish();
				overridePendingTransition(0, 0);
			}
	}

	private void AdjustBack() {
		// The first Back only closes an open pane; leaving the screen takes a second press.
		if(mSlidingPanel.isOpen()) 
	    	 mSlidingPanel.closePane();
	     else { 
	    	 
	    	 Intent inHome = new Intent(Activity_Personal2.this,Activity_Home.class);
		     
		     SharedPreferences.Editor editor = getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE).edit(); 
		        editor.putInt("NavModule",1);   
		        editor.commit();
		     
		     startActivity(inHome);
			 finish();
		     // The slide animations mark this as a move back to the home screen, unlike the
		     // section switches, which have no animation.
		     overridePendingTransition(R.anim.slide_enter,R.anim.slide_exit);
	     } 
	}
}
