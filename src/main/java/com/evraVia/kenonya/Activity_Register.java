/*
 * Collects a country code and a mobile number, checks them, and registers the combined number on a
 * background task while a spinner blocks the screen. The result code decides the next screen: the
 * new-user screen, the login screen, or an error toast that leaves the form open for another try.
 * The click handler writes MobNo, and the task writes Result and Returned; onPostExecute then
 * reads all three.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Activity_Register extends Activity {
	
	private  String MobNo = "";
	private int Result = 0;
	private String[] Returned;
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);

		TextView title = (TextView) findViewById(R.id.textView1);
		
		final EditText EDCode =  (EditText) findViewById(R.id.EDRegisterCode);
		final EditText EDNo =  (EditText) findViewById(R.id.EDRegisterNo);
		
		Button BtnRegister = (Button) findViewById(R.id.btnRegister);
		
		SharedPreferences TextSizes = getSharedPreferences("TextSizes",
				MODE_PRIVATE);
		title.setTextSize(TextSizes.getFloat("Header_TextSize", 25) - 5);
		BtnRegister.setTextSize(TextSizes.getFloat("ListRow_TextSize", 22));
		
		OnClickListener OCLRegister = new OnClickListener() {

			@Override
			public void onClick(View v) {
				String CodeNo = EDCode.getText().toString().trim();
				String Number = EDNo.getText().toString().trim();
				
				// The checks run in order: a non-empty code, a number of at least 5 characters,
				// then numeric zero checks. Because the length checks come first, the parse calls
				// never get empty text.
				if ( CodeNo.length() < 1) {
					Toast.makeText(getApplicationContext(),
							"Please, Enter a Valid Code", Toast.LENGTH_LONG)
							.show();
				} else if (Number.length() < 5) {
					Toast.makeText(getApplicationContext(),
							"Please, Enter a Valid Mobile No",
							Toast.LENGTH_LONG).show();
				} else if (Integer.parseInt(CodeNo) == 0) {
					Toast.makeText(getApplicationContext(),
							"Please, Enter a Valid Code",
							Toast.LENGTH_LONG).show();
				} else if (Long.parseLong(Number) == 0) {
					Toast.makeText(getApplicationContext(),
							"Please, Enter a Valid Mobile No",
							Toast.LENGTH_LONG).show();
				}
				else
				{ 
					// The two parts are joined as text with no separator, e.g. code "20" and
					// number "1234567" give "201234567".
					MobNo = CodeNo+Number;
					
					mProgressDialog = new ProgressDialog(Activity_Register.this);
					// The dialog cannot be cancelled, which blocks input until onPostExecute
					// dismisses it.
					mProgressDialog.setCancelable(false);
					mProgressDialog
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog
							.setMessage("Registering the mobile number ..");
					mProgressDialog.show();

					AsyncTask_ProgressBarRegister mProgressbarAsync = new AsyncTask_ProgressBarRegister();
					mProgressbarAsync.execute();
				}
			}
		};
		
		BtnRegister.setOnClickListener(OCLRegister);

	}

	private class AsyncTask_ProgressBarRegister extends
			AsyncTask<Void, Integer, Void> {

		public AsyncTask_ProgressBarRegister() {
			super();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			Class_SignUpSignIn SignUpIn = new Class_SignUpSignIn();
			// Returned[0] must hold a numeric result code, and Returned[1] must hold the key read
			// on success.
			Returned = SignUpIn.Register(getApplicationContext(),MobNo,"",1,"");
			// AsyncTask runs onPostExecute on the UI thread only after doInBackground returns, so
			// these fields are set before they are read.
			Result = Integer.parseInt(Returned[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			// Result 0 opens the new-user screen and 1 opens the login screen, each with the
			// number and key. Any other code only shows a toast, and the activity stays open so
			// the user can press Register again.
			if (Result == 0) {
				Intent inRegister = new Intent(Activity_Register.this,
						Activity_NewUser.class);
				inRegister.putExtra("Number", MobNo);
				inRegister.putExtra("Key", Returned[1].toString());
				startActivity(inRegister);
				finish();
			} else if (Result == 1) {
				Intent inLogin = new Intent(Activity_Register.this,
						Activity_UserLogin.class);
				inLogin.putExtra("Number", MobNo);
				inLogin.putExtra("Key", Returned[1].toString());
				startActivity(inLogin);
				finish();
			} else {
				Toast.makeText(getApplicationContext(),
						"Connection Error .. Please Try Again",
						Toast.LENGTH_LONG).show();
			}
		}
	}

}
