/*
 * Shows the stored profile of the signed-in user as a read-only form, lets the user switch to an
 * edit mode, checks the edited fields and sends them to a server on a background thread. onCreate
 * loads the user record, disables the inputs, fills them in and attaches the edit, birthdate and
 * save listeners. Values are copied into fields when save is tapped, and the background task reads
 * them from there. If the reply parses as a success, the record is stored locally, the form is
 * refilled and it returns to view mode. Pressing back records a navigation choice in preferences
 * and opens the home screen.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import info.evraVia.kenonya.parsing.Class_ArrangeCall;

import java.util.Calendar;

public class Activity_AccountView extends Activity {
	private EditText EDName, EDMail,EDPassword,EDConfPassword,EDMobileNo;
	private String[] MyUserData;
	private RadioGroup EDGender;
	private RadioButton Male,FeMale;
	private Button BtnBirthdate,BtnCreateID,BtnEdit;
	private ProgressDialog mProgressDialog;
	private static ArrayAdapter<String> ad;
	private String[] ReturnedData;	
	private int EDGenderValue=1;
	/**
	 * Birthdate as "yyyy-MM-dd". It is replaced from the stored record by BindControlsData and by
	 * the picker dialog, and it is sent to the server as-is.
	 */
	private String BirthdateValue="1900-12-31";
	/**
	 * Becomes 1 as soon as any check on save fails. It is cleared again before the next tap, so
	 * each save starts from zero.
	 */
	private int LoginError=0;
	private String Result="3";
	private String EDNameText="",EDMailText="",EDPasswordText="";
	private String EDConfPasswordText="",EDMobileNoText="";
	private Class_GetData GetData=new Class_GetData();
	private Class_FormatData FD=new Class_FormatData();
	/**
	 * Set to 1 when the birth year is more than five years before the current year. Only then can
	 * a save pass the birthdate check.
	 */
	private int validBirthdate=0;
	private Class_ArrangeCall arrange=new Class_ArrangeCall();
	private String ServerSideError="",Notes="";
	private String Key;
	private int PageMode=0; ///0==>>View       1==>> EDIT
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_accountview);
		EDName=(EditText)findViewById(R.id.EditTxt_Name);
		EDMail=(EditText)findViewById(R.id.EditTxt_Mail);
		EDPassword=(EditText)findViewById(R.id.EditTxt_Pass);
		EDConfPassword=(EditText)findViewById(R.id.EDNewConfirmPass);
		EDMobileNo=(EditText)findViewById(R.id.EditTxt_Mob);
		BtnBirthdate=(Button)findViewById(R.id.BtnNewDateOfBirth);
		EDGender=(RadioGroup)findViewById(R.id.radioGender);
		BtnCreateID=(Button)findViewById(R.id.btn_SignUpAction);
		BtnEdit=(Button)findViewById(R.id.btnsignup);
		Male=(RadioButton)findViewById(R.id.radioNewmale);
		FeMale=(RadioButton)findViewById(R.id.radioNewFemale);
		
		MyUserData=GetData.GetAllUserData(Activity_AccountView.this);
		DisableControls();
		BindControlsData();
		
	View.OnClickListener OCLEdit=new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			if (PageMode==0)
				{
				PageMode=1;
				EnableControls();
				BtnEdit.setText("CANCEL");
				}
    		else 
    			{
    			PageMode=0;
    			DisableControls();
    			BtnEdit.setText("EDIT");
    			}
		}};
		BtnEdit.setOnClickListener(OCLEdit);
	
  View.OnClickListener OCLBirthdate=new View.OnClickListener(){
	@Override
	public void onClick(View v) {
		final Dialog DBirthdate=new Dialog(Activity_AccountView.this);
		DBirthdate.setContentView(R.layout.dialog_birthdate);
		DBirthdate.setTitle("Your Birthdate");
		DBirthdate.setCancelable(false);
		Button DBirthdateDone=(Button)DBirthdate.findViewById(R.id.BtnBirthdateDone);
		Button DBirthdateDismiss=(Button)DBirthdate.findViewById(R.id.btnBirthdateDismiss);
		String BirthdateSt=BtnBirthdate.getText().toString().trim();
		final DatePicker PickBirthdate=(DatePicker)DBirthdate.findViewById(R.id.PickBirthdate);
		try
		{
			// BirthdateSt is "yyyy-MM-dd"; DatePicker months are zero-based
			int birthyear=Integer.parseInt(BirthdateSt.substring(0,4));
			// The fixed substring positions expect "yyyy-MM-dd"; for example "1990-07-15" gives
			// 1990, 6 and 15.
			int birthmonth=Integer.parseInt(BirthdateSt.substring(5,7))-1;
			int birthday=Integer.parseInt(BirthdateSt.substring(8,10));
			PickBirthdate.init(birthyear,birthmonth, birthday, null);	
		} catch(Exception E){}

		
	DBirthdateDone.setOnClickListener(new View.OnClickListener() {
	@Override
	public void onClick(View v) {
		int year=PickBirthdate.getYear();
		Calendar cal=Calendar.getInstance();
		int currentyear=cal.get(Calendar.YEAR);
		// With current year Y, years up to Y-6 count as valid; Y-5 and later do not.
		if (year<(currentyear-5))
			validBirthdate=1;
		else
			validBirthdate=0;
		int month=PickBirthdate.getMonth()+1;
		int day=PickBirthdate.getDayOfMonth();
		String MonthSt;
		// Month and day get a leading zero below 10, so March 7 of 1990 becomes "1990-03-07", the
		// same shape the parsing above expects.
		if (month<10) { MonthSt="0"+String.valueOf(month).trim(); } else MonthSt=String.valueOf(month);
		String DaySt;
		if (day<10) { DaySt="0"+String.valueOf(day).trim(); } else DaySt=String.valueOf(day).trim();
		BirthdateValue=String.valueOf(year).trim() +"-"+MonthSt+"-"+DaySt;
		BtnBirthdate.setText(BirthdateValue);
		DBirthdate.cancel();
	}});
	
		DBirthdateDismiss.setOnClickListener( new View.OnClickListener() {
		@Override
		public void onClick(View v) 
		{DBirthdate.cancel();}});
	
		DBirthdate.show();
	}};
	BtnBirthdate.setOnClickListener(OCLBirthdate);

	
	View.OnClickListener OCLCreateID=new View.OnClickListener(){
	@Override
	public void onClick(View v) {
		EDNameText=EDName.getText().toString().trim();
		EDMailText=EDMail.getText().toString().trim();
		EDPasswordText=EDPassword.getText().toString().trim();
		EDConfPasswordText=EDConfPassword.getText().toString().trim();
		EDMobileNoText=EDMobileNo.getText().toString().trim();
		boolean EmailVaild=false;
		// An address of five characters or fewer is never matched and stays invalid.
		if (EDMailText.length()>5) 	EmailVaild=Patterns.EMAIL_ADDRESS.matcher(EDMailText).matches();
		int radioButtonID = EDGender.getCheckedRadioButtonId();
		View radioButton = EDGender.findViewById(radioButtonID);
		int idx = EDGender.indexOfChild(radioButton);
		// The gender code is the checked button's position in the group plus one, so the first
		// button gives 1. BindControlsData checks Male when the stored code is "1".
		EDGenderValue=idx+1;
		
		
		// The mobile and name checks run whatever happened before, so both messages can appear
		// together. Each later check also needs LoginError to be 0, so at most one of those
		// messages shows.
		if (EDMobileNoText.length()<5) {Toast.makeText(getApplicationContext(),"Pleass enter a valid mobile number." ,Toast.LENGTH_LONG).show();
		      									LoginError=1;}
		
		if (EDNameText.length()<3)  {Toast.makeText(getApplicationContext(),"Pleass enter a valid display name." ,Toast.LENGTH_LONG).show();
		     									LoginError=1;}
		if (EmailVaild==false	& LoginError==0) {Toast.makeText(getApplicationContext(),"Pleass enter a valid E-mail." ,Toast.LENGTH_LONG).show(); 
                     							LoginError=1;}
									
		// The password fields are blanked whenever data is bound, so the user must type a password
		// of at least six characters in both fields to save any change.
		if (EDPasswordText.length()<6 & LoginError==0) {Toast.makeText(getApplicationContext(),"Password must be at least 6 characters." ,Toast.LENGTH_LONG).show();
											LoginError=1;}
		
		if  (EDPasswordText.equals(EDConfPasswordText)==false&  LoginError==0)
				 {Toast.makeText(getApplicationContext(),"The Passwords do not match." ,Toast.LENGTH_LONG).show();
				  LoginError=1;}
		if (validBirthdate==0 & 	LoginError==0) {Toast.makeText(getApplicationContext(),"Please enter a valid birthdate." ,Toast.LENGTH_LONG).show();
													LoginError=1;}
		if (LoginError==0) 
			{Notes=FD.DoData(EDMobileNoText,"4");
			 mProgressDialog = new ProgressDialog(Activity_AccountView.this);
			 mProgressDialog.setCancelable(false);
			 mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			 mProgressDialog.setMessage("Updating Data ..");
			 mProgressDialog.show();
			 AsyncTask_ProgressBarSignUp mProgressbarAsync=new AsyncTask_ProgressBarSignUp();
			 mProgressbarAsync.execute();			
			}
		else LoginError=0;
		}
	};
	
	BtnCreateID.setOnClickListener(OCLCreateID);
			
	}
	
	
	private void DisableControls() {
		EDName.setEnabled(false);
		EDMail.setEnabled(false);
		EDPassword.setEnabled(false);
		EDConfPassword.setEnabled(false);
		EDMobileNo.setEnabled(false);
		BtnBirthdate.setEnabled(false);
		EDGender.setEnabled(false);
		BtnCreateID.setEnabled(false);
		
	}
	
	
	/**
	 * The mobile number stays disabled in edit mode too, so a save always sends the number that
	 * was bound from the stored record.
	 */
	private void EnableControls() {
		EDName.setEnabled(true);
		EDMail.setEnabled(true);
		EDPassword.setEnabled(true);		
		EDConfPassword.setEnabled(true);
		EDMobileNo.setEnabled(false);
		BtnBirthdate.setEnabled(true);
		EDGender.setEnabled(true);
		BtnCreateID.setEnabled(true);
	}
	
	
	private void BindControlsData() 
	{
	// Reloads the record on each call so that, after a successful save, the form shows the updated
	// values. Index 1 is the name, 2 the birthdate, 3 the gender code, 4 the mail and 5 the mobile
	// number.
	MyUserData=GetData.GetAllUserData(Activity_AccountView.this);
	
	EDName.setText(MyUserData[1]);
	EDPassword.setText("");
	EDConfPassword.setText("");
	EDMail.setText(MyUserData[4]);
	EDMobileNo.setText(MyUserData[5]);
	if (MyUserData[3].equals("1")) {EDGender.check(Male.getId());} else {EDGender.check(FeMale.getId());}
	BtnBirthdate.setText(MyUserData[2]);
	BirthdateValue=MyUserData[2];
	// The stored birthdate must begin with a four-digit year; otherwise parseInt throws here.
	int year=Integer.parseInt(MyUserData[2].substring(0,4));
	Calendar cal=Calendar.getInstance();
	int currentyear=cal.get(Calendar.YEAR);
	if (year<(currentyear-5))
		validBirthdate=1;
	else
		validBirthdate=0;
	}
	
	
	/**
	 * doInBackground runs off the UI thread and only builds and sends the request. onPostExecute
	 * runs on the UI thread, where it dismisses the spinner and updates the form.
	 */
	private class AsyncTask_ProgressBarSignUp extends AsyncTask<Void, Integer, Void>{
		@Override
			protected void onPreExecute() {
		    super.onPreExecute();
	    }
		@Override
		protected Void doInBackground(Void... params) {
		boolean shouldSubmit = true;
	   if (shouldSubmit){
	   	 // Eight name/value pairs; the keys in column 0 are the parameter names handed to
	   	 // ArrangCall2.
	   	 String[][] data=new String[8][2];
			 data[0][0]="UserName";
			 data[0][1]=EDNameText;
			 data[1][0]="MobileNo";
			 data[1][1]=EDMobileNoText;
			 data[2][0]="birthdate";
			 data[2][1]=BirthdateValue;
			 data[3][0]="gender";
			 data[3][1]=String.valueOf(EDGenderValue);
			 data[4][0]="Password";
			 data[4][1]=EDPasswordText;
			 data[5][0]="VerificationCode";
			 data[5][1]=Notes;
			 data[6][0]="LogType";
			 data[6][1]="d";
			 data[7][0]="Mail";
			 data[7][1]=EDMailText;
			 // The raw reply is kept in a field so that onPostExecute can read it.
			 ServerSideError=arrange.ArrangCall2(data,Activity_AccountView.this,4);
	    
			}
		return null;
		}
		@Override
		protected void onPostExecute(Void result) {
	  super.onPostExecute(result);
	  mProgressDialog.dismiss();
	  String Msgs="";
	  // A reply shorter than three characters throws, which leaves Msgs empty. That case is
	  // handled as a failure, and the reply itself is shown in the toast.
	  try {Msgs=ServerSideError.substring(0, 3);} catch(Exception E) {};
	    
	   if (Msgs.equals("Msg")==true) //====>>  successful
		   {int ID=0;
		   String ID2="";
		   int validation=0;
		   try
		   {
		   // A success reply has the form "Msg<number>Msg<text>"; for example "Msg42MsgABC" gives
		   // ID 42 and ID2 "ABC". If either part fails to parse, validation stays 0 and the form
		   // stays as it is.
		   ServerSideError=ServerSideError.substring(3);	
		   int msgindex=ServerSideError.indexOf("Msg");	 
		   ID=Integer.parseInt(ServerSideError.substring(0, msgindex));
		   ID2=ServerSideError.substring(msgindex+3);
		   validation=1;
		   }
		   catch (Exception E) {}
		  if (validation==1)  //=====>>  Validation true msg
		   	{GetData.UpdateUserInDBKen(Activity_AccountView.this, EDNameText, EDMobileNoText, ID2, ID, EDMailText, EDGenderValue, BirthdateValue);
		   	// Refills the form from the record just stored, then returns to view mode and resets
		   	// the button label.
		   	BindControlsData();
		   	DisableControls();
		   	
			PageMode=0;
			DisableControls();
			BtnEdit.setText("EDIT");
		   	}
		  
		   }
	   else  {LoginError=0;  Toast.makeText(getApplicationContext(),ServerSideError ,Toast.LENGTH_LONG).show(); }
		}
		}
	
	
	@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// AdjustBack opens home and finishes this activity, and then the default back handling
			// still runs.
			if (keyCode==KeyEvent.KEYCODE_BACK)	AdjustBack();
			return super.onKeyDown(keyCode, event);
		}
	
	
	private void AdjustBack() {
    Intent inHome= new Intent(Activity_AccountView.this,Activity_Home.class);
	// NavModule is set to 1 in "KenoniaShared". commit writes it synchronously, so the value is
	// saved before the home activity is started.
	SharedPreferences.Editor localEditor=getSharedPreferences("KenoniaShared", MODE_PRIVATE).edit();
	localEditor.putInt("NavModule", 1);
	localEditor.commit();
	startActivity(inHome);
	finish();
	}
	}
