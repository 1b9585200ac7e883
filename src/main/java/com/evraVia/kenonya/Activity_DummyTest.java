/*
 * Test screen that, as soon as it is created, runs GetJsonFromServer to post two form parameters
 * to a reading-sections endpoint and parse the JSON reply. The task shows a non-cancelable dialog
 * in onPreExecute, makes the request and parses on a background thread in doInBackground, and
 * dismisses the dialog in onPostExecute. pDialog is the field shared across those three steps.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import info.evraVia.kenonya.parsing.Class_ArrangeCall;
import info.evraVia.kenonya.parsing.Class_GetJsonData;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_DummyTest extends Activity {
    
    // Progress Dialog
    ProgressDialog pDialog;
 
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_dummytest);
                // Started before the button is looked up, so the request begins during onCreate.
                new GetJsonFromServer().execute();
                Button Test = (Button) findViewById(R.id.buttontest);
                
                View.OnClickListener OCLSHowALL = new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
			    }
				                	
                };
                Test.setOnClickListener(OCLSHowALL);
    }
    
 
 private class GetJsonFromServer extends AsyncTask<Void, Void, Void> {
		
	 @Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Showing progress dialog
			pDialog = new ProgressDialog(Activity_DummyTest.this);
			pDialog.setMessage("Please wait...");
			pDialog.setCancelable(false);
			pDialog.show();
		}
	
		
		@Override
		protected Void doInBackground(Void... arg0) {
			boolean Error=false;
			Class_ArrangeCall ac=new Class_ArrangeCall();
			String UserID="123", UserAuth="zxc";
			
			String[][] SPData=new String[2][2];
			SPData[0][0]="UserID";			SPData[0][1]=UserID;
			SPData[1][0]="UserAuth";		SPData[1][1]=UserAuth;
			// Creating service handler class instance
			Class_GetJsonData sh = new Class_GetJsonData();
			String url = "http://203.0.113.10/ExampleWCFService/ExampleWCFService.svc/PostReadingSections";		
			// Building Parameters
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			// These two pairs are the form values passed to makeServiceCall below.
			params.add(new BasicNameValuePair("UserID", "xcv"));
			params.add(new BasicNameValuePair("UserAuth", "asd"));

			
			// Making a request to url and getting response
			String jsonStr = sh.makeServiceCall(url, 2,params);
			
			// A null reply skips parsing and only logs an error.
			if (jsonStr != null) {
			try {
				JSONObject jsonObj = new JSONObject(jsonStr);
				// The reply wraps everything in PostReadingSectionsResult. Its IsError flag
				// decides whether ReadingSections is read, while ErrorMsg is read in either case.
				JSONObject Result = jsonObj.getJSONObject("PostReadingSectionsResult");
                Error   	= Result.getBoolean("IsError");
            	String ErrorMsg	= Result.getString("ErrorMsg");
                if(!Error){
                	JSONArray InnerResult = Result.getJSONArray("ReadingSections");
                	// looping through all reading sections
		            for (int y = 0; y < InnerResult.length(); y++) {
		        	// Each section object must contain all five keys. A missing or mistyped one
		        	// throws JSONException, which skips the remaining sections.
		        	JSONObject c1 = InnerResult.getJSONObject(y);
		        	
					int ReadingCategorySectionID=c1.getInt("ReadingCategorySectionID");
					int ReadingCategoryID 		=c1.getInt("ReadingCategoryID");
					String ReadingCategorySectionTitle=c1.getString("ReadingCategorySectionTitle");
					int LanguageID =c1.getInt("LanguageID");
					boolean IsMasterSection =c1.getBoolean("IsMasterSection");
				
		            }

		        }
				
				} catch (JSONException e) {
					
					// Parse failures are only printed. The task still returns normally, so the
					// dialog is still dismissed.
					e.printStackTrace();
				}
		} else {
			Log.e("ServiceHandler", "Couldn't get any data from the url");
		}

		return null;
	}
 
		@Override
		protected void onPostExecute(Void result) {
			// Runs on the main thread after doInBackground, which is why the dialog is dismissed
			// here.
			super.onPostExecute(result);
			// Dismiss the progress dialog
			if (pDialog.isShowing())
				pDialog.dismiss();		
		}
 
	}
}
