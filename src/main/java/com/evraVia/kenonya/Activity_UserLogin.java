/*
 * Signs a user in by mobile number and password, or requests a password reset, through
 * Class_ArrangeCall. A sign-in click runs AsyncTask_ProgressBarLogin, whose onPostExecute reads
 * the stored user auth and starts AsyncTask_ProgressBarGetData. That second task fetches data only
 * when the login left ServerSideError empty, then dismisses the spinner and either opens
 * Activity_Home or toasts the error. The click handlers fill MobNoParam, MobPass and Notes on the
 * UI thread before each task starts. The tasks read those fields in doInBackground and report back
 * through ServerSideError.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import info.evraVia.kenonya.parsing.Class_ArrangeCall;

public class Activity_UserLogin extends Activity {
	EditText EDMobileNo;private EditText EDPassword;private String Key;private ProgressDialog	mProgressDialog;
	/**
	 * ServerSideError carries the text returned by each server call, and each call overwrites it;
	 * only an empty value lets the GetData step run and the Home screen open.
	 */
	private String ServerSideError="";private	int RightLogin=0;private String MobNoParam="",MobPass="";private	Class_GetData	GetData=new Class_GetData();private	Class_ArrangeCall	arrange=new Class_ArrangeCall();
	private String Notes="";private	Class_FormatData	FD	=new Class_FormatData();
	String[] UserData;private String[] ReturnedData;
	@Override
	protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState);
	// A non-empty result from Checkifuserfound means a user is already stored, so Home opens and
	// the return skips setContentView and all view lookups.
	if(!GetData.Checkifuserfound(this).equals("")){startActivity(new Intent(this,Activity_Home.class));finish();return;}setContentView(R.layout.activity_userlogin);
	EDMobileNo=(EditText)findViewById(R.id.EDuserloginNo);EDPassword=(EditText)findViewById(R.id.EDUserLoginPassword);final	Button	BtnForgetPass=(Button)findViewById(R.id.Btnforgotmypassword);final	Button	BtnSignIN=(Button)findViewById(R.id.btnSignIn);Button	BtnSignUpNav=(Button)findViewById(R.id.btnsignup);
	// The id here is btnsignin, differing only in case from btnSignIn above; this view is disabled
	// and gets no listener.
	Button	BntSignIn=	(Button)findViewById(R.id.btnsignin);BntSignIn.setEnabled(false);
	View.OnClickListener	OCLSignUpNav=new View.OnClickListener(){@Override
	public void onClick(View v) {
		Intent inSection=new Intent(Activity_UserLogin.this,Activity_SignUp.class);
		// Passing 0 for both animations switches to sign-up with no transition, and finish drops
		// the login screen from the back stack.
		startActivity(inSection);Activity_UserLogin.this.finish();Activity_UserLogin.this.overridePendingTransition( 0
				 ,0 );}}

		;		BtnSignUpNav.setOnClickListener(OCLSignUpNav);
				// Inputs are trimmed and copied into fields before the task starts, because
				// doInBackground reads the fields rather than the views. Notes gets FD.DoData of
				// the number with mode "1" and is sent as VerificationCode.
				View.OnClickListener	OCLSignIN=new View.OnClickListener(){
							@Override
							public void onClick(View v) {	MobPass=EDPassword.getText() .toString().trim();MobNoParam=EDMobileNo.getText().toString().trim();Notes=
												FD.DoData(MobNoParam, "1");
												mProgressDialog = new ProgressDialog(Activity_UserLogin.this);
												// The user cannot cancel the spinner. After sign-in
												// only AsyncTask_ProgressBarGetData.onPostExecute
												// dismisses it, so it stays up across both chained
												// tasks.
												mProgressDialog. setCancelable( false);
												mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
												mProgressDialog.setMessage("Signing In ..");mProgressDialog.show();AsyncTask_ProgressBarLogin	mProgressbarAsync
																											=new	AsyncTask_ProgressBarLogin();
																									mProgressbarAsync
																																							.
																																							execute();}}
																																															;
																																															BtnSignIN.setOnClickListener(OCLSignIN);
																																															View.OnClickListener	OCLForgetPass=new View.OnClickListener(){
																																																public void onClick(View v) {
																																																AlertDialog.Builder	Build=new AlertDialog.Builder(Activity_UserLogin.this);
																																																	Build.setMessage("Reset password ?");
																																																		// Yes starts the reset with FD.DoData mode "3" and
																																																		// its own spinner; No just cancels the dialog.
																																																		Build.setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener(){
																																																			public void onClick(DialogInterface dialog,int which){
																																																				MobNoParam=EDMobileNo.getText().toString().trim() ;Notes=
																																																									FD.DoData(MobNoParam,"3");mProgressDialog=new ProgressDialog(Activity_UserLogin.this);
																																																									mProgressDialog.setCancelable(false);mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
																																																									mProgressDialog.setMessage( "Resetting your password");
																																																									mProgressDialog.show();AsyncTask_ProgressBarForgetPass	mProgressbarAsync=new AsyncTask_ProgressBarForgetPass();
																																																									mProgressbarAsync
																																																												.execute();
																																																												}}).setNegativeButton("No",new DialogInterface.OnClickListener(){ public void onClick(DialogInterface dialog,
																																																													int	which){	dialog.cancel();}});																																																	AlertDialog	alertPass=Build	.create();alertPass .show();}};
																																																													BtnForgetPass.setOnClickListener(OCLForgetPass);
																																																													}
																																																													/**
																																																													 * Back finishes the activity and still passes the
																																																													 * key to super, whose result is returned.
																																																													 */
																																																													public boolean onKeyDown( int	keyCode, KeyEvent event	){ if(keyCode	==KeyEvent
																																																													.KEYCODE_BACK){finish();}return super.onKeyDown(keyCode,	event);}
																																																													/**
																																																													 * Sends a reset request with LogType "c" and call
																																																													 * mode 3. Its onPostExecute dismisses the spinner,
																																																													 * clears Notes and toasts whatever ServerSideError
																																																													 * holds.
																																																													 */
																																																													private class AsyncTask_ProgressBarForgetPass	extends AsyncTask<Void, Integer, Void>{@Override
																																																																							protected void	onPreExecute() {super.onPreExecute();}
																																																													@Override
																																																													protected Void doInBackground(Void... param){String[][]	param1={{"MobileNo"	,MobNoParam},{"LogType","c"},{"VerificationCode",Notes}};
																																																																					 ServerSideError =arrange.ArrangCall2(param1,Activity_UserLogin.this,
																																																																									 3);return null;}
																																																													@Override
																																																													protected void onPostExecute(Void result){super.onPostExecute(result);mProgressDialog
																																																																			.dismiss();Notes="";Toast
																																																																					.makeText(getApplicationContext(),ServerSideError,Toast	.LENGTH_LONG).show();}	}
																																																													private class AsyncTask_ProgressBarLogin	extends AsyncTask<Void, Integer, Void>{@Override
																																																													protected void	onPreExecute() {super	.onPreExecute();}
																																																													@Override
																																																													protected Void	doInBackground(Void... param){boolean	callEnabled=true;
																																																				if(callEnabled){String[][]	param1={{"MobileNo"	,MobNoParam},{"Password",
																																																										MobPass},{"LogType",	"a"},{"VerificationCode",Notes}};ServerSideError=arrange	
																																																																		.ArrangCall2(param1,
																																																																												Activity_UserLogin	.this,
																																																																												1);}return	null;}
																																																													/**
																																																													 * Runs on the UI thread. UserData is read here,
																																																													 * before the follow-up task starts, so that task's
																																																													 * doInBackground can index UserData[0] and
																																																													 * UserData[1] as UserID and UserAuth. The spinner is
																																																													 * left showing.
																																																													 */
																																																													@Override
																																																													protected void onPostExecute(Void result){super.onPostExecute(result);UserData=GetData
																																																																	.GetUserAuth(Activity_UserLogin.this);AsyncTask_ProgressBarGetData mProgressbarAsync=new	AsyncTask_ProgressBarGetData();mProgressbarAsync
																																																																						.execute();}	}
																																																													private class AsyncTask_ProgressBarGetData	extends AsyncTask<Void, Integer, Void>{@Override
																																																																					protected void	onPreExecute() {super.onPreExecute();}
																																																													@Override
																																																													protected Void doInBackground(Void... param){boolean	callEnabled=true;
																																																					// Skips the GetData call when login left an error,
																																																					// so the failure text from ArrangCall2 reaches
																																																					// onPostExecute unchanged; UserData is only indexed
																																																					// inside this guard.
																																																					if(callEnabled&&ServerSideError.equals(	"")){String[][]	param2={{"MobileNo",MobNoParam},{"UserID",UserData[0]},{"UserAuth"	,UserData	[1]}};
																																																																	 ServerSideError=arrange	.ArrangeCall("GetData", 1, param2, Activity_UserLogin.this);
																																																																						}return	null;}
																																																													@Override
																																																													protected void onPostExecute(Void result){super.onPostExecute(result);mProgressDialog .dismiss();
																																																																		// Empty ServerSideError means both calls succeeded:
																																																																		// Notes is cleared, Home opens and this activity
																																																																		// finishes. Any other text is toasted and the user
																																																																		// stays on the form.
																																																																		if(ServerSideError.equals("")){Notes="";Toast.makeText( getApplicationContext( ), "Welcome back to Kenonia :D", Toast
																																																																								.LENGTH_LONG).show();
																																																																								Intent inSignIn=new Intent(Activity_UserLogin.this,	Activity_Home	.class);
																																																																								startActivity(inSignIn);Activity_UserLogin	.this.finish();
																																																																								}
																																																					else{Notes="";Toast.makeText(getApplicationContext(),ServerSideError,
																																																																										Toast.LENGTH_LONG).show();}}}
																																																													}
