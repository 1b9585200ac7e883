/*
 * Shows a month grid titled "Reminder" under a "Month - Year" label, starting at the current
 * month. The previous and next buttons move CurrentMonthV and CurrentYearV one month at a time.
 * Each move builds a new Grid_MonthAdapter for the result and updates the label. Back, from the
 * hardware key or the action bar button, opens Activity_Home with NavModule 0 and finishes this
 * screen.
 */
package com.evraVia.kenonya;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class Activity_Calendar extends ActionBarActivity {

	private static final String tag = "Main";
	private ActionBar Actionb;
	private View v;
	private GridView calendarView;
	private Grid_MonthAdapter adapter;
	private Calendar _calendar;
	/**
	 * Zero-based month as used by Calendar (0 is January, 11 is December), with the year of the
	 * month on screen.
	 */
	private int month, year;

    private ImageButton btnPrev;
    private ImageButton btnNext;
	private TextView TxtMonth;
	
	private String[][] CalendarEvents;
	private Button selectedDayMonthYearButton;
	private Button currentMonth;

	private static final String dateTemplate = "MMMM yyyy";
	private final DateFormat dateFormatter = new DateFormat();
	
	private Class_GetData GD = new Class_GetData();
	private Class_FormatData FD = new Class_FormatData();
	/**
	 * Title text size in sp, replaced in onCreate by the parsed ActionBar_Header flag.
	 */
	private int Header_size = 22;
	
	/**
	 * The month on screen. Both button handlers start from these values and write the result back,
	 * keeping them in step with month and year.
	 */
	private int CurrentMonthV = 0;
	private int CurrentYearV = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_calendar);

		Actionb = getSupportActionBar();
		Actionb.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header_home)));
		Actionb.setDisplayHomeAsUpEnabled(false);
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
		Actionb.setHomeButtonEnabled(true);

		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);
		LayoutInflater inflator = (LayoutInflater) this
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		v = inflator.inflate(R.layout.actionbar_icon_title,
				null);

		//Setting Header Size From The local Size...
		Header_size = Integer.parseInt(GD.Get_FlagValue(this,
				"ActionBar_Header"));
		
		((TextView) v.findViewById(R.id.title)).setTextSize(Header_size);
		((TextView) v.findViewById(R.id.title)).setText("Reminder");
		((ImageButton) v.findViewById(R.id.btn_slide))
				.setImageResource(R.drawable.actionbar_back);
		((ImageButton) v.findViewById(R.id.btn_slide))
				.setTag("1");

		View.OnClickListener OCLCloseNav = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AdjustBack();
				
			}
		};

		((ImageButton) v.findViewById(R.id.btn_slide))
				.setOnClickListener(OCLCloseNav);

		Actionb.setCustomView(v);
		
        btnNext = (ImageButton) this.findViewById(R.id.btnNext);
        btnPrev = (ImageButton) this.findViewById(R.id.btnPrev);
        TxtMonth = (TextView) this.findViewById(R.id.txtmonth);
        
        calendarView = (GridView) this.findViewById(R.id.calendar);

        View.OnClickListener OCLNext = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
		        Calendar _calendar1 = Calendar.getInstance(Locale.getDefault());
		        
		        // The day is set to 1 before the month. On the 31st, setting MONTH to February
		        // would otherwise roll the date into March.
		        _calendar1.set(Calendar.DAY_OF_MONTH, 1);
		        _calendar1.set(Calendar.MONTH, CurrentMonthV);
		        _calendar1.set(Calendar.YEAR, CurrentYearV);

		        // Calendar.add carries into the year: month 11 of year Y becomes month 0 of year
		        // Y+1.
		        _calendar1.add(Calendar.MONTH, 1);
		        
		        month = _calendar1.get(Calendar.MONTH);
		        year = _calendar1.get(Calendar.YEAR);
		        
		        CurrentMonthV = month;
		        CurrentYearV = year;
		        
				// A new adapter is built for each month change rather than updating the existing
				// one.
				adapter = new Grid_MonthAdapter(Activity_Calendar.this, R.id.day_gridcell, month, year);
		        calendarView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
		        setTextMonthText(month, year);
			}
		};
	    btnNext.setOnClickListener(OCLNext);
        
		View.OnClickListener OCLPrev = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Calendar _calendar1 = Calendar.getInstance(Locale.getDefault());
		        
		        _calendar1.set(Calendar.DAY_OF_MONTH, 1);
		        _calendar1.set(Calendar.MONTH, CurrentMonthV);
		        _calendar1.set(Calendar.YEAR, CurrentYearV);
		        
		        // Stepping back from month 0 of year Y gives month 11 of year Y-1.
		        _calendar1.add(Calendar.MONTH, -1);
		        month = _calendar1.get(Calendar.MONTH);
		        year = _calendar1.get(Calendar.YEAR);
		        
		        CurrentMonthV = month;
		        CurrentYearV = year;
		        
				adapter = new Grid_MonthAdapter(Activity_Calendar.this, R.id.day_gridcell, month, year);
		        calendarView.setAdapter(adapter);

				adapter.notifyDataSetChanged();
		        setTextMonthText(month, year);
			}
		};
		
		btnPrev.setOnClickListener(OCLPrev);
        
		// Initialised
        _calendar = Calendar.getInstance(Locale.getDefault());

        month = _calendar.get(Calendar.MONTH);
        year = _calendar.get(Calendar.YEAR);

        CurrentMonthV = month;
        CurrentYearV = year;
        
		adapter = new Grid_MonthAdapter(this, R.id.day_gridcell, month, year);

        adapter.notifyDataSetChanged();
        calendarView.setAdapter(adapter);

        setTextMonthText(month, year);
	}

	private void AdjustBack() {
		// Writes NavModule 0, whereas the back path of Activity_BooksCategories writes 1.
		Intent inHome = new Intent(this, Activity_Home.class);

		// Saving into shared
		SharedPreferences lastlocal = getSharedPreferences("KenoniaShared",
				MODE_PRIVATE);
		SharedPreferences.Editor localEditor = lastlocal.edit();
		localEditor.putInt("NavModule", 0);
		localEditor.commit();

		startActivity(inHome);
		finish();

		overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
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
	 * Uses fixed English month names, not the locale: month 2 (Calendar.MARCH) in year Y shows
	 * "March - Y". A value outside 0 to 11 leaves the label unchanged.
	 */
	private void setTextMonthText(int month, int year) {
		if(month==Calendar.JANUARY){
			TxtMonth.setText("January"+" - "+String.valueOf(year));
		} else if(month==Calendar.FEBRUARY) {
			TxtMonth.setText("February"+" - "+String.valueOf(year));
		} else if(month==Calendar.MARCH) {
			TxtMonth.setText("March"+" - "+String.valueOf(year));
		} else if(month==Calendar.APRIL) {
			TxtMonth.setText("April"+" - "+String.valueOf(year));
		} else if(month==Calendar.MAY) {
			TxtMonth.setText("May"+" - "+String.valueOf(year));
		} else if(month==Calendar.JUNE) {
			TxtMonth.setText("June"+" - "+String.valueOf(year));
		} else if(month==Calendar.JULY) {
			TxtMonth.setText("July"+" - "+String.valueOf(year));
		} else if(month==Calendar.AUGUST) {
			TxtMonth.setText("August"+" - "+String.valueOf(year));
		} else if(month==Calendar.SEPTEMBER) {
			TxtMonth.setText("September"+" - "+String.valueOf(year));
		} else if(month==Calendar.OCTOBER) {
			TxtMonth.setText("October"+" - "+String.valueOf(year));
		} else if(month==Calendar.NOVEMBER) {
			TxtMonth.setText("November"+" - "+String.valueOf(year));
		} else if(month==Calendar.DECEMBER) {
			TxtMonth.setText("December"+" - "+String.valueOf(year));
		}
	}

}
