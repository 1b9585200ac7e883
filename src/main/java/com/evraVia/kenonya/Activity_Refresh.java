/*
 * Closes itself right after creation, so starting it shows nothing.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.os.Bundle;

public class Activity_Refresh extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		finish();
	}
  
}
