/*
 * Shows the credits screen, where each button opens a fixed web page through an ACTION_VIEW intent
 * and the system picks the app that handles it. Back goes home through AdjustBack, which records
 * NavModule 1 in shared preferences, starts Activity_Home, finishes this screen and plays the
 * slide animations.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public class Activity_Credits extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credits);

		// findViewById returns null for an ID missing from activity_credits, so the
		// setOnClickListener calls below would then throw.
		Button btnfacebook = (Button)findViewById(R.id.btn_creditsfacebook);
		Button btntwitter = (Button)findViewById(R.id.btn_creditstwitter);
		Button btnYoutube = (Button)findViewById(R.id.btnyoutube);
		
		View.OnClickListener OCLFacebook = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri KenFacebookuri = Uri.parse("https://www.facebook.com/pages/ExamplePage/000000000000000");  
				// If no installed app can handle the link, startActivity throws
				// ActivityNotFoundException. The same holds for every button here.
				Intent intent = new Intent(Intent.ACTION_VIEW, KenFacebookuri);  
				startActivity(intent); 
			}
		};
		btnfacebook.setOnClickListener(OCLFacebook);
		
		View.OnClickListener OCLYoutube = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri KenYoutubeuri = Uri.parse("http://www.youtube.com/channel/EXAMPLE_CHANNEL_ID");  
				Intent intent = new Intent(Intent.ACTION_VIEW, KenYoutubeuri);  
				startActivity(intent); 
			}
		};
		btnYoutube.setOnClickListener(OCLYoutube);
		
		View.OnClickListener OCLTwitter = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri KenTwitteruri = Uri.parse("https://twitter.com/ExampleAccount");  
				Intent intent = new Intent(Intent.ACTION_VIEW, KenTwitteruri);  
				startActivity(intent); 
			}
		};
		btntwitter.setOnClickListener(OCLTwitter);
		
		Button btnChurch = (Button)findViewById(R.id.BtnChurch);
		View.OnClickListener OCLChurch = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Uri Churchuri = Uri.parse("http://www.church.example/");  
				Intent intent = new Intent(Intent.ACTION_VIEW, Churchuri);  
				startActivity(intent); 				
			}
		};
		btnChurch.setOnClickListener(OCLChurch);
	}
	
	/**
	 * Back runs AdjustBack and still reaches the default key handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			AdjustBack();
		}
		return super.onKeyDown(keyCode, event);
	}

	public void AdjustBack(){
		Intent inHome = new Intent(this,Activity_Home.class);

		SharedPreferences prefs = this.getSharedPreferences("KenoniaShared", Context.MODE_PRIVATE);
		SharedPreferences.Editor localEditor = prefs.edit();
		// Writes the same NavModule value as Activity_ContactUs.AdjustBack. commit saves it
		// synchronously before home is started.
		localEditor.putInt("NavModule", 1);    
		localEditor.commit(); 
		startActivity(inHome);
		this.finish();
		// Unlike the contact screen, this exit plays the slide_enter and slide_exit animations.
		overridePendingTransition( R.anim.slide_enter, R.anim.slide_exit );
	}
}
