/*
 * Shows a searchable list of titles for one of two collections, chosen by the "Key" extra ("T" or
 * anything else), with the action bar coloured and titled from the launching intent. On creation
 * it loads rows through Class_GetData.PreviewTranim. If the row count differs from the fixed count
 * for that collection, GetTranimNames rebuilds the stored rows from a bundled index asset and the
 * rows are loaded again. Each load path rebuilds Tranim (the display names) right after TempTranim
 * (the rows they came from), so a list position indexes both. Typing in the search box reloads
 * both and rebuilds the adapter; tapping a row opens Activity_TrnimaDetails, and back returns to
 * Activity_BooksCategories.
 */
package com.evraVia.kenonya;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class Activity_TranimList extends ActionBarActivity {

	 private View v;
	 private String CategoryColor ="";
	 private String CategoryName ="";
	 private String CategoryHighlightColor ="";
	 private String Key ="";
	 /**
	  * Default size only until onCreate replaces it with the stored "ListItemSize" flag; getView
	  * in AdjustAdapter applies it to every row's text.
	  */
	 private int ListItemSize = 22;
	 private EditText EDSearch;
	 private Class_GetData GD = new Class_GetData();
	 private ListView TranimList;
	 private String[][] ReturnedBooks;
	 private String[] Tranim;
	 private ArrayList<HashMap<String, ?>> data = new ArrayList<HashMap<String, ?>>();
	 private Class_PrepareReadings Prepare = new Class_PrepareReadings();; 
	 private static ArrayAdapter<String> ad;
	 /**
	  * Rows returned by PreviewTranim: column 0 is copied into Tranim for display, and column 1 is
	  * sent as the item number when a row is opened.
	  */
	 private String[][] TempTranim; 
	    /**
	     * Created only when the stored rows must be rebuilt; GetTranimNames dismisses it if it is
	     * still showing.
	     */
	    ProgressDialog pDialog;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tranimlist);
		
		// The extras are read without null checks, so the intent must carry a CategoryColor that
		// Color.parseColor accepts and a non-null Key, or onCreate throws.
		CategoryColor = getIntent().getExtras().getString("CategoryColor");
		CategoryName = getIntent().getExtras().getString("CategoryName");
		CategoryHighlightColor = getIntent().getExtras().getString("CategoryHighlightColor");
		Key = getIntent().getExtras().getString("Key");
		
		//Start set and apply the Action bar to the Activity
		ActionBar Actionb = getSupportActionBar();
		
		Actionb.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CategoryColor)));
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setIcon(new ColorDrawable(Color.TRANSPARENT));
		Actionb.setHomeButtonEnabled(false);
		Actionb.setDisplayHomeAsUpEnabled(false);
		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
		
		//ACTIONBARR ICON & TITLE
		LayoutInflater inflator = (LayoutInflater) this .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The inflated custom view carries the title text and the back button, and it is installed
		// with setCustomView once both are configured.
		v = inflator.inflate(R.layout.actionbar_icon_title, null);
		((TextView)v.findViewById(R.id.title)).setTextSize((float) 18.0);
		
		if(Key.equals("T"))
			((TextView)v.findViewById(R.id.title)).setText("ترانيم");
		else
			((TextView)v.findViewById(R.id.title)).setText("مدائح القديسيين");
		
		((ImageButton)v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_back);
		
		//BACK BUTTON - ON CLICK LISTENER
		OnClickListener OCLHomeBack = new OnClickListener() {
			@Override
			public void onClick(View v) {
				AdjustBack();
			}
		};
		((ImageButton)v.findViewById(R.id.btn_slide)).setOnClickListener(OCLHomeBack);
		Actionb.setCustomView(v);
		
		// The flag value must parse as an integer; a non-numeric value throws
		// NumberFormatException here.
		ListItemSize = Integer.parseInt(GD.Get_FlagValue(this, "ListItemSize"));
		TranimList = (ListView) findViewById(R.id.List_Tranim);
		
		// A first argument of 1 with an empty query loads the full list; the last argument picks
		// the collection, 1 for Key "T" and 2 otherwise.
		if(Key.equals("T"))
			TempTranim = GD.PreviewTranim(this, 1, "", 1);
		else
			TempTranim = GD.PreviewTranim(this, 1, "", 2);
		
		Tranim = new String[TempTranim.length];
		
    	// Tranim keeps only the name column, in the same order as TempTranim, so index i in the
    	// list matches row i in TempTranim.
    	for (int tempindex = 0; tempindex < TempTranim.length; tempindex++) {
    		Tranim[tempindex] = TempTranim[tempindex][0];
		}
    	
    	// The expected counts are 147 rows for Key "T" and 58 otherwise; any other count,
    	// including an empty result, triggers a rebuild.
    	boolean testTranimNo = true;
    	
    	if(Key.equals("T"))
    	{
	    	if (Tranim.length != 147)
	    	{
	    		testTranimNo = false;
	    	}
    	}
    	else
    	{
    		if (Tranim.length != 58)
	    	{
	    		testTranimNo = false;
	    	}
    	}
    	
    	if (testTranimNo == false)
    	{
    		pDialog = new ProgressDialog(this);
	    	pDialog.setMessage("Please wait...");
	    	pDialog.setCancelable(false);
    		pDialog.show();
	    	
    		// GetTranimNames replaces the stored rows, so the list is queried again afterwards,
    		// and the Tranim array it filled is overwritten by the copy below.
    		GetTranimNames();
    		
    		if(Key.equals("T"))
    			TempTranim = GD.PreviewTranim(this, 1, "", 1);
    		else
    			TempTranim = GD.PreviewTranim(this, 1, "", 2); 
    		
    		Tranim = new String[TempTranim.length];
    		
        	for (int tempindex = 0; tempindex < TempTranim.length; tempindex++) {
        		Tranim[tempindex] = TempTranim[tempindex][0];
    		}
    	}
    	
		// Runs once, after either path, so the list shows whichever load happened last.
		AdjustAdapter();
		
		TranimList.setOnItemClickListener(new OnItemClickListener() {

			@Override
			
			public void onItemClick(AdapterView<?> arg0, View arg1,int pos, long id) {
								
				 Intent inSection = new Intent(Activity_TranimList.this,Activity_TrnimaDetails.class);
				 inSection.putExtra("CategoryName",CategoryName);
				 inSection.putExtra("CategoryColor",CategoryColor);
				 inSection.putExtra("CategoryHighlightColor",CategoryHighlightColor);
				 // pos indexes the current TempTranim, so after a search the number sent comes
				 // from the filtered rows, not from the position in the full list.
				 inSection.putExtra("TrnimaNo", String.valueOf(TempTranim[pos][1]));
				 inSection.putExtra("TrnimaName", Tranim[pos]);
				 inSection.putExtra("Key",Key);
				
				 // NavModule is reset to 0 before leaving; commit writes synchronously, so the
				 // value is stored before the next screen starts.
				 SharedPreferences.Editor localEditor = getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE).edit();
				 localEditor.putInt("NavModule", 0);
				 localEditor.commit();
				 			
				 startActivity(inSection);
				 // finish removes this screen from the back stack, and
				 // overridePendingTransition(0, 0) turns off the switch animation.
				 finish();
				 overridePendingTransition(0, 0);
			}
		});
		
		EDSearch = (EditText) findViewById(R.id.EDSearch);
		EDSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
				// A non-empty query uses mode 2 with the typed text; clearing the box falls back
				// to mode 1, which restores the full list.
				if (!s.toString().equals(""))
				{	
					if(Key.equals("T"))
						TempTranim = GD.PreviewTranim(Activity_TranimList.this, 2, s.toString(), 1);
					else
						TempTranim = GD.PreviewTranim(Activity_TranimList.this, 2, s.toString(), 2);
				}
				else
				{
					if(Key.equals("T"))
						TempTranim = GD.PreviewTranim(Activity_TranimList.this, 1, s.toString(), 1);
					else
						TempTranim = GD.PreviewTranim(Activity_TranimList.this, 1, s.toString(), 2);
				}
				
				
				Tranim = new String[TempTranim.length];
				
		    	for (int tempindex = 0; tempindex < TempTranim.length; tempindex++) {
		    		Tranim[tempindex] = TempTranim[tempindex][0];
				}
				        		
				// The adapter is rebuilt on every keystroke rather than filtered in place.
				AdjustAdapter();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable arg0) {
				
			}
		});	
	}
	
	private void AdjustAdapter() {

		// Prepare.GetTranimList turns the names into row maps, and the SimpleAdapter binds their
		// "Icon" and "Text" entries to the arrow image and the text view.
		data = Prepare.GetTranimList(this, Tranim);
		
		SimpleAdapter adapter = new SimpleAdapter(getBaseContext(),data, R.layout.row_arrow_text, new String[] { "Icon","Text" }, new int[] { R.id.img_arrow,R.id.txt_listitem })
		{
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView text = (TextView) view.findViewById(R.id.txt_listitem);
                // The size is applied at bind time, so recycled rows also get the stored size.
                text.setTextSize(ListItemSize);
                return view;
            }
        };
		
		TranimList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	public void GetTranimNames()
	{
		String CurLine = "";
		try {
			
			AssetManager am = getAssets();
			InputStream is = null;
			
			if(Key.equals("T"))
			{
				// The array size fixes how many index lines are stored: 147 for Key "T", 58
				// otherwise, with one name per line in file order.
				Tranim = new String[147];
				is = am.open("Tranim/TranimIndex.txt");
			}
			else
			{
				Tranim = new String[58];
				is = am.open("madayeh/madayehIndex.txt");
			}
			BufferedReader br = new BufferedReader(new InputStreamReader(is));
			int i = 0;
			while ((CurLine = br.readLine()) != null)
			{
				Tranim[i] = CurLine.toString();
				i++;
			}
			br.close();
		} catch (IOException e1) {
			// The exception is only logged, so the delete and insert steps below still run.
			e1.printStackTrace();
		}
		 
		// This collection's old rows are deleted before the new ones are inserted, so the rows are
		// replaced rather than appended to.
		if(Key.equals("T"))
			GD.DeleteTranim(this, 1);
		else
			GD.DeleteTranim(this, 2);
		
		for (int index = 0; index < Tranim.length; index++) {
			
			if(Key.equals("T"))
				GD.InsertTranim(this, Tranim[index], (index + 1), 1);
			else
				GD.InsertTranim(this, Tranim[index], (index + 1), 2);
		}

		// pDialog is assigned only in onCreate's rebuild path, so this method relies on being
		// called from there.
		if(pDialog.isShowing())
	        pDialog.dismiss();
	}
		
	@Override
	   public boolean onKeyDown(int KeyCode, KeyEvent event) {
	     
	      // Back is consumed and navigates explicitly through AdjustBack; other keys go to super.
	      if(KeyCode == KeyEvent.KEYCODE_BACK)
	      {
	    	  AdjustBack();
	      }
	      return KeyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(KeyCode, event);
	}
	 
	/**
	 * Returns to the category screen with the same name and colours; Key is not forwarded.
	 */
	private void AdjustBack() {
		
		Intent inSection = new Intent(this,Activity_BooksCategories.class);
		inSection.putExtra("CategoryName",CategoryName);
		inSection.putExtra("CategoryColor",CategoryColor);
		inSection.putExtra("CategoryHighlightColor",CategoryHighlightColor);
		
		SharedPreferences.Editor localEditor = getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE).edit();
		localEditor.putInt("NavModule", 0);
		localEditor.commit();
		
		startActivity(inSection);
		finish();

		// The slide animations replace the default transition for this backward step.
		overridePendingTransition(R.anim.slide_enter,R.anim.slide_exit);
	}
	 
}
