/*
 * Posts a message with a link to the user's Facebook feed. shareOnFB must run first, because it
 * sets the activity, the Facebook client and the parameter bundle that every later step reads. It
 * restores a saved token, then goes straight to ShareStep1 or through a confirm dialog. ShareStep1
 * shows a progress dialog. ShareStep2 logs in when the session is invalid, and both paths reach
 * postToWallWraper. That runs postToWall on a background thread. onShareComplate dismisses the
 * progress dialog and shows the result. A rejected token triggers a fresh login that saves the new
 * credentials and posts again.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import org.json.JSONException;
import org.json.JSONObject;

public class Class_FacebookShare {

    /**
     * These are the post parameters ("message" and "link") that postToWall sends.
     */
    private Bundle mFacebookParameters;
    private Facebook mFacebook;
    private Activity mActivity;
    /**
     * Login requests this permission so the app can publish to the feed.
     */
    private static final String[] PERMISSIONS = new String[] { "publish_actions" };
    /**
     * This holds the progress dialog, or null when none is showing. Because removeProgressBar
     * nulls it, a second call does nothing.
     */
    private ProgressDialog mProgressDialog;
    private Class_NetworkConnected NetConnected=new Class_NetworkConnected();


    public void shareOnFB(String message, Activity activity,boolean confirm,boolean ALink,String LinkURL){
    	
// With no connection, nothing happens and no message is shown.
if(NetConnected.hasConnection(activity)){

          this.mActivity = activity;

          mFacebook = new Facebook("YOUR_FACEBOOK_APP_ID");

          // The return value is ignored here; ShareStep2 checks whether the session is valid
          // later.
          restoreCredentials();
          
        

           //Bundle pamas to be posted
          mFacebookParameters = new Bundle();
          mFacebookParameters.putString("message", message);
        
         // Without ALink, the post uses the fixed page link in place of the caller's URL.
         if(ALink)
        	mFacebookParameters.putString("link",LinkURL);
         else
        	mFacebookParameters.putString("link","https://www.facebook.com/example.page");
       
   
          


          if (confirm)
            showAlert(message, "Post", new SharingWrapper(){
              public void share(){
            	  ShareStep1();
              }
            });
          else
        	  ShareStep1();
	  }
}

    /**
     * This loads the token from private preferences. If nothing is saved, the token is null and
     * the expiry is 0, so isSessionValid returns false.
     */
    private boolean restoreCredentials(){
        Log.i ("kenonia", "Restore FB credentials");
    	SharedPreferences prefs = mActivity.getApplicationContext().getSharedPreferences("facebook-credentials", Context.MODE_PRIVATE);
        mFacebook.setAccessToken(prefs.getString("access_token", null));
        mFacebook.setAccessExpires(prefs.getLong("expires_in", 0));
        
        Log.i ("kenonia", "FB credentials restored");

        return mFacebook.isSessionValid();
    }

    /**
     * This uses the same preference keys that restoreCredentials reads, so a later shareOnFB can
     * skip login.
     */
    private boolean saveCredentials(){
    	Log.i ("kenonia", "save facebook credentials after login");
        SharedPreferences.Editor editor = mActivity.getApplicationContext().getSharedPreferences("facebook-credentials", Context.MODE_PRIVATE).edit();
        editor.putString("access_token", mFacebook.getAccessToken());
        editor.putLong("expires_in", mFacebook.getAccessExpires());
        return editor.commit();
    }

    private void ShareStep1(){
    	
        mProgressDialog = new ProgressDialog(mActivity);
         mProgressDialog.setMessage("Loading ..");
         mProgressDialog.setCancelable(false);
         mProgressDialog.show(); 
    	
    	 ShareStep2(mFacebookParameters);
    }
    
    /**
     * This re-checks the connection, because the confirm dialog may have been open for a while. A
     * lost connection ends with a status dialog.
     */
    public void ShareStep2 (Bundle bundle){    	

        Log.i ("kenonia", "is connected ??");
        
        	if(NetConnected.hasConnection(mActivity))
            {
        		Log.i ("kenonia", "connected..");
            
	            Log.i ("kenonia", "is user logged in??");
	            // not logged in - perform authentication to FB
	          
	            if (!mFacebook.isSessionValid()) {
	                	Log.i ("kenonia", "not logged in");
	            	loginAndPostToWall();
	            } else {
	            	Log.i ("kenonia", "logged in");
	            	
	                // already logged in
	                postToWallWraper();
	               
	            }

                       
            }else{
            		Log.i ("kenonia", "not connected");
            		String noConnectionMessage = "No internet Connection .. ";
            		onShareComplate(noConnectionMessage);
            }
        		
        		
      
    }
    
    
    // login to facebook, then post
    private void loginAndPostToWall(){
    	  Log.i ("kenonia", "start login to facebook");
        // FORCE_DIALOG_AUTH makes the SDK use its own login dialog. Cancel, error and
        // Facebook-error outcomes all end in the status dialog, which also removes the progress
        // dialog.
        mFacebook.authorize(mActivity, PERMISSIONS, Facebook.FORCE_DIALOG_AUTH, new Facebook.DialogListener(){

            public void onCancel(){
              onShareComplate("Login Cancelled ..");
            }

            // The credentials are saved before posting so the next share can reuse the session.
            public void onComplete(Bundle values){
            	Log.i ("kenonia", "login done");
            	saveCredentials();
                postToWallWraper();
            	
            }

            public void onError(DialogError error){
              onShareComplate(error.getLocalizedMessage());
            }

            public void onFacebookError(FacebookError fberror){
              onShareComplate(fberror.getLocalizedMessage());
            }

          });
    }
    
    
    // popup notification after sharing completes
    public void onShareComplate(String message){
    	removeProgressBar();
        AlertDialog  alertDialog = new AlertDialog.Builder(mActivity).create();
         alertDialog.setMessage(message);
         alertDialog.setTitle("Sharing Status ..");
         alertDialog.setButton("Ok", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                     dialog.dismiss();
              }
       });
        alertDialog.show();
    }
    
    
    public void removeProgressBar(){
        if (mProgressDialog != null){
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
    
    // async task to post to wall
    private void postToWallWraper(){
    	 Log.i ("kenonia", "start posting on FB");
        AsyncTask_FacebookShare mProgressbarAsync = new AsyncTask_FacebookShare();
        mProgressbarAsync.execute();
    }

    /**
     * Called from doInBackground, so it runs off the UI thread. It returns true on success and
     * false when a re-login has been started. It throws for any other Facebook error.
     */
    boolean postToWall() throws Exception, FacebookError{
        Log.i ("kenonia", "Posting to facebook wall");
        
        String response = mFacebook.request("me/feed", mFacebookParameters, "POST");
		Log.i ("kenonia", "Reading facebook response");
		JSONObject json = new JSONObject(response);
		// A successful reply has no "error" object. getJSONObject then throws JSONException, and
		// the catch below treats that as success.
		try {
			FacebookError jsonerror = new FacebookError(json.getJSONObject("error")
					.getString("message"), json.getJSONObject("error").getString("type"),
					json.getJSONObject("error").getInt("code"));
              
				Log.e("kenonia", "Posting Fail");
				Log.e("kenonia", jsonerror.getMessage());
				// Codes 190 and 200 mean the token or permission was rejected. The login dialog
				// must be shown on the UI thread, so it is posted there.
				if(jsonerror.getErrorCode() == 190 || jsonerror.getErrorCode() == 200){ 
					mActivity.runOnUiThread(new Runnable(){

						@Override
						public void run(){
							loginAndPostToWall();
						}

						});
					// Returning false makes doInBackground return "". No status dialog appears,
					// and the login callbacks report the outcome instead.
					return false;
				}else{
					throw jsonerror;
				}
		} catch (JSONException e) 
		{
			Log.i ("kenonia", "Sharing error happened ..");
			return true;
		}
    }


    private void showAlert(String message, String btnText, final SharingWrapper wrapper){
     AlertDialog  alertDialog = new AlertDialog.Builder(mActivity).create();
        alertDialog.setMessage(message);
        alertDialog.setTitle("Confirm Sharing ..");
        alertDialog.setButton(btnText, new DialogInterface.OnClickListener() {
             public void onClick(DialogInterface dialog, int which) {
                     dialog.dismiss();
                     wrapper.share();
             }
      });
         alertDialog.setButton2("Dismiss", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                      dialog.dismiss();

              }
       });
        alertDialog.show();

    }
    
    /**
     * This moves the network post off the UI thread. The result string goes to onPostExecute,
     * which runs on the UI thread.
     */
    private class AsyncTask_FacebookShare extends AsyncTask<Void, Void, String>{

          protected void onPreExecute(){
            super.onPreExecute();
          }

          protected String doInBackground(Void... param){

            try{
               if (postToWall()){
                           return "Sharing done";
               }
             }catch (Exception e){
               // The exception message is shown to the user as the sharing status.
               return e.getMessage();
             }
             return "";
          }

          protected void onPostExecute(String message){
            super.onPostExecute(message);
            // An empty string means a re-login is in progress, so no status is shown yet.
            if (!message.equals("")){
            onShareComplate(message);
            }
          }

    }
    
}
