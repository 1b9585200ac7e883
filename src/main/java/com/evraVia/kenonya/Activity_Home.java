/*
 * Shows the home screen: a list of reading sections read from local storage, plus a custom action
 * bar whose title is today's reading topic and whose button opens and closes a sliding side menu.
 * On creation it seeds any missing flags, reads the stored flags and user credentials, and fills
 * the list from local data. If a connection exists and any of four conditions asks for it, it
 * starts a background task that calls the server in a fixed order. The activity and that task
 * share state through fields: FillStructure, DailyUpdates, DailyReadingsFound and ExtraData decide
 * which calls run, and the error strings the task fills decide what onPostExecute refreshes or
 * shows as a toast. Tapping a section sets NavModule to 0, starts the activity chosen by the
 * section's ID and finishes this one.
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
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import info.evraVia.kenonya.parsing.Class_ArrangeCall;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_Home extends ActionBarActivity {
	
	private ListView ListSections;
	private ArrayList<HashMap<String, ?>> data = new ArrayList<HashMap<String, ?>>();
	private Class_PrepareReadings Prepare = new Class_PrepareReadings();
	/**
	 * Rows from GD.Get_HomeReadingSections: column 0 is the numeric section ID, 1 the name, 3 the
	 * colour and 4 the highlight colour. The click handler indexes it with the list position, so
	 * its row order must match the adapter rows built from it.
	 */
	private String[][] HomeList;
	private Class_GetData GD = new Class_GetData();
	/**
	 * Default 1 until onCreate replaces it with the parsed ReadingLanguage flag.
	 */
	private int LangID = 1;
	/**
	 * Created and shown in onPreExecute and dismissed in onPostExecute.
	 */
	ProgressDialog pDialog;
	/**
	 * Holds the result of the latest ArrangeCall. An empty string counts as success, and it is
	 * reset before most steps so one step's error does not carry into the next.
	 */
	private String ServerSideError = "";
	/**
	 * "T" from the launching intent forces a sync and the extra GetData call. "F" is the default
	 * and is also used when reading the extras throws.
	 */
	private String ExtraData = "F";
	/**
	 * The UserID extra; it is sent as both MobileNo and UserID in the GetData call.
	 */
	private String ExteraData2 = "";
	/**
	 * Index 0 is sent as UserID and index 1 as UserAuth in every server request.
	 */
	private String[] UserData;
	private Class_NetworkConnected NC = new Class_NetworkConnected();
	private ActionBar Actionb;
	private ImageView Img_Candle;
	private Class_FormatData FD = new Class_FormatData();
	/**
	 * 1 when a stored reading topic exists for LangID, otherwise 0, which triggers a sync.
	 */
	private int DailyReadingsFound = 0;
	/**
	 * 0 means the home sections have not been fetched yet. The task stores 1 in the flag only when
	 * the structure step reports no error.
	 */
	private int FillStructure = 0;
	/**
	 * Collects the error from the GetReadingSections step; onPostExecute shows it as a toast when
	 * it is non-empty.
	 */
	private String CalculatedErrorForStructure = "";
	/**
	 * Date string of the last complete daily update, compared with TodayString to decide whether
	 * the daily calls run.
	 */
	private String DailyUpdates = "";
	/**
	 * Set only when daily readings were requested, so it stays empty otherwise. An empty value
	 * lets onPostExecute refresh the list and title.
	 */
	private String GetReadingsError = "";  

	private String TodayString = "";
	


	/**
	 * The inflated custom action bar view; the slide button, the panel listener and onPostExecute
	 * all find their widgets inside it.
	 */
	private View v;
	private SlidingPaneLayout mSlidingPanel;
	private Animation animRotate;
	String TopicText = "";
	private ListView mMenuList;
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		Actionb = getSupportActionBar();
		Actionb.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header_home))); 
		Actionb.setDisplayHomeAsUpEnabled(false);
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
		Actionb.setHomeButtonEnabled(true);
		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);
		
		
		// Must be set before the sync checks and the background task compare DailyUpdates with it.
		TodayString = FD.GetTodayString();
		
		
		
	    //Get Extera array
		try{
	     // With no extras at all, getExtras() returns null and the catch resets ExtraData to "F",
	     // while ExteraData2 keeps its empty default.
	     ExtraData = getIntent().getExtras().getString("GetData");
	     ExteraData2 = getIntent().getExtras().getString("UserID");
		}catch(Exception e){
		 ExtraData = "F";	
		}
	    
	    //Add Flags Values if not Found
	    String[][] FlagsList = Prepare.Get_FlagsList();
	    // For each flag whose stored value is "NotFound", inserts the default from column 1. This
	    // gives the later parseInt calls on FillStructure and ReadingLanguage a stored value to
	    // read on a fresh install.
	    for(int flagindex=0; flagindex  < FlagsList.length; flagindex++){
	    	String FlagValue = GD.Get_FlagValue(this, FlagsList[flagindex][0]);
	    	if(FlagValue.equals("NotFound")){	    		
	    		GD.Insert_FlagValue(this, FlagsList[flagindex][0] , FlagsList[flagindex][1]);
	    	}
	    }
	    
	    //Delete old records
	    GD.DeleteDataBeforeDate(this);
	    
	    // parseInt throws if the stored flag is not numeric, so the flag must hold digits.
	    FillStructure = Integer.parseInt(GD.Get_FlagValue(this, "FillStructure"));
	    DailyUpdates = GD.Get_FlagValue(this,"DailyUpdates");
	    
	    
	    //Calculate Candle Bonus
	    String CandleName = "candle_home_" + GD.Calc_Bonus(this);
	    
	    Img_Candle = (ImageView)findViewById(R.id.img_candle);
	    // The Calc_Bonus result becomes part of a drawable name: a result of 3 gives
	    // "candle_home_3". getIdentifier returns 0 when no drawable has that name.
	    int Candle_resID = getResources().getIdentifier(CandleName, "drawable", getPackageName());
	    Img_Candle.setImageResource(Candle_resID);
	   
		//ActionBar Customization
		LayoutInflater  inflator = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		v  = inflator.inflate(R.layout.actionbar_icon_title, null);
			//Adjust Title to the right size
			SharedPreferences localSharedPreferences = this.getSharedPreferences("TextSizes", Context.MODE_PRIVATE);					 
		 	((TextView)v.findViewById(R.id.title)).setTextSize(localSharedPreferences.getFloat("Header_TextSize", 25 )-4);
		
	    //Get reading language
	    LangID = Integer.parseInt(GD.Get_FlagValue(this, "ReadingLanguage"));
	    
	    //Get Daily readings
	    TopicText = GD.Get_CertainReadingTopic(this,LangID);
	    // An empty topic means today's readings are not stored locally, which makes a sync
	    // required below.
	    if(TopicText.equals(""))
	    	DailyReadingsFound = 0;
	    else
	    	DailyReadingsFound = 1;
	    
		((TextView)v.findViewById(R.id.title)).setText(TopicText);
		
		
		//Sliding button on actionbar
		((ImageButton) v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_opennav);
		((ImageButton) v.findViewById(R.id.btn_slide)).setTag("1");
		
		
		View.OnClickListener OCLCloseNav  = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AdjustMenuEffect();
			}
		};
		
		((ImageButton) v.findViewById(R.id.btn_slide)).setOnClickListener(OCLCloseNav); 
		
		
	    Actionb.setCustomView(v);

	    //Get First Menu Items
		ListSections = (ListView)findViewById(R.id.List_HomeSections);
		
		//Menu Sliding
			mSlidingPanel  = (SlidingPaneLayout) findViewById(R.id.Home_SlidingPanel);
			// The listener keeps the button icon, tag and animation in step with the pane.
			mSlidingPanel.setPanelSlideListener(panelListener);
			mSlidingPanel.setParallaxDistance(200);
			
			
			animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise);

	    
		 //Make Nav Module On
		 SharedPreferences localSharedPreferences2 = getSharedPreferences("KenoniaShared", android.content.Context.MODE_PRIVATE);			 
		 SharedPreferences.Editor localEditor;
		 localEditor = localSharedPreferences2.edit();
		 // NavModule stays 1 while the home screen is shown; the item click sets it back to 0
		 // before leaving. commit writes synchronously.
		 localEditor.putInt("NavModule", 1);					
		 localEditor.commit();
	    
	    //Get stored user credentials
	    UserData = GD.GetUserAuth(this);
	    Boolean Connected = NC.hasConnection(this); //Check if Connected
	    // Fills the list from local data before any sync, so cached sections appear even offline;
	    // onPostExecute calls it again after new data arrives.
	    AdjustAdapter();
	    
	    
	    if(Connected){
	    	
	    	// Any one condition sets the flag: no topic for today, last update not today, sections
	    	// never filled, or the intent asked for "T". For example, with DailyUpdates equal to
	    	// today, FillStructure 1, a topic present and ExtraData "F", no task starts.
	    	int SyncNeeded = 0;
	    	
	    	if(DailyReadingsFound == 0 ) //if didnot found todays Readings
	    		SyncNeeded = 1;

	    	if(!DailyUpdates.equals(TodayString)) //if didnot updated today
	    		SyncNeeded = 1;

	    	if(FillStructure == 0) //if menu sections didnot found
	    		SyncNeeded = 1;

	    	if(ExtraData.equals("T"))
	    		SyncNeeded = 1;

	    	
	    	

	    	
	    	
	    	if(SyncNeeded == 1)
	    		new GetDataFromServer().execute();


	    }
	    
	    
	    
	    //Intent of Buttons
	    ListSections.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long id) {
				
				// ID 0 opens the personal screen with FragmentNo "0"; 101, 102 and 103 open the
				// media, books and Khelwty screens. Any other ID opens the Bible screen with its
				// CategoryID, HistoryDate "0" and the current TopicText.
				int SectionID = Integer.parseInt(HomeList[pos][0]);
				Intent inSection;
				
				if(SectionID == 0){
					inSection = new Intent(Activity_Home.this,Activity_Personal.class);
					inSection.putExtra("CategoryName", HomeList[pos][1]);
					inSection.putExtra("CategoryColor", HomeList[pos][3]);
					inSection.putExtra("CategoryHighlightColor", HomeList[pos][4]);
					inSection.putExtra("FragmentNo", "0");
				}else if(SectionID == 101){
					inSection = new Intent(Activity_Home.this,Activity_intermediateMedia.class);
					inSection.putExtra("CategoryName", HomeList[pos][1]);
					inSection.putExtra("CategoryColor", HomeList[pos][3]);
					inSection.putExtra("CategoryHighlightColor", HomeList[pos][4]);
				}else if(SectionID == 102){
					inSection = new Intent(Activity_Home.this,Activity_BooksCategories.class);
					inSection.putExtra("CategoryName", HomeList[pos][1]);
					inSection.putExtra("CategoryColor", HomeList[pos][3]);
					inSection.putExtra("CategoryHighlightColor", HomeList[pos][4]);
				}else if(SectionID == 103){
					inSection = new Intent(Activity_Home.this,Activity_Khelwty.class);
					inSection.putExtra("CategoryName", HomeList[pos][1]);
					inSection.putExtra("CategoryColor", HomeList[pos][3]);
					inSection.putExtra("CategoryHighlightColor", HomeList[pos][4]);
				}else{
					inSection = new Intent(Activity_Home.this,Activity_Bible.class);
					inSection.putExtra("CategoryID", HomeList[pos][0]);
					inSection.putExtra("CategoryName", HomeList[pos][1]);
					inSection.putExtra("CategoryColor", HomeList[pos][3]);
					inSection.putExtra("CategoryHighlightColor", HomeList[pos][4]);
					inSection.putExtra("HistoryDate", "0");
					inSection.putExtra("Topic", TopicText);
				}
				
				//Make Nav Module Off
				 SharedPreferences localSharedPreferences2 = getSharedPreferences("KenoniaShared", android.content.Context.MODE_PRIVATE);			 
				 SharedPreferences.Editor localEditor;
				 localEditor = localSharedPreferences2.edit();
				 localEditor.putInt("NavModule", 0);					
				 localEditor.commit();
				
				startActivity(inSection);				
				// Finishing removes the home screen from the back stack. The transition is set
				// after startActivity so it applies to this switch.
				finish();
			    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			    
			}	    	
	    });
	    
	    
	    
	    
	    
	    
	}
	
	
	 
	 //Sliding Menu
	 private void AdjustMenuEffect() {

		// Opens the pane when closed and closes it when open; the panel listener then updates the
		// button.
		if(mSlidingPanel.isOpen()){
			mSlidingPanel.closePane();
		
		}else{
			mSlidingPanel.openPane();
			
		}

	 }
	 
	
	 
	 
	 /**
	  * Keeps the action bar button in step with the pane: the close icon with tag "0" when open,
	  * the open icon with tag "1" when closed.
	  */
	 SlidingPaneLayout.PanelSlideListener panelListener = new SlidingPaneLayout.PanelSlideListener() {
		 
	        @Override
	        public void onPanelClosed(View arg0) {
	        	((ImageButton) v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_opennav);
				((ImageButton) v.findViewById(R.id.btn_slide)).setTag("1");
	        }

	        @Override
	        public void onPanelOpened(View arg0) {	        
				((ImageButton) v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_close);
				((ImageButton) v.findViewById(R.id.btn_slide)).setTag("0");
	        }

	        @Override
	        public void onPanelSlide(View arg0, float arg1) {	           
	        	// Called for every change in slide offset, so the rotation restarts repeatedly
	        	// while the pane moves.
	        	Start_SlidingButton_Animation(1);	           
	        }
	    };
	    
	    //Make Animation of item while open or close
		private void Start_SlidingButton_Animation(int Open_Close){			
			 ((ImageButton) v.findViewById(R.id.btn_slide)).startAnimation(animRotate);		
		}
	 
		
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// The home item toggles the menu and returns true to consume the event; other items go
			// to the superclass.
			boolean stat = false;
			switch (item.getItemId()) {
			case android.R.id.home:
				// toggle the sliding menu
				AdjustMenuEffect();
				stat = true;
				break;
			default:
				stat = super.onOptionsItemSelected(item);
				break;
			}

			return stat;

		}
	   
	    
	    
		
		
		
		
		
		private void AdjustAdapter(){
			
			// Reloads HomeList from local storage on every call, which lets the post-sync call
			// show newly fetched sections. The adapter keys SectionIcon and SectionTitle must
			// match the map keys produced by GetHomePageList.
			HomeList = GD.Get_HomeReadingSections(this, 2);			    	
	    	data = Prepare.GetHomePageList(this,HomeList);   
	    	
	    	SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), data, R.layout.row_icon_text,
	 	            new String[] {"SectionIcon", "SectionTitle"}, new int[] {R.id.icon, R.id.txttitle})
	 	    {
	 	        @Override
	 	        public View getView(int position, View convertView, ViewGroup parent)
	 	        {
	 	            View view = super.getView(position, convertView, parent);

	 	            TextView text = (TextView) view.findViewById(R.id.txttitle);
	 	            // Each row is forced to black text at the stored ListRow_TextSize, default 22,
	 	            // every time it is bound.
	 	            text.setTextColor(Color.parseColor("#000000"));
	 	           
	 	           SharedPreferences localSharedPreferences = getSharedPreferences("TextSizes", android.content.Context.MODE_PRIVATE);
					float TextSz = localSharedPreferences.getFloat("ListRow_TextSize", 22);
					text.setTextSize(TextSz);
					
	 	            return view;
	 	        }
	 	    };
	 	    ListSections.setAdapter(adapter); 
	 	    
	 	    // Tells the list its data changed after the adapter is set.
	 	    adapter.notifyDataSetChanged();	
			
		}
		
		
		 //Get Home Readings Data in Background
		 private class GetDataFromServer extends AsyncTask<Void, Void, Void> {
			    @Override
			    protected void onPreExecute() {
			      super.onPreExecute();                               
			         // A non-cancelable dialog blocks interaction until every server step has
			         // finished.
			         pDialog = new ProgressDialog(Activity_Home.this);
			         pDialog.setMessage("Please wait...");
			         pDialog.setCancelable(false);
			         pDialog.show();       
			    }
			 
			    @Override
			    protected Void doInBackground(Void... arg0) {
			    	ServerSideError = "";
			    	CalculatedErrorForStructure = "";
			    	
			    	// Starts at 1 and is cleared by any daily step that returns an error, which
			    	// controls whether DailyUpdates is stamped with today.
			    	int DailyUpdatesDone = 1;
			         
			    	
			    	//Call Class
		  		    Class_ArrangeCall THECALL = new Class_ArrangeCall();
			    	
		  		    // When forced by the intent, GetData runs first with the passed ID and its
		  		    // exceptions are swallowed. UserData is then re-read, so the later calls use
		  		    // whatever credentials are stored by then.
		  		    if(ExtraData.equals("T")){
				    	String[][] Data = new String[3][2];
				    	//Procedure Required fields
				    	Data[0][0] = "MobileNo";
				    	Data[0][1] = ExteraData2;
				    	Data[1][0] = "UserID";
				    	Data[1][1] = ExteraData2;
				    	Data[2][0] = "UserAuth";
				    	Data[2][1] = "";	    	
				    	
				    	try{
		  			ServerSideError = THECALL.ArrangeCall("GetData", 1, Data,Activity_Home.this);}catch(Exception e){};			    	
				    	UserData = GD.GetUserAuth(Activity_Home.this);
		  		    }
		  		    
		    	
			    	//Get Menu Items
			    	ServerSideError = "";
		  		    if(FillStructure == 0){	  		    
		  		     String[][] DT;
			    	 DT = new String[2][2];
		  		    	//Procedure Required fields
		  		        DT[0][0] = "UserID";
		  		        DT[0][1] = UserData[0];
		  		        DT[1][0] = "UserAuth";
		  				DT[1][1] = UserData[1];
		  			ServerSideError =  THECALL.ArrangeCall("GetReadingSections", 1, DT,Activity_Home.this);		  		    
		  		    }		  		  
		  		  // Accumulated rather than assigned; if the sections step was skipped, it adds an
		  		  // empty string.
		  		  CalculatedErrorForStructure += ServerSideError;	  		   
		  		    
		  		  //Daily Notifications -- Before the homereadings	
		  		    ServerSideError = "";
		  		    // The next calls each run only when the last update was not today.
		  		    // Notifications come before the readings, and the rest come after.
		  		    if(!DailyUpdates.equals(TodayString)){
		  		    	String[][] DT1;
				    	 DT1 = new String[3][2];
			  		    	//Procedure Required fields
			  		        DT1[0][0] = "UserID";
			  		        DT1[0][1] = UserData[0];
			  		        DT1[1][0] = "UserAuth";
			  		        DT1[1][1] = UserData[1];
			  		        DT1[2][0] = "NoteID";
			  		        // Sends the last locally stored note ID, so the request is relative to
			  		        // what is already saved.
			  		        DT1[2][1] = String.valueOf(GD.GetLastNoteID(Activity_Home.this));
			  			ServerSideError =  THECALL.ArrangeCall("GetNotifications", 1, DT1,Activity_Home.this);
			  			
			  			if(!ServerSideError.equals(""))
			  				DailyUpdatesDone = 0;  
		  		    }		  		    
		  		    
		  		    
  		    
  		    	//Update Home Readings
  		    	if(DailyReadingsFound == 0 ){
  		   	    // When no reading date is stored, a fixed default date is sent instead.
  		   	    String DT1Date = GD.GetLastReadingDate(Activity_Home.this);
		    	if(DT1Date.equals(""))	
				  DT1Date = "2015-10-09";
				    	
				    	
 		        String[][] DT1;
		    	 DT1 = new String[4][2];
	  		    	//Procedure Required fields
	  		        DT1[0][0] = "UserID";
	  		        DT1[0][1] = UserData[0];
	  		        DT1[1][0] = "UserAuth";
	  		        DT1[1][1] = UserData[1];
	  		        DT1[2][0] = "UserLastDate";
	  		        DT1[2][1] = DT1Date;
	  		        DT1[3][0] = "OSID";
	  		        DT1[3][1] = "1";
	  			ServerSideError =  THECALL.ArrangeCall("GetDailyReadings", 1, DT1,Activity_Home.this);
	  			
	  			// The only place GetReadingsError is set, so its value reflects just this step.
	  			GetReadingsError = ServerSideError;
  		    }
		    	
		    	
  		     //Media Channels -- After the homereadings
		    	if(!DailyUpdates.equals(TodayString)){		  		    	
		    	 String[][] DT2;
			    	 DT2 = new String[2][2];
			    	//Procedure Required fields
			    	DT2[0][0] = "UserID";
			    	DT2[0][1] = UserData[0];
			    	DT2[1][0] = "UserAuth";
			    	DT2[1][1] = UserData[1];
			    ServerSideError =  THECALL.ArrangeCall("GetMediaChannels", 1, DT2, Activity_Home.this);
			    
			    if(!ServerSideError.equals(""))
	  				DailyUpdatesDone = 0;    
		    	}
		    	
		    	
		    	//Media Items
			    ServerSideError = "";
		    	if(!DailyUpdates.equals(TodayString)){
		    	 String[][] DT3;
			    	 DT3 = new String[3][2];
			    	//Procedure Required fields
			    	DT3[0][0] = "UserID";
			    	DT3[0][1] = UserData[0];
			    	DT3[1][0] = "UserAuth";
			    	DT3[1][1] = UserData[1];
			    	DT3[2][0] = "LastItemID";
			    	// Like the other incremental steps, sends the last locally stored ID with the
			    	// request.
			    	DT3[2][1] = String.valueOf(GD.GetLastMediaItemID(Activity_Home.this));
			    ServerSideError =  THECALL.ArrangeCall("GetMediaItems", 1, DT3, Activity_Home.this);		    
			    if(!ServerSideError.equals(""))
	  				DailyUpdatesDone = 0;   
		    	}
		    	
		    	//Calender Events
		    	if(!DailyUpdates.equals(TodayString)){
		    	 String[][] DT4;
			    	 DT4 = new String[3][2];
			    	//Procedure Required fields
			    	DT4[0][0] = "UserID";
			    	DT4[0][1] = UserData[0];
			    	DT4[1][0] = "UserAuth";
			    	DT4[1][1] = UserData[1];
			    	DT4[2][0] = "LastCalenderEvent";
			    	DT4[2][1] = String.valueOf(GD.GetLastCalenderEventID(Activity_Home.this));
			    ServerSideError =  THECALL.ArrangeCall("GetCalenderEvents", 1, DT4, Activity_Home.this);		    
			    
			    if(!ServerSideError.equals(""))
	  				DailyUpdatesDone = 0; 
		    	}
		    	
		    	
		    	//Message Replies
		    	if(!DailyUpdates.equals(TodayString)){
		    	// The last stored contact-message ID is read before the request is built and sent
		    	// as MsgID.
		    	int lastmsgid = GD.GetLastContactUsMsgID(Activity_Home.this);
		    	 String[][] DT5;
			    	 DT5 = new String[3][2];
			    	//Procedure Required fields
			    	DT5[0][0] = "UserID";
			    	DT5[0][1] = UserData[0];
			    	DT5[1][0] = "UserAuth";
			    	DT5[1][1] = UserData[1];
			    	DT5[2][0] = "MsgID";
			    	DT5[2][1] = String.valueOf(lastmsgid);
			    ServerSideError =  THECALL.ArrangeCall("GetMessageReplies", 1, DT5, Activity_Home.this);
			    
			    if(!ServerSideError.equals(""))
	  				DailyUpdatesDone = 0; 
			    
		    	}
			    
			    
			    //Khelwty
		    	if(!DailyUpdates.equals(TodayString)){
		    		
		    		String YesterdayStr = FD.GetYesterdayString();
		    		String LastDate = "";
		    		try{
		    			// If the lookup throws, yesterday's date is sent as the After value.
		    			LastDate = GD.Get_LastKhelwtyDate(Activity_Home.this);
		    		}catch(Exception e){
		    			LastDate = YesterdayStr;
		    		}
		    		
		    	 String[][] DT6;
			    	 DT6 = new String[3][2];
			    	//Procedure Required fields
			    	DT6[0][0] = "UserID";
			    	DT6[0][1] = UserData[0];
			    	DT6[1][0] = "UserAuth";
			    	DT6[1][1] = UserData[1];
			    	DT6[2][0] = "After";
			    	DT6[2][1] = LastDate;
			    ServerSideError =  THECALL.ArrangeCall("GetKhelwtyDetails", 1, DT6, Activity_Home.this);
			    
			    if(!ServerSideError.equals(""))
	  				DailyUpdatesDone = 0; 
			    
		    	}
		    	
		    	
		    	
		    	
		    	//Update Flag for Home sections existance
		    	if(CalculatedErrorForStructure.equals(""))
		    		GD.Update_FlagValue(Activity_Home.this, "FillStructure", String.valueOf(1));
		    	
		    	// Stamps today only when every daily step succeeded, so any failure makes the next
		    	// launch run the daily steps again.
		    	if(DailyUpdatesDone == 1)
		    	GD.Update_FlagValue(Activity_Home.this, "DailyUpdates", TodayString);
		    	
		    	
			    return null;
			    }
			    
			 
			    @Override
			    protected void onPostExecute(Void result) {
			      super.onPostExecute(result);
			      // Dismisses the dialog before updating the UI.
			      if (pDialog.isShowing())
			    	 pDialog.dismiss();
			      
			      // Refreshes the list and title when there is no readings error, including runs
			      // where readings were not requested.
			      if(GetReadingsError.equals("")){
	  				AdjustAdapter();		 
	  				TopicText = GD.Get_CertainReadingTopic(Activity_Home.this,LangID);	  				
	  				((TextView)v.findViewById(R.id.title)).setText(TopicText);	  				  				
			      }else{
				Toast.makeText(getApplicationContext(),GetReadingsError,Toast.LENGTH_LONG).show();
			      }
			      
			      if(!CalculatedErrorForStructure.equals(""))
			    	  Toast.makeText(getApplicationContext(),CalculatedErrorForStructure,Toast.LENGTH_LONG).show();
			      ((Fragment_NavigationMenu) getSupportFragmentManager().findFragmentById(R.id.frag_navlist)).AdjustNavList();
			      
			      
			    }
			  }
		

}
