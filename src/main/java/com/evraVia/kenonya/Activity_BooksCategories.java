/*
 * Shows a list of book categories styled with the colour and name passed in by the launching
 * intent. Tapping row 0 opens Activity_BooksList. Rows 1 and 2 both open Activity_TranimList, with
 * a Key extra of "T" or "M". The three category extras are forwarded to whichever screen opens
 * next. The hardware Back key and the action bar back button both go to Activity_Home. Every
 * navigation writes NavModule into the "KenoniaShared" preferences, starts the next activity and
 * finishes this one, so the screens replace each other instead of stacking.
 */
package com.evraVia.kenonya;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_BooksCategories extends ActionBarActivity {

	/**
	 * Category extras read from the launching intent in onCreate and passed on unchanged to
	 * whichever activity is opened next.
	 */
	private String CategoryColor = "";
	private String CategoryName = "";
	private String CategoryHighlightColor = "";
	/**
	 * Row text size in sp; the 22 default is replaced in onCreate by the parsed ListItemSize flag.
	 */
	private int ListItemTextSize = 22;
	
	private ListView BooksList;
	
	private Class_GetData GD = new Class_GetData();
	private ArrayList<HashMap<String, ?>> data = new ArrayList<HashMap<String, ?>>();
	private Class_PrepareReadings Prepare = new Class_PrepareReadings();
	private View v;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookslist);

		//Getting Categories
		CategoryColor = this.getIntent().getExtras().getString("CategoryColor");
		// getExtras() must return a bundle, so this activity has to be started with an intent that
		// carries these three extras.
		CategoryName = this.getIntent().getExtras().getString("CategoryName");
		CategoryHighlightColor = this.getIntent().getExtras().getString("CategoryHighlightColor");
		
		ActionBar Actionb = getSupportActionBar();
		// Color.parseColor throws IllegalArgumentException unless CategoryColor is a colour string
		// it accepts, such as "#RRGGBB".
		Actionb.setBackgroundDrawable(new ColorDrawable(Color.parseColor(CategoryColor)));
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setIcon(new ColorDrawable(Color.TRANSPARENT));
		Actionb.setHomeButtonEnabled(false);
		Actionb.setDisplayHomeAsUpEnabled(false);
			
		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
		// Title display is turned off above, so this inflated view supplies both the title text
		// and the back button.
		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		v = inflator.inflate(R.layout.actionbar_icon_title,
				null);

		((TextView) v.findViewById(R.id.title)).setTextSize(18);
		((TextView) v.findViewById(R.id.title)).setText(CategoryName);
		
				
		((ImageButton) v.findViewById(R.id.btn_slide))
				.setImageResource(R.drawable.actionbar_back);

		// The action bar button and the hardware Back key share AdjustBack, so both write the same
		// NavModule value and open the same screen.
		View.OnClickListener OCLHomeBack = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AdjustBack();
			}
		};

		((ImageButton) v.findViewById(R.id.btn_slide))
				.setOnClickListener(OCLHomeBack);

		Actionb.setCustomView(v);
		
		// Integer.parseInt throws NumberFormatException unless the stored flag is a plain decimal
		// integer string.
		ListItemTextSize = Integer.parseInt(GD.Get_FlagValue(this,
				"ListItemSize"));
		
		BooksList = (ListView) findViewById(R.id.List_Books);
		
		// Must run after BooksList is looked up, because AdjustAdapter sets its adapter on that
		// field.
		AdjustAdapter();
		
		BooksList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long id) {
				// List positions are zero-based and the branches are one-based: tapping the first
				// row gives pos 0, so CatID is 1 and Activity_BooksList opens.
				int CatID =  pos+1;
				Intent inSection = null;
				if(CatID==1){
					inSection = new Intent(
							Activity_BooksCategories.this,
							Activity_BooksList.class);
					inSection.putExtra("CategoryName",
							CategoryName);
					inSection.putExtra("CategoryColor",
							CategoryColor);
					inSection.putExtra("CategoryHighlightColor",
							CategoryHighlightColor);
				} else if(CatID==2){
					inSection = new Intent(
							Activity_BooksCategories.this,
							Activity_TranimList.class);
					inSection.putExtra("CategoryName",
							CategoryName);
					inSection.putExtra("CategoryColor",
							CategoryColor);
					inSection.putExtra("CategoryHighlightColor",
							CategoryHighlightColor);
					// Rows 2 and 3 open the same activity; only this Key value tells them apart
					// ("T" for CatID 2, "M" for CatID 3).
					inSection.putExtra("Key",
							"T");
				} else if(CatID==3){
					inSection = new Intent(
							Activity_BooksCategories.this,
							Activity_TranimList.class);
					inSection.putExtra("CategoryName",
							CategoryName);
					inSection.putExtra("CategoryColor",
							CategoryColor);
					inSection.putExtra("CategoryHighlightColor",
							CategoryHighlightColor);
					inSection.putExtra("Key",
							"M");
				}
				
				
				// Saving into shared
				SharedPreferences lastlocal = getSharedPreferences("KenoniaShared", MODE_PRIVATE);
				SharedPreferences.Editor localEditor = lastlocal.edit();
				// Forward navigation stores 0; AdjustBack stores 1 when returning to the home
				// screen.
				localEditor.putInt("NavModule", 0);
				// commit() writes synchronously, so the value is stored before the next activity
				// is started.
				localEditor.commit();

				startActivity(inSection);
				// This activity is finished rather than kept underneath. Activity_BooksList's back
				// path re-creates it with the same three extras.
				finish();
				
				// Called right after startActivity and finish, so these animations apply to this
				// transition.
				overridePendingTransition(R.anim.right_to_left,
						R.anim.left_to_right);
			}

		});
	}

	/**
	 * Rebuilds the list from Prepare.GetBooksCategories. The SectionIcon, SectionTitle and
	 * Sectionarrow keys of each map bind to the icon, the text and the arrow views of
	 * row_icon_text_arrow.
	 */
	private void AdjustAdapter() {

		data = Prepare.GetBooksCategories(this);
        SimpleAdapter adapter = new SimpleAdapter(this.getBaseContext(), data,
                R.layout.row_icon_text_arrow, new String[]{"SectionIcon", "SectionTitle", "Sectionarrow"},
                new int[]{R.id.img_icon, R.id.txt_listitem, R.id.img_arrow}) {

        	// SimpleAdapter binds only the mapped values, so colour and size are reapplied here on
        	// every row, including recycled ones.
        	@Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Get the current row view from ListView
                View view = super.getView(position, convertView, parent);
                TextView text = (TextView) view.findViewById(R.id.txt_listitem);
                //Color
                text.setTextColor(Color.parseColor("#000000"));
                //Text Size
            	text.setTextSize(ListItemTextSize);
                    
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
		// Back is routed to AdjustBack instead of popping the stack. Other keys go to super.
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
	}

	/**
	 * Opens Activity_Home with NavModule set to 1, then finishes this screen with the slide
	 * animations instead of the forward ones.
	 */
	private void AdjustBack() {
		Intent inHome = new Intent(
				Activity_BooksCategories.this,
				Activity_Home.class);
		
		// Saving into shared
		SharedPreferences lastlocal = getSharedPreferences("KenoniaShared", MODE_PRIVATE);
		SharedPreferences.Editor localEditor = lastlocal.edit();
		localEditor.putInt("NavModule", 1);
		localEditor.commit();
		
		startActivity(inHome);
		finish();

		overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);

	}

}
