/*
 * Edits the note stored for one date. onCreate reads the category extras, a topic and the date
 * from the intent, shows the topic as the heading and fills the body with the note returned by
 * Get_KhelwtyNote. Text sizes come from the stored flags for the current reading language. Save
 * writes the body through Insert_Update_KhelwtyNotes and then leaves. Cancel, the action-bar back
 * button and the hardware back key leave without writing. Leaving always starts
 * Activity_KhelwtyHistory with History "0" and finishes this screen.
 */
package com.evraVia.kenonya;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

public class Activity_KhelwtyNote  extends ActionBarActivity {

	
	private String CategoryColor="";
	private String CategoryName="";
	private String CategoryHighlightColor="";
	private String KhelwtyDate="";
	private String Topic="";
	private EditText TxtBody;
	private TextView TxtHead;
	private Button BtnCancel;
	private Button BtnSave;
	private Class_GetData GD=new Class_GetData();
	private View v;
	private ActionBar Actionb;
	int ReadingTextSize=22;
	int ReadingHeaderTextSize=23;
	int LangID=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_khelwtynote);
		
		
		 CategoryColor=this.getIntent().getExtras().getString("CategoryColor");
		 CategoryName=this.getIntent().getExtras().getString("CategoryName");
		 CategoryHighlightColor=this.getIntent().getExtras().getString("CategoryHighlightColor");
		Topic=this.getIntent().getExtras().getString("Topic");
		KhelwtyDate=this.getIntent().getExtras().getString("KhelwtyDate");


		Actionb = getSupportActionBar();

		 
		 Actionb = getSupportActionBar();
		 // The bar uses a fixed colour resource rather than the CategoryColor passed in the
		 // intent.
		 Actionb.setBackgroundDrawable( new ColorDrawable(getResources().getColor(R.color.header_home)));
		 Actionb.setDisplayHomeAsUpEnabled(false ); 
		 Actionb.setDisplayShowHomeEnabled(false);
		 Actionb.setDisplayShowTitleEnabled(false);
		 Actionb.setHomeButtonEnabled(true);
		 Actionb.setDisplayShowCustomEnabled(true);
         Actionb.setDisplayUseLogoEnabled(false);
		 
		 
		 LayoutInflater inflator = (LayoutInflater)   this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		 v=inflator.inflate(R.layout.actionbar_icon_title, null);
		 ((TextView) v.findViewById(R.id.title)).setTextSize(18);
		 ((TextView) v.findViewById(R.id.title)).setText("Khelwty Notes");

				
		 ((ImageButton) v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_back);
			
		 OnClickListener OCLHomeBack =new OnClickListener() {
			  
			

		 	public void onClick(View v)
		 	{

		 		
		 		AdjustBack();
		 	}
		 };	
		 ((ImageButton) v.findViewById(R.id.btn_slide)).setOnClickListener(OCLHomeBack);

		 
		 Actionb.setCustomView(v);
		 
		
		
		TxtHead =(TextView) findViewById(R.id.txthead);
		TxtBody =(EditText) findViewById(R.id.txtbody);
		
		BtnCancel=(Button) findViewById(R.id.BtncancelNote);
		BtnSave=(Button) findViewById(R.id.BtnAddNote);
		
		
		OnClickListener OCLCancel =new OnClickListener() {
			  
			

		 	public void onClick(View v)
		 	{

		 		
		 		AdjustBack();
		 	}
		 };	
		 BtnCancel.setOnClickListener(OCLCancel);
		
		 OnClickListener OCLSave =new OnClickListener() {
			  
			

		 	public void onClick(View v)
		 	{

		 		// The body is read when the button is clicked, so an emptied field is saved as an
		 		// empty string under KhelwtyDate.
		 		String 	Note = TxtBody.getText().toString();
		 		
		 		///Save Note
		 		GD.Insert_Update_KhelwtyNotes(Activity_KhelwtyNote.this,KhelwtyDate,Note);
		 		
		 		
		 		AdjustBack();
		 	}
		 };	
		 BtnSave.setOnClickListener(OCLSave);
		 
		 
			
		 TxtHead.setText(Topic);
		 String NoteText= GD.Get_KhelwtyNote( Activity_KhelwtyNote.this,KhelwtyDate);
		 TxtBody.setText(NoteText);
		 
		
		 // LangID 1 selects the "_ar" size keys and any other value selects the plain keys; both
		 // values must parse as integers.
		 LangID=Integer.parseInt(GD.Get_FlagValue(this, "ReadingLanguage"));
		 
		 if (LangID==1){
			 
			 ReadingTextSize=Integer.parseInt(GD.Get_FlagValue(this, "ReadingTextSize_ar"));	
			 ReadingHeaderTextSize=Integer.parseInt(GD.Get_FlagValue(this, "ReadingHeaderTextSize_ar"));	
		}
		else
		{
			 ReadingTextSize=Integer.parseInt(GD.Get_FlagValue(this, "ReadingTextSize"));	
			 ReadingHeaderTextSize=Integer.parseInt(GD.Get_FlagValue(this, "ReadingHeaderTextSize"));		
		}
				
		 // The sizes are applied after the text is set; the heading and the body each use their
		 // own stored size.
		 TxtHead.setTextSize(ReadingHeaderTextSize);
		 TxtBody.setTextSize(ReadingTextSize);
		 

		 
		 
	}
	
	
	@Override
	  public boolean onKeyDown(int keyCode, KeyEvent event)  {
	     // replaces the default 'Back' button action
		if(keyCode==KeyEvent.KEYCODE_BACK)   {
	      AdjustBack();
	      }
		
	      // Unlike the menu screen, the back key is not consumed here: after AdjustBack has
	      // started the history screen and finished this one, the event still goes to the
	      // superclass.
	      return super.onKeyDown(keyCode, event);
	   }

	private void AdjustBack()
	{
		 Intent inHome = new Intent(this, Activity_KhelwtyHistory.class);
		 inHome.putExtra("CategoryName", CategoryName);
		 inHome.putExtra("CategoryColor", CategoryColor);
		 inHome.putExtra("CategoryHighlightColor", CategoryHighlightColor);
		 // The history screen receives History as the string "0" along with the three category
		 // extras; the date and topic are not passed on.
		 inHome.putExtra("History",String.valueOf(0));
		 
		
		 
		 startActivity(inHome);
		 finish();
		 
		 overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit);	
	}
	
	}
