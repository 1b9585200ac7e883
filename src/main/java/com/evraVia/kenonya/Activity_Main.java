/*
 * Main menu activity that runs startup work and then offers navigation to the other screens.
 * onCreate runs alarm adjustment once per installed version code, stores header and row text sizes
 * for the screen size, seeds missing flags, may show an update dialog, wires four buttons that
 * each open another screen and finish this one, and may start a background pull of notes and
 * media. AsyncTask_ProgressBarNewNote does that pull off the UI thread. It writes the counts into
 * GetNewNotes and GetNewMedias, and its onPostExecute reads them back, refreshes the button icons,
 * reports failures and dismisses the shared progress dialog. The options menu opens a profile
 * dialog that shares an invitation text or opens account, settings or contact screens.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hub activity; every path that leaves for another screen resets GetProfileData to 'N' and calls
 * finish(), so Back from there does not return to this instance.
 */
public class Activity_Main extends ActionBarActivity {

	private Class_GetNewNote GetNewNote = new Class_GetNewNote();
	private Class_GetNewMedia GetNewMedia = new Class_GetNewMedia();
	private Get_New_Media GetNewMediaFr = new Get_New_Media();
	/**
	 * Set by the background pull and read by its onPostExecute; a value of 0 is reported to the
	 * user as a failed notes update.
	 */
	private int GetNewNotes = 0;
	/**
	 * Same contract as GetNewNotes but for media: 0 produces a "could not update Media" toast
	 * after the pull.
	 */
	private int GetNewMedias = 0;
	private Button btnMedia;
	private Class_GetData GetData = new Class_GetData();
	/**
	 * Rows for the profile menu dialog; replaced by a fresh list each time that menu opens.
	 */
	private ArrayList<HashMap<String, ?>> data = new ArrayList<HashMap<String, ?>>();
	private ArrayList<HashMap<String, ?>> datatellafriend = new ArrayList<HashMap<String, ?>>();
	/**
	 * Created only when a pull starts, so it stays null on launches without one; onDestroy checks
	 * for null before dismissing it.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Taken from the launching intent's "GetProfileData" extra; 'Y' runs the new-user bonus and
	 * alarm setup once in onCreate.
	 */
	char GetProfileData = 'N';
	private Button btnKenNOtes;
	private String[] GetProfile;
	/**
	 * Set to 1 when the VersionNo flag is 2; it forces a pull even when the daily check says one
	 * is not needed.
	 */
	private int ForceGetMedia = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_main);

		// get drawable image for the action bar background
		Resources res = getResources();
		Bitmap bMap = BitmapFactory.decodeResource(res,
				R.drawable.nav_head_black);
		BitmapDrawable actionBarBackground = new BitmapDrawable(res, bMap);

		ActionBar Actionb = getSupportActionBar();
		Actionb.setBackgroundDrawable(actionBarBackground);

		Actionb.setDisplayShowHomeEnabled(false);

		// setup update actions when version number changes

		String pkg = this.getApplicationContext().getPackageName();
		// Stays -1 if the package lookup fails; the comparison below still works, because -1 then
		// gets stored and matches on the next launch.
		int Version_Code = -1;
		try {
			PackageManager manager = this.getApplicationContext()
					.getPackageManager();
			PackageInfo info = manager.getPackageInfo(pkg, 0);
			Version_Code = info.versionCode;
		} catch (NameNotFoundException e) {

		}

		SharedPreferences PrefVersionCode = getSharedPreferences(
				"VersionCode", Activity.MODE_PRIVATE);
		int VCode = PrefVersionCode.getInt("VersionCode", 0);

		// Runs only when the stored code differs from the installed one. For example, stored
		// default 0 and installed 5 gives one adjustment, then 5 is stored and later launches skip
		// this block.
		if (VCode != Version_Code) {
			try {
				Class_AdjustAlarms AdjustA = new Class_AdjustAlarms();
				AdjustA.Adjust(this);
			} catch (Exception e) {
				GetProfileData = 'N';
			}
			// set new Version Number
			Editor localEditor = getSharedPreferences("VersionCode",
					MODE_PRIVATE).edit();
			localEditor.putInt("VersionCode", Version_Code);
			localEditor.commit();
		}

		Class_FormatData FormatDTFacebook = new Class_FormatData();

		
		//setup new user process
		try {
			// getExtras() returns null when the activity is started without extras, so the call
			// throws and the catch falls back to 'N'. A missing key returns char 0, which takes
			// the default branch below.
			GetProfileData = getIntent().getExtras().getChar("GetProfileData");
		} catch (Exception e) {
			GetProfileData = 'N';
		} finally {
			// Placed in finally so the new-user check runs whether the extra was read or
			// defaulted.
			switch (GetProfileData) {
			case 'Y':
				// NEW USER INSERT BONUS
					GetData.NewUser_InsertBonus(this);
				// NEW USER Setup his Alarm
					GetData.NewUser_SetupAlarm(this);
				break;
			default:
				break;
			}
		}
		
		
		
		
		
		// Get Screen Size and set text size variables in preferences
		int screenSize = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;

		SharedPreferences localSharedPreferences;
		Editor localEditor = getSharedPreferences("TextSizes", Context.MODE_PRIVATE).edit();

		// Maps the screen-size bucket to point sizes. For example, LARGE stores header 30 and row
		// 25, and an undefined bucket falls to default with 22 and 20, the same as SMALL. Every
		// branch writes both keys.
		switch (screenSize) {
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			localEditor.putFloat("Header_TextSize", 40);
			localEditor.putFloat("ListRow_TextSize", 35);
			break;
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			localEditor.putFloat("Header_TextSize", 30);
			localEditor.putFloat("ListRow_TextSize", 25);
			break;
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			localEditor.putFloat("Header_TextSize", 22);
			localEditor.putFloat("ListRow_TextSize", 20);
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			localEditor.putFloat("Header_TextSize", 25);
			localEditor.putFloat("ListRow_TextSize", 22);
			break;
		default:
			localEditor.putFloat("Header_TextSize", 22);
			localEditor.putFloat("ListRow_TextSize", 20);
			break;
		}
		// commit() writes synchronously, so the getSharedPreferences reads further down already
		// see these sizes.
		localEditor.commit();

		localSharedPreferences = getSharedPreferences("TextSizes",
				Context.MODE_PRIVATE);

		// Add Flags Values if not Found, as Activity_Home does
		String[][] FlagsList = new Class_PrepareReadings().Get_FlagsList();
		// Inserts each flag's default value (column 1) only when its key (column 0) reports
		// "NotFound", so existing user values are kept.
		for (int flagindex = 0; flagindex < FlagsList.length; flagindex++)
			if (GetData.Get_FlagValue(this, FlagsList[flagindex][0]).equals("NotFound"))
				GetData.Insert_FlagValue(this, FlagsList[flagindex][0], FlagsList[flagindex][1]);

		// reset bonus tune flag
		int bonustunevalue = Integer.parseInt(GetData.Get_FlagValue(this,
				"BonusTuneValue"));
		// Only a stored 2 is lowered to 1 on each launch; any other value is left as is.
		if (bonustunevalue == 2) {
			GetData.Update_FlagValue(this, "BonusTuneValue", "1");
		}

		// check if user need to see new updates

		boolean EnableShowUpdates = false;
		try {
			// A missing extras bundle throws here, which the catch turns into false, so no update
			// dialog is shown.
			EnableShowUpdates = getIntent().getExtras().getBoolean(
					"ShowUpdates");
		} catch (Exception e) {
			EnableShowUpdates = false;
		}
		if (EnableShowUpdates == true) {
			boolean SeeNow = false;
			int seeUpdates = Integer.parseInt(GetData.Get_FlagValue(this,
					"SeeUpdates"));

			// SeeUpdates states: 2 is lowered to 1 and shown, 1 is shown, and anything else (for
			// example 0 after "Don't Show again") hides the dialog.
			if (seeUpdates == 2) {
				GetData.Update_FlagValue(this, "SeeUpdates", "1");
				SeeNow = true;

			} else {
				if (seeUpdates == 1) {
					SeeNow = true;
				}
			}

			if (SeeNow) {

				// Get updates & show it
				String NewUpdate = "Version 2.3 updates :  \n 1.New Bible explanation feature in the daily readings module \n \u00ca\u00e3 \u00c5\u00d6\u00c7\u00dd\u00c9 \u00ca\u00dd\u00d3\u00ed\u00d1 \u00e1\u00de\u00d8\u00da\u00c9 \u00c7\u00e1\u00c7\u00e4\u00cc\u00ed\u00e1 \u00c7\u00e1\u00ed\u00e6\u00e3\u00ed\u00c9 \u00c8\u00c7\u00e1\u00d6\u00db\u00d8 \u00da\u00e1\u00ed \u00da\u00e1\u00c7\u00e3\u00c9 \u00c7\u00e1\u00d1\u00ed\u00d4\u00c9 \u00e6 \u00d0\u00e1\u00df \u00c8\u00cd\u00d3\u00c8 \u00ca\u00dd\u00d3\u00ed\u00d1 \u00c7\u00e1\u00e3\u00e6\u00d3\u00e6\u00da\u00c9 \u00e1\u00df\u00e4\u00ed\u00d3\u00c9 \u00e3\u00c7\u00d1\u00e3\u00d1\u00de\u00d3 \u00e3\u00d5\u00d1 \u00c7\u00e1\u00cc\u00cf\u00ed\u00cf\u00c9 \n 2.New Media Library for fr.Daoud Lamei \n \u00ca\u00e3 \u00c5\u00d6\u00c7\u00dd\u00c9 \u00e3\u00df\u00ca\u00c8\u00c9 \u00e3\u00ed\u00cf\u00ed\u00c7 \u00e1\u00c3\u00c8\u00e6\u00e4\u00c7 \u00cf\u00c7\u00e6\u00cf \n 3.New Feature to disable the bonus tune \n Bonus \u00ca\u00e3 \u00c5\u00d6\u00c7\u00dd\u00c9 \u00c5\u00e3\u00df\u00c7\u00e4\u00ed\u00c9 \u00db\u00e1\u00de \u00d5\u00e6\u00ca \u00c7\u00e1 \n 4.Fix candle degrees \n \u00ca\u00e3 \u00c5\u00d5\u00e1\u00c7\u00cd \u00ca\u00cf\u00d1\u00ed\u00cc \u00c7\u00e1\u00d4\u00e3\u00da\u00c9 \n 5.Minor Bug fixes \n \u00c8\u00da\u00d6 \u00c7\u00e1\u00c7\u00d5\u00e1\u00c7\u00cd\u00c7\u00ca \u00c7\u00e1\u00d5\u00db\u00ed\u00d1\u00c9 ";
				AlertDialog alertDialog = new AlertDialog.Builder(this)
						.create();

				alertDialog.setTitle("New Updates ..");
				alertDialog.setMessage(NewUpdate);
				// Not cancelable, so the dialog closes only through one of its two buttons.
				alertDialog.setCancelable(false);
				alertDialog.setIcon(R.drawable.ic_launcher);
				// Writing "0" makes the seeUpdates check above fail on every later launch, so the
				// dialog is not shown again.
				alertDialog.setButton("Don't Show again",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								GetData.Update_FlagValue(Activity_Main.this,
										"SeeUpdates", "0");
								dialog.dismiss();
							}
						});
				alertDialog.setButton2("Done",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				alertDialog.show();

			}
		}

		
		// check if there is a new update
		int Flag_VersionNo = Integer.parseInt(GetData.Get_FlagValue(this,
				"VersionNo"));
		// A VersionNo flag of 2 triggers a one-time refresh: stored daily readings are deleted, a
		// pull is forced, and the flag is overwritten with the installed version code, or "0" if
		// the lookup fails.
		if (Flag_VersionNo == 2) {
			ForceGetMedia = 1;
			// Delete stored daily readings
			GetData.Delete_DailyReadingAfter(this);
			try {
				PackageManager manager = this.getApplicationContext()
						.getPackageManager();
				PackageInfo info = manager.getPackageInfo(pkg, 0);
				GetData.Update_FlagValue(this, "VersionNo",
						String.valueOf(info.versionCode));
			} catch (NameNotFoundException e) {
				GetData.Update_FlagValue(this, "VersionNo", "0");
			}
		}

		btnMedia = (Button) findViewById(R.id.btnMainMedia);
		// Each button listener follows the same pattern: reset GetProfileData, start the target
		// activity, then finish this one.
		OnClickListener OCLMain = new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				GetProfileData = 'N';

				Intent inMedia = new Intent(Activity_Main.this,
						Activity_intermediateMedia.class);
				// The target screen receives a category name and a hex color as string extras.
				inMedia.putExtra("CategoryName", "Media").putExtra("CategoryColor", "#67b54f");
				startActivity(inMedia);
				finish();
			}
		};
		btnMedia.setOnClickListener(OCLMain);

		Button btnGoToKen = (Button) findViewById(R.id.btnken);
		// The 25 fallback is never used here, because every branch of the screen-size switch wrote
		// ListRow_TextSize before this read.
		btnGoToKen.setTextSize(localSharedPreferences.getFloat(
				"ListRow_TextSize", 25));
		OnClickListener OCLKen = new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				GetProfileData = 'N';
				Intent inKen = new Intent(Activity_Main.this,
						Activity_Home.class);
				inKen.putExtra("GetData", "F");
				startActivity(inKen);
				finish();

			}
		};
		btnGoToKen.setOnClickListener(OCLKen);

		Button btnGoToPersonal = (Button) findViewById(R.id.btnpersonal);
		btnGoToPersonal.setTextSize(localSharedPreferences.getFloat(
				"ListRow_TextSize", 25));
		OnClickListener OCLPersonal = new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				GetProfileData = 'N';
				Intent inPersonal = new Intent(Activity_Main.this,
						Activity_Personal.class);
				inPersonal.putExtra("CategoryName", "Holy Bible").putExtra("CategoryColor", "#5dc4cd").putExtra("CategoryHighlightColor", "#b5e3f3").putExtra("FragmentNo", "0");
				startActivity(inPersonal);
				finish();

			}
		};
		btnGoToPersonal.setOnClickListener(OCLPersonal);

		btnKenNOtes = (Button) findViewById(R.id.btnKenNote);

		OnClickListener OCLNoteList = new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				GetProfileData = 'N';

				Intent inNotifications = new Intent(Activity_Main.this,
						Activity_NoteList.class);
				startActivity(inNotifications);
				finish();

			}
		};
		btnKenNOtes.setOnClickListener(OCLNoteList);

		String User_Name = GetData.Get_UserName(this);
		// A user named "KenTest" gets "Welcome :)". Any other name, such as "Mina", gives "Welcome
		// , Mina :)".
		Actionb.setTitle("Welcome "
				+ (User_Name.equals("KenTest") ? "" : (", " + User_Name + ""))
				+ " :)");

		// Check if There are note need to update
		GetData.InsertNewCheckDaily(this);
		// When this returns false, a pull is started below, and the task's onPostExecute then
		// updates the daily check record through UpdateDailyCheckRecord_PullNote.
		boolean PullNote = GetData.CheckDailyPullNote(this);

		// ForceGetMedia takes priority over PullNote. Both branches do the same thing: show a
		// non-cancelable spinner and run the task, or show a toast and skip the pull when there is
		// no connection.
		if (ForceGetMedia == 1) {
			Class_NetworkConnected NetConnected = new Class_NetworkConnected();
			if (NetConnected.hasConnection(this)) {

				// The dialog is created and shown before execute(), so it exists when
				// onPostExecute dismisses it.
				mProgressDialog = new ProgressDialog(this);
				mProgressDialog.setCancelable(false);
				mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
				mProgressDialog.setMessage(getString(R.string.MainPageUpdatingNotes));
				mProgressDialog.show();

				// Call ProgressBar Content
				AsyncTask_ProgressBarNewNote mProgressbarAsync = new AsyncTask_ProgressBarNewNote();
				mProgressbarAsync.execute();

			} else {

				Toast.makeText(getApplicationContext(),
						getString(R.string.MainPageNoConnectionforNotes),
						Toast.LENGTH_LONG).show();
			}
		} else {
			if (!PullNote) {

				Class_NetworkConnected NetConnected = new Class_NetworkConnected();
				if (NetConnected.hasConnection(this)) {

					mProgressDialog = new ProgressDialog(this);
					mProgressDialog.setCancelable(false);
					mProgressDialog
							.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					mProgressDialog.setMessage(getString(R.string.MainPageUpdatingNotes));
					mProgressDialog.show();

					// Call ProgressBar Content
					AsyncTask_ProgressBarNewNote mProgressbarAsync = new AsyncTask_ProgressBarNewNote();
					mProgressbarAsync.execute();

				} else {

					Toast.makeText(getApplicationContext(),
							getString(R.string.MainPageNoConnectionforNotes),
							Toast.LENGTH_LONG).show();
				}
			}
		}

		

		
		// Show new-item icons if notes or media are available
		boolean ThereAreUnSeenNotes = GetData
				.CheckIfThereAreUnseenNotes(this);
		// Icons reflect the stored state at launch; if a pull runs, onPostExecute sets them again
		// with the fresh results.
		if (ThereAreUnSeenNotes) {
			btnKenNOtes.setBackgroundResource(R.drawable.notenew);
		} else {
			btnKenNOtes.setBackgroundResource(R.drawable.note);

		}
		boolean ThereAreUnSeenMedia = GetData.CheckIfThereAreUnseenMedia(this);
		if (ThereAreUnSeenMedia) {
			btnMedia.setBackgroundResource(R.drawable.media_new);
		} else {
			btnMedia.setBackgroundResource(R.drawable.media_nonew);
		}

			
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_actionbar_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item_ShowProfile:
			// A new dialog is built on every tap of the profile item; nothing is reused between
			// openings.
			Dialog DReadingsIcons = new Dialog(this);
			DReadingsIcons.requestWindowFeature(Window.FEATURE_NO_TITLE);
			DReadingsIcons.setContentView(R.layout.dialog_personalmenu);

			data.clear();
			Class_PrepareReadings PReadings = new Class_PrepareReadings();

			// The list is replaced by a new reference, so the clear() above only empties the
			// previous list.
			data = PReadings.GetProfileList();

			ListAdapter adapter = new SimpleAdapter(getBaseContext(), data,
					R.layout.list_personalmenu, new String[] { "ReadingIcon",
							"ReadingTitle" }, new int[] {
							R.id.imagereadingicon, R.id.txtreadingtitle }) {

				// override getView to set icon margins and text size
				public View getView(int position, View convertView,
						ViewGroup parent) {

					// Get the Item from ListView
					View view = super.getView(position, convertView, parent);

					TextView text = (TextView) view
							.findViewById(R.id.txtreadingtitle);
					ImageView Img = (ImageView) view
							.findViewById(R.id.imagereadingicon);
					// Rows are matched by their displayed title. The share rows (SMS, Viber,
					// WhatsApp) get a 95 px left margin on the icon, and the other named rows get
					// 20 px; setMargins takes pixels.
					if (text.getText().equals("SMS")
							|| text.getText().equals("Viber")
							|| text.getText().equals("WhatsApp")) {
						// To set Margin
						LayoutParams params = new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);

						params.setMargins(95, 0, 10, 1);
						Img.setLayoutParams(params);

					} else if (text.getText().equals("Account View")
							|| text.getText().equals("Settings")
							|| text.getText().equals("Contact Us")
							|| text.getText().equals("Tell a friend with ..")) {

						// To set Margin
						LayoutParams params = new RelativeLayout.LayoutParams(
								ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT);

						params.setMargins(20, 00, 5, 1);

						Img.setLayoutParams(params);

					}
					SharedPreferences localSharedPreferencesTS;
					localSharedPreferencesTS = getSharedPreferences(
							"TextSizes", Context.MODE_PRIVATE);

					// Menu rows use the stored row size minus 5. For example, a NORMAL screen
					// stores 22, so the text is 17.
					text.setTextSize(localSharedPreferencesTS.getFloat(
							"ListRow_TextSize", 22) - 5);

					return view;
				}

			};

			ListView ListProfile = (ListView) DReadingsIcons
					.findViewById(R.id.listmybibleAs7a7No);
			ListProfile.setAdapter(adapter);
			ListProfile.setDivider(null);
			ListProfile.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						public void onItemClick(AdapterView<?> parent, View v,
								int position, long id) {

							String CheckoutStr = "'Kenonia' is a Greek word that means 'Communion'.. Aims to offer you a simple spiritual daily Menu .. Keep reading & keep your candle lightened";
							String CheckoutA = "\u00df\u00ed\u00e4\u00e6\u00e4\u00ed\u00c7 \u00df\u00e1\u00e3\u00c9 \u00ed\u00e6\u00e4\u00c7\u00e4\u00ed\u00c9 \u00c8\u00e3\u00da\u00e4\u00ed \u00d4\u00d1\u00df\u00c9 .. \u00e5\u00cf\u00dd\u00e5\u00c7 \u00ca\u00de\u00cf\u00e3\u00e1\u00df \u00e3\u00e4\u00ed\u00e6 \u00d1\u00e6\u00cd\u00ed\u00c9 \u00d4\u00c8\u00c7\u00c8\u00ed\u00c9 \u00c8\u00d3\u00ed\u00d8\u00c9 \u00df\u00e1 \u00ed\u00e6\u00e3 .. \u00e6\u00c7\u00d9\u00c8 \u00da\u00e1\u00ed \u00de\u00d1\u00c7\u00ed\u00c7\u00ca\u00df \u00e6 \u00cd\u00c7\u00dd\u00d9 \u00da\u00e1\u00ed \u00de\u00e4\u00cf\u00ed\u00e1\u00df \u00e3\u00e4\u00e6\u00d1";

							// A language code of "a" selects CheckoutA as the shared text; any
							// other code selects the English CheckoutStr.
							String Lang = GetData.GetUserLang(Activity_Main.this);
							Intent inNew = null;
							TextView ReadingModule = ((TextView) v
									.findViewById(R.id.txtreadingtitle));
							String ReadingsModuleText = ReadingModule.getText()
									.toString().trim();
							if (ReadingsModuleText.equals("Account View")) {
								inNew = new Intent(Activity_Main.this,
										Activity_AccountView.class);
							} else if (ReadingsModuleText.equals("SMS")) {
								// The three share rows call WhatToShare with the same arguments
								// except the last one: 4 for SMS, 2 for WhatsApp and 3 for Viber.
								Class_SharingManager SM = new Class_SharingManager();
								if (Lang.equals("a"))
									SM.WhatToShare(12, CheckoutA, "",
											Activity_Main.this, 4);
								else
									SM.WhatToShare(12, CheckoutStr, "",
											Activity_Main.this, 4);

							} else if (ReadingsModuleText.equals("WhatsApp")) {
								Class_SharingManager SM = new Class_SharingManager();
								if (Lang.equals("a"))
									SM.WhatToShare(12, CheckoutA, "",
											Activity_Main.this, 2);
								else
									SM.WhatToShare(12, CheckoutStr, "",
											Activity_Main.this, 2);

							} else if (ReadingsModuleText.equals("Viber")) {
								Class_SharingManager SM = new Class_SharingManager();
								if (Lang.equals("a"))
									SM.WhatToShare(12, CheckoutA, "",
											Activity_Main.this, 3);
								else
									SM.WhatToShare(12, CheckoutStr, "",
											Activity_Main.this, 3);

							}
							else if (ReadingsModuleText.equals("Settings")) {
								inNew = new Intent(Activity_Main.this,
										Activity_KenSettings.class);
							} else if (ReadingsModuleText.equals("Contact Us")) {

								inNew = new Intent(Activity_Main.this,
										Activity_ContactUs.class);
							}

							if (ReadingsModuleText.equals("Tell a friend with ..")) {

							} else {
								// Share rows only close the dialog and stay on this screen; the
								// Account View, Settings and Contact Us rows close it, open the
								// chosen screen and finish this one.
								if (ReadingsModuleText.equals("SMS")) {
									DReadingsIcons.cancel();
								} else if (ReadingsModuleText.equals("WhatsApp")) {
									DReadingsIcons.cancel();
								} else if (ReadingsModuleText.equals("Viber")) {
									DReadingsIcons.cancel();
								} else {

									DReadingsIcons.cancel();
									GetProfileData = 'N';
									startActivity(inNew);
									finish();
								}
							}
						}

					});
			// SHOW THE MENU...
			DReadingsIcons.show();

			break;
		}
		// Returns true for any item id, including ids not handled by the switch.
		return true;
	}

	@Override
	protected void onDestroy() {
		// A pull still running leaves its progress dialog with this screen.
		if (mProgressDialog != null)
			mProgressDialog.dismiss();
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			GetProfileData = 'N';
			Class_BackKeyAlert BKey = new Class_BackKeyAlert();
			BKey.BackKeyClick(this);
			// Returning true consumes the key, so the system's default Back handling does not also
			// run.
			return true;
		}

		// Back only shows the exit question; its Yes finishes the screen. Other keys go to super.
		return super.onKeyDown(keyCode, event);
	}

	

	/**Progressbar to update notes from server*/
	private class AsyncTask_ProgressBarNewNote extends
			AsyncTask<Void, Integer, Void> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Runs on a worker thread. The three pulls run one after another; the first two take
			// the application context and the third takes the activity, and only the first two
			// results are kept in fields.
			GetNewNotes = GetNewNote.GetNewNote(getApplicationContext());
			GetNewMedias = GetNewMedia.GetNewMedia(getApplicationContext());
			GetNewMediaFr.Get_New_MediaFr(Activity_Main.this);

			return null;
		}
		/**
		 * Runs on the UI thread after doInBackground finishes, so it can safely touch the buttons
		 * and the dialog.
		 */
		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);

			// update note row in daily check
			GetData.UpdateDailyCheckRecord_PullNote(Activity_Main.this);

			boolean ThereAreUnSeenNotes = GetData
					.CheckIfThereAreUnseenNotes(Activity_Main.this);
			if (ThereAreUnSeenNotes) {
				btnKenNOtes.setBackgroundResource(R.drawable.notenew);
			} else {
				btnKenNOtes.setBackgroundResource(R.drawable.note);
			}

			// Show Dialogs for Network Not Available
			if (GetNewNotes == 0) {
				if (GetNewMedias == 0) {
					Toast.makeText(
					getApplicationContext(),
					"Connection Failed .. Could not update Media and Notes ",
					Toast.LENGTH_LONG).show();
							
				} else {
					Toast.makeText(getApplicationContext(),
							"Connection Failed .. Could not update Notes ",
							Toast.LENGTH_LONG).show();

				}
			} else {
				if (GetNewMedias == 0) {
					Toast.makeText(getApplicationContext(),
							"Connection Failed .. Could not update Media",
							Toast.LENGTH_LONG).show();

				}
			}

			boolean ThereAreUnSeenMedia = GetData
					.CheckIfThereAreUnseenMedia(Activity_Main.this);
			if (ThereAreUnSeenMedia) {
				btnMedia.setBackgroundResource(R.drawable.media_new);
			} else {
				btnMedia.setBackgroundResource(R.drawable.media_nonew);
			}
			// Close the progressdialog
			mProgressDialog.dismiss();

		}
	}

	
	

}
