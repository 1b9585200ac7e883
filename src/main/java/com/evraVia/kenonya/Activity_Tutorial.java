/*
 * Walks the user through three tutorial images with a next button, then hands over to
 * Activity_KenSettings. Each click raises Tutorial_Index and shows tutorial_2 or tutorial_3. The
 * click after the third image, or the back key at any point, opens settings and finishes this
 * activity.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

public class Activity_Tutorial extends Activity {
	/**
	 * Step being shown, counted from 1; values 2 and 3 pick an image, and anything higher ends the
	 * tutorial.
	 */
	private int Tutorial_Index=1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tutorial);
		final Button btnnext=(Button)findViewById(R.id.btn_tutorialnext);
	final	ImageView	 imgTutorial=(ImageView)findViewById(R.id.ImgTutorial);
		
	final	View.OnClickListener OCLNext=new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Tutorial_Index+=1;
				if(Tutorial_Index==2){imgTutorial.setImageResource(R.drawable.tutorial_2);return;}
				if(Tutorial_Index==3){imgTutorial.setImageResource(R.drawable.tutorial_3);return;}
				
				Tutorial_Index=1;
				Intent inSettings=new Intent(Activity_Tutorial.this,Activity_KenSettings.class);
				startActivity(inSettings);
				
				finish();
			}
			
		};
		
		
		btnnext.setOnClickListener(OCLNext);
		
		
		
		
	}
	public boolean onKeyDown(int keyCode,KeyEvent event){
		
		 if (keyCode == KeyEvent.KEYCODE_BACK) {
			 
			 Intent inSettings=new Intent(Activity_Tutorial.this,Activity_KenSettings.class);
				startActivity(inSettings);
				Tutorial_Index=1;
				finish();
			
		 
		 }

	return	super.onKeyDown(keyCode, event);
	}
}
