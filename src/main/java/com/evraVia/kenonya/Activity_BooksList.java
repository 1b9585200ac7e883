/*
 * Lists the books of one category and opens the day details of the book that is tapped. When a
 * connection is available, a background task first sends a "GetQuiteTimeBook" request with the
 * stored user id and auth value behind a blocking progress dialog, then builds the list. Offline,
 * the list is built at once and a toast asks for a connection. AdjustAdapter fills ReturnedBooks
 * and the adapter's rows together. The click handler indexes ReturnedBooks by list position, so
 * row i of that array must describe list row i. Back re-opens Activity_BooksCategories with the
 * category extras.
 */
package com.evraVia.kenonya;

import android.app.ProgressDialog;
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

public class Activity_BooksList extends ActionBarActivity {

	private String CategoryColor = "";
	private String CategoryName = "";
	private String CategoryHighlightColor = "";

	/**
	 * Base text size in sp, replaced in onCreate by the parsed ListItemSize flag; the row labels
	 * use it and two less.
	 */
	private int ListItemSize = 22;

	private ListView BooksList;
	/**
	 * Reloaded on each AdjustAdapter call. The click handler reads column 0 as the book id and
	 * column 3 as the LiveDays value.
	 */
	private String[][] ReturnedBooks = null;
	private Class_GetData GD = new Class_GetData();
	private ArrayList<HashMap<String, ?>> data = new ArrayList<HashMap<String, ?>>();
	private Class_PrepareReadings Prepare = new Class_PrepareReadings();
	private View v;

	/**
	 * Index 0 is sent as UserID and index 1 as UserAuth by GetDataFromServer.
	 */
	private String[] UserData = null;

