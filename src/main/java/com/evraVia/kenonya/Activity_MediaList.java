/*
 * Shows a list of media items, either for the channel selected by the KenChannel extra or for a
 * category and optional section, loaded once in onCreate through Class_GetData from the intent's
 * string extras. ReturnedMedia holds the raw rows, and data holds the adapter maps built from them
 * in the same order, so a list position indexes both. When a network connection exists, tapping a
 * row shows a blocking spinner, reports the item id as seen on a background task, and opens the
 * item's URL. A long press offers copy and share actions. Back rebuilds the parent screen's intent
 * from the same extras and finishes this screen.
 */
package com.evraVia.kenonya;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import info.evraVia.kenonya.parsing.Class_ArrangeCall;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_MediaList extends ActionBarActivity {

	private ListView ListMedia;
	private Class_GetData GETDATA = new Class_GetData();
	private final ArrayList<HashMap<String, ?>> data = new ArrayList<HashMap<String, ?>>();
	/**
	 * Row columns read by this class: [1] media type, [3] item id, [4] title, [5] URL, [6] date.
	 */
	private String[][] ReturnedMedia;
	private ProgressDialog mProgressDialog;
	private int GetNewMedias = 0;
	private String CategoryColor = "";
	private String CategoryName = ""; 
	private String KenChannel = "";
	private int ChannelID = 0;
	private int ChannelCategoryID  = 1;  // 1 is default for ken channel
	private int CategorySectionID = 0; 
	private String ChannelName = "";
	/**
	 * The default is replaced in onCreate by the stored "ListItemSize" flag.
	 */
	private int ReadingTextSize = 22;
	private String MediaCatSection = "";
	private String CategoryMainName = "";
	private String MobileNo = "";
	private String[] UserData;
	private String ServerSideResult = "" ;
	private Class_ArrangeCall arrange =new Class_ArrangeCall();
	/**
	 * Written on the UI thread before the task starts, then read in doInBackground.
	 */
	private String mediaitemid_tobeseen = "0";
	private View v;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_medialist);
		
		//////////////////////// Get Sent Data ////////////////////////
		ChannelID             =  Integer.parseInt(getIntent().getExtras().getString("ChannelID"));
		ChannelName           =  getIntent().getExtras().getString("ChannelName");
		KenChannel            =  getIntent().getExtras().getString("KenChannel");
		CategoryColor         =  getIntent().getExtras().getString("CategoryColor");
		CategoryName          =  getIntent().getExtras().getString("CategoryName");
		
		MediaCatSection       =  getIntent().getExtras().getString("MediaCatSection");
		// The comparisons are exact and case-sensitive. Only "No" reads CategoryID, and later only
		// "yes" takes the channel branch.
		if (KenChannel.equals("No"))
			ChannelCategoryID =  Integer.parseInt(getIntent().getExtras().getString("CategoryID"));
			
		if(MediaCatSection.equals("Yes"))
			CategoryMainName = getIntent().getExtras().getString("CategoryMainName");
			
		//////////////////////// ActionBar Style ///////////////////////	
		ActionBar Actionb = getSupportActionBar();
		// Color.parseColor throws IllegalArgumentException unless CategoryColor is a valid color
		// string, such as "#RRGGBB".
		Actionb.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CategoryColor)));
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setIcon(new ColorDrawable(Color.TRANSPARENT));
		Actionb.setHomeButtonEnabled(false);
		Actionb.setDisplayHomeAsUpEnabled(true);
		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);
		// The built-in title is hidden, and the custom view inflated below shows the title
		// instead.
		Actionb.setDisplayShowTitleEnabled(false);
		
		//////////////////////// Get User Data /////////////////////////
		UserData = GETDATA.GetUserAuth(this);
		
		//////////////////////// ActionBar Title ///////////////////////
		LayoutInflater mInflater;
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		v = mInflater.inflate(R.layout.actionbar_icon_title, null);

		((TextView) v.findViewById(R.id.title)).setTextSize(18);
		if (KenChannel.equals("No"))
			((TextView) v.findViewById(R.id.title)).setText(CategoryName);
		else
			((TextView) v.findViewById(R.id.title)).setText(ChannelName);
		
		///////////////////////// Adjust Back ////////////////////////	
		((ImageButton) v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_back);

		// The custom back arrow and the hardware back key both run AdjustBack, so both lead to the
		// same parent screen.
		OnClickListener OCLHomeBack = new OnClickListener() {
			public void onClick(View v) {
				AdjustBack();
			}
		};
		((ImageButton) v.findViewById(R.id.btn_slide)).setOnClickListener(OCLHomeBack);
		Actionb.setCustomView(v);

		ListMedia = (ListView) findViewById(R.id.listmedia);

		// In channel mode the items load with category 1 and section 0. Otherwise the
		// "CategorySectionID" extra must be present and numeric, and it is passed as the section.
		if (KenChannel.equals("yes")) {
			ChannelCategoryID =  1;
			ReturnedMedia = GETDATA.PreviewAllMediaItems(Activity_MediaList.this, 1 ,0);
		}else{
			CategorySectionID = Integer.parseInt(getIntent().getExtras().getString("CategorySectionID"));
			if (CategorySectionID == 0){
				ReturnedMedia = GETDATA.PreviewAllMediaItems(Activity_MediaList.this, ChannelCategoryID ,0);
			}else{
				ReturnedMedia = GETDATA.PreviewAllMediaItems(Activity_MediaList.this, ChannelCategoryID ,CategorySectionID);
			}
		}
		
		/////////// Read List Item Size //////////
		ReadingTextSize = Integer.parseInt(GETDATA.Get_FlagValue(Activity_MediaList.this,"ListItemSize"));
	
		for (int i = 0; i < ReturnedMedia.length; i++) {
			HashMap<String, Object> data_hash = new HashMap<String, Object>();
			
			if (KenChannel.equals("yes")){
				// Media type 1 to 4 picks its matching icon, and any other number picks the
				// default. For example, "3" gives mediatype3. Non-numeric text throws.
				if (Integer.parseInt(ReturnedMedia[i][1]) == 1)
					data_hash.put("MediaIcon", R.drawable.mediatype1);
				else if (Integer.parseInt(ReturnedMedia[i][1]) == 2)
					data_hash.put("MediaIcon", R.drawable.mediatype2);
				else if (Integer.parseInt(ReturnedMedia[i][1]) == 3)
					data_hash.put("MediaIcon", R.drawable.mediatype3);
				else if (Integer.parseInt(ReturnedMedia[i][1]) == 4)
					data_hash.put("MediaIcon", R.drawable.mediatype4);
				else
					data_hash.put("MediaIcon", R.drawable.mediatypedefault);
				
				// Only channel rows show a date. Category rows get an empty string, and their
				// layout has no date view.
				data_hash.put("MediaDate", ReturnedMedia[i][6]);
			}else{
				data_hash.put("MediaIcon", R.drawable.mediatypedefault);
				data_hash.put("MediaDate", "");
			}
				// Every row gets its title from column 4 and the same pointer image.
				data_hash.put("MediaTitle", ReturnedMedia[i][4]); 
				data_hash.put("MediaRead", R.drawable.pointer);
		
			data.add(data_hash);
		}

		SimpleAdapter adapter = null;
		
		if (KenChannel.equals("yes")){
			// Each view is returned by super.getView and then resized, so recycled rows also pick
			// up ReadingTextSize.
			adapter = new SimpleAdapter(getBaseContext(),data, R.layout.list_notificatons, new String[] { "MediaIcon", "MediaTitle", "MediaDate", "MediaRead" }, new int[] { R.id.imageNoteIcon, R.id.txtnotetitle, R.id.txtnotedate, R.id.imagenoteread }) {
				
				public View getView(int position, View convertView, ViewGroup parent) {
					View view = super.getView(position, convertView, parent);
					TextView text = (TextView) view.findViewById(R.id.txtnotetitle);
					text.setTextSize(ReadingTextSize);
					return view;
				}
			};
		}else{
			// Category rows use a three-key layout and force black title text at the stored size.
			adapter = new SimpleAdapter(getBaseContext(),data, R.layout.row_icon_text_arrow, new String[] { "MediaIcon", "MediaTitle", "MediaRead" }, new int[] { R.id.img_icon, R.id.txt_listitem, R.id.img_arrow }) {
				
				public View getView(int position, View convertView, ViewGroup parent) {
					View view = super.getView(position, convertView, parent);
					TextView text = (TextView) view.findViewById(R.id.txt_listitem);
					text.setTextColor(Color.parseColor("#000000"));
					text.setTextSize(ReadingTextSize);
					return view;
				}
			};
		}
		

		ListMedia.setAdapter(adapter);

		/////////// Context Menu ////////
		registerForContextMenu(ListMedia);

		ListMedia.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// With no connection the tap only shows a toast. Nothing is sent and nothing is
				// opened.
				Class_NetworkConnected HasConn = new Class_NetworkConnected();
				boolean valid = HasConn.hasConnection(Activity_MediaList.this);
				if (valid == true) {

					///////////////////// Send the seen media item id to the server
					try{
						// Any exception in this block is swallowed, so the video still opens even
						// when the seen report could not start.
						MobileNo = GETDATA.GetUserID(Activity_MediaList.this);
						
						/////////////////////// Progress bar //////////////////////////
						mProgressDialog = new ProgressDialog(Activity_MediaList.this);
						mProgressDialog.setCancelable(false);
						mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						mProgressDialog.setMessage("Loading ..");
						// The dialog cannot be cancelled. It closes only in the task's
						// onPostExecute.
						mProgressDialog.show();

						// The item id is stored in a field before execute, because the task itself
						// takes no parameters.
						mediaitemid_tobeseen = ReturnedMedia[position][3];
				
						AsyncTask_ProgressBarSendMsg ProgressbarAsync = new AsyncTask_ProgressBarSendMsg();
						ProgressbarAsync.execute();
					}catch (Exception e){}
					
					/////////////////////// Open Youtube //////////////////////////
					int IndexOfVID = ReturnedMedia[position][5].indexOf("v=");
					String MediaURLAfterVID = ReturnedMedia[position][5].substring(IndexOfVID+2);
					int IndexOf1stAnd = MediaURLAfterVID.indexOf("&");
					
					////////// If no & then its the same ///////
					String FinalURL;
					// A "&" at index 0, right after "v=", is not cut, so the whole remainder is
					// kept.
					if (IndexOf1stAnd>0)
						FinalURL = MediaURLAfterVID.substring(0,IndexOf1stAnd);
					else 
						FinalURL = MediaURLAfterVID;
						try{
							// The vnd.youtube scheme targets the YouTube app. If no app handles
							// it, startActivity throws, and the raw URL is tried instead. A toast
							// appears only if both attempts fail. A URL without "v=" has no id to
							// cut out, so the raw URL is opened at once.
							Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(IndexOfVID < 0 ? ReturnedMedia[position][5] : "vnd.youtube://"+ FinalURL));
							// Only this first intent carries the fullscreen extra. The fallback
							// intent opens the raw URL without it.
							mIntent.putExtra("force_fullscreen",true);
							startActivity(mIntent);
						}catch (Exception e){
							try{
								Intent mIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(ReturnedMedia[position][5]));
								startActivity(mIntent);
							}catch (Exception e1){
								Toast.makeText(getApplicationContext(), "Can not open the vedio !",Toast.LENGTH_LONG).show();
							}
						}
					
				} else
					Toast.makeText(getApplicationContext(),"No Internet Connection .. Please, Connect and try again",Toast.LENGTH_LONG).show();
			}
		});
	}

    ///////////////// Context Menu /////////////////////////////
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        MenuInflater inflater = getMenuInflater();
        // The inflated menu supplies the copy, WhatsApp and Facebook items handled in
        // onContextItemSelected.
        inflater.inflate(R.menu.menu_share, menu);
    }
    
    @Override
    public boolean onContextItemSelected(MenuItem item) {
      // info.position indexes ReturnedMedia, just as the click position does.
      AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
     	
      boolean result = false;
      TextView MediaTxtView;
      
      // The title is read from the row's view, so the view id chosen here must match the layout
      // the adapter used in each mode.
      if (KenChannel.equals("yes"))
    	  MediaTxtView = (TextView)info.targetView.findViewById(R.id.txtnotetitle);
      else
    	  MediaTxtView = (TextView)info.targetView.findViewById(R.id.txt_listitem);
      
      String MediaTitle = MediaTxtView.getText().toString().trim();
      String MediaURL = ReturnedMedia[info.position][5];
      
      Class_SharingManager SM = new Class_SharingManager();
      
      switch (item.getItemId())
      {
      	case R.id.ShareitemCopy:
      	{
      		// The legacy android.text.ClipboardManager copies the row's URL as plain text.
      		android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
      		clipboard.setText(MediaURL);
      		result = true;
      		break;
      	}
      	case R.id.ShareitemWhatsApp:
        {
      		// The WhatsApp and Facebook cases differ only in the last argument passed: 2 here, 1
      		// for Facebook.
      		SM.WhatToShare(6,MediaTitle,MediaURL,Activity_MediaList.this,2);
      		result = true;
      		break;
        }
      	case R.id.ShareitemFacebook:
        {
      		SM.WhatToShare(6,MediaTitle,MediaURL,Activity_MediaList.this,1);
      		result = true;
      		break;
        }
       default:break;    
      }
      // Any other menu item returns false without calling super.
      return result;
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// AdjustBack starts the parent screen and finishes this one before the default key
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			AdjustBack();

		return super.onKeyDown(keyCode, event);
	}

	//////////////////////// Adjust Back Button /////////////////
	private void AdjustBack() {

		Intent inMain = null;

		// The parent depends on the mode. KenChannel "yes" goes to the intermediate media screen
		// with the name "Media". MediaCatSection "Yes" goes to the section screen with its main
		// name and category id. Anything else goes to the category screen.
		if (KenChannel.equals("yes")){
			inMain = new Intent(Activity_MediaList.this,Activity_intermediateMedia.class);
			inMain.putExtra("CategoryName", "Media");
		}else if (MediaCatSection.equals("Yes")){
			inMain = new Intent(Activity_MediaList.this,Activity_MediaCatSection.class);
			inMain.putExtra("CategoryName", CategoryName);
			inMain.putExtra("CategoryMainName", CategoryMainName);
			inMain.putExtra("KenChannel", KenChannel);
			inMain.putExtra("CategoryID", String.valueOf(ChannelCategoryID));
		}else{
			inMain = new Intent(Activity_MediaList.this,Activity_MediaCategory.class);
			inMain.putExtra("CategoryName", CategoryName);
		}
		inMain.putExtra("CategoryColor", CategoryColor);
		// ChannelID goes back as a String, because the parent screens read it with getString, as
		// onCreate does here.
		inMain.putExtra("ChannelID", String.valueOf(ChannelID));
		inMain.putExtra("ChannelName", ChannelName);
		
		startActivity(inMain);
		// Finishing keeps this screen off the back stack. The transition override after
		// startActivity and finish applies the slide animation.
		finish();
		overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);

	}
	
	// To send user seen ............

	private class AsyncTask_ProgressBarSendMsg extends
	AsyncTask<Void, Integer, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... arg0) {
		    boolean callEnabled = true;
		    
		    if (callEnabled)
			{
				// The server gets three name/value pairs: the user id and auth token from
				// UserData[0] and [1], and the seen item id.
				String[][] arrayList = new String[3][2];
				arrayList[0][0] = "UserID";
				arrayList[0][1] = UserData[0];
				arrayList[1][0] = "UserAuth";
				arrayList[1][1] = UserData[1];
				arrayList[2][0] = "ItemID";
				arrayList[2][1] = mediaitemid_tobeseen;
				ServerSideResult = arrange.ArrangeCall("GetUpdateMediaItemsViews", 1, arrayList , Activity_MediaList.this);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// This runs on the UI thread after the call returns, and it dismisses the spinner
			// whatever the server replied.
			mProgressDialog.dismiss();
		}
	}
}
