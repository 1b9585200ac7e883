/*
 * Builds a side navigation menu: a button showing two fields of the stored user data that opens
 * the account screen, and a seven-entry list whose icon variant and text color mark the entry
 * saved in shared preferences. onCreateView inflates the layout, wires both click listeners, then
 * calls AdjustNavList, which reads "NavModule" from "KenoniaShared", rebuilds the row data through
 * PrepareNavList and attaches an adapter that adds an unseen-notes badge and a stored text size.
 * Tapping an entry saves its 1-based position under that same key before starting the matching
 * activity and finishing the current one, so the next menu built highlights it. A static helper
 * crops a bitmap into a 160 by 160 circle.
 */
package com.evraVia.kenonya;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Fragment_NavigationMenu extends Fragment {
	/** Declarations **/
	private Button MyData;
    private ImageView myimage;
    private ListView List_NavMenu;
    
    
    /**
     * Rows handed to the SimpleAdapter, each map holding a drawable id under "NavIcon" and a label
     * under "NavTitle"; PrepareNavList replaces the whole list on each call.
     */
    private ArrayList<HashMap<String, ?>> data = new ArrayList<HashMap<String, ?>>();
    /**
     * Scratch map for the row currently being filled in PrepareNavList.
     */
    private HashMap<String, Object> row;
    
    private String [] MyUserData;

    /**
     * 1-based position of the highlighted entry, 1 until AdjustNavList reads the saved value; the
     * adapter's getView compares against it for every row.
     */
    private int NavIndex = 1;
    
    /** Classes **/
    private Class_GetData GD = new Class_GetData();
    
	@Override
	public View onCreateView(final LayoutInflater inflater,final ViewGroup container, Bundle savedInstanceState){
		View v = inflater.inflate(R.layout.fragment_navigationmenu, null);
		
		List_NavMenu = (ListView) v.findViewById(R.id.List_NavMenuParts);
		
		//Button Initialization
		MyData = (Button) v.findViewById(R.id.BtnMyData);
		
		//Get user data
		MyUserData = GD.GetAllUserData(getActivity());
		
		//Put data on their views
		MyData.setText("" + MyUserData[5] + "\n" + MyUserData[4]);
		
		//MyData Onclick Listener
		MyData.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent inHome = new Intent(getActivity(), Activity_AccountView.class);
				startActivity(inHome);
				// Finishing after startActivity leaves the account screen in place of this one
				// rather than stacked above it.
				getActivity().finish();
				getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			}
		});
		
		List_NavMenu.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parentView, View itemView, int pos, long id) {
				//Save index on shared prefs for later use
				SharedPreferences.Editor localEditor = getActivity().getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE).edit();
				// Stores pos+1 so the saved value matches the 1-based NavIndex; tapping the third
				// row (pos 2) stores 3, and the next AdjustNavList highlights HISTORY. commit
				// writes synchronously, so the value is saved before the next screen builds its
				// menu.
				localEditor.putInt("NavModule", (pos+1));
				localEditor.commit();
				
				//Decide Which page to go
				Intent inGoTo = null;
				// Positions 1 to 7 follow the order in which PrepareNavList adds rows, so
				// reordering the rows needs the same change here.
				if((pos+1)==1){
					inGoTo = new Intent(getActivity(),Activity_Home.class);
				}
				else if((pos+1)==2){
					inGoTo = new Intent(getActivity(),Activity_Calendar.class);
				}
				else if((pos+1)==3){
					inGoTo = new Intent(getActivity(),Activity_History.class);
				}
				else if((pos+1)==4){
					inGoTo = new Intent(getActivity(),Activity_NoteList.class);
				}
				else if((pos+1)==5){
					inGoTo = new Intent(getActivity(),Activity_KenSettings.class);
				}
				else if((pos+1)==6){
					inGoTo = new Intent(getActivity(),Activity_ContactUs.class);
				}
				else if((pos+1)==7){
					inGoTo = new Intent(getActivity(),Activity_Credits.class);
				}
				startActivity(inGoTo);
				getActivity().finish();
				getActivity().overridePendingTransition(R.anim.right_to_left, R.anim.left_to_right);
			}
			
		});
		
		// Runs last because it needs List_NavMenu already found and the fragment attached for
		// getActivity.
		AdjustNavList();
		
		//Return the view
		return v;
	}
	
	/*******
	 * 
	 *  Functions below
	 * 
	 ** ******/
	private void AdjustMyPicture(){
		Bitmap bm;
		/** get the picture **/
		bm = GD.GetImage(getActivity());
		// Falls back to the bundled person drawable when GD returns no image.
		if(bm == null){
			bm = BitmapFactory.decodeResource(getResources(), R.drawable.person);
		}

		int width = 160;
        int height = 160;
        // Scaled with filtering to 160 by 160, the fixed size getRoundedRectBitmap draws into.
        Bitmap resized = Bitmap.createScaledBitmap(bm, width, height, true); 
 
        Bitmap conv_bm = getRoundedRectBitmap(resized, 160);

        myimage.setImageBitmap(conv_bm);
	}
	
	public static Bitmap getRoundedRectBitmap(Bitmap bitmap, int pixels) {
		Bitmap result = null;
		try {
			// Fixed 160 by 160 ARGB_8888 target, cleared to fully transparent so pixels outside
			// the circle stay clear.
			result = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(result);

			int color = 0xff424242;
			Paint paint = new Paint();
			Rect rect = new Rect(0, 0, 160, 160);
			
			paint.setAntiAlias(true);
			canvas.drawARGB(0, 0, 0, 0);
			paint.setColor(color);
			
			// A circle of radius 80 centered at (80, 80) fills the square edge to edge and acts as
			// the mask.
			canvas.drawCircle(80, 80, 80, paint);
			
			// SRC_IN keeps bitmap pixels only where the circle is already drawn, cutting off the
			// corners; the rect copies the bitmap's top-left 160 by 160 area onto the whole
			// result.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, rect, rect, paint);

		} catch (NullPointerException e) {
		} catch (OutOfMemoryError o) {
		}
		// If createBitmap throws OutOfMemoryError, result is still null here.
		return result;
	}
	
	public void AdjustNavList() {
		/* Read Shared Pref */
		NavIndex = getActivity().getSharedPreferences("KenoniaShared",Context.MODE_PRIVATE).getInt("NavModule", 1);

		/* Prepare NavList */
		PrepareNavList(NavIndex);
		
		/* Get Number of Unseen Notes */
		final int NoOfUnSeenNotes = GD.Get_UnSeenNotesCount(getActivity());

		// Binds "NavIcon" to img_icon and "NavTitle" to txt_listitem; getView then adjusts the
		// badge, color and size after the default binding.
		SimpleAdapter adapter = new SimpleAdapter(getActivity(), data,
				R.layout.row_icon_text_text,
				new String[] { "NavIcon", "NavTitle" }, new int[] {
						R.id.img_icon, R.id.txt_listitem }) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
 
 
				// Get Views of the Items
				TextView text = (TextView) view.findViewById(R.id.txt_listitem);
				TextView NoteNo = (TextView) view.findViewById(R.id.txt_listno);

				//Set Note No if its inside Notification Menu
				if(position==3){ //Notification Menu
					// Position 3 is the fourth row, NOTIFICATION; the badge appears only for a
					// positive count. Each branch sets visibility because a recycled row view may
					// still show a badge from another row.
					if(NoOfUnSeenNotes>0){
						NoteNo.setVisibility(View.VISIBLE);
						NoteNo.setText(String.valueOf(NoOfUnSeenNotes));
					}
					else{
						NoteNo.setVisibility(View.GONE);
					}
				}
				else{
					NoteNo.setVisibility(View.GONE);
				}

				//Set Text Color if its has been selected
				if(NavIndex==(position+1)){
					// Highlights the row whose 1-based position equals the saved NavIndex; the
					// others are reset to the plain color for the same recycling reason.
					text.setTextColor(getResources().getColor(R.color.nav_colored));
				}
				else{
					text.setTextColor(getResources().getColor(R.color.kenblack));
				}
				
				//Set Text Size
				SharedPreferences localTextSize = getActivity().getSharedPreferences("TextSizes",Context.MODE_PRIVATE);
				// Saved size minus 5, so the default of 22 gives 17; setTextSize with one float
				// argument treats it as scaled pixels.
				text.setTextSize(localTextSize.getFloat("ListRow_TextSize", 22) - 5f);
				
				return view;
			}
		};
		// assign the list adapter
		List_NavMenu.setAdapter(adapter);
		// refresh the list
		adapter.notifyDataSetChanged();
		//Adjust Spacing
		List_NavMenu.setDividerHeight(20);
	}
	
	/**
	 * Adds seven rows in a fixed order; only the row whose 1-based position equals SelectedIndex
	 * gets the colored icon variant, and a value outside 1 to 7 leaves every icon plain.
	 */
	private void PrepareNavList(int SelectedIndex){
		data = null;
		data = new ArrayList<HashMap<String, ?>>();
		// A fresh map is made for each row because the list keeps references, and refilling one
		// map would make every row show the last entry.
		row = new HashMap<String, Object>();
		
		
		if(SelectedIndex==1){
			row.put("NavIcon", R.drawable.nav_home_color);
		}
		else{
			row.put("NavIcon", R.drawable.nav_home);
		}
		row.put("NavTitle", "HOME"); 
		data.add(row);
		row = new HashMap<String, Object>();
		
		if(SelectedIndex==2){
			row.put("NavIcon", R.drawable.nav_reminder_color);
		}
		else{
			row.put("NavIcon", R.drawable.nav_reminder);
		}
		row.put("NavTitle", "CALENDAR"); 
		data.add(row);
		row = new HashMap<String, Object>();
		
		if(SelectedIndex==3){
			row.put("NavIcon", R.drawable.nav_history_color);
		}
		else{
			row.put("NavIcon", R.drawable.nav_history);
		}
		row.put("NavTitle", "HISTORY"); 
		data.add(row);
		row = new HashMap<String, Object>();
		
		if(SelectedIndex==4){
			row.put("NavIcon", R.drawable.nav_note_color);
		}
		else{
			row.put("NavIcon", R.drawable.nav_note);
		}
		row.put("NavTitle", "NOTIFICATION"); 
		data.add(row);
		row = new HashMap<String, Object>();
		
		if(SelectedIndex==5){
			row.put("NavIcon", R.drawable.nav_settings_color);
		}
		else{
			row.put("NavIcon", R.drawable.nav_settings);
		}
		row.put("NavTitle", "SETTINGS"); 
		data.add(row);
		row = new HashMap<String, Object>();
		
		if(SelectedIndex==6){
			row.put("NavIcon", R.drawable.nav_contactus_color);
		}
		else{
			row.put("NavIcon", R.drawable.nav_contactus);
		}
		row.put("NavTitle", "CONTACT US"); 
		data.add(row);
		row = new HashMap<String, Object>();
		
		if(SelectedIndex==7){
			row.put("NavIcon", R.drawable.nav_aboutkenonia_color);
		}
		else{
			row.put("NavIcon", R.drawable.nav_aboutkenonia);
		}
		row.put("NavTitle", "ABOUT KENONIA"); 
		data.add(row);
	}
}
