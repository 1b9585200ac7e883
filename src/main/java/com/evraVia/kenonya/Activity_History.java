/*
 * Shows a list of past readings for the reading language stored in a flag, where each row shows
 * the day and short month above the topic text, and tapping a row opens Activity_Bible for that
 * date. In onCreate, ReadingTopics is loaded as rows of date and topic, turned into display dates
 * and then into adapter maps in the same order, so a list position indexes straight back into
 * ReadingTopics. A custom action bar view holds a slide button that opens or closes the
 * SlidingPaneLayout, and the pane listener keeps that button's icon and tag in step with the pane.
 * The Back key writes NavModule = 1 to shared preferences, starts Activity_Home and finishes this
 * screen.
 */
package com.evraVia.kenonya;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SlidingPaneLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_History extends ActionBarActivity {

    /**
     * Loaded once in onCreate and replayed on the action bar slide button each time the pane
     * reports a slide.
     */
    private Animation animRotate;
    /**
     * Inflated action bar custom view, and the place the pane listener and the animation look up
     * btn_slide.
     */
    private View v;
    private ActionBar Actionb;
    private SlidingPaneLayout mSlidingPanel;
	/**
	 * Row i holds the date as yyyy-mm-dd at index 0 and the topic at index 1, and it matches list
	 * position i.
	 */
	private String[][] ReadingTopics;
	/**
	 * Parallel to ReadingTopics, holding the day and short month text shown in each row's circle.
	 */
	private String[] FinalDates;
	/**
	 * One map per row, whose keys must match the from-array given to the SimpleAdapter.
	 */
	private final ArrayList<HashMap<String, ?>> data = new ArrayList<HashMap<String, ?>>();
	private ListView Table;
	/**
	 * The value 1 selects the "_ar" size flags, and any other value uses the plain keys.
	 */
	private int LangID = 0;
	private Class_GetData GetData = new Class_GetData();
	/**
	 * Applied to the circle text in getView, together with ListItemSize for the topic text.
	 */
	private int WordInCircleSize = 0;
	private int ListItemSize = 0;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		Actionb = getSupportActionBar();

        Actionb = getSupportActionBar();
        //Set the drawble background to the action bar.
        Actionb.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header_home)));

        // Turning off the default home, title and logo, and turning on the custom view, leaves the
        // inflated layout as the only action bar content.
        Actionb.setDisplayHomeAsUpEnabled(false);
        Actionb.setDisplayShowHomeEnabled(false);
        Actionb.setDisplayShowTitleEnabled(false);

        Actionb.setHomeButtonEnabled(true);
        Actionb.setDisplayShowCustomEnabled(true); // enable it to display a
        // custom view in th action bar.
        Actionb.setDisplayUseLogoEnabled(false);

        //Set the custom view layout in the action bar.
        v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.actionbar_icon_title, null);

        SharedPreferences TextSizePref = getSharedPreferences("TextSizes", Context.MODE_PRIVATE);
        // Used when "Header_TextSize" is absent, and the title is then set 4 smaller, so 25 gives
        // 21.
        float DefaultActionBarSize = 25;

        float ActionBarSize = TextSizePref.getFloat("Header_TextSize",DefaultActionBarSize);

        ((TextView) v.findViewById(R.id.title)).setTextSize(ActionBarSize-4);

        ((TextView) v.findViewById(R.id.title)).setText("History");

        //=========================================================================================
        ((ImageButton) v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_opennav);
        ((ImageButton) v.findViewById(R.id.btn_slide)).setTag("1");

        // Any tap on the slide button toggles the pane, whatever tag or icon it currently shows.
        View.OnClickListener OCLHomeBack = new View.OnClickListener() {
            public void onClick(View v) {
                AdjustMenuEffect();
            }
        };

        ((ImageButton) v.findViewById(R.id.btn_slide)).setOnClickListener(OCLHomeBack);
        //=========================================================================================

        Actionb.setCustomView(v);

        //=========================================================================================
        SlidingPaneLayout.PanelSlideListener panelListener = new SlidingPaneLayout.PanelSlideListener() {

            // Tag "1" with the open icon marks a closed pane, and onPanelOpened sets tag "0" with
            // the close icon.
            @Override
            public void onPanelClosed(View arg0) {

                ((ImageButton) v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_opennav);
                ((ImageButton) v.findViewById(R.id.btn_slide)).setTag("1");
            }

            @Override
            public void onPanelOpened(View arg0) {

                ((ImageButton) v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_close);
                ((ImageButton) v.findViewById(R.id.btn_slide)).setTag("0");
            }

            // Called many times during one drag, each call restarting the rotation, and the
            // argument 1 is not read by the method.
            @Override
            public void onPanelSlide(View arg0, float arg1) {
                Start_SlidingButton_Animation(1);
            }
        };
        //=============================================================================================

        //========================================================================

        mSlidingPanel = (SlidingPaneLayout) findViewById(R.id.Home_SlidingPanel);

        mSlidingPanel.setPanelSlideListener(panelListener);

        // Shifts the content under the pane by 200 pixels as it slides.
        mSlidingPanel.setParallaxDistance(200);
        //========================================================================

        //Get the animation resource from the anim folder.
        animRotate = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise);

        /*=============================================================================================
         *                                                                                             |
         *                                   Initialize Variables                                      |
         *=============================================================================================
        */

        //Initialize List
        Table = (ListView) findViewById(R.id.listhistory);

		//get Kenonya Language
		LangID = Integer.parseInt(GetData.Get_FlagValue(Activity_History.this, "ReadingLanguage"));


		//get reading topics before today
        ReadingTopics = GetData.Get_ReadingTopicsBeforeToday(Activity_History.this, LangID);


		//reformat dates from yyyy-mm-dd to dd
		// month
		FinalDates = new String[ReadingTopics.length];

		// Reused on each pass, holding year, month and day after the split.
		String[] SplittedDate;
		String FinalDateMonth;
        for (int item = 0; item < ReadingTopics.length; item++) {

			// With limit 3, "2015-03-07" gives ["2015","03","07"], and parseInt("03") yields 3.
			SplittedDate = ReadingTopics[item][0].split("-", 3);

			// Months 1 to 11 are matched one by one, and any other number, including 12, falls
			// through to "Dec".
			if (Integer.parseInt(SplittedDate[1]) == 1) {
				FinalDateMonth = "Jan";
            } else if (Integer.parseInt(SplittedDate[1]) == 2) {
				FinalDateMonth = "Feb";
            } else if (Integer.parseInt(SplittedDate[1]) == 3) {
				FinalDateMonth = "Mar";
            } else if (Integer.parseInt(SplittedDate[1]) == 4) {
				FinalDateMonth = "Apr";
            } else if (Integer.parseInt(SplittedDate[1]) == 5) {
				FinalDateMonth = "May";
            } else if (Integer.parseInt(SplittedDate[1]) == 6) {
				FinalDateMonth = "Jun";
            } else if (Integer.parseInt(SplittedDate[1]) == 7) {
				FinalDateMonth = "Jul";
            } else if (Integer.parseInt(SplittedDate[1]) == 8) {
				FinalDateMonth = "Aug";
            } else if (Integer.parseInt(SplittedDate[1]) == 9) {
				FinalDateMonth = "Sep";
            } else if (Integer.parseInt(SplittedDate[1]) == 10) {
				FinalDateMonth = "Oct";
            } else if (Integer.parseInt(SplittedDate[1]) == 11) {
                FinalDateMonth = "Nov";
            } else {
                FinalDateMonth = "Dec";
            }

			// For "2015-03-07" this yields "07\nMar", keeping the day's leading zero and putting
			// the day above the month.
			FinalDates[item] = SplittedDate[2] + "\n" + FinalDateMonth;
		}

		// Filling data in the same order as ReadingTopics lets the click handler use the clicked
		// position as the ReadingTopics index.
		for (int i = 0; i < FinalDates.length; i++) {
			HashMap<String, Object> item = new HashMap<String, Object>();

			item.put("HistoryDate", FinalDates[i]);
			item.put("HistoryTopic", ReadingTopics[i][1]);
			// A drawable resource id, which SimpleAdapter binds as an image to img_arrow.
			item.put("HistoryIcon", R.drawable.pointer);

			data.add(item);
		}

		/*=============================================================================================
		 *                                                                                             |
		 *                       Get The Size Of The Words Inside The Circles                          |
		 *=============================================================================================
		 */
        if (LangID == 1) {
            // The flag value is parsed as an int, so a non-numeric value throws
            // NumberFormatException and onCreate stops.
            WordInCircleSize = Integer.parseInt(GetData.Get_FlagValue(Activity_History.this, "WordInCircle_ar"));
        } else {
            WordInCircleSize = Integer.parseInt(GetData.Get_FlagValue(Activity_History.this, "WordInCircle"));
        }

		/*=============================================================================================
		 *                                                                                             |
		 *                                 Get The Size Of List Item                                   |
		 *=============================================================================================
		 */
        if (LangID == 1) {
            ListItemSize = Integer.parseInt(GetData.Get_FlagValue(Activity_History.this, "ListItemSize_ar"));
        } else {
            ListItemSize = Integer.parseInt(GetData.Get_FlagValue(Activity_History.this, "ListItemSize"));
        }

        // The from-keys and to-ids pair by position: HistoryDate to txt_ListIcon, HistoryTopic to
        // txt_listitem and HistoryIcon to img_arrow.
        SimpleAdapter ad = new SimpleAdapter(getBaseContext(), data,
                R.layout.row_text_text_arrow, new String[] { "HistoryDate",
                "HistoryTopic", "HistoryIcon" }, new int[] {
                R.id.txt_ListIcon, R.id.txt_listitem, R.id.img_arrow }){
            public View getView(int position, View convertView, ViewGroup parent) {
                // The base class binds the text and image first, and the sizes and colour set
                // afterwards replace the layout's values on every call, recycled rows included.
                View view = super.getView(position, convertView, parent);

                TextView YourTextview = (TextView) view.findViewById(R.id.txt_listitem);
                TextView IconText = (TextView) view.findViewById(R.id.txt_ListIcon);

                IconText.setTextSize(WordInCircleSize);

                // visual settings for the list item
                YourTextview.setTextSize(ListItemSize);
                YourTextview.setTextColor(getResources().getColor(R.color.list_item));

                return view;
            }
        };

        Table.setAdapter(ad);
        // Divider height is given in pixels.
        Table.setDividerHeight(13);

		    /*=============================================================================================
		     *                                                                                             |
		     *                            Switching to Bible                                               |
		     *=============================================================================================
		    */
		Table.setOnItemClickListener(new ListView.OnItemClickListener() {
			// The list has no header views, so i is the data index and therefore the ReadingTopics
			// row.
			public void onItemClick(AdapterView<?> adp, View v, int i, long l) {

				// get Bible name and color
                String[] BibleData = GetData.Get_BibleNameAndColor(Activity_History.this, 2);

				// Sending values to Bible
				Intent INHistoryDetails = new Intent(Activity_History.this,Activity_Bible.class);

				// Passes the raw yyyy-mm-dd date, not the formatted FinalDates text.
				INHistoryDetails.putExtra("HistoryDate", ReadingTopics[i][0]);
				// Fixed at "1", while name, colour and highlight colour come from indexes 0 to 2
				// of the array Get_BibleNameAndColor returned for argument 2.
				INHistoryDetails.putExtra("CategoryID", "1");
				INHistoryDetails.putExtra("CategoryName", BibleData[0]);
				INHistoryDetails.putExtra("CategoryColor", BibleData[1]);
				INHistoryDetails.putExtra("CategoryHighlightColor", BibleData[2]);
				INHistoryDetails.putExtra("Topic",ReadingTopics[i][1]);

				startActivity(INHistoryDetails);

				// Finishing removes the history screen from the back stack, so Back from the Bible
				// screen does not come back here.
				finish();

				// Called right after startActivity and finish, so the transition applies to this
				// switch.
				overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			}
		});
	}

    //=============================================================================================
    private void Start_SlidingButton_Animation(int Open_Close){
        ((ImageButton) v.findViewById(R.id.btn_slide)).startAnimation(animRotate);
    }
    //=============================================================================================
    private void AdjustMenuEffect(){

        //===========================================================================================
        if(mSlidingPanel.isOpen()){
            // Toggles on the pane's current state, and the pane listener then updates the button
            // icon and tag.
            mSlidingPanel.closePane();
        }else{
            mSlidingPanel.openPane();
        }
        //===========================================================================================
    }
    //=============================================================================================
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only the Back key gets extra handling here, and the super call below still runs for
        // every key, Back included.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AdjustBack();
        }

        return super.onKeyDown(keyCode, event);
    }
    //=============================================================================================
    private void AdjustBack(){
        SharedPreferences localPrefsMain = getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE);
        SharedPreferences.Editor localEditor = localPrefsMain.edit();

        // The Home screen is started right after this write, and commit stores the value
        // synchronously before that start.
        localEditor.putInt("NavModule", 1);
        localEditor.commit();

        // Opens Activity_Home and finishes this activity, so History is not left in the back
        // stack.
        Intent inKenonia = new Intent(Activity_History.this, Activity_Home.class);
        startActivity(inKenonia);
        finish();
        overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);
    }
    //=============================================================================================
}