	/**
	 * Created in onPreExecute and dismissed in onPostExecute of the same task.
	 */
	ProgressDialog pDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookslist);

		// Getting Categories
		CategoryColor = this.getIntent().getExtras().getString("CategoryColor");
		CategoryName = this.getIntent().getExtras().getString("CategoryName");
		CategoryHighlightColor = this.getIntent().getExtras()
				.getString("CategoryHighlightColor");

		ActionBar Actionb = getSupportActionBar();
		Actionb.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor(CategoryColor)));
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setIcon(new ColorDrawable(Color.TRANSPARENT));
		Actionb.setHomeButtonEnabled(false);
		Actionb.setDisplayHomeAsUpEnabled(false);

		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		v = inflator.inflate(R.layout.actionbar_icon_title, null);

		((TextView) v.findViewById(R.id.title)).setTextSize(18);
		((TextView) v.findViewById(R.id.title)).setText(CategoryName);
		
		((ImageButton) v.findViewById(R.id.btn_slide))
				.setImageResource(R.drawable.actionbar_back);

		View.OnClickListener OCLHomeBack = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AdjustBack();
			}
		};

		((ImageButton) v.findViewById(R.id.btn_slide))
				.setOnClickListener(OCLHomeBack);

		Actionb.setCustomView(v);

		// Integer.parseInt throws NumberFormatException unless the stored flag is a decimal
		// integer string.
		ListItemSize = Integer.parseInt(GD.Get_FlagValue(this,
				"ListItemSize"));

		BooksList = (ListView) findViewById(R.id.List_Books);
		
		//Getting User Detailes
		UserData = GD.GetUserAuth(this);
		
		
		Class_NetworkConnected NC = new Class_NetworkConnected();
		
		// Only one of the two branches builds the list: the online path defers AdjustAdapter to
		// onPostExecute, and the offline path calls it here.
		if(NC.hasConnection(this)){
			//Run Update
			new GetDataFromServer().execute();

		} else {
			AdjustAdapter();
			Toast.makeText(getApplicationContext(), "Connect to the internet to try getting books updates..", Toast.LENGTH_SHORT).show();
		}

		
	
		BooksList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long id) {
				// The id is parsed and turned back into a string, so a non-numeric column 0 throws
				// here. For example, ReturnedBooks[2][0] = "15" sends BookID "15" for the third
				// row.
				int BookID = Integer.parseInt(ReturnedBooks[pos][0]);
				Intent inSection = new Intent(Activity_BooksList.this,
						Activity_BookDayDetails.class);
				inSection.putExtra("BookID", String.valueOf(BookID));
				inSection.putExtra("CategoryName", CategoryName);
				inSection.putExtra("CategoryColor", CategoryColor);
				inSection.putExtra("CategoryHighlightColor",
						CategoryHighlightColor);
				inSection.putExtra("LiveDays", String.valueOf(ReturnedBooks[pos][3]));
				// The details screen always starts at DayNo "0" when opened from this list.
				inSection.putExtra("DayNo", "0");
				
				// Saving into shared
				SharedPreferences lastlocal = getSharedPreferences("KenoniaShared", MODE_PRIVATE);
				SharedPreferences.Editor localEditor = lastlocal.edit();
				// NavModule is set to 0 both here and in AdjustBack.
				localEditor.putInt("NavModule", 0);
				localEditor.commit();
				
				startActivity(inSection);
				finish();

				overridePendingTransition(R.anim.right_to_left,
						R.anim.left_to_right);
			}

		});
	}

	private void AdjustAdapter() {

		// Read again on every call, so the call made after the server request sees the data as it
		// stands once that request has returned.
		ReturnedBooks = GD.PreviewBooksList(this);
		// If GetBooksList throws, the exception is ignored and data keeps its previous contents,
		// which is an empty list on the first call.
		try{
			data = Prepare.GetBooksList(Activity_BooksList.this,
					ReturnedBooks);
		} catch (Exception e){};
		
		// BookTitle binds to txttitle and BookNoOfDays to txttitle2. The txttitleH and txttitle2H
		// views are not bound by the adapter and are only resized in getView.
		SimpleAdapter adapter = new SimpleAdapter(this.getBaseContext(), data,
				R.layout.row_bookslist, new String[] { "BookTitle",
						"BookNoOfDays" }, new int[] { R.id.txttitle,
						R.id.txttitle2 }) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Get the current row view from ListView
				View view = super.getView(position, convertView, parent);

				TextView Tit1 = (TextView) view.findViewById(R.id.txttitleH);
				TextView Value1 = (TextView) view.findViewById(R.id.txttitle);
				TextView Tit2 = (TextView) view.findViewById(R.id.txttitle2H);
				TextView Value2 = (TextView) view.findViewById(R.id.txttitle2);

				// Text Sizes
				Tit1.setTextSize(ListItemSize - 2);
				Value1.setTextSize(ListItemSize);

				Tit2.setTextSize(ListItemSize - 2);
				Value2.setTextSize(ListItemSize - 2);

				return view;
			}
		};

		BooksList.setAdapter(adapter);

		adapter.notifyDataSetChanged();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AdjustBack();
		}
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * Activity_BooksCategories reads these three extras in onCreate, so all of them must be passed
	 * back.
	 */
	private void AdjustBack() {
		Intent inSection = new Intent(Activity_BooksList.this,
				Activity_BooksCategories.class);
		inSection.putExtra("CategoryName", CategoryName);
		inSection.putExtra("CategoryColor", CategoryColor);
		inSection.putExtra("CategoryHighlightColor", CategoryHighlightColor);
		
		// Saving into shared
		SharedPreferences lastlocal = getSharedPreferences("KenoniaShared", MODE_PRIVATE);
		SharedPreferences.Editor localEditor = lastlocal.edit();
		localEditor.putInt("NavModule", 0);
		localEditor.commit();
		
		startActivity(inSection);
		finish();

		overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);

	}

	/**
	 * onPreExecute and onPostExecute run on the main thread and doInBackground on a worker thread.
	 * The list is therefore rebuilt only on the main thread, after the request finishes.
	 */
	private class GetDataFromServer extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(Activity_BooksList.this);
			pDialog.setMessage("Please wait...");
			// Not cancelable, so the user cannot dismiss the dialog while the request is running.
			pDialog.setCancelable(false);
			pDialog.show();

		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Start Call
			Class_ArrangeCall arrange = new Class_ArrangeCall();

			// Set to true, so the request below is made each time the task runs.
			boolean callEnabled = true; 
			
			if(callEnabled){
				String[][] param = null;
				// UserID, UserAuth
				param = new String[2][2];
	
				param[0][0] = "UserID";
				param[0][1] = UserData[0];
	
				param[1][0] = "UserAuth";
				param[1][1] = UserData[1];
				
				arrange.ArrangeCall(
						"GetQuiteTimeBook", 
						1, param, 
						Activity_BooksList.this);
				
			}
			
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (pDialog.isShowing())
				pDialog.dismiss();

			AdjustAdapter();
		}

	}

}
