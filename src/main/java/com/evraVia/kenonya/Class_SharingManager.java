/*
 * Builds one share text from a heading and body, chosen by Type, then sends it through Facebook,
 * WhatsApp, Viber or SMS, chosen by App. Each app branch adds its own footer or link. Types
 * without a branch, such as 9, leave the text empty, and an App outside 1 to 4 sends nothing.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.content.Intent;

public class Class_SharingManager {
	
	
	public void WhatToShare(int Type, String head, String Details, Activity mActivity, int App) {
		
		String[] parts;
		String ShareValue = "";
		int index;
		
		Class_FacebookShare FBShare = new Class_FacebookShare();
		Class_WhatsAppShare WAShare = new Class_WhatsAppShare();
		Class_ViberShare VShare = new Class_ViberShare();
		
		if (Type == 1) {
			
			// Splits only at the first run of digits, and Details must contain a digit, or
			// parts[1] throws. For "John 3:16 For God", parts[1] is ":16 For God" and parts[0]
			// becomes "John 3".
			parts = Details.split("[0-9]+", 2); // 2 represent maximum number of tokens to return
			parts[0] = Details.replace(parts[1], "").trim();
			
			if (parts[0] != null && !parts[0].isEmpty()) {
				
				parts[0] = ": " + parts[0];
				
			} else {
				
				parts[0] = "";
				
			}
			
			// head must contain a colon, or substring gets end -1 and throws. The decrement and
			// the later +1 cancel, so "Psalm: morning" keeps "Psalm".
			index = head.indexOf(':');
			index--;
			
			ShareValue = parts[1].toString().trim() + ".. " + head.substring(0, (index + 1)).trim()
						+ " " + parts[0].toString().trim();
			
		}
		
		if (Type == 2) {
			
			parts = Details.split("[0-9]+", 2); // 2 represent maximum number of tokens to return
			parts[0] = Details.replace(parts[1], "").trim();
			
			if (parts[0] != null && !parts[0].isEmpty()) {
				
				parts[0] = " : " + parts[0];
				
			} else {
				
				parts[0] = "";
				
			}
			
			// trim drops the leading space of " : ", so head "Psalm" with "John 3" ends in "Psalm:
			// John 3".
			ShareValue = parts[1].toString().trim() + ".. " + head.toString().trim()
						+ parts[0].toString().trim();
			
		}
		
		if (Type == 3) {
			
			ShareValue = head.trim() + " .. \n" + Details.trim();
			
		}
		
		if (Type == 4) {
			
			parts = Details.split("[0-9]+", 2); // 2 represent maximum number of tokens to return
			parts[0] = Details.replace(parts[1], "").trim();
			
			if (parts[0] != null && !parts[0].isEmpty()) {
				
				parts[0] = " : " + parts[0];
				
			} else {
				
				parts[0] = "";
				
			}
			
			ShareValue = parts[1].toString().trim() + ".. " + head.toString().trim()
						+ parts[0].toString().trim();
			
		}
		
		if (Type == 5) {
			
			ShareValue = head.trim() + "\n\n" + Details.trim();
			
		}
		
		if (Type == 6) { // Share App
			
			ShareValue = head.trim() + ".." + "\n\n" + "Shared from 'Kenonia' App \n" +
						" https://www.facebook.com/ExamplePage";
			
			
		}
		
		if (Type == 7) {
			
			ShareValue = head.trim() + ".." + "\n" + Details.trim();
			
		}
		
		if (Type == 8) {
			
			ShareValue = Details.trim() + ".." + head.trim();
			
		}
		
		// Types 11 and 12 build the same text; only WhatsApp and Viber treat them differently, by
		// skipping the footer for 12.
		if (Type == 11) {
			
			ShareValue = head.trim() + "\n" + Details.trim();
			
		}
		
		if (Type == 12) {
			
			ShareValue = head.trim() + "\n" + Details.trim();
			
		}
		
		if (App == 1) { // Facebook
			
			if (Type == 6) {
				
				FBShare.shareOnFB(ShareValue, mActivity, true, true, Details.trim());
				
			} else {
				
				FBShare.shareOnFB(ShareValue, mActivity, true, false, "");
				
			}
			
		} else if (App == 2) { // WhatsApp
			
			if (Type == 6) {
				
				// Type 6 text already ends with the page link, so the raw Details follows a blank
				// line and no store link is added.
				ShareValue = ShareValue + "\n\n" + Details;
				WAShare.shareOnWA(ShareValue, mActivity);
				
			} else {
				
				if (Type != 12) {
					
					ShareValue = ShareValue + "\n\n" + "Shared from 'Kenonia' App" + "\n";
					
				}
				
				// The footer ends with a newline, so the store link starts a new line; for Type 12
				// the link is joined to the text directly.
				ShareValue = ShareValue + "https://play.google.com/store/apps/details?id=com.evraVia.kenonya&hl=en";
				
				WAShare.shareOnWA(ShareValue, mActivity);
				
			}
			
		} else if (App == 3) { // viber
			
			if (Type != 12) {
				
				ShareValue = ShareValue + "\n\n" + "Shared from 'Kenonia' App" + "\n";
				
			}
			
			ShareValue = ShareValue + "https://play.google.com/store/apps/details?id=com.evraVia.kenonya&hl=en";
			
			VShare.shareOnVI(ShareValue, mActivity);
			
		} else if (App == 4) { // SMS
			
			// SMS adds no footer and no separator before the store link.
			ShareValue = ShareValue + "https://play.google.com/store/apps/details?id=com.evraVia.kenonya&hl=en";
			
			Intent inNew = new Intent(android.content.Intent.ACTION_VIEW);
			inNew.putExtra("sms_body", ShareValue); 
			inNew.setType("vnd.android-dir/mms-sms");
			mActivity.startActivity(inNew);
			
		}
		
	}

}
