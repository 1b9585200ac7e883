/*
 * Registers a user through a SOAP web service: when the button is tapped, the nine form fields
 * plus a fixed App value are packed into a SOAP 1.1 request. The request is sent from an
 * AsyncTask, and the reply's first two properties are shown in two TextViews, or the exception
 * message in a toast. The kenerror field carries success (0) or failure (1) from the background
 * call to the UI-thread callback, and each tap resets it.
 */
package com.evraVia.kenonya;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Activity_Login extends Activity {
	
	/**
	 * NAMESPACE and SOAP_ACTION must match the service's declarations; SOAP_ACTION is NAMESPACE
	 * followed by METHODNAME.
	 */
	private static final String NAMESPACE = "http://service.example/";
	private static final String URL = "https://service.example/Service1.asmx";
	private static final String METHODNAME = "AddUserAI";
	private static final String SOAP_ACTION = "http://service.example/AddUserAI";
	
	/**
	 * 0 means the last call succeeded and 1 means it failed; it is written in onClick and
	 * doInBackground and read in onPostExecute.
	 */
	private int kenerror=0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call, or the lookups below find no views.
		setContentView(R.layout.activity_login);		
		
		Button login=(Button) findViewById(R.id.btnLogin);
		
		//Fields Handles
		final EditText EDName=(EditText) findViewById(R.id.EDTxtName);
		final EditText EDBirthdate=(EditText) findViewById(R.id.EDTxtbirthdate);
		final EditText EDMobile=(EditText) findViewById(R.id.EDTxtMobile);
		final EditText EDChurch=(EditText) findViewById(R.id.EDtxtChurch);
		final EditText EDOtherChurch=(EditText) findViewById(R.id.EDtxtotherch);
		final EditText EDOtherChurchLoc=(EditText) findViewById(R.id.EDtxtOtherchLoc);
		final EditText EDPassword=(EditText) findViewById(R.id.EDtxtPassword);
		final EditText EDGender=(EditText) findViewById(R.id.EDtxtGender);
		final EditText EDMail=(EditText) findViewById(R.id.EDTxtMail);
		
		
		View.OnClickListener OCLLogin=new View.OnClickListener() { 
			@Override
			public void onClick(View v) {
				// Resetting here keeps an earlier failure from hiding this call's result.
				kenerror=0;
				// The request element is named METHODNAME in NAMESPACE, and each property below
				// becomes a child element of it.
				SoapObject Request=new SoapObject(NAMESPACE,METHODNAME);
				
				//User_Name
				PropertyInfo User_NameSoap=new PropertyInfo(); 
				User_NameSoap.setName("User");
				User_NameSoap.setType(PropertyInfo.STRING_CLASS);
				User_NameSoap.setValue(EDName.getText().toString()); 
				//Birthdate_Soap
				PropertyInfo Birthdate_Soap=new PropertyInfo(); 
				Birthdate_Soap.setName("Birthdate");
				Birthdate_Soap.setType(PropertyInfo.STRING_CLASS);
				Birthdate_Soap.setValue(EDBirthdate.getText().toString()); 
				//Mobile_Soap
				PropertyInfo Mobile_Soap=new PropertyInfo(); 
				Mobile_Soap.setName("Mobile");
				Mobile_Soap.setType(PropertyInfo.STRING_CLASS);
				Mobile_Soap.setValue(EDMobile.getText().toString()); 
				//Church_Soap
				PropertyInfo Church_Soap=new PropertyInfo(); 
				Church_Soap.setName("Church");
				Church_Soap.setType(PropertyInfo.INTEGER_CLASS);
				Church_Soap.setValue(EDChurch.getText().toString()); 
				//OtherChurch_Soap
				PropertyInfo OtherChurch_Soap=new PropertyInfo(); 
				OtherChurch_Soap.setName("OtherChurch");
				OtherChurch_Soap.setType(PropertyInfo.STRING_CLASS);
				OtherChurch_Soap.setValue(EDOtherChurch.getText().toString()==null?"":EDOtherChurch.getText().toString() ); 
				//OtherChurchLocation_Soap
				PropertyInfo OtherChurchLocation_Soap=new PropertyInfo(); 
				OtherChurchLocation_Soap.setName("OtherChurchLocation");
				OtherChurchLocation_Soap.setType(PropertyInfo.STRING_CLASS);
				OtherChurchLocation_Soap.setValue(EDOtherChurchLoc.getText().toString()); 
				//Password_Soap
				PropertyInfo Password_Soap=new PropertyInfo(); 
				Password_Soap.setName("Password");
				Password_Soap.setType(PropertyInfo.STRING_CLASS);
				Password_Soap.setValue(EDPassword.getText().toString()); 
				//Gender_Soap
				PropertyInfo Gender_Soap=new PropertyInfo(); 
				Gender_Soap.setName("Gender");
				Gender_Soap.setType(PropertyInfo.INTEGER_CLASS);
				Gender_Soap.setValue(EDGender.getText().toString()); 
				//EMail_Soap
				PropertyInfo EMail_Soap=new PropertyInfo(); 
				EMail_Soap.setName("EMail");
				EMail_Soap.setType(PropertyInfo.STRING_CLASS);
				EMail_Soap.setValue(EDMail.getText().toString()); 
				//App_Soap
				PropertyInfo App_Soap=new PropertyInfo(); 
				App_Soap.setName("App");
				App_Soap.setType(PropertyInfo.INTEGER_CLASS);
				// Every request sends App as 1, whatever is typed in the form.
				App_Soap.setValue(String.valueOf(1)); 
				
				
				
				// The elements are serialized in the order they are added, so App goes between
				// OtherChurchLocation and Password rather than in the order built above.
				Request.addProperty(User_NameSoap);
				Request.addProperty(Birthdate_Soap);
				Request.addProperty(Mobile_Soap);
				Request.addProperty(Church_Soap);
				Request.addProperty(OtherChurch_Soap);
				Request.addProperty(OtherChurchLocation_Soap);
				Request.addProperty(App_Soap);
				Request.addProperty(Password_Soap);
				Request.addProperty(Gender_Soap);
				Request.addProperty(EMail_Soap);
				
				
				
				SoapSerializationEnvelope SE=new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // The dotNet flag makes ksoap2 write the body in the style that ASMX services
                // expect.
                SE.dotNet=true;

                SE.setOutputSoapObject(Request);
                SE.addMapping(NAMESPACE, "Class_Login", new Class_Login().getClass());
                
                // This is final so the AsyncTask below can use it.
                final HttpTransportSE aht=new HttpTransportSE(URL);
                
                // The call runs off the UI thread; its reply, or its error, is shown on it.
                new AsyncTask<Void, Void, String>() {
                // The reply is held in the task so onPostExecute, which runs later on the UI
                // thread, can read it.
                SoapObject RS = null;
                @Override
                protected String doInBackground(Void... params) {
				try {
					  // The call blocks until the server answers or fails, which is why it runs in
					  // the background.
					  aht.call(SOAP_ACTION, SE);
		              RS=(SoapObject)SE.getResponse();
				} catch (Exception e) {
					// A failed cast of the response also lands here, so kenerror 1 means the toast
					// reports the problem and RS must not be read.
					kenerror=1;
					// The message becomes the Error argument of onPostExecute and may be null.
					return e.getMessage();
				}
				// A null result on success is ignored, because onPostExecute checks kenerror
				// rather than Error.
				return null;
                }
                @Override
                protected void onPostExecute(String Error) {
				if (kenerror==1)
					Toast.makeText(getApplicationContext(), Error, Toast.LENGTH_LONG).show();
				if (kenerror==0)
				{
				
				TextView txtname=(TextView)findViewById(R.id.txtNametest);
				TextView txtID=(TextView)findViewById(R.id.txtidtest);
				
				Class_Login LogKen=new Class_Login();
				
				// The properties are read by position. For a reply whose children are A and B, A
				// goes to txtidtest and B goes to txtNametest.
				LogKen.UserID	=RS.getProperty(0).toString();
				LogKen.UserNote	=RS.getProperty(1).toString();
				
				txtname.setText(LogKen.UserNote);
				txtID.setText(LogKen.UserID);
				}
                }
                }.execute();
			} 
		};
		// Nothing is sent until this listener fires.
		login.setOnClickListener(OCLLogin);
	}

	

}
