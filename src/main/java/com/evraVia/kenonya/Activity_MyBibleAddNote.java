/*
 * Shows one Bible verse with an editable note and lets the user save or delete that note. onCreate
 * reads the book, chapter and verse from the intent extras, loads the verse text from the app
 * assets through GetVerseText, and loads any stored note with GetMyBibleVerseNote in mode 0. The
 * Done button asks GetMyBibleVerseNote again in mode 1 and uses the answer to pick the mode for
 * Insert_UpdateMybible_VerseNote. The Delete menu action calls that same method in mode 2. The
 * Done, Cancel, Delete and back paths all leave through AdjustBack, which picks the screen to
 * return to from the VerseHistory extra.
 */
package com.evraVia.kenonya;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Activity_MyBibleAddNote extends ActionBarActivity {
	private int As7a7No=0;
	private int VerseNo=0;
	private String FolderName="";
	private String HeadName="";
	/**
	 * Chapter count for the book. It is read only when VerseHistory is "false" and is sent back
	 * only on that same return path; otherwise it stays 0.
	 */
	private int As7a7atPerSefr=0;
	private String As7a7at="";
	private TextView VerseText;
	private int AsfarKey=0;
	private EditText edBody;
	private String NoteBody;
	Class_GetData GetData=new Class_GetData();
	private TextView NoteTitle;
	private ActionBar Actionb;
	private View v;
	private Menu ActionBar_Menu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mybibleaddnote);
		
		
		Actionb=getSupportActionBar();
		Actionb.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#5dc4cd")));
		Actionb.setDisplayHomeAsUpEnabled(false);
		Actionb.setDisplayShowHomeEnabled(false);
		Actionb.setDisplayShowTitleEnabled(false);
		Actionb.setHomeButtonEnabled(true);
		Actionb.setDisplayShowCustomEnabled(true);
		Actionb.setDisplayUseLogoEnabled(false);
		
		LayoutInflater inflator = (LayoutInflater) this.getSystemService(Context.  LAYOUT_INFLATER_SERVICE );
		v = inflator.inflate(R.layout.actionbar_icon_title, null);
		 // The title size is the saved header size minus 4, so the default of 25 gives 21.
		 SharedPreferences TextSizes=this.getSharedPreferences("TextSizes", Context.MODE_PRIVATE);
		 ((TextView) v.findViewById(R.id.title)).setTextSize(TextSizes.getFloat("Header_TextSize", 25)-4);
	    ((TextView) v.findViewById(R.id.title)).setText("Adding Notes ..");
		((ImageButton) v.findViewById(R.id.btn_slide)).setImageResource(R.drawable.actionbar_back);
   		((ImageButton) v.findViewById(R.id.btn_slide)).setTag("1");
   		View.OnClickListener OCLCloseNav=new View.OnClickListener() {
			   public void onClick(View v) {
					AdjustBack();	
			   }
			};
			((ImageButton) v.findViewById(R.id.btn_slide)).setOnClickListener(OCLCloseNav);
		Actionb.setCustomView(v);
			
		// FolderName picks the asset folder and keys the note; HeadName is shown in the title and
		// passed along when a note is saved.
		FolderName=this.getIntent().getExtras().getString("BibleNameEnglish");
		HeadName=this.getIntent().getExtras().getString("BibleName");
		if(this.getIntent().getExtras().getString("VerseHistory").equals("false")){
		  As7a7at=this.getIntent().getExtras().getString("As7a7atNo");
		   As7a7atPerSefr=Integer.parseInt(As7a7at);
		}
		AsfarKey=this.getIntent().getExtras().getInt("AsfarKey");
		// Chapter and verse arrive as strings and are parsed here, so a non-numeric value throws
		// during onCreate.
		As7a7No=Integer.parseInt(this.getIntent().getExtras().getString("As7a7"));
		VerseNo=Integer.parseInt(this.getIntent().getExtras().getString("Verse"));
		NoteTitle=(TextView) findViewById(R.id.txtmybibleaddnotetitle);
		VerseText=(TextView) findViewById(R.id.txtmybibleaddnotetxt);
		Button btnNoteDone=(Button) findViewById(R.id.btnmybibleAddnoteDone);
		Button btnNoteDismiss=(Button) findViewById(R.id.BtnMyBibleCancelAddNote);
		edBody=(EditText) findViewById(R.id.edmybibleaddnotetext);
		// For example, HeadName "X", chapter 3 and verse 16 give the title "X 3 : 16".
		NoteTitle.setText(HeadName+" "+As7a7No+" : "+VerseNo);
		String BibleVerse=GetVerseText();
		VerseText.setText(BibleVerse);
		
		
		// The stored note loaded here also decides in onCreateOptionsMenu whether Delete is
		// offered; it is hidden when this text is empty.
		NoteBody=GetData.GetMyBibleVerseNote(this, AsfarKey, FolderName, As7a7No, VerseNo, 0);
		edBody.setText(NoteBody);
		View.OnClickListener OCLDismiss=new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				AdjustBack();
				
			}
		};
		btnNoteDismiss.setOnClickListener(OCLDismiss);
		
		View.OnClickListener OCLDone=new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Whitespace-only text is rejected as well; the toast shows and the screen stays
				// open.
				if(edBody.getText().toString().trim().equals("")){
					Toast.makeText(Activity_MyBibleAddNote.this, "Can not insert empty note !", Toast.LENGTH_LONG).show();
				}else{
				// The mode 1 lookup is run again at save time. A result of "1" selects write mode
				// 0 and any other result selects mode 1, and then the screen returns through
				// AdjustBack.
				NoteBody=GetData.GetMyBibleVerseNote(Activity_MyBibleAddNote.this, AsfarKey, FolderName, As7a7No, VerseNo, 1);
				if(NoteBody.equals("1")){
				GetData.Insert_UpdateMybible_VerseNote(Activity_MyBibleAddNote.this, AsfarKey, FolderName,HeadName, As7a7No, VerseNo, edBody.getText().toString(), 0);
				}else{
				GetData.Insert_UpdateMybible_VerseNote(Activity_MyBibleAddNote.this, AsfarKey, FolderName,HeadName,As7a7No, VerseNo, edBody.getText().toString(), 1);	
				}
				AdjustBack();
				}
				
			}
		};
		btnNoteDone.setOnClickListener(OCLDone);
		
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_actionbar_readings, menu);
		ActionBar_Menu=menu;
		if(menu !=null){
			menu.findItem(R.id.item_Readingmenu).setVisible(false);	
			menu.findItem(R.id.item_ReadingsFacebook).setVisible(false);
			menu.findItem(R.id.item_ReadingsWhatsApp).setVisible(false);	
			menu.findItem(R.id.item_ReadingsCopy).setVisible(false);
			
			// The Home item is reused as the Delete action, and the four share and copy items
			// above are hidden.
			menu.findItem(R.id.item_ReadingsHome).setIcon(R.drawable.actionbar_delete);
			menu.findItem(R.id.item_ReadingsHome).setTitle("Delete");
			if(NoteBody.equals("")){
				menu.findItem(R.id.item_ReadingsHome).setVisible(false);	
			}
			
		}
		
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean Output = true;
		Class_SharingManager SM=new Class_SharingManager(); 
		switch (item.getItemId()) {
		
		case R.id.item_ReadingsFacebook:
		   // The shared header wraps the verse in quotes and appends the title, e.g. "' verse text
		   // ' X 3 : 16", with the note body as the second argument.
		   SM.WhatToShare(11, "' "+ VerseText.getText().toString()+ " '" +" "+NoteTitle.getText().toString(), edBody.getText().toString(), this, 1);
		  
			break;
		case R.id.item_ReadingsWhatsApp:
			   SM.WhatToShare(11, "' "+ VerseText.getText().toString()+ " '" +" "+NoteTitle.getText().toString(), edBody.getText().toString(), this, 2);	
			   
			break;
			
		case R.id.item_ReadingsHome:
		      AlertDialog alertDialog = new AlertDialog.Builder(this).create();
			     alertDialog.setMessage("Are U sure .. ?");
			     alertDialog.setTitle("Delete Note ..");		     
			     // Yes writes mode 2 with an empty name and body for this verse, then closes the
			     // dialog and leaves through AdjustBack. No only closes the dialog.
			     alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
			    	public void onClick(DialogInterface dialog, int which) {
			    		GetData.Insert_UpdateMybible_VerseNote(Activity_MyBibleAddNote.this, AsfarKey, FolderName,"", As7a7No, VerseNo, "", 2);
			        	dialog.dismiss();
						AdjustBack();	
			    	}
			    });
			     alertDialog.setButton2("No", new DialogInterface.OnClickListener() {
			    	public void onClick(DialogInterface dialog, int which) {
			    	dialog.dismiss();                 	    
			    	}
			    });
			     alertDialog.show();  
	        
			break;
		default:
			Output = super.onOptionsItemSelected(item);
			break;
		}
		return Output;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 
        switch (keyCode) {
        
        // The back key is routed through AdjustBack so the screen returned to is rebuilt with the
        // needed extras.
        case KeyEvent.KEYCODE_BACK:
        	AdjustBack();   
            break;
        }

        return super.onKeyDown(keyCode, event);
    }
	
	/**
	 * When VerseHistory is "false", reopens the chapter details screen at the same book, chapter
	 * and verse, and marks VerseHistory "true" there. Otherwise it opens the personal screen with
	 * only the category extras. In both cases this activity finishes.
	 */
	private void AdjustBack() {
		if(this.getIntent().getExtras().getString("VerseHistory").equals("false")){
		Intent inBible=new Intent(this,Activity_MyBibleAs7a7Details.class);
		inBible.putExtra("As7a7atNo",String.valueOf(As7a7atPerSefr));
		inBible.putExtra("BibleName",HeadName);
		inBible.putExtra("BibleNameEnglish",FolderName);
		inBible.putExtra("AsfarKey",AsfarKey);
		inBible.putExtra("New","false");
		inBible.putExtra("As7a7",String.valueOf(As7a7No));
		inBible.putExtra("VerseHistory","true");
		inBible.putExtra("Verse",String.valueOf(VerseNo));
		inBible.putExtra("CategoryName","Holy Bible");
		inBible.putExtra("CategoryColor","#5dc4cd");
		inBible.putExtra("CategoryHighlightColor","#fecada");
		inBible.putExtra("FragmentNo",String.valueOf(3));
		startActivity(inBible); 
		finish();
		// The slide animation is set right after startActivity and finish so it applies to this
		// screen switch.
		overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit) ;
		}else{
			Intent inSection=new Intent(this,Activity_Personal2.class);
			inSection.putExtra("CategoryName","Holy Bible");
			inSection.putExtra("CategoryColor","#5dc4cd");
			inSection.putExtra("CategoryHighlightColor","#fecada");
			inSection.putExtra("FragmentNo",String.valueOf(3));
			startActivity(inSection); 
			finish();
			overridePendingTransition(R.anim.slide_enter, R.anim.slide_exit) ;
		}
	}
	public String GetVerseText() {
		String VerseText="";
		InputStream is = null;
		String As7a7Data="";
		try {
			// An AsfarKey of 0 reads from the old folder and any other value reads from the new
			// one; e.g. FolderName "F" and chapter 3 give "mybible/old/F/3.txt".
			if (AsfarKey == 0) {
				is = getAssets().open("mybible/old/" + FolderName + "/" + As7a7No
						+ ".txt");
			} else {
				is = getAssets().open("mybible/new/" + FolderName + "/" + As7a7No
						+ ".txt");
			}
	
			// The whole file is taken with one read sized by available() and decoded by toString
			// with the platform default charset. On an IOException As7a7Data stays empty, so the
			// split below finds no lines and the verse lookup falls into the empty result.
			byte[] buffer = new byte[is.available()];
			is.read(buffer);
			ByteArrayOutputStream oS = new ByteArrayOutputStream();
			oS.write(buffer);
			oS.close();
			is.close();
			As7a7Data = oS.toString();
	
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Split the chapter into lines and take the requested verse without its digits;
		// any failure leaves the verse text empty
		try {
		int counter=0;
		for(int xx=0;xx<As7a7Data.length();xx++){
          if(As7a7Data.charAt(xx)=='\n'){
        	counter++;  
          }
		}
		// There is one slot per newline, so text after the last newline gets no slot and is never
		// stored.
		String[] As7a7Details=new String[counter];
		int index = 0;
		int temp = 0;
		int temp2 = 0;
		index = As7a7Data.indexOf('\n');
		// The loop stops when no newline remains, or early if the text begins with a newline at
		// position 0.
		while (index > 0) {
			// Ending at index-1 drops the character just before each newline, such as the '\r' of
			// CRLF text: "1 abc\r\n2 def\r\n" yields "1 abc" and "2 def".
			As7a7Details[temp2]=As7a7Data.substring(temp, index-1);
			temp = index + 1;
			temp2++;
			index = As7a7Data.indexOf("\n", index + 1);
		}

		  // VerseNo is 1-based. An index past the stored lines throws, and the catch leaves the
		  // verse text empty. The leading verse number is stripped; digits in the body stay.
		  VerseText=As7a7Details[VerseNo-1].replaceFirst("[0-9]+", "");
		} catch (Exception e) {
		}
	
		
		return VerseText;
	}
}
