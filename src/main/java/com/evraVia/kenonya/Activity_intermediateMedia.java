/*
 * Lists the media channels of one category and routes a tapped channel to its media screen.
 * onCreate takes CategoryColor and CategoryName from the launching intent, tints the action bar
 * and fills a custom title view with a back button. It then loads channel rows from
 * Get_MediaChannelsList and Class_PrepareReadings into a SimpleAdapter. A tap opens
 * Activity_MediaList for channel ID 1 or Activity_MediaCategory otherwise, and stores NavModule 0
 * in the KenoniaShared preferences. Backing out stores NavModule 1 and opens Activity_Home, and
 * each of these exits finishes this activity.
 */
package com.evraVia.kenonya;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Activity_intermediateMedia extends ActionBarActivity {
	private	ListView	MediaChannels;private String	CategoryColor="",CategoryName="" ;private	Class_GetData	GD=new Class_GetData();private ArrayList<HashMap<String,
	?>> data = new ArrayList<HashMap<String,?>>();private Class_PrepareReadings Prepare=new Class_PrepareReadings();
	private int ReadingTextSize=22;private	View	v;private String[][] ChannelsList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intermediatemedia);
		
		// Both extras are required: a missing extras bundle fails here. CategoryColor must be a
		// string Color.parseColor accepts, such as "#RRGGBB", or the next line throws.
		CategoryColor=getIntent().getExtras().getString("CategoryColor");
		CategoryName=getIntent().getExtras().getString("CategoryName");
		
		ActionBar	Actionb=	getSupportActionBar();
		Actionb.setBackgroundDrawable( new ColorDrawable(Color.parseColor(CategoryColor)));
		Actionb.setDisplayShowHomeEnabled(false) ;		Actionb.setIcon(new ColorDrawable(
				Color.TRANSPARENT ) );
		Actionb .setHomeButtonEnabled(false) ;Actionb.setDisplayHomeAsUpEnabled(false );
		Actionb.setDisplayShowCustomEnabled(true) ;	Actionb.setDisplayUseLogoEnabled(false ) ;
		// With home, icon, logo and title hidden, the inflated actionbar_icon_title view is the
		// whole bar. Its btn_slide button is reused as a back arrow that calls AdjustBack.
		Actionb.setDisplayShowTitleEnabled(false) ;	v
			=	((	 LayoutInflater	)getSystemService (Context.LAYOUT_INFLATER_SERVICE )) .inflate(R.layout.actionbar_icon_title, 
						null);((TextView)v.findViewById(R.id.title)) .setTextSize(18);((TextView)
						
						v.findViewById(R.id.title)	) .setText(CategoryName);((ImageButton) v.findViewById( R.id.btn_slide ))
						.setImageResource(R.drawable.actionbar_back);View.OnClickListener	OCLHomeBack=
								   new View.OnClickListener() {	@Override
           public void onClick(View v) {AdjustBack();}

		      };	((ImageButton)v.findViewById( R.id.btn_slide)) .setOnClickListener(OCLHomeBack);
		      // ListItemSize is stored as text and parsed here, so a non-numeric value throws
		      // NumberFormatException; the field's initial 22 is always replaced on this line.
		      Actionb.setCustomView(v);ReadingTextSize=Integer.parseInt(GD.Get_FlagValue(Activity_intermediateMedia
								.this, "ListItemSize"));
						// ChannelsList keeps the raw rows, with a numeric ID at index 0 and the
						// name at index 1. The click handler indexes it by list position, so the
						// adapter data must keep the same order and count.
						MediaChannels=(ListView)findViewById(R.id.List_MediaChannels);ChannelsList=GD.Get_MediaChannelsList( this, 2);
						data=Prepare.GetMediaChannelsList(this, ChannelsList);SimpleAdapter adapter=new	SimpleAdapter
															(getBaseContext(),data,R	.layout.row_icon_text_arrow,new String[]{"SectionIcon","SectionTitle",
																	"Sectionarrow"},	new int[]{R.id.img_icon,R.id.txt_listitem,R.id.img_arrow}){public	View getView(int position,View convertView,ViewGroup
																													parent)	{	 View view = super.getView(position,  convertView,
																																parent	);TextView t	=
																																			(TextView)	view.findViewById(R.id.txt_listitem);t.setTextColor(Color	.parseColor("#000000"));
																																			// getView forces black text at the stored size on
																																			// every bind, including recycled rows, overriding
																																			// whatever the row layout sets.
																																			t.setTextSize(ReadingTextSize	);return view;}};
																																			MediaChannels	.setAdapter(adapter);MediaChannels	
																																																					.setOnItemClickListener(new AdapterView.OnItemClickListener(){ @Override
																																																												public void	onItemClick(AdapterView<?>	parent,	View view, int	pos,
																																																																					 long id){int ChannelID=Integer.parseInt(ChannelsList[pos][0]);
																																																																	// Channel ID 1 goes to Activity_MediaList with
																																																																	// KenChannel "yes", and every other ID goes to
																																																																	// Activity_MediaCategory with "No". Example: a row
																																																																	// whose ChannelsList entry is {"4", name} opens the
																																																																	// category screen with ChannelID "4".
																																																																	Intent inSection;if(ChannelID==	1	){inSection=new	Intent(Activity_intermediateMedia	.this,	Activity_MediaList.class);
																																												inSection.putExtra("KenChannel","yes");}else{inSection =new Intent(Activity_intermediateMedia.this,	Activity_MediaCategory.class);inSection
																																																																					.
																																																																					putExtra("KenChannel","No");}
																																																																					inSection.putExtra("ChannelID",	String.valueOf(	 ChannelID));inSection.putExtra("ChannelName" ,ChannelsList[pos][1]);
																																																																				 inSection	.putExtra("CategoryName",CategoryName );inSection.putExtra("CategoryColor", CategoryColor) ;
																																																					 // commit writes synchronously, so NavModule 0 is
																																																					 // stored before startActivity runs; MediaCatSection
																																																					 // is always "No" from this screen.
																																																					 inSection	.putExtra("MediaCatSection", "No");SharedPreferences.Editor	localEditor	=getSharedPreferences("KenoniaShared",
																																																																				Context	.MODE_PRIVATE)	.edit();localEditor	.putInt("NavModule",0);localEditor.commit();
																																																																					 startActivity( inSection	);	finish();overridePendingTransition(R.anim.right_to_left,
																																																																					R.anim.left_to_right	);
																																															}});
																																														}public boolean onOptionsItemSelected(MenuItem item) {boolean	ret=false;
																																																					// The home item opens Activity_Main and consumes the
																																																					// event; other items go to super.
																																																					switch(item.getItemId()){case	android.R.id.home: Intent inKenonia = new  Intent( this,	 Activity_Main.class);
																																																					startActivity(inKenonia);finish();
																																																					ret=true;break;default:
																																														ret=super.onOptionsItemSelected( item);}
																																														// Back is routed to AdjustBack and consumed; other
																																														// keys go to super.
																																														return ret;}public boolean onKeyDown(int keyCode, KeyEvent event){
																																														if(keyCode==KeyEvent.KEYCODE_BACK)AdjustBack(	);
																																														// AdjustBack is the shared exit for the back key and
																																														// the title bar button: it records NavModule 1,
																																														// opens Activity_Home and finishes with the slide
																																														// animations.
																																														return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);}private void AdjustBack() {	Intent inHome=new Intent(	Activity_intermediateMedia . this, Activity_Home	.class);
																																														SharedPreferences.Editor	localEditor=getSharedPreferences( "KenoniaShared", Context
																																																.MODE_PRIVATE).edit();localEditor.putInt("NavModule" ,1);localEditor.commit();startActivity(	inHome);
																																																					finish();overridePendingTransition	(	R.anim.slide_enter,		R.anim.slide_exit);}}
