/*
 * Shows a list of options for one category, built by Class_PrepareReadings in the stored reading
 * language and coloured from the category extras in the launching Intent. Tapping an option loads
 * today's entries through Class_GetData. If there are any, the tap opens the menu screen (fifth
 * row) or the details screen with a duration and the first entry's fields. If there are none, it
 * starts a background server fetch when a connection exists. Each way out writes NavModule to the
 * "KenoniaShared" preferences, starts the next screen and finishes this one.
 */
package com.evraVia.kenonya;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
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
import android.widget.Toast;

import info.evraVia.kenonya.parsing.Class_ArrangeCall;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_Khelwty extends ActionBarActivity {

	/**
	 * The three category extras are read in onCreate and passed unchanged to every screen opened
	 * from here.
	 */
	private String CategoryColor="";
	private String CategoryName="";
	private String CategoryHighlightColor="";
	
	/**
	 * Used by getView as the row text size; onCreate and the language toggle replace it with the
	 * stored size flag for the current language.
	 */
	private int ListItemTextSize=22;
	private ListView BooksList;
	private Class_GetData GD = new Class_GetData();
	private ArrayList<HashMap<String, ?>> data= new ArrayList<HashMap<String, ?>>();
	private Class_PrepareReadings Prepare = new Class_PrepareReadings();
	ImageButton Btn_History,Btn_Notes,Btn_Lang;
	private View v;
	
	private Class_FormatData FD = new Class_FormatData();
	/**
	 * A value of 1 selects the "_ar" size flags and any other value the plain ones; the toggle
	 * only ever stores 1 or 2.
	 */
	private int LangID=1;
	
	/**
	 * Reloaded on every list tap; only row 0 is read, at columns 2, 5, 6 and 8.
	 */
	private String[][] KhelwtyMenu;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_khelwty);

		// getExtras() must be non-null, and CategoryColor must be a colour string that
		// Color.parseColor accepts, or it throws IllegalArgumentException.
		CategoryColor=getIntent().getExtras().getString("CategoryColor");
		CategoryName=getIntent().getExtras().getString("CategoryName");
		CategoryHighlightColor=getIntent().getExtras().getString("CategoryHighlightColor");
		
		ActionBar Actionb = getSupportActionBar();
		Actionb.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CategoryColor)));
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setIcon(new ColorDrawable(Color.TRANSPARENT));
		Actionb.setHomeButtonEnabled(false);
		Actionb.setDisplayHomeAsUpEnabled(false);
		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);

		// The inflated custom view takes the place of the hidden title and icon; its slide button
		// acts as back through AdjustBack.
		v = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.actionbar_icon_title, null);
		((TextView) v.findViewById(R.id.title)).setTextSize(18);
		((TextView) v.findViewById(R.id.title)).setText(CategoryName);

		((ImageButton) v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_back);

		View.OnClickListener OCLHomeBack = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdjustBack();
			}
		};

		((ImageButton) v.findViewById(R.id.btn_slide)).setOnClickListener(OCLHomeBack);
		Actionb.setCustomView(v);
		
		// Flags are stored as strings, so a missing or non-numeric value makes Integer.parseInt
		// throw NumberFormatException.
		LangID=Integer.parseInt(GD.Get_FlagValue(this, "ReadingLanguage"));
		ListItemTextSize=Integer.parseInt(GD.Get_FlagValue(this, LangID==1 ? "ListItemSize_ar" : "ListItemSize"));
		
	    BooksList=(ListView) findViewById(R.id.List_Books);
	    Btn_Lang=(ImageButton) findViewById(R.id.btnkhelwtyLang);
	    Btn_History=(ImageButton) findViewById(R.id.btnkhelwtyhistory);
	    Btn_Notes=(ImageButton) findViewById(R.id.btnkhelwtynotes);
	    
	    View.OnClickListener OCLChangeLanguage = new View.OnClickListener() {
	    	@Override
	    	public void onClick(View v) {
	    		// The new language is written to the ReadingLanguage flag, so every screen that
	    		// reads that flag later sees the change.
	    		if (LangID==1){GD.Update_FlagValue(Activity_Khelwty.this, "ReadingLanguage", "2");LangID=2;} else {GD.Update_FlagValue(Activity_Khelwty.this, "ReadingLanguage", "1");LangID=1;}
				
				if (LangID==1){ListItemTextSize=Integer.parseInt(GD.Get_FlagValue(Activity_Khelwty.this, "ListItemSize_ar"));} else {ListItemTextSize=Integer.parseInt(GD.Get_FlagValue(Activity_Khelwty.this, "ListItemSize"));}
				// The adapter is rebuilt so the rows are fetched again in the new language with
				// the new size.
				AdjustAdapter();

	    	}
	    };
	    
	    Btn_Lang.setOnClickListener(OCLChangeLanguage);
	    
	    View.OnClickListener OCLHistory = new View.OnClickListener() {
	    	@Override
	    	public void onClick(View v) {

	    		Intent inSection =new Intent(Activity_Khelwty.this,Activity_KhelwtyHistory.class);

				inSection.putExtra("CategoryName", CategoryName);
				inSection.putExtra("CategoryColor", CategoryColor);
				inSection.putExtra("CategoryHighlightColor", CategoryHighlightColor);
				
				// "1" makes Activity_KhelwtyHistory list past topics; the notes button below sends
				// "0" for notes.
				inSection.putExtra("History", String.valueOf(1));

				SharedPreferences.Editor localEditor = getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE).edit();
	    		// Every forward move stores NavModule 0, and AdjustBack stores 1.
	    		localEditor.putInt("NavModule", 0);
	    		localEditor.commit();
				
				startActivity(inSection);
				// Finishing keeps this screen off the back stack; the history screen returns by
				// starting a new instance.
				finish();
				overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	    	}
	    };
	   
	    Btn_History.setOnClickListener(OCLHistory);
	    
	    View.OnClickListener OCLNotes = new View.OnClickListener() {
	    	@Override
	    	public void onClick(View v) {
	    		
	    		Intent inSection =new Intent(Activity_Khelwty.this,Activity_KhelwtyHistory.class);

				inSection.putExtra("CategoryName", CategoryName);
				inSection.putExtra("CategoryColor", CategoryColor);
				inSection.putExtra("CategoryHighlightColor", CategoryHighlightColor);
				inSection.putExtra("History", String.valueOf(0));
				
				SharedPreferences.Editor localEditor = getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE).edit();
	    		localEditor.putInt("NavModule", 0);
	    		localEditor.commit();
				
	    		startActivity(inSection);
				finish();
				overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	    	}
	    };
	    Btn_Notes.setOnClickListener(OCLNotes);
	    
	   AdjustAdapter();
	   
	   BooksList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	    	@Override
	    	public void onItemClick(AdapterView<?> parent, View view, int pos,long id) { 
	    		// List positions are 0-based, so rows map to CatID 1 to 5; the third row, for
	    		// example, gives CatID 3.
	    		int CatID=pos+1;
	    		
				// Entries are fetched again on each tap, so data stored by an earlier server fetch
				// is picked up without restarting the screen.
				KhelwtyMenu = GD.Get_KhelwtyDetails(Activity_Khelwty.this,FD.GetTodayString(),LangID);
	    		
	    		boolean GoToNext;
	    		
	    		if (KhelwtyMenu.length==0){GoToNext=false;} else {GoToNext=true;}
	    		
	    		if (GoToNext==true){
	    			
	    			Intent inSection ;
	    			
	    			// The fifth row sends only the category extras, Key "0" and today's date, not
	    			// any entry fields.
	    			if (CatID==5){
	    				inSection =new Intent(Activity_Khelwty.this,Activity_KhelwtyMenu.class);
	    				inSection.putExtra("CategoryName", CategoryName);
	    				inSection.putExtra("CategoryColor", CategoryColor);
	    				inSection.putExtra("CategoryHighlightColor", CategoryHighlightColor);
	    				inSection.putExtra("Key","0");
	    				inSection.putExtra("KhelwtyDate", FD.GetTodayString());
	    			} else {
	    				inSection =new Intent(Activity_Khelwty.this,Activity_KhelwtyDetails.class);
	    				inSection.putExtra("CategoryName", CategoryName);
	    				inSection.putExtra("CategoryColor", CategoryColor);
	    				inSection.putExtra("CategoryHighlightColor", CategoryHighlightColor);
	    				inSection.putExtra("KhelwtyDate", FD.GetTodayString());

	    				// CatID 1 to 4 map to durations "15", "20", "30" and "60", so the third
	    				// row sends "30"; any other CatID sends no duration.
	    				if (CatID==1){ inSection.putExtra("KhelwtyDuration","15");
	    				} else if (CatID==2){ inSection.putExtra("KhelwtyDuration","20");
	    				} else if (CatID==3){ inSection.putExtra("KhelwtyDuration","30");
	    				} else if (CatID==4){inSection.putExtra("KhelwtyDuration","60");
	    				} 
	    					
	    				    // Row 0 exists here because GoToNext is true only when KhelwtyMenu is
	    				    // non-empty.
	    				    inSection.putExtra("KhelwtyHeader", KhelwtyMenu[0][5]);
							inSection.putExtra("KhelwtyText", KhelwtyMenu[0][6]);
							inSection.putExtra("KhelwtyTopic",KhelwtyMenu[0][2]);
							inSection.putExtra("KhelwtyLang", String.valueOf(LangID));
							inSection.putExtra("KhelwtyOrder", String.valueOf(1));
							inSection.putExtra("KhelwtyType", KhelwtyMenu[0][8]);
							
							// Column 8 must parse as an integer; type 5 sends Key "30" and every
							// other type sends "5".
							if (Integer.parseInt(KhelwtyMenu[0][8])==5){
								inSection.putExtra("Key","30");
									
							} else {
								inSection.putExtra("Key","5");
							}
	    			}
	    			
	    			SharedPreferences.Editor localEditor = getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE).edit();
	        		localEditor.putInt("NavModule", 0);
	        		localEditor.commit();
					
					startActivity(inSection);
					finish();
					overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
	    		} else {
	    			
	    			// With no entries for today, a fetch is tried only when NC reports a
	    			// connection; otherwise a toast asks the user to connect.
	    			Boolean Connected=NC.hasConnection(Activity_Khelwty.this);
	    			
	    			if (Connected==true){
	    				// UserData must be set before execute, because doInBackground reads its
	    				// indexes 0 and 1.
	    				UserData=GD.GetUserAuth(Activity_Khelwty.this);
	    				
	    				// onPostExecute only dismisses the dialog and shows errors, so the user
	    				// must tap the row again to move on with the fetched data.
	    				new GetDataFromServer().execute();    				
	    			} else {
	    				Toast.makeText(Activity_Khelwty.this, "Please, Connect to the internet to try pulling my quiet time data ..", Toast.LENGTH_LONG).show();
	    			}
	    		
	    		}
	    	}
	    });
	   
	  // Service_Khelwty is stopped each time this screen is created, and any exception from
	  // stopService is ignored.
	  try {
	      Intent intent = new Intent(Activity_Khelwty.this, Service_Khelwty.class);
	      stopService(intent);
	} catch (Exception e2) {}
	   
	}
	
	/**
	 * Builds a new SimpleAdapter from Prepare's rows for LangID, binding "SectionIcon",
	 * "SectionTitle" and "Sectionarrow" to the icon, text and arrow views; getView forces black
	 * text at the current ListItemTextSize.
	 */
	private void AdjustAdapter() {
		
		data = Prepare.GetKhelwtyOptions(this, LangID);
		 SimpleAdapter adapter ;
	    adapter =  new SimpleAdapter(getBaseContext(), data,R.layout.row_icon_text_arrow, new String[] { "SectionIcon", "SectionTitle", "Sectionarrow" }, new int[] { R.id.img_icon, R.id.txt_listitem, R.id.img_arrow }) {
	    @Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View view = super.getView(position, convertView, parent);
			TextView text = (TextView) view.findViewById(R.id.txt_listitem);

			text.setTextColor(Color.parseColor("#000000"));

			text.setTextSize(ListItemTextSize);

			return view;
			}
	    };
	    
	    BooksList.setAdapter(adapter);

		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Back goes to AdjustBack instead of simply finishing, and is consumed. Other keys go to super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event){
		if(keyCode==KeyEvent.KEYCODE_BACK){
			AdjustBack();
		}
		// Returning true for back stops the default handling from running after AdjustBack has
		// already finished the screen.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Stores NavModule 1, opens Activity_Home with the slide animations and finishes this screen.
	 */
	private void AdjustBack(){
		Intent inHome=new Intent(Activity_Khelwty.this,Activity_Home.class);
		SharedPreferences.Editor localEditor = getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE).edit();
		localEditor.putInt("NavModule", 1);
		localEditor.commit();
		startActivity(inHome);
		finish();
		overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
	}
	
	private Class_NetworkConnected NC = new Class_NetworkConnected();
	/**
	 * Created in onPreExecute and dismissed in onPostExecute, both on the UI thread.
	 */
	ProgressDialog pDialog;
	private String[] UserData;
	/**
	 * Holds the ArrangeCall result; a non-empty value is shown as a long toast once the fetch
	 * ends.
	 */
	private String ServerSideError="";
	
	
