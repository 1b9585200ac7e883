/*
 * Calls five operations of one SOAP 1.1 web service with ksoap2: creating an account, logging in,
 * listing churches, reading a profile and updating it. Each public method builds a SoapObject for
 * its operation and adds named parameters. It wraps the request in a .NET-style envelope, posts it
 * with the matching SOAP action, and copies the reply's properties by position into String arrays.
 * The methods read only the constant names and URL, and each call makes its own envelope and
 * transport, so they can be called in any order. Any exception during the call or while reading
 * the reply is caught and replaced by a fixed fallback array whose codes differ per method.
 */
package com.evraVia.kenonya;

import android.content.Context;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Class_SignUpSignIn {
	/**
	 * Operation names and the SOAP actions below are paired by their number suffix; each action is
	 * NAMESPACE followed by the operation name with the same number, so renaming one side alone
	 * breaks that call.
	 */
	private static final String METHODNAME = "AddUserAI";
	private static final String METHODNAME2 = "KenLogAI";
	private static final String METHODNAME3 = "GetChurchAI";
	private static final String METHODNAME4 = "GetData";
	private static final String METHODNAME5 = "UpdateData_New";
	private static final String NAMESPACE = "http://soap-service.example/";
	private static final String URL = "https://soap-service.example/KenAIService.asmx";
	private static final String SOAP_ACTION = "http://soap-service.example/AddUserAI";
	private static final String SOAP_ACTION2 = "http://soap-service.example/KenLogAI";
	private static final String SOAP_ACTION3 = "http://soap-service.example/GetChurchAI";
	private static final String SOAP_ACTION4 = "http://soap-service.example/GetData";
	private static final String SOAP_ACTION5 = "http://soap-service.example/UpdateData_New";
	

	private int Result = 0;

	/**
	 * Sends edited profile fields to UpdateData_New, with the mobile number as UserID and Type
	 * fixed at 1, and returns the first two properties of the reply.
	 */
	public String[] UpdateData(String User, String Birthdate, String Mobile,
			int Church, String Password, int Gender, String EMail,
			String UserNotes){
		
		Class_FormatData FD = new Class_FormatData();
		FD.GetTodayString();

		String[] ReturnedData = new String[2];
		SoapObject Request = new SoapObject(NAMESPACE, METHODNAME5);
		
		PropertyInfo UserID_Soap = new PropertyInfo();
		UserID_Soap.setName("UserID");
		UserID_Soap.setType(PropertyInfo.STRING_CLASS);
		UserID_Soap.setValue(Mobile);

		PropertyInfo UserName_Soap = new PropertyInfo();
		UserName_Soap.setName("UserName");
		UserName_Soap.setType(PropertyInfo.STRING_CLASS);
		UserName_Soap.setValue(User);

		PropertyInfo Email_Soap = new PropertyInfo();
		Email_Soap.setName("Email");
		Email_Soap.setType(PropertyInfo.STRING_CLASS);
		Email_Soap.setValue(EMail);
		
		PropertyInfo Church_Soap = new PropertyInfo();
		Church_Soap.setName("Church");
		Church_Soap.setType(PropertyInfo.INTEGER_CLASS);
		// Integer parameters are sent as their decimal text under INTEGER_CLASS; for example
		// Church 7 goes out as "7".
		Church_Soap.setValue(String.valueOf(Church));

		PropertyInfo Password_Soap = new PropertyInfo();
		Password_Soap.setName("Password");
		Password_Soap.setType(PropertyInfo.STRING_CLASS);
		Password_Soap.setValue(Password);

		
		PropertyInfo Gender_Soap = new PropertyInfo();
		Gender_Soap.setName("Gender");
		Gender_Soap.setType(PropertyInfo.INTEGER_CLASS);
		Gender_Soap.setValue(String.valueOf(Gender));

		PropertyInfo Birthdate_Soap = new PropertyInfo();
		Birthdate_Soap.setName("Birthdate");
		Birthdate_Soap.setType(PropertyInfo.STRING_CLASS);
		Birthdate_Soap.setValue(Birthdate);

		PropertyInfo UserNotes_Soap = new PropertyInfo();
		// This operation expects the singular name "UserNote", unlike "UserNotes" in CreateID; the
		// .asmx service binds parameters by element name, so these strings must match the server
		// exactly.
		UserNotes_Soap.setName("UserNote");
		UserNotes_Soap.setType(PropertyInfo.STRING_CLASS);
		UserNotes_Soap.setValue(UserNotes);

		PropertyInfo Type_Soap = new PropertyInfo();
		Type_Soap.setName("Type");
		Type_Soap.setType(PropertyInfo.INTEGER_CLASS);
		Type_Soap.setValue(String.valueOf(1));	

		// The order of addProperty calls sets the order of elements in the request body, not the
		// order the PropertyInfo objects were built.
		Request.addProperty(UserID_Soap);
		Request.addProperty(UserName_Soap);
		Request.addProperty(Email_Soap);
		Request.addProperty(Church_Soap);
		Request.addProperty(Password_Soap);
		Request.addProperty(Gender_Soap);
		Request.addProperty(Birthdate_Soap);
		Request.addProperty(UserNotes_Soap);
		Request.addProperty(Type_Soap);

		// dotNet=true makes ksoap2 write parameters in the form an ASP.NET .asmx service expects.
		SoapSerializationEnvelope SE = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SE.dotNet=true;
		SE.setOutputSoapObject(Request);
		// Registers Class_Login for that type name, though the reply below is read as a plain
		// SoapObject by index.
		SE.addMapping(NAMESPACE, "Class_Login",new Class_Login().getClass());
		HttpTransportSE aht = new HttpTransportSE(URL);
		try {
			aht.call(SOAP_ACTION5, SE);

			SoapObject RS = (SoapObject) SE.getResponse();

			// The reply must have at least two properties; with fewer, getProperty throws and the
			// catch block replaces both slots.
			ReturnedData[0]=RS.getProperty(0).toString();
			ReturnedData[1]=RS.getProperty(1).toString();
		} catch (Exception e) {
			// On any failure the caller gets code "4" and a readable message instead of server
			// data.
			ReturnedData[0] = "4";
			ReturnedData[1] = "Error getting data from the server .. Please try again later";
		}

		return ReturnedData;
	}

		
		
	/**
	 * Registers a new account through AddUserAI and returns the reply's first two properties, or
	 * "0" and an empty string on failure.
	 */
	public String[] CreateID(Context cont, String User, String Birthdate, String Mobile,
			int Church, String OtherChurch,  String OtherChurchLoc, String Password, int Gender, String EMail,
			String UserNotes) {
		Class_FormatData FD = new Class_FormatData();
		String TodayDate = FD.GetTodayString();

		String[] ReturnedData = new String[2];
		// Appends a suffix made of characters 8–9, then 5–6, then 0–3 of today's string, so a
		// today string "abcdefghij" gives "-ijfgabcd". The string must have at least ten
		// characters, or substring throws outside the try block and the exception reaches the
		// caller.
		String UserNotes_Final = UserNotes + "-" + TodayDate.substring(8, 10)
												 + TodayDate.substring(5, 7)
												 + TodayDate.substring(0, 4);
		SoapObject Request = new SoapObject(NAMESPACE, METHODNAME);
		
		PropertyInfo User_NameSoap = new PropertyInfo();
		User_NameSoap.setName("User");
		User_NameSoap.setType(PropertyInfo.STRING_CLASS);
		User_NameSoap.setValue(User);

		PropertyInfo Birthdate_Soap = new PropertyInfo();
		Birthdate_Soap.setName("Birthdate");
		Birthdate_Soap.setType(PropertyInfo.STRING_CLASS);
		Birthdate_Soap.setValue(Birthdate);

		PropertyInfo Mobile_Soap = new PropertyInfo();
		Mobile_Soap.setName("Mobile");
		Mobile_Soap.setType(PropertyInfo.STRING_CLASS);
		Mobile_Soap.setValue(Mobile);

		PropertyInfo Church_Soap = new PropertyInfo();
		Church_Soap.setName("Church");
		Church_Soap.setType(PropertyInfo.INTEGER_CLASS);
		Church_Soap.setValue(String.valueOf(Church));

		PropertyInfo OtherChurch_Soap = new PropertyInfo();
		OtherChurch_Soap.setName("OtherChurch");
		OtherChurch_Soap.setType(PropertyInfo.STRING_CLASS);
		OtherChurch_Soap.setValue(OtherChurch);
		
		PropertyInfo OtherChurchLocation_Soap = new PropertyInfo();
		OtherChurchLocation_Soap.setName("OtherChurchLocation");
		OtherChurchLocation_Soap.setType(PropertyInfo.STRING_CLASS);
		OtherChurchLocation_Soap.setValue(OtherChurchLoc);
		
		PropertyInfo Password_Soap = new PropertyInfo();
		Password_Soap.setName("Password");
		Password_Soap.setType(PropertyInfo.STRING_CLASS);
		Password_Soap.setValue(Password);

		
		PropertyInfo Gender_Soap = new PropertyInfo();
		Gender_Soap.setName("Gender");
		Gender_Soap.setType(PropertyInfo.INTEGER_CLASS);
		Gender_Soap.setValue(String.valueOf(Gender));

		PropertyInfo EMail_Soap = new PropertyInfo();
		EMail_Soap.setName("EMail");
		EMail_Soap.setType(PropertyInfo.STRING_CLASS);
		EMail_Soap.setValue(EMail);
		
		PropertyInfo App_Soap = new PropertyInfo();
		App_Soap.setName("App");
		App_Soap.setType(PropertyInfo.INTEGER_CLASS);
		// App is always sent as 1.
		App_Soap.setValue(String.valueOf(1));	

		PropertyInfo UserNotes_Soap = new PropertyInfo();
		UserNotes_Soap.setName("UserNotes");
		UserNotes_Soap.setType(PropertyInfo.STRING_CLASS);
		UserNotes_Soap.setValue(UserNotes_Final);

		Request.addProperty(User_NameSoap);
		Request.addProperty(Birthdate_Soap);
		Request.addProperty(Mobile_Soap);
		Request.addProperty(Church_Soap);
		Request.addProperty(OtherChurch_Soap);
		Request.addProperty(OtherChurchLocation_Soap);
		// App is added between OtherChurchLocation and Password, so it sits there in the request
		// even though it was built later.
		Request.addProperty(App_Soap);
		Request.addProperty(Password_Soap);
		Request.addProperty(Gender_Soap);
		Request.addProperty(EMail_Soap);
		Request.addProperty(UserNotes_Soap);

		SoapSerializationEnvelope SE = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SE.dotNet=true;
		SE.setOutputSoapObject(Request);
		SE.addMapping(NAMESPACE, "Class_Login",new Class_Login().getClass());
		HttpTransportSE aht = new HttpTransportSE(URL);
		try {
			aht.call(SOAP_ACTION, SE);

			SoapObject RS = (SoapObject) SE.getResponse();

			ReturnedData[0]=RS.getProperty(0).toString();
			ReturnedData[1]=RS.getProperty(1).toString();
		} catch (Exception e) {
			// A failure returns "0" with an empty message, so the caller gets no error text from
			// this method.
			ReturnedData[0] = "0";
			ReturnedData[1] = "";
		}

		return ReturnedData;
	}

	/**
	 * Logs a call through KenLogAI; FnType picks the LogType letter sent to the server.
	 */
	public String[] Register(Context cont, String Mobile, String Password,
			int FnType, String LogNotes) {
		Class_FormatData FD = new Class_FormatData();
		String TodayDate = FD.GetTodayString();

		String[] ReturnedData = new String[2];
		String Fn = "";
		String LogNotes_Final = "";

		// FnType 1 to 3 map to "a", "b" and "c"; any other value leaves LogType as an empty
		// string. Only type 3 sends notes, with the same date suffix as CreateID; the other types
		// send empty LogNotes.
		switch (FnType) {
		case 1:
			Fn = "a";
			break;
		case 2:
			Fn = "b";
			LogNotes_Final = "";
			break;
		case 3:
			Fn = "c";
			LogNotes_Final = LogNotes + "-" + TodayDate.substring(8, 10)
					+ TodayDate.substring(5, 7) + TodayDate.substring(0, 4);
			break;
		}
		SoapObject Request = new SoapObject(NAMESPACE, METHODNAME2);

		PropertyInfo MobileSoap = new PropertyInfo();
		MobileSoap.setName("MobileNo");
		MobileSoap.setType(PropertyInfo.STRING_CLASS);
		MobileSoap.setValue(Mobile);

		PropertyInfo PasswordSoap = new PropertyInfo();
		PasswordSoap.setName("Password");
		PasswordSoap.setType(PropertyInfo.STRING_CLASS);
		PasswordSoap.setValue(Password);

		PropertyInfo FnTypeSoap = new PropertyInfo();
		FnTypeSoap.setName("LogType");
		// LogType is sent as a string, unlike the integer parameters used elsewhere.
		FnTypeSoap.setType(PropertyInfo.STRING_CLASS);
		FnTypeSoap.setValue(Fn);

		PropertyInfo LogNotesSoap = new PropertyInfo();
		LogNotesSoap.setName("LogNotes");
		LogNotesSoap.setType(PropertyInfo.STRING_CLASS);
		LogNotesSoap.setValue(LogNotes_Final);

		Request.addProperty(MobileSoap);
		Request.addProperty(PasswordSoap);
		Request.addProperty(FnTypeSoap);
		Request.addProperty(LogNotesSoap);

		SoapSerializationEnvelope SE = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SE.dotNet = true;
		SE.setOutputSoapObject(Request);
		SE.addMapping(NAMESPACE, "Class_Login2",new Class_Login().getClass());

		HttpTransportSE aht = new HttpTransportSE(URL);
		try {
			aht.call(SOAP_ACTION2, SE);
			SoapObject RS = (SoapObject) SE.getResponse();

			ReturnedData[0]=RS.getProperty(0).toString();
			ReturnedData[1]=RS.getProperty(1).toString();
		} catch (Exception e) {

			// On failure the code is "2" with an empty second slot.
			ReturnedData[0] = "2";
			ReturnedData[1] = "";
		}

		return ReturnedData;
	}


	/**
	 * Returns one row per child of the reply, each row holding that child's first two properties,
	 * or a single error row if anything fails.
	 */
	public String[][] GetChurch(Context cont) {

		boolean valid = true;
		String[][] Church = null;
		SoapObject Request = new SoapObject(NAMESPACE, METHODNAME3);
		int[] size = new int[2];

		
		SoapSerializationEnvelope SE = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SE.dotNet = true;
		SE.setOutputSoapObject(Request);
		SE.addMapping(NAMESPACE, "Class_Login", new Class_Login().getClass());

		HttpTransportSE se = new HttpTransportSE(URL);
		try {
			se.call(SOAP_ACTION3, SE);
			SoapObject RS = (SoapObject) SE.getResponse();
			size[0] = RS.getPropertyCount();
			size[1] = 2;
			// An empty reply gives a zero-length array rather than the error row.
			Church = new String[size[0]][size[1]];
			for (int i = 0; i < Church.length; i++) {
				// Each child must itself be a SoapObject with at least two properties; otherwise
				// the cast or lookup throws and the partly filled array is replaced by the error
				// row below.
				SoapObject pii = (SoapObject) RS.getProperty(i);
					Church[i][0] = pii.getProperty(0).toString();
					Church[i][1] = pii.getProperty(1).toString();
			}

		}
		catch (Exception e) 
		{
			valid = false;
		}
		
		if(valid!=true)
		{
			// The error row holds "0" in column 0 and "Connection Error" in column 1, so callers
			// get the same two-column shape either way.
			String[][] Error = new String[1][2];
	 		Error[0][0] = "0";
			Error[0][1] = "Connection Error";
					
			Church = Error;
		}

				
		return Church;
	}

	/**
	 * Fetches seven profile fields for a user through GetData and returns them in reply order.
	 */
	public String[] GetProfileData(String Mobile, String UserNote){
		
		Class_FormatData FD = new Class_FormatData();
		FD.GetTodayString();

		String[] ReturnedData = new String[7];
		SoapObject Request = new SoapObject(NAMESPACE, METHODNAME4);

		PropertyInfo MobileSoap = new PropertyInfo();
		MobileSoap.setName("UserID");
		MobileSoap.setType(PropertyInfo.STRING_CLASS);
		MobileSoap.setValue(Mobile);

		PropertyInfo UserNoteSoap = new PropertyInfo();
		UserNoteSoap.setName("UserNote");
		UserNoteSoap.setType(PropertyInfo.STRING_CLASS);
		UserNoteSoap.setValue(UserNote);

		PropertyInfo TypeSoap = new PropertyInfo();
		TypeSoap.setName("Type");
		TypeSoap.setType(PropertyInfo.INTEGER_CLASS);
		// Type is set to the Integer 1 here, while UpdateData passes the text "1".
		TypeSoap.setValue(1);

		Request.addProperty(MobileSoap);
		Request.addProperty(UserNoteSoap);
		Request.addProperty(TypeSoap);

		SoapSerializationEnvelope SE = new SoapSerializationEnvelope(
				SoapEnvelope.VER11);
		SE.dotNet = true;
		SE.setOutputSoapObject(Request);
		// Maps the "ProfileData" type to Class_ProfileData, but the fields below are still read by
		// index from a SoapObject.
		SE.addMapping(NAMESPACE, "ProfileData",new Class_ProfileData().getClass());

		HttpTransportSE se = new HttpTransportSE(URL);
		try {
			se.call(SOAP_ACTION4, SE);
			SoapObject RS = (SoapObject) SE.getResponse();

			// The reply needs at least seven properties; if a later lookup throws, the catch block
			// overwrites all seven slots, including ones already filled.
			ReturnedData[0]=RS.getProperty(0).toString();
			ReturnedData[1]=RS.getProperty(1).toString();
			ReturnedData[2]=RS.getProperty(2).toString();
			ReturnedData[3]=RS.getProperty(3).toString();
			ReturnedData[4]=RS.getProperty(4).toString();
			ReturnedData[5]=RS.getProperty(5).toString();
			ReturnedData[6]=RS.getProperty(6).toString();
		} catch (Exception e) {

			// The fallback puts the message in index 1 and "2" in index 6, and leaves the other
			// five slots as empty strings.
			ReturnedData[0] = "";
			ReturnedData[1] =  "Connection Error.Please, Try again later.";
			ReturnedData[2] = "";
			ReturnedData[3] = "";
			ReturnedData[4] = "";
			ReturnedData[5] = "";
			ReturnedData[6] = "2";
		}

		return ReturnedData;
	}
	
}
