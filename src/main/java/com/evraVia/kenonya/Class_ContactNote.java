/*
 * Sends a message to a SOAP web service and turns the service's reply into an integer status.
 * SendMsg adds four named string properties to a SOAP 1.1 request in .NET style, posts it over
 * HTTP and reads the first property of the response. Any failure, whether network, cast or parse,
 * yields 0.
 */
package com.evraVia.kenonya;

import android.content.Context;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Class_ContactNote {
	private static final String NAMESPACE = "http://soap-host.example/";
	private static final String URL = "https://soap-host.example/KenAIService.asmx";
	private static final String METHODNAME = "SendMsgAI";
	private static final String SOAP_ACTION = "http://soap-host.example/SendMsgAI";
	/**
	 * The field holds the last status, and each call overwrites it.
	 */
	private int Result=0;
	

	public int SendMsg(Context cont,String MobileNo, String MsgTitle,String MsgBody, String MsgNotes)
	{
		SoapObject Request = new SoapObject(NAMESPACE, METHODNAME);
		
		PropertyInfo User_Soap = new PropertyInfo();
		User_Soap.setName("MobileNo");
		User_Soap.setType(PropertyInfo.STRING_CLASS);
		User_Soap.setValue(MobileNo);
		
		PropertyInfo Title_Soap = new PropertyInfo();
		Title_Soap.setName("MsgTitle");
		Title_Soap.setType(PropertyInfo.STRING_CLASS);
		Title_Soap.setValue(MsgTitle);
		
		PropertyInfo Body_Soap = new PropertyInfo();
		Body_Soap.setName("MsgBody");
		Body_Soap.setType(PropertyInfo.STRING_CLASS);
		Body_Soap.setValue(MsgBody);
		
		PropertyInfo MsgNotes_Soap = new PropertyInfo();
		MsgNotes_Soap.setName("MsgNotes");
		MsgNotes_Soap.setType(PropertyInfo.STRING_CLASS);
		MsgNotes_Soap.setValue(MsgNotes);
		
		

		Request.addProperty(User_Soap);
		Request.addProperty(Title_Soap);
		Request.addProperty(Body_Soap);
		Request.addProperty(MsgNotes_Soap);
		
		SoapSerializationEnvelope SE = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		// The dotNet flag makes ksoap2 serialize the request the way ASMX services expect.
		SE.dotNet = true;

		SE.setOutputSoapObject(Request);

		// This registers Class_Login as the type for that name in the namespace when the response
		// is deserialized.
		SE.addMapping(NAMESPACE, "Class_Login",new Class_Login().getClass());

		HttpTransportSE se = new HttpTransportSE(URL);
		try {
			se.call(SOAP_ACTION, SE);
			SoapObject RS = (SoapObject) SE.getResponse();

		// The first response property must parse as an int. If it doesn't, the catch below returns
		// 0.
		Result=  Integer.parseInt(RS.getProperty(0).toString());
			
		} catch (Exception e) {
			Result = 0;

		}
		
		return Result;
	}
}
