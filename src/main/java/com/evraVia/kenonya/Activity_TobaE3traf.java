/*
 * Shows two self-reported attendance questions, one for the latest complete Sunday-to-Saturday
 * week and one for the current calendar month. onCreate works out each date range with Calendar
 * and displays it. It then asks GETDATA for stored answers, keyed by the range's first date, to
 * choose the image and decide whether the Yes/No buttons stay enabled. Each button stores an
 * answer under that same first date and disables both buttons of its pair. Back goes through
 * Class_BackKeyAlert instead of closing the screen directly.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Activity_TobaE3traf extends Activity
{
	/**
	 * Every date key passed to GETDATA is built with this same pattern, so the keys stored and the
	 * keys looked up match.
	 */
	private final DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");

	Class_GetData GETDATA = new Class_GetData();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_tobae3traf);

		final Button btnBackMain = (Button) findViewById(R.id.btnbacktobae3traf);

		View.OnClickListener OCLBack = new View.OnClickListener() 
		{

			public void onClick(View v) {
				final Intent inMainPage = new Intent( Activity_TobaE3traf.this,  Activity_Main.class);
				startActivity(inMainPage);
				finish();
			}

		};
		btnBackMain.setOnClickListener(OCLBack);

		

		TextView txtMassattend = (TextView) findViewById(R.id.txtattendmass);
		String Mass = "Did U attend the mass last week ..? ";
	
		final ImageView imagemass = (ImageView) this.findViewById(R.id.imagemass);
		final Button btnyesmass = (Button) this.findViewById(R.id.btnyesmass);
		final Button btnnomass = (Button) this.findViewById(R.id.btnNomass);
		final int DaysDiff ;		
		final String FirstDate;
		String LastDate;

		Calendar cal = Calendar.getInstance();
		// DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so DaysDiff counts the days since this
		// week's Sunday.
		DaysDiff = cal.get(Calendar.DAY_OF_WEEK) - 1;    
		Calendar calWithDiff = Calendar.getInstance();	
		calWithDiff.add(Calendar.DAY_OF_MONTH, DaysDiff * -1);
		// On a Wednesday (DAY_OF_WEEK 4), DaysDiff is 3: going back 3 days reaches this Sunday,
		// one more reaches last Saturday (LastDate), and six more reach the Sunday before it
		// (FirstDate). On a Sunday DaysDiff is 0, so the previous full week is still chosen.
		calWithDiff.add(Calendar.DAY_OF_MONTH, -1);

		LastDate = dateFormat.format(calWithDiff.getTime());
		calWithDiff.add(Calendar.DAY_OF_MONTH, -6);

		FirstDate = dateFormat.format(calWithDiff.getTime());

		Mass = Mass + "[" + FirstDate + "]"+ " to [" + LastDate + "]";
		
		txtMassattend.setText(Mass);
		
		// The week's answer is looked up by its Sunday; a result of 1 disables both buttons, and
		// any other value enables them.
		int Sundayfound = GETDATA.GetCertainMassData(getApplicationContext(), FirstDate);
		
		if (Sundayfound == 1)
		{
			btnyesmass.setEnabled(false);
			btnyesmass.setTextColor(Color.WHITE);
			btnnomass.setEnabled(false);
			btnnomass.setTextColor(Color.WHITE);
		}
		else
		{
			btnyesmass.setEnabled(true);
			btnyesmass.setTextColor(Color.GREEN);
			btnnomass.setEnabled(true);
			btnnomass.setTextColor(Color.GREEN);	
		}

		// calWithDiff still holds FirstDate here; going back three weeks and then one day gives
		// the Saturday before the Sunday three weeks earlier, which is the key sent to the
		// four-week query.
		for (int index = 0; index < 3; index++){
			calWithDiff.add(Calendar.DAY_OF_MONTH, -7);

		}
		calWithDiff.add(Calendar.DAY_OF_MONTH, -1);
		final int FourWeekMassData  = GETDATA.GetMassDataFor4Weeks(getApplicationContext(),dateFormat.format(calWithDiff.getTime()));

		// Counts 4 down to 1 choose the matching image; any other value shows odas0.
		if (FourWeekMassData == 4 )
		{
			imagemass.setImageResource(R.drawable.odas4);
		}
		else if (FourWeekMassData == 3)
		{
			imagemass.setImageResource(R.drawable.odas3);
		}
		else if (FourWeekMassData == 2)
		{
			imagemass.setImageResource(R.drawable.odas2);
		}
		else if (FourWeekMassData == 1)
		{
			imagemass.setImageResource(R.drawable.odas1);
		}
		else
		{
			imagemass.setImageResource(R.drawable.odas0);
		}


		View.OnClickListener OCLMassNo = new View.OnClickListener() 
		{

			public void onClick(View v) 
			{
				GETDATA.InsertMassAttendData(getApplicationContext(), FirstDate, 0);

				btnyesmass.setEnabled(false);
				btnyesmass.setTextColor(Color.WHITE);
				btnnomass.setEnabled(false);
				btnnomass.setTextColor(Color.WHITE);
			}

		};
		btnnomass.setOnClickListener(OCLMassNo);

		View.OnClickListener OCLMassYes = new View.OnClickListener()
		{

			public void onClick(View v) 
			{
				GETDATA.InsertMassAttendData(getApplicationContext(), FirstDate, 1);

				btnyesmass.setEnabled(false);
				btnyesmass.setTextColor(Color.WHITE);
				btnnomass.setEnabled(false);
				btnnomass.setTextColor(Color.WHITE);
				
				// Adds this week's yes to the count read before answering, so the image updates
				// without a new query.
				int massAttendFinal = FourWeekMassData + 1;
				
				if (massAttendFinal == 4 )
				{
					imagemass.setImageResource(R.drawable.odas4);
				}
				else if (massAttendFinal == 3)
				{
					imagemass.setImageResource(R.drawable.odas3);
				}
				else if (massAttendFinal == 2)
				{
					imagemass.setImageResource(R.drawable.odas2);
				}
				else if (massAttendFinal == 1)
				{
					imagemass.setImageResource(R.drawable.odas1);
				}
				else
				{
					imagemass.setImageResource(R.drawable.odas0);
				}
			}

		};
		btnyesmass.setOnClickListener(OCLMassYes);

		TextView txtE3traf = (TextView) findViewById(R.id.txtattende3traf);
		String E3traf = "E3traf this month .. ?";

		final ImageView imageE3traf = (ImageView) this.findViewById(R.id.imagee3traf);
		final Button btnyese3traf = (Button) this.findViewById(R.id.btnyese3traf);
		final Button btnnoe3traf = (Button) this.findViewById(R.id.btnNoe3traf);
		

		final String FirstMonth;
		String LastMonth;

		Calendar cale3traf = Calendar.getInstance();	
		int CurrentMonth = cale3traf.get(Calendar.MONTH);
		// The day is set to 1 before the month changes below, so moving the month can't overflow
		// from a late day such as the 31st.
		cale3traf.set(Calendar.DAY_OF_MONTH, 1);
		FirstMonth = dateFormat.format(cale3traf.getTime());
		
		// get first day of next month then decrease it
		if (CurrentMonth == 12)
		{
			cale3traf.add(Calendar.DAY_OF_MONTH, 30);
			
		}
		else
		{
			// A lenient Calendar rolls MONTH 12, set in December, over to January of the next
			// year; the first of next month minus one day is the last day of this month, such as
			// the 30th in a 30-day month.
			cale3traf.set(Calendar.MONTH, CurrentMonth+1);
			cale3traf.set(Calendar.DAY_OF_MONTH, 1);
			cale3traf.add(Calendar.DAY_OF_MONTH, -1);

		}
		
		LastMonth = dateFormat.format(cale3traf.getTime());

		E3traf = E3traf + " [" + FirstMonth + "] to ["  +LastMonth + "]";

		txtE3traf.setText(E3traf);


		// Looked up by the month's first day: 5 leaves both buttons enabled with e3traf0, 0
		// disables them with e3traf0, and any other value disables them with e3traf2.
		int E3trafAttendValue = GETDATA.GetE3trafAttendValue(getApplicationContext(), FirstMonth);

		if (E3trafAttendValue == 5)
		{
			imageE3traf.setImageResource(R.drawable.e3traf0);	
			btnyese3traf.setEnabled(true);
			btnyese3traf.setTextColor(Color.GREEN);
			btnnoe3traf.setEnabled(true);
			btnnoe3traf.setTextColor(Color.GREEN);
		}
		else if (E3trafAttendValue == 0)
		{
			imageE3traf.setImageResource(R.drawable.e3traf0);	
			btnyese3traf.setEnabled(false);
			btnyese3traf.setTextColor(Color.WHITE);
			btnnoe3traf.setEnabled(false);
			btnnoe3traf.setTextColor(Color.WHITE);
		}
		else
		{
			imageE3traf.setImageResource(R.drawable.e3traf2);	
			btnyese3traf.setEnabled(false);
			btnyese3traf.setTextColor(Color.WHITE);
			btnnoe3traf.setEnabled(false);
			btnnoe3traf.setTextColor(Color.WHITE);
		}


		View.OnClickListener OCLE3trafNO = new View.OnClickListener()
		{

			public void onClick(View v) 
			{
				// The answer is stored under FirstMonth, the same key that the lookup above uses.
				GETDATA.InsertE3trafAttend(getApplicationContext(), FirstMonth, 0);

				imageE3traf.setImageResource(R.drawable.e3traf0);	
				btnyese3traf.setEnabled(false);
				btnyese3traf.setTextColor(Color.WHITE);
				btnnoe3traf.setEnabled(false);
				btnnoe3traf.setTextColor(Color.WHITE);
			}

		};
		btnnoe3traf.setOnClickListener(OCLE3trafNO);


		View.OnClickListener OCLE3trafYes = new View.OnClickListener()
		{

			public void onClick(View v) 
			{
				GETDATA.InsertE3trafAttend(getApplicationContext(), FirstMonth, 1);

				imageE3traf.setImageResource(R.drawable.e3traf2);

				btnyese3traf.setEnabled(false);
				btnyese3traf.setTextColor(Color.WHITE);
				btnnoe3traf.setEnabled(false);
				btnnoe3traf.setTextColor(Color.WHITE);
			}

		};
		btnyese3traf.setOnClickListener(OCLE3trafYes);

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back only shows the exit question; its Yes finishes the screen. Other keys go to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			 Class_BackKeyAlert BKey = new Class_BackKeyAlert();
		        
			 BKey.BackKeyClick(Activity_TobaE3traf.this);
			 return true;
		}
		return super.onKeyDown(keyCode, event);
	}


}
