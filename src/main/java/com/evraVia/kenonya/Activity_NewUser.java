/*
 * Collects a new user's display name, e-mail, password, gender, church flag and birthdate, checks
 * them in a fixed order, then registers the user on a background task. The click listeners set in
 * onCreate write the form values into instance fields, and the background task reads those same
 * fields to call CreateID and keeps the array it returns. onPostExecute then either shows a
 * connection error when the first element is "0", or saves the user locally, adds a welcome note
 * and opens the main screen. The intent must carry the "Key" and "Number" extras, which are read
 * both here and in the task.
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
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class Activity_NewUser extends Activity {

	private ProgressDialog mProgressDialog;
	private static ArrayAdapter<String> ad;

	private String[] ReturnedData;
	/**
	 * Gender sent to the server: the index of the checked radio button within its group plus one,
	 * so the first button gives 1.
	 */
	private int EDGenderValue = 1;
	/**
	 * Church value sent with sign-up: 1 while the church checkbox is checked, 142 otherwise; the
	 * two other-church text fields are cleared on every submit and sent empty.
	 */
	private int EDChurchValue = 142;
	/**
	 * Kept in yyyy-MM-dd form and replaced only when the birthdate dialog's Done button is
	 * pressed.
	 */
	private String BirthdateValue = "1900-12-31";

	private CheckBox CheckboxCh;

	private String Key;
	/**
	 * Set to 1 by the first failed check in the create button's listener; later checks run only
	 * while it is 0, so one toast shows per click, and it is set back to 0 before the next click.
	 */
	private int LoginError = 0;
	/**
	 * First element of the array returned by CreateID; "0" means the request failed and any other
	 * value is handled as success.
	 */
	private String Result = "3";
	private String EDNameText = "";
	private String EDMailText = "";
	private String EDPasswordText = "";
	private String EDConfPasswordText = "";
	private String EDOtherChurchText = "";
	private String EDOtherChurchLocText = "";
	private Class_GetData GetData = new Class_GetData();
	private Class_FormatData FD = new Class_FormatData();
	/**
	 * Becomes 1 once a picked year is more than ten years before the current year, and 0
	 * otherwise; sign-up is refused while it is 0, so a date must be picked before submitting.
	 */
	private int validBirthdate = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newuser);

		// getExtras() is expected to be non-null; an intent started without extras fails here.
		Key = getIntent().getExtras().getString("Key");

		TextView tx1 = (TextView) findViewById(R.id.textView1);
		// adjust text sizes
		TextView tx2 = (TextView) findViewById(R.id.TextView01);
		TextView tx3 = (TextView) findViewById(R.id.TextView02);
		TextView tx4 = (TextView) findViewById(R.id.TextView03);
		TextView tx5 = (TextView) findViewById(R.id.TextView04);
		TextView tx6 = (TextView) findViewById(R.id.TextView05);
		TextView tx9 = (TextView) findViewById(R.id.TextView08);
		CheckboxCh = (CheckBox) findViewById(R.id.CheckBoxChurch);

		// Every label and button takes the same size from the "TextSizes" preferences, falling
		// back to 22 when it is unset.
		SharedPreferences localSharedPreferences = getSharedPreferences(
				"TextSizes", MODE_PRIVATE);

		tx1.setTextSize(localSharedPreferences.getFloat("ListRow_TextSize",
				22.0F));
		tx2.setTextSize(localSharedPreferences.getFloat("ListRow_TextSize",
				22.0F));
		tx3.setTextSize(localSharedPreferences.getFloat("ListRow_TextSize",
				22.0F));
		tx4.setTextSize(localSharedPreferences.getFloat("ListRow_TextSize",
				22.0F));
		tx5.setTextSize(localSharedPreferences.getFloat("ListRow_TextSize",
				22.0F));
		tx6.setTextSize(localSharedPreferences.getFloat("ListRow_TextSize",
				22.0F));
		tx9.setTextSize(localSharedPreferences.getFloat("ListRow_TextSize",
				22.0F));
		CheckboxCh.setTextSize(localSharedPreferences.getFloat(
				"ListRow_TextSize", 22.0F));

		final EditText EDName = (EditText) findViewById(R.id.EDNewName);
		final EditText EDMail = (EditText) findViewById(R.id.EDNewMail);
		final EditText EDPassword = (EditText) findViewById(R.id.EDNewPassword);
		final EditText EDConfPassword = (EditText) findViewById(R.id.EDNewConfirmPass);
		final Button BtnBirthdate = (Button) findViewById(R.id.BtnNewDateOfBirth);
		final RadioGroup EDGender = (RadioGroup) findViewById(R.id.radioGender);
		Button BtnCreateID = (Button) findViewById(R.id.btnNewCreateID);
		BtnCreateID.setTextSize(localSharedPreferences.getFloat(
				"ListRow_TextSize", 22.0F));

		CheckboxCh.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				if (CheckboxCh.isChecked()) {
					EDChurchValue = 1;
				} else {
					EDChurchValue = 142;
				}

			}
		});

		// On Click Listener
		View.OnClickListener OCLBirthdate = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				final Dialog DBirthdate = new Dialog(Activity_NewUser.this);
				DBirthdate.setContentView(R.layout.dialog_birthdate);
				DBirthdate.setTitle("Your Birthdate");
				DBirthdate.setCancelable(false);

				Button DBirthdateDone = (Button) DBirthdate
						.findViewById(R.id.BtnBirthdateDone);
				Button DBirthdateDismiss = (Button) DBirthdate
						.findViewById(R.id.btnBirthdateDismiss);
				// After a first pick the button's label is the date in yyyy-MM-dd form, and its
				// characters 0-3, 5-6 and 8-9 seed the picker.
				String BirthdateSt = BtnBirthdate.getText().toString().trim();
				final DatePicker PickBirthdate = (DatePicker) DBirthdate
						.findViewById(R.id.PickBirthdate);
				// Any parse or substring failure, such as a label that is not a date yet, leaves
				// the picker at its default date.
				try {
					int birthyear = Integer.parseInt(BirthdateSt.substring(0, 4));
					int birthmonth = Integer.parseInt(BirthdateSt.substring(5, 7)) - 1; //month -1
					int birthday = Integer.parseInt(BirthdateSt.substring(8, 10));
					PickBirthdate.init(birthyear, birthmonth, birthday,
							null);
				} catch (Exception e) {
					// no date chosen yet, keep the picker's default
				}

				DBirthdateDone.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						int year = PickBirthdate.getYear();
						// check valid date
						Calendar cal = Calendar.getInstance();
						int currentyear = cal.get(Calendar.YEAR);
						// Only the year is compared: with a current year Y, Y-11 passes and Y-10
						// fails, whatever the month and day.
						if (year < currentyear - 10) {
							validBirthdate = 1;// valid date
						} else {
							validBirthdate = 0;
						}
						int month = PickBirthdate.getMonth() + 1;// jan
																	// is
																	// 0
						int day = PickBirthdate.getDayOfMonth();
						String MonthSt;
						
						// Month and day are zero-padded to two digits, so month 3 and day 7 give
						// "03" and "07" in the stored value.
						if (month < 10) {
							MonthSt = "0" + String.valueOf(month).trim();
						} else {
							MonthSt = String.valueOf(month);
						}
						String DaySt;
						if (day < 10) {
							DaySt = "0" + String.valueOf(day).trim();
						} else {
							DaySt = String.valueOf(day).trim();
						}

						BirthdateValue = String.valueOf(year).trim() + "-" + MonthSt + "-" + DaySt;
						BtnBirthdate.setText(BirthdateValue);
						// The chosen value is already stored in BirthdateValue and shown on the
						// button before the dialog closes.
						DBirthdate.cancel();

					}
				});
				//press Dismiss button
				DBirthdateDismiss.setOnClickListener(new View.OnClickListener() {

					public void onClick(View v) {
						DBirthdate.cancel();
					}
				});

				DBirthdate.show();

			}
		};

		BtnBirthdate.setOnClickListener(OCLBirthdate);

		// Event Listener
		View.OnClickListener OCLCreateID = new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Get Values

				EDNameText = EDName.getText().toString().trim();
				EDMailText = EDMail.getText().toString().trim();
				EDPasswordText = EDPassword.getText().toString().trim();
				EDConfPasswordText = EDConfPassword.getText().toString().trim();

				EDOtherChurchText = "";// clear any old value
				EDOtherChurchLocText = "";

				// start checking
				boolean EmailVaild = false;
				// Input of five characters or fewer is rejected without running the e-mail
				// pattern.
				if (EDMailText.length() > 5) {
					EmailVaild = Patterns.EMAIL_ADDRESS.matcher(EDMailText).matches();
				}

				// get gender value
				int radioButtonID = EDGender.getCheckedRadioButtonId();
				// With no button checked the id is -1, the lookup gives null, indexOfChild returns
				// -1 and the gender becomes 0.
				View radioButton = EDGender.findViewById(radioButtonID);
				int idx = EDGender.indexOfChild(radioButton);
				EDGenderValue = idx + 1;// 0 , 1

				// Checks run in the order name, e-mail, password length, password match,
				// birthdate; the first failure shows its toast and skips the rest.
				if (EDNameText.length() < 3) { 
					Toast.makeText(getApplicationContext(),
							"Pleass enter a valid display name.",
							Toast.LENGTH_LONG).show();
					LoginError = 1;// name
				}
				if (!EmailVaild && LoginError == 0) {
					Toast.makeText(getApplicationContext(),
							"Pleass enter a valid E-mail.", Toast.LENGTH_LONG)
							.show();
					LoginError = 1;// mail
				}
				if (EDPasswordText.length() < 6 && LoginError == 0) {
					Toast.makeText(getApplicationContext(),
							"Password must be at least 6 characters.",
							Toast.LENGTH_LONG).show();
					LoginError = 1;// pass
				}
				if (!EDPasswordText.equals(EDConfPasswordText)
						&& LoginError == 0) {
					Toast.makeText(getApplicationContext(),
							"The Passwords do not match.", Toast.LENGTH_LONG)
							.show();
					LoginError = 1;// not match

				}
				if (validBirthdate == 0 && LoginError == 0) {
					Toast.makeText(getApplicationContext(),
							"Please enter a valid birthdate.", Toast.LENGTH_LONG)
							.show();
					LoginError = 1;// birthdate

				}

				// The spinner cannot be cancelled, so it stays up until onPostExecute dismisses
				// it.
				if (LoginError == 0) {

						mProgressDialog = new ProgressDialog(
								Activity_NewUser.this);
						mProgressDialog.setCancelable(false);
						mProgressDialog
								.setProgressStyle(ProgressDialog.STYLE_SPINNER);
						mProgressDialog.setMessage("Creating User ..");
						mProgressDialog.show();
						
						AsyncTask_ProgressBarSignUp mProgressbarAsync = new AsyncTask_ProgressBarSignUp();
						mProgressbarAsync.execute();

				} else {
					// Clearing the flag lets the user correct the form and press the button again.
					LoginError = 0;// re-initialize
				}
			}
		};

		// Store The Data
		BtnCreateID.setOnClickListener(OCLCreateID);

	}

	/**
	 * Runs CreateID off the UI thread and handles its result on the UI thread; it reads and writes
	 * the activity's fields instead of taking parameters.
	 */
	private class AsyncTask_ProgressBarSignUp extends AsyncTask<Void, Integer, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... param) {

			Class_SignUpSignIn SignUpIn = new Class_SignUpSignIn();
			// Sends all form fields together with the "Number" extra and Key; element 0 of the
			// returned array is the result code, and element 1 is stored with the user on success.
			ReturnedData = SignUpIn.CreateID(
					getApplicationContext(),
					EDNameText,
					BirthdateValue,
					getIntent().getExtras().getString("Number"),
					EDChurchValue, EDOtherChurchText,
					EDOtherChurchLocText, EDPasswordText,
					EDGenderValue, EDMailText, Key);

			Result = ReturnedData[0];
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			mProgressDialog.dismiss();
			// Every result other than "0" counts as success, and on that path element 0 is parsed
			// as an integer and stored with the user.
			if (Result.equals("0")) {
				LoginError = 0;// re-initialize
				// Connection Error
				Toast.makeText(
						getApplicationContext(),
						"Connection Error .. Please try again later.",
						Toast.LENGTH_LONG).show();
			} else {
				LoginError = 0;// re-initialize
				// store data in the application
				GetData.InsertUserInDB(
						getApplicationContext(), EDNameText,
						getIntent().getExtras().getString("Number"),
						ReturnedData[1]);
				GetData.InsertUserInDBKen(getApplicationContext(), EDNameText,
						getIntent().getExtras().getString("Number"), ReturnedData[1],
						Integer.parseInt(ReturnedData[0]), EDMailText, EDGenderValue, BirthdateValue);

				// Add Note
				Class_FormatData FD = new Class_FormatData();
				Class_DataBaseHelp DBHelp = new Class_DataBaseHelp(
						getApplicationContext());
				// Adds a fixed welcome note under id 100 with today's date, a preset title and a
				// preset body, passing 1 and 1 as the trailing arguments.
				DBHelp.InsertNewNote(100, FD.GetTodayString(),
						"\u00c7\u00e5\u00e1\u00c7 \u00c8\u00df \u00dd\u00ed  \u00df\u00ed\u00e4\u00e6\u00e4\u00ed\u00c7",
						"\u00e4\u00ca\u00e3\u00e4\u00ec \u00c7\u00e4\u00df \u00ca\u00d3\u00ca\u00e3\u00ca\u00da \u00c8\u00c7\u00e1\u00e3\u00e4\u00ed\u00e6 \u00c7\u00e1\u00d1\u00e6\u00cd\u00ed\u00e5 \u00c7\u00e1\u00d4\u00c8\u00c7\u00c8\u00ed\u00c9 \u00df\u00e1 \u00ed\u00e6\u00e3 .." + "\n" +
						"\u00ca\u00e6\u00c7\u00d5\u00e1 \u00e3\u00da\u00e4\u00c7 \u00da\u00e1\u00ec \u00d5\u00dd\u00cd\u00c9 Facebook :" + "\n" +
						"https://www.social.example/pages/SamplePage/100000000000001" 
						+ "\n\n" + 
						"\u00c3\u00d3\u00d1\u00c9 \u00df\u00ed\u00e4\u00e6\u00e4\u00ed\u00c7",1,1);
				// The helper is closed right after its single insert.
				DBHelp.CloseHelper();
				
				Intent inMain = new Intent(Activity_NewUser.this,
						Activity_Main.class);
				// GetProfileData is put as the char 'Y' and ShowUpdates as a boolean, so the
				// receiver has to read them with those types.
				inMain.putExtra("GetProfileData", 'Y');
				inMain.putExtra("ShowUpdates", true);
				startActivity(inMain);
				// Finishing removes the sign-up screen from the back stack, so Back from the main
				// screen does not return to it.
				finish();
			}
			
		}
	}
}
