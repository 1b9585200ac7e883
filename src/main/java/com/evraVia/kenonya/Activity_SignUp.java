/*
 * Collects sign-up details, checks them on the UI thread, then sends them from an AsyncTask and
 * opens the home screen when the reply parses. The create button's click handler copies the inputs
 * into fields. The birthdate dialog writes BirthdateValue and validBirthdate. The background task
 * reads those same fields, so they must be filled before execute is called. onPostExecute runs
 * back on the UI thread, dismisses the progress dialog the click handler showed, and then either
 * stores the user through GetData and moves on or shows the reply as a toast.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import info.evraVia.kenonya.parsing.Class_ArrangeCall;

import java.util.Calendar;

public class Activity_SignUp extends Activity
{

	/**
	 * Sent as the gender parameter; each create tap sets it to the checked radio button's position
	 * plus one.
	 */
	private int EDGenderValue = 1;
	/**
	 * Holds the "yyyy-MM-dd" string built by the birthdate dialog; this default stays until Done
	 * is pressed, and the validBirthdate check stops it from being submitted.
	 */
	private String BirthdateValue = "1900-12-31";
	
	/**
	 * Any failed check during one tap sets this to 1; it is reset to 0 when the tap ends with an
	 * error, so the next tap starts clean.
	 */
	private int LoginError = 0;
	private String Result = "3";
	private String EDNameText = "";
	private String EDMailText = "";
	private String EDPasswordText = "";
	private String EDConfPasswordText = "";
	private String EDMobileNoText = "";
	
	private Class_GetData GetData = new Class_GetData(); 
	
	private Class_FormatData FD = new Class_FormatData();
	
    /**
     * Becomes 1 only after Done in the birthdate dialog picks a year more than ten years before
     * the current year.
     */
    private int validBirthdate = 0;
    
    private Class_ArrangeCall arrange = new Class_ArrangeCall();
	
	/**
	 * Reply string from the sign-up call; onPostExecute parses and overwrites it in place.
	 */
	private String ServerSideError = "";

	private String Notes = "";
	
	private ProgressDialog mProgressDialog;
	
	 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_signup);
		
		final EditText EDName =  (EditText) this.findViewById(R.id.EditTxt_Name);
		final EditText EDMail = (EditText) this.findViewById(R.id.EditTxt_Mail);
		final EditText EDPassword = (EditText) this.findViewById(R.id.EditTxt_Pass);
		final EditText EDConfPassword = (EditText) this.findViewById(R.id.EDNewConfirmPass);
		final EditText EDMobileNo = (EditText) this.findViewById(R.id.EditTxt_Mob);
       
		final Button BtnBirthdate =(Button)this.findViewById(R.id.BtnNewDateOfBirth);
		
		final RadioGroup EDGender = (RadioGroup)this.findViewById(R.id.radioGender);
		
		final Button BtnCreateID = (Button)this.findViewById(R.id.btn_SignUpAction);
		
		final Button BtnSignUpNav = (Button)this.findViewById(R.id.btnsignup);
		
		BtnSignUpNav.setEnabled(false);
		
		final Button BtnSignInNav = (Button)this.findViewById(R.id.btnsignin);
		
		 View.OnClickListener OCLSignINNav = new View.OnClickListener()
		 {
				public void onClick(View v)
				{
					final Intent inSection = new Intent(Activity_SignUp.this,Activity_UserLogin.class);
					startActivity(inSection);
					finish();
					// Passing 0, 0 suppresses the transition animation for the switch that
					// startActivity and finish just began.
					Activity_SignUp.this.overridePendingTransition(0, 0);
				}
		 };
		BtnSignInNav.setOnClickListener(OCLSignINNav);		
				
		View.OnClickListener OCLBirthdate = new View.OnClickListener()
		{
			public void onClick(View v) 
			{
				 final Dialog DBirthdate = new Dialog(Activity_SignUp.this);
				 DBirthdate.setContentView(R.layout.dialog_birthdate);
				 DBirthdate.setTitle("Your Birthdate");
				 DBirthdate.setCancelable(false);
				 
				 Button DBirthdateDone = (Button)DBirthdate.findViewById(R.id.BtnBirthdateDone);
				 Button DBirthdateDismiss = (Button)DBirthdate.findViewById(R.id.btnBirthdateDismiss);
				 // Reads the text the Done handler last wrote to the button, so a reopened dialog
				 // starts on the date chosen before.
				 String BirthdateSt = BtnBirthdate.getText().toString().trim();
				 
				 final DatePicker PickBirthdate = (DatePicker)DBirthdate.findViewById(R.id.PickBirthdate);
				 
				 
				    // preset the picker from a previously chosen "yyyy-MM-dd" value
				    try {
				    	// Offsets 0-4, 5-7 and 8-10 match the yyyy-MM-dd layout; button text in
				    	// any other shape throws, and the empty catch leaves the picker on its
				    	// default date.
				    	int birthyear = Integer.parseInt(BirthdateSt.substring(0, 4));
					    // Subtract one because DatePicker months are zero-based.
					    int birthmonth = Integer.parseInt(BirthdateSt.substring(5, 7)) - 1;
				     	int birthday = Integer.parseInt(BirthdateSt.substring(8, 10));
				        
						PickBirthdate.init(birthyear, birthmonth, birthday, null);
					 
					} catch (Exception e) {
						
					}
				    
			
				DBirthdateDone.setOnClickListener(new View.OnClickListener()
				{
					
					public void onClick(View v) 
					{
						int year = PickBirthdate.getYear();
						
						Calendar cal = Calendar.getInstance();
						
						int currentyear = cal.get(Calendar.YEAR);
						
						// Only the year is compared: with current year Y, a year of Y-11 passes
						// while Y-10 fails, whatever the month and day.
						if (year < currentyear-10)
						{
							validBirthdate = 1;
						}
						else
						{
							validBirthdate = 0;
						}
						// Add one to turn the picker's zero-based month back into 1-12 for the
						// string.
						int month = PickBirthdate.getMonth()+1;

						int day = PickBirthdate.getDayOfMonth();
						
						String MonthSt = "";
						String DaySt = "";
						
						// Zero padding keeps the string fixed-width so the substring offsets used
						// when reopening the dialog line up; March 5 becomes "03" and "05".
						if (month<10)
						{
							MonthSt = "0" + String.valueOf(month).trim();
						}
						else
						{
							MonthSt = String.valueOf(month);
						}
						
						if (day<10)
						{
							DaySt = "0" + String.valueOf(day).trim();
						}
						else
						{
							DaySt = String.valueOf(day).trim();
						}
						
						
						BirthdateValue = String.valueOf(year).trim() + "-" + MonthSt + "-" + DaySt;

						BtnBirthdate.setText(BirthdateValue);
																		
						DBirthdate.cancel();
					}
				});
				
				// Dismiss closes the dialog without touching BirthdateValue or validBirthdate.
				DBirthdateDismiss.setOnClickListener(new View.OnClickListener() 
				{
					
					public void onClick(View v) 
					{
						DBirthdate.cancel();	
					}
				});
				
				
				DBirthdate.show();
		
			}
		};
		BtnBirthdate.setOnClickListener(OCLBirthdate);
		
		View.OnClickListener OCLCreateID = new View.OnClickListener() 
		{	
			public void onClick(View v) 
			{
				boolean EmailVaild = false;
				
				EDNameText = EDName.getText().toString().trim();				
				EDMailText = EDMail. getText().toString().trim();
				EDPasswordText = EDPassword. getText().toString().trim();
				EDConfPasswordText = EDConfPassword.getText().toString().trim();
				EDMobileNoText = EDMobileNo.getText().toString().trim();
				
				// Addresses of five characters or fewer are never matched, so EmailVaild stays
				// false and they count as invalid.
				if (EDMailText.length()>5)
				{
					EmailVaild = Patterns.EMAIL_ADDRESS.matcher(EDMailText).matches();
				}
				
				int radioButtonID = EDGender.getCheckedRadioButtonId();
				View radioButton = EDGender.findViewById(radioButtonID);
				// indexOfChild gives the button's position in the group, so the first child yields
				// gender 1 and the second yields 2.
				int idx = EDGender.indexOfChild(radioButton);
				
				EDGenderValue = idx + 1;
				
				// The mobile and name checks always run and may both toast; each later check runs
				// only if no earlier one failed, so at most one of those later messages shows.
				if (EDMobileNoText.length()<5)
				{
					Toast.makeText(getApplicationContext(), "Pleass enter a valid mobile number.", Toast.LENGTH_LONG).show();
					LoginError = 1;
				}
				if (EDNameText.length()<3)
				{
					Toast.makeText(getApplicationContext(), "Pleass enter a valid display name.", Toast.LENGTH_LONG).show();
					LoginError = 1;
				}
				if (EmailVaild == false && LoginError == 0)
				{
					Toast.makeText(getApplicationContext(), "Pleass enter a valid E-mail.", Toast.LENGTH_LONG).show();
					LoginError = 1;
				}
				if (EDPasswordText.length()<6 && LoginError == 0)
				{
					Toast.makeText(getApplicationContext(), "Password must be at least 6 characters.", Toast.LENGTH_LONG).show();
					LoginError = 1;
				}
				
				if (!EDPasswordText.equals(EDConfPasswordText) && LoginError == 0)
				{
					Toast.makeText(getApplicationContext(), "The Passwords do not match.", Toast.LENGTH_LONG).show();
					LoginError = 1;
				}
				if (validBirthdate == 0 && LoginError == 0)
				{
					Toast.makeText(getApplicationContext(), "Please enter a valid birthdate.", Toast.LENGTH_LONG).show();
					LoginError = 1;
				}				
				if (LoginError == 0)
				{
					// The result is sent as the VerificationCode parameter.
					Notes = FD.DoData(EDMobileNoText, "2");
					
					// The dialog can't be cancelled, so the form stays blocked until onPostExecute
					// dismisses it.
					mProgressDialog = new ProgressDialog(Activity_SignUp.this);
					mProgressDialog.setCancelable(false);
			        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			        mProgressDialog.setMessage("Creating User ..");
			        mProgressDialog.show();
					
					AsyncTask_ProgressBarSignUp mProgressbarAsync = new AsyncTask_ProgressBarSignUp();
					
					mProgressbarAsync.execute();

				}
				else
				{
					LoginError = 0;
				}		
			}
		};
		BtnCreateID.setOnClickListener(OCLCreateID);
	}

	private class AsyncTask_ProgressBarSignUp extends  AsyncTask<Void, Integer, Void>
	{
		@Override
		protected void onPreExecute()
		{
			super.onPreExecute();
			
		}
		@Override
		protected Void doInBackground(Void... params) 
		{
			// The flag is always true here, so the call block always runs.
			boolean useArrange = true;
			
			if (useArrange == true)
			{
				// Eight name/value rows; the call gets these pairs together with the activity and
				// the number 2.
				final String[][] paramPairs = new String[8][2];  
				paramPairs[0][0] = "UserName"; 
				paramPairs[0][1] = (EDNameText);
				paramPairs[1][0] = "MobileNo"; 
				paramPairs[1][1] = (EDMobileNoText);
				paramPairs[2][0] = "birthdate"; 
				paramPairs[2][1] = (BirthdateValue);
				paramPairs[3][0] = "gender"; 
				paramPairs[3][1] = String.valueOf(EDGenderValue);
				paramPairs[4][0] = "Password"; 
				paramPairs[4][1] = (EDPasswordText);
				paramPairs[5][0] = "VerificationCode"; 
				paramPairs[5][1] = (Notes);
				paramPairs[6][0] = "LogType"; 
				paramPairs[6][1] = ("b");
				paramPairs[7][0] = "Mail"; 
				paramPairs[7][1] = (EDMailText);

				// Runs off the UI thread; onPostExecute reads the returned string once this method
				// finishes.
				ServerSideError = arrange.ArrangCall2(paramPairs, Activity_SignUp.this, 2); 


				}
				
			return null;
			
		}
		
		@Override
		protected void onPostExecute(Void result)
		{
			super.onPostExecute(result);
			mProgressDialog.dismiss();			
			String Msgs = "";
			// A reply shorter than three characters throws here, leaving Msgs empty, so the reply
			// is shown as a toast.
			try {
				Msgs = ServerSideError.substring(0, 3);
			} catch (Exception e1) {
			}
			
			// A success reply has the form "Msg<number>Msg<text>": for "Msg42MsgAB", removing the
			// prefix leaves "42MsgAB", msgindex is 2, ID becomes 42 and ID2 becomes "AB".
			if (Msgs.equals("Msg") )
			{
				 int ID = 0;
				 String ID2= "";
				 
				 int validation = 0;
				 
				 int msgindex = 0;
				 
				 try {
						ServerSideError  =  ServerSideError.substring(3);
						msgindex = ServerSideError.indexOf("Msg");
						
						ID = Integer.parseInt(ServerSideError.substring(0, msgindex));
						ID2 = ServerSideError.substring(msgindex+3);
						validation =1;
						
					} catch (Exception e2) {
						
					}
				 
				 // If parsing threw, validation stays 0 and nothing more happens; the progress
				 // dialog is already gone and the user stays on this screen.
				 if (validation == 1)
				 {
					 // The user is stored locally before the home screen opens; finish removes
					 // this screen so Back does not return to it.
					 GetData.InsertUserInDBKen(Activity_SignUp.this, EDNameText, EDMobileNoText,ID2,ID,EDMailText, EDGenderValue, BirthdateValue);

						final Intent inMain = new Intent(Activity_SignUp.this,Activity_Home.class);
						startActivity(inMain);
						finish();
						
				 }
			}			
			else
			{
				LoginError = 0;
				Toast.makeText(getApplicationContext(), ServerSideError, Toast.LENGTH_LONG).show();


			}
			
		}
		
	}
	
	
	
	    private String[] ReturnedData;
	    
		private String Key;
		
		private static ArrayAdapter<String> ad;
	 
	 
}
