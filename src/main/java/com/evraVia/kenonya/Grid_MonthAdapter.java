/*
 * The constructor builds the list of day cells for a month and a map from date to that range's
 * event text; the adapter then serves both as grid cells. Positions 0-6 are the header row, and
 * each position p from 7 on is Days.get(p - 7). getView resets every cell's colour, typeface and
 * click listener before styling it, because a recycled view keeps the look of the cell it showed
 * before.
 */
package com.evraVia.kenonya;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * One month of Activity_Calendar's 7-column grid: a weekday header row, then whole weeks from
 * Sunday, the neighbouring months' days in grey. Today and the days that have events in the
 * ReadingLanguage are marked; tapping a day shows its events.
 */
public class Grid_MonthAdapter extends BaseAdapter {

	private static final String[] WeekDays = { "Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat" };

	private Context cont;
	private int CellID, Month;
	private String Today;
	private ArrayList<Calendar> Days = new ArrayList<Calendar>();
	/** Event date (yyyy-MM-dd) to its event texts. */
	private HashMap<String, String> Events = new HashMap<String, String>();
	private Class_FormatData FD = new Class_FormatData();

	/**
	 * month is zero-based like Calendar.MONTH; textViewResourceId is the id of the day view in
	 * grid_monthcell.
	 */
	public Grid_MonthAdapter(Context context, int textViewResourceId, int month, int year) {
		cont = context;
		CellID = textViewResourceId;
		Month = month;
		Today = FD.GetTodayString();

		// Back from the 1st to its Sunday, then whole weeks until the month is over.
		Calendar Day = Calendar.getInstance();
		// clear() drops the current time of day, so each cell holds only its date fields.
		Day.clear();
		Day.set(year, month, 1);
		Day.add(Calendar.DAY_OF_MONTH, 1 - Day.get(Calendar.DAY_OF_WEEK));
		do {
			for (int i = 0; i < 7; i++) {
				Days.add((Calendar) Day.clone());
				Day.add(Calendar.DAY_OF_MONTH, 1);
			}
		} while (Day.get(Calendar.MONTH) == month);

		Class_GetData GD = new Class_GetData();
		String LangID = GD.Get_FlagValue(context, "ReadingLanguage");
		// Rows: 0 id, 1 date, 2 text, 3 language.
		String[][] Rows = GD.PreviewCalendarEvent(context, DateOf(Days.get(0)), DateOf(Days.get(Days.size() - 1)));
		for (int i = 0; i < Rows.length; i++) {
			if (LangID.equals(Rows[i][3])) {
				String Old = Events.get(Rows[i][1]);
				// Several events on one date are joined with a blank line, in the order the rows
				// come back.
				Events.put(Rows[i][1], (Old == null) ? Rows[i][2] : Old + "\n\n" + Rows[i][2]);
			}
		}
	}

	private String DateOf(Calendar Day) {
		// Calendar months are zero-based, so 1 is added before formatting.
		return FD.KenFormatDate(Day.get(Calendar.YEAR), Day.get(Calendar.MONTH) + 1, Day.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public int getCount() {
		return WeekDays.length + Days.size();
	}

	/** The weekday name for the header row, otherwise the cell's date. */
	@Override
	public Object getItem(int position) {
		return (position < 7) ? WeekDays[position] : DateOf(Days.get(position - 7));
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
			row = LayoutInflater.from(cont).inflate(R.layout.grid_monthcell, parent, false);

		TextView Cell = (TextView) row.findViewById(CellID);
		Cell.setBackgroundColor(Color.TRANSPARENT);
		Cell.setTypeface(null, Typeface.NORMAL);
		Cell.setTextColor(Color.parseColor("#000000"));

		if (position < 7) {
			Cell.setText(WeekDays[position]);
			Cell.setTypeface(null, Typeface.BOLD);
			// A header cell drops any listener a recycled day cell left on it, so tapping a
			// weekday name does nothing.
			Cell.setOnClickListener(null);
			Cell.setClickable(false);
			return row;
		}

		Calendar Day = Days.get(position - 7);
		final String Date = DateOf(Day);
		Cell.setText(String.valueOf(Day.get(Calendar.DAY_OF_MONTH)));
		if (Day.get(Calendar.MONTH) != Month)
			Cell.setTextColor(Color.parseColor("#a0a0a0"));
		if (Events.containsKey(Date)) {
			Cell.setTypeface(null, Typeface.BOLD);
			Cell.setBackgroundColor(Color.parseColor("#fecada"));
		}
		// This is set after the event colour, so today's colour wins on a day that also has
		// events.
		if (Date.equals(Today))
			Cell.setBackgroundColor(Color.parseColor("#5dc4cd"));

		Cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The map is read at tap time with the captured date. A day without events gets a
				// toast instead of a dialog.
				String Text = Events.get(Date);
				if (Text == null)
					Toast.makeText(cont, "No events on " + Date, Toast.LENGTH_SHORT).show();
				else
					new AlertDialog.Builder(cont).setTitle(Date).setMessage(Text).setPositiveButton("OK", null).show();
			}
		});

		return row;
	}
}
