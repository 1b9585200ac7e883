/*
 * Plays one YouTube video inside a WebView. onCreate pulls the video id out of the "MediaURL"
 * extra, builds an embed URL and loads it, while a spinner that cannot be cancelled waits for the
 * page to reach 100 percent. The WebView is created in code and added to the layout's container,
 * so onDestroy must detach and destroy it. onPause and onResume forward to it so it pauses and
 * resumes with the screen. Back goes to one of two list screens, chosen by the "MediaModule"
 * extra, which is kept as a string.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

public class Activity_Media extends Activity {

	private ProgressDialog mProgressDialog;
	private String MediaURL = "";
	private String MediaModule = "0";
	private String play = "";
	private WebView web;
	private FrameLayout mWebContainer;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media);
		
		mProgressDialog = new ProgressDialog(this);
	    mProgressDialog.setCancelable(false);
	    mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	    mProgressDialog.setMessage("Loading ..");
	    mProgressDialog.show();
	    
	    
	    MediaURL = getIntent().getExtras().getString("MediaURL");
		MediaModule = getIntent().getExtras().getString("MediaModule");
		
		int IndexOfVID = MediaURL.indexOf("v="); // Getting the index of the VID=
		String MediaURLAfterVID =  MediaURL.substring(IndexOfVID+2); // Getting the URL after the VID= the + 2 to move forward two places to exclude the = sign
		int IndexOf1stAnd = MediaURLAfterVID.indexOf("&"); // Getting the index of the first &; if an index is found then there is something after the ID
		
		String FinalURL;
		if (IndexOf1stAnd > 0) { // & is found, then we get whatever before : YES
			FinalURL =  MediaURLAfterVID.substring(0, IndexOf1stAnd);
		}else { // & is not found, we take the whole string : NO
			FinalURL = MediaURLAfterVID;
		}

	    web = new WebView(this);
	    web.getSettings().setJavaScriptEnabled(true);
	    web.getSettings().setPluginState(WebSettings.PluginState.ON);
		web.getSettings().setUseWideViewPort(false);
		web.getSettings().setLoadWithOverviewMode(false);
	    mWebContainer = (FrameLayout) findViewById(R.id.web_container);
	    mWebContainer.addView(web);
	    
	
	    play = "http://www.youtube.com/embed/" + FinalURL + "?fs=1";
	    
	    // Links in the page open in this WebView.
	    web.setWebViewClient(new WebViewClient());
	    web.setWebChromeClient(new WebChromeClient() {
	    	
	    	public boolean shouldOverrideUrlLoading(WebView view, String url) { 
	    	    view.loadUrl(url);
	    	    return true;
	    	}
	        
	        @Override 
	        public void onShowCustomView(View view, CustomViewCallback callback) {
	        	view.setVisibility(View.INVISIBLE);
	        	callback.onCustomViewHidden();;   
	            web.setVisibility(View.VISIBLE);
	        }
	        
	        // The spinner is not cancelable, so it goes away here, once the page reports 100, or
	        // when the screen is destroyed.
	        public void onProgressChanged(WebView view, int progress) {
	        	 if(progress == 100) {
	        		 mProgressDialog.dismiss();
	             }
	           }
	        
	        public void onCloseWindow(WebView window) {
	        	super.onCloseWindow(window);
	        };
	    });
	    
	    web.loadUrl(play);
	}
	
	/**
	 * Returns iframe markup for the same embed URL form that onCreate loads, filling the full
	 * width and 95 percent of the height.
	 */
	public String getHTML(String ID) {
		String html = "<iframe class=\"youtube-player\" style=\"border: 0; width: 100%; height: 95%; padding:0px; margin:0px\" id=\"ytplayer\" type=\"text/html\" src=\"http://www.youtube.com/embed/" + ID
		            + "?fs=1\" frameborder=\"0\">\n"
		            + "</iframe>\n";
		    return html;
	}

	/**
	 * The dialog is dismissed first so it is not left showing over a finishing window. The WebView
	 * is taken out of its container before destroy() releases it.
	 */
	protected void onDestroy() {
	    mProgressDialog.dismiss();
	    super.onDestroy();
	    mWebContainer.removeAllViews();
	    web.destroy();
	}

	   public void onPause() {
	        super.onPause();
	        toggleWebViewState(true);
	    }

	    public void onResume() {
	        super.onResume();
	        toggleWebViewState(false);
	    }

	    /**
	     * WebView.onPause and onResume are called by reflection. If the lookup or the call throws,
	     * the exception is dropped and the WebView keeps its current state.
	     */
	    private void toggleWebViewState(boolean pause) {
	        try {
	            Class.forName("android.webkit.WebView")
	                    .getMethod(pause ? "onPause" : "onResume").invoke(web);
	        } catch (Exception e) {
	            // Ignore.
	        }
	    }
	    
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Intent inMain;
				     
				// "0" returns to the plain media list. Any other value is parsed as a number and
				// reduced by one, so "3" opens the other list with id 2; a value that is not
				// numeric makes parseInt throw.
				if (MediaModule.equals("0")) {
					inMain =	new Intent(Activity_Media.this, Activity_MediaList.class);
				} else {
					inMain =	new Intent(Activity_Media.this, Activity_MediaListFr.class);
					inMain.putExtra("id", Integer.parseInt(MediaModule)-1);
				}
				// Loading is stopped and history stepped back before the list screen starts. This
				// screen then finishes, so Back always opens a fresh list screen rather than
				// popping to whatever lay below.
				web.stopLoading();
				if (web.canGoBack()) {
					web.goBack();
		  		}
				startActivity(inMain);
				finish();
				return true;
			} else {
				return super.onKeyDown(keyCode, event);
			}
	    }
}
