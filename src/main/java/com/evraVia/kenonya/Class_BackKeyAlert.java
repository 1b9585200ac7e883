/*
 * Asks the user in a Yes/No dialog whether to leave, and finishes the given activity on Yes. The
 * button listeners write the value field, and BackKeyClick returns that field once show has been
 * called.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class Class_BackKeyAlert {
	private boolean value=false;
	 

	public boolean BackKeyClick(final Activity mActivity) {
		
	
		AlertDialog  alertDialog = new AlertDialog.Builder(mActivity).create();
		 alertDialog.setTitle("Exit Kenonia ..");
		 // Yes sets the flag, dismisses the dialog and closes the calling activity; No only
		 // dismisses the dialog and clears the flag.
		 alertDialog.setButton("Yes", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	value=true;
	            	dialog.dismiss();
	            	mActivity.finish();
				}
			});
		 alertDialog.setButton2("No", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	dialog.dismiss();
	            	value=false;
				}
			});
	       alertDialog.show();
	   	return value;
	}
}
