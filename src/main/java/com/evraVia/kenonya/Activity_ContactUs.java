/*
 * Shows the user's message thread with support and lets them send a new message. onCreate builds a
 * custom action bar from stored flag values, wires the send button, and fills the list through
 * AdjustAdapter, which reads the stored messages and styles each row by its sender flag. A send
 * checks the text length and connectivity, shows a non-cancelable spinner and runs
 * AsyncTask_ProgressBarSendMsg, which posts the message with the user's credentials. On a "Msg
 * Sent" reply the message is saved locally and the list is rebuilt. MsgBody, ServerSideResult and
 * mProgressDialog are fields shared by the click handler and the task, and both back paths go
 * through AdjustBack to the home screen.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import info.evraVia.kenonya.parsing.Class_ArrangeCall;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_ContactUs extends ActionBarActivity {

	private ActionBar Actionb;
	private View v;
	private EditText EDMsg;
	private ImageButton btnsend;
	/**
	 * MsgBody is set by the click handler before the task starts, then read by doInBackground for
	 * the request and again by onPostExecute for the local copy.
	 */
	private String MsgTitle="", MsgBody="", MobileNo="";
	private ProgressDialog mProgressDialog;
	private Class_GetData GetData = new Class_GetData();
	private int Result=0;
	private Class_ContactNote ContactNote=new Class_ContactNote();
	/**
	 * UserError becomes 1 only when the length check fails, and the else branch of that same click
	 * resets it to 0. Header_size's 22 is replaced in onCreate by a stored flag.
	 */
	private int UserError=0, Header_size=22;
	private String[] UserData;
	/**
	 * Written on the background thread in doInBackground and read in onPostExecute on the main
	 * thread.
	 */
	private String ServerSideResult ="";
	private ListView MsgsList;
	private ArrayList<HashMap<String, ?>> data=new ArrayList<HashMap<String, ?>>();
	private Class_PrepareReadings Prepare = new Class_PrepareReadings();
	private Class_FormatData FD = new Class_FormatData();
	private Class_ArrangeCall arrange=new Class_ArrangeCall();
	private Class_GetData GD = new Class_GetData();
	/**
	 * Base text size for list rows: message text uses it minus 2, and the date uses it minus 6.
	 */
	private int ListItemSize=0;
	/**
	 * Stored message rows, where index 3 of each row is the sender flag. getView indexes Msgs by
	 * adapter position, so its order must match data.
	 */
	private String[][] Msgs;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contactus);
		
		Actionb = getSupportActionBar();
		Actionb.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header_home)) );
		Actionb.setDisplayHomeAsUpEnabled(false); 
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
		Actionb.setHomeButtonEnabled(true);
		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);

		LayoutInflater mInflater = (LayoutInflater)
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		v = mInflater.inflate(R.layout.actionbar_icon_title, null);
		// Integer.parseInt throws if a stored flag is not a whole number, which ends onCreate.
		Header_size = Integer.parseInt(GetData.Get_FlagValue(this,"ActionBar_Header"));
		ListItemSize = Integer.parseInt(GetData.Get_FlagValue(this,"ListItemSize"));
		// Index 0 and index 1 are later sent as UserID and UserAuth.
		UserData=GetData.GetUserAuth(this);
		
		((TextView)v.findViewById(R.id.title)).setTextSize(Header_size);
		((TextView)v.findViewById(R.id.title)).setText("Contact us");
			((ImageButton)v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_back);
			((ImageButton)v.findViewById(R.id.btn_slide)).setTag("1");

		View.OnClickListener OCLCloseNav = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AdjustBack();
			}
		};
		((ImageButton)v.findViewById(R.id.btn_slide)).setOnClickListener(OCLCloseNav);

		// The custom view is shown because setDisplayShowCustomEnabled(true) was set above.
		Actionb.setCustomView(v);

		EDMsg = (EditText)findViewById(R.id.EDMsg);
		btnsend= (ImageButton)findViewById(R.id.btnsend);

		View.OnClickListener OCLSendMsg= new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MsgBody = EDMsg.getText().toString().trim();
				// Trimmed text shorter than 5 characters is rejected. For example, "hi" has length
				// 2, so it gets the hint toast and no send.
				if (MsgBody.length()< 5){
					Toast.makeText(getApplicationContext(), getString(R.string.ContactUsMsgBody), Toast.LENGTH_LONG).show();
					UserError=1;
				} 

				// 0 means the text passed. Otherwise the flag is reset here so the next tap is
				// checked afresh.
				if (UserError==0){
					Class_NetworkConnected NC = new Class_NetworkConnected();
					if (NC.hasConnection(Activity_ContactUs.this)){
							MobileNo = GetData.GetUserID(getApplicationContext());
							mProgressDialog = new ProgressDialog(Activity_ContactUs.this);
							// Not cancelable, so the user stays blocked until onPostExecute
							// dismisses it.
							mProgressDialog.setCancelable(false);
							mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER 
									
									);
							mProgressDialog.setMessage(getString(R.string.ContactUsSendingProgress));
							mProgressDialog.show();
							AsyncTask_ProgressBarSendMsg mProgressbarAsync = new AsyncTask_ProgressBarSendMsg();
							mProgressbarAsync.execute();
					}else {
						Toast.makeText(getApplicationContext(),"Please check your internet connection & try again!", Toast.LENGTH_SHORT).show();
					}
				}else UserError=0;
			}
		};
		btnsend.setOnClickListener(OCLSendMsg);

		MsgsList = (ListView)findViewById(R.id.List_contactus);
		AdjustAdapter();
	}
	
	/**
	 * Rebuilds the list from storage with a new adapter on every call, both at startup and after a
	 * successful send.
	 */
	private void AdjustAdapter(){
		Msgs = GD.GetContactUsMsgs(this,0);
		data = Prepare.GetContactUsList(this,Msgs);

		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(), data, R.layout.row_contactus,
				new String[] {"Text", "Date"}, new int[] {R.id.txt_listitem, R.id.txt_listitem2 }){
							@Override
								public View getView(int position, View convertView, ViewGroup parent) {
									View view = super.getView(position, convertView, parent);
									TextView text   = (TextView) view.findViewById(R.id.txt_listitem);
									TextView text2   = (TextView) view.findViewById(R.id.txt_listitem2);
									RelativeLayout.LayoutParams lp, lp2;
									// Flag 1 draws a gray, left-aligned bubble with black text;
									// any other value draws a right-aligned bubble with white
									// text. Each branch sets every style and layout value because
									// recycled row views may still carry the other branch's
									// settings.
									if (Integer.parseInt(Msgs[position][3])==1){
										text.setTextColor(Color.rgb(0, 0, 0));
										text.setBackground(getResources().getDrawable(R.drawable.rounded_edittext_gray)); 
										text.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
										lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
										lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
										lp.setMargins(7, 15, 30, 0);
										
										lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
										lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
										lp2.setMargins(7, 2, 0, 0);
										// Keeps the date under its message bubble on the same
										// side.
										lp2.addRule(RelativeLayout.BELOW,text.getId());
									}else{
										text.setTextColor(Color.rgb(255, 255, 255));
										text.setBackground(getResources().getDrawable(R.drawable.rounded_edittext_contactus)); 
										text.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
										lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
										lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
										lp.setMargins(30, 15, 7, 0);
										
										lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
										lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
										lp2.setMargins(0, 2, 7, 0);
										lp2.addRule(RelativeLayout.BELOW,text.getId());
									}
									
									text.setLayoutParams(lp);
									text.setPadding(7, 7, 7, 7);
									
									text2.setLayoutParams(lp2);
									text2.setPadding(5, 5, 5, 5);
									
									// With ListItemSize 18, the message text is 16 and the date is
									// 12.
									text.setTextSize(ListItemSize-2);
									text2.setTextSize(ListItemSize-6);
									return view;
								}
		};
		
		MsgsList.setAdapter(adapter);
		MsgsList.setDivider(null);
		adapter.notifyDataSetChanged();
		
		// Scrolls near the end of the list. For example, with 10 messages, position 8 is selected.
		MsgsList.setSelection(Msgs.length-2);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;
		switch (item.getItemId()) {
		
		case android.R.id.home:
			AdjustBack();
			break;
			
		default:
			ret = super.onOptionsItemSelected(item);
			break;
		}
		return ret;
	}
	
	@Override
	protected void onDestroy() {
		// A send still running leaves its progress dialog with this screen.
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
		super.onDestroy();
	}

	/**
	 * Back opens home through AdjustBack, and the key is still passed on to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        AdjustBack();
	    }
	    return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Stores NavModule 1 in KenoniaShared before starting home. commit writes synchronously, so
	 * the value is saved before Activity_Home is launched. overridePendingTransition(0, 0) makes
	 * the switch without animation.
	 */
	public void AdjustBack(){
		Intent inHome = new Intent(this,Activity_Home.class);

		SharedPreferences prefs = this.getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE);
		SharedPreferences.Editor localEditor = prefs.edit();
		localEditor.putInt("NavModule", 1);    
		localEditor.commit(); 
		startActivity(inHome);
		this.finish();
		overridePendingTransition(0, 0);
	}
	
	private class AsyncTask_ProgressBarSendMsg extends AsyncTask<Void, Integer, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... param) {

			boolean ServiceFilled=true;
			if(ServiceFilled){   
				// Name in column 0 and value in column 1 for each of the four parameters handed to
				// ArrangeCall.
				String[][] SPData=new String[4][2];

				SPData[0][0]="UserID";			SPData[0][1]=UserData[0];
				SPData[1][0]="UserAuth";		SPData[1][1]=UserData[1];
				SPData[2][0]="MsgText";			SPData[2][1]=MsgBody;
				SPData[3][0]="MsgDate";			SPData[3][1]=FD.GetTodayFullDateString();
				
				// Runs off the main thread, and the returned text is kept for onPostExecute.
				ServerSideResult = arrange.ArrangeCall("GetSubmitMessage",1,SPData,Activity_ContactUs.this);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			// Only the exact reply "Msg Sent" counts as success. Any other text shows a failure
			// toast and keeps the typed message in the box.
			if(ServerSideResult.equals("Msg Sent")){
				UserError=0;//Msg Sent to the server
				// Saves the sent message locally so AdjustAdapter lists it. The date is taken
				// again here, so it can differ from the one sent to the server.
				GD.InsertContactUsMsg(Activity_ContactUs.this,0,FD.GetTodayFullDateString(),MsgBody,0,1);
				EDMsg.setText(""); 
				AdjustAdapter();
			}else {
				UserError=0;
				Toast.makeText(getApplicationContext(),"Failed to send msg!", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