/**
 * Shows a modal dialog that cannot be cancelled, calls "GetKhelwtyDetails" off the UI thread with
 * the user ID, the auth value and an After date, then reports any error message.
 */
private class GetDataFromServer extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(Activity_Khelwty.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
			
		}
 
		@Override
		protected Void doInBackground(Void... arg0) {    
			
			Class_ArrangeCall arrange = new Class_ArrangeCall();
		
			FD.GetYesterdayString();
			
			String After="";
			
			try {
				// The last stored date is used as After; if that lookup throws, yesterday's date
				// from FD is used instead.
				After=GD.Get_LastKhelwtyDate(Activity_Khelwty.this);
			} catch (Exception ee){
				After=FD.GetYesterdayString();
			}
			
			// Each row is a name and value pair: UserID, UserAuth and After.
			String[][] parameters = new String[3][2];
			parameters[0][0] = "UserID" ;
	    	parameters[0][1] = UserData[0];
	    	parameters[1][0] = "UserAuth" ;
	    	parameters[1][1] = UserData[1];
	        parameters[2][0] = "After" ;
	        parameters[2][1] = After;
			
			ServerSideError=arrange.ArrangeCall("GetKhelwtyDetails", 1, parameters, Activity_Khelwty.this);
						
			return null;
		}
 
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (pDialog.isShowing()){
				pDialog.dismiss();
			}
			
			if (!(ServerSideError.equals(""))){
				Toast.makeText(getApplicationContext(),ServerSideError, Toast.LENGTH_LONG).show();
			}
			
		}
 
	}
	
}
