/*
 * Reports whether the device ringer is in normal mode, using the AudioManager of the given
 * context. Both overloads behave the same way, and an Activity argument selects the Activity
 * overload because it is the more specific one.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;

public class Class_GetRingerMode {

	public boolean Ring (Activity activty)
	{
		boolean Ring = false ;
		
		
		AudioManager audioManager = (AudioManager) activty.getSystemService(Context.AUDIO_SERVICE);

		// Only RINGER_MODE_NORMAL yields true; silent, vibrate or any other mode leaves the result
		// false.
		switch (audioManager.getRingerMode()) {
		
		    case AudioManager.RINGER_MODE_SILENT:
		    	Ring = false;
		    	break;
		    case AudioManager.RINGER_MODE_VIBRATE:
		    	Ring = false;
		    	 break;
		    case AudioManager.RINGER_MODE_NORMAL:
		    	Ring = true;
		    	 break;
		        
		}
		
		return Ring;
	}
	
	public boolean Ring (Context conext)
	{
		boolean Ring = false ;
		
		
		AudioManager audioManager = (AudioManager) conext.getSystemService(Context.AUDIO_SERVICE);

		switch (audioManager.getRingerMode()) {
		
		    case AudioManager.RINGER_MODE_SILENT:
		    	Ring = false;
		    	break;
		    case AudioManager.RINGER_MODE_VIBRATE:
		    	Ring = false;
		    	 break;
		    case AudioManager.RINGER_MODE_NORMAL:
		    	Ring = true;
		    	 break;
		        
		}
		
		return Ring;
	}
}
