/*
 * Downloads the notes for the current user from the SOAP service and inserts each one not yet in
 * the local database. GetNewNote sends the user ID from Class_GetData as the MobileNo parameter
 * and parses every row into a Class_NoteData. It then checks each note by ID, date and language
 * before inserting it. It returns 0 when the call or the response read throws, and 1 otherwise.
 */
package com.evraVia.kenonya;

import android.content.Context;
import android.database.Cursor;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Class_GetNewNote {
	private static final String NAMESPACE = "http://soap-service.example/";
	private static final String URL = "https://soap-service.example/KenAIService.asmx";
	private static final String METHODNAME = "GetNoteAI";
	private static final String SOAP_ACTION = "http://soap-service.example/GetNoteAI";

	private int KenError = 0 ;
	
	final Class_GetData GetData = new Class_GetData();
	
	
	/**
	 * Becomes 1 when the existence query finds the current note and is reset after each note, so a
	 * match never carries over to the next one.
	 */
	private int data = 0;
	public  int GetNewNote(Context cont)
	{
		String MobileNo = GetData.GetUserID(cont);	
		
		SoapObject Request = new SoapObject(NAMESPACE, METHODNAME);
        PropertyInfo user_SOAP = new PropertyInfo();
        user_SOAP.setName("MobileNo");
        user_SOAP.setType(PropertyInfo.STRING_CLASS);
        user_SOAP.setValue(MobileNo);
        Request.addProperty(user_SOAP);
	
        SoapSerializationEnvelope SE = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SE.dotNet = true;
        SE.setOutputSoapObject(Request);
        SE.addMapping(NAMESPACE,"Class_NoteData", new Class_NoteData().getClass());
        HttpTransportSE transport = new HttpTransportSE(URL);

        SoapObject RS;
        try
        {
        transport.call(SOAP_ACTION, SE); 
        RS = (SoapObject) SE.getResponse();
        }
        catch (Exception e)
	    {
        	return 0;
	    }
      
      if (KenError == 0)
      {
    	  
    	  // An empty response gives a zero-length array, so nothing is parsed or inserted and 1 is
    	  // still returned.
    	  Class_NoteData[] Ken1 = new Class_NoteData[RS.getPropertyCount()];
      
	          for (int i = 0 ; i < Ken1.length ; i++)
	          {
	        	  SoapObject pii = (SoapObject)RS.getProperty(i); 
	        	  
	        	  Class_NoteData Ken2 = new Class_NoteData();
	        	  
	        	  Class_FormatData FD = new Class_FormatData();
	        	  
	        	 
	        	  // ID and type are parsed as integers; a non-numeric value throws
	        	  // NumberFormatException, which is not caught here.
	        	  Ken2.NoteID=Integer.parseInt(pii.getProperty(0).toString());
	        	  Ken2.NoteDate=pii.getProperty(1).toString();
	        	  Ken2.NoteTitle=pii.getProperty(2).toString();
	        	  Ken2.NoteBody=pii.getProperty(3).toString();
	        	  Ken2.NoteType=Integer.parseInt(pii.getProperty(4).toString());
	        	  // The language is kept as text and parsed to an int for both the check and the
	        	  // insert, so it must be numeric or parseInt throws.
	        	  Ken2.NoteLang=pii.getProperty(5).toString();
	        	  
	        	  Ken1[i] =  Ken2;
	          }  

		          Class_DataBaseHelp DBHelp = new Class_DataBaseHelp(cont);
		          for (int i  =0 ; i< Ken1.length ; i++)
		          {
		        	   Cursor CheckMedia = DBHelp.CheckIfNoteExist(Ken1[i].NoteID, Ken1[i].NoteDate, Integer.parseInt(Ken1[i].NoteLang));
		        	   // A null cursor counts as no match, so the note is inserted.
		        	   if (CheckMedia != null)
		        	   {
				       while (CheckMedia.moveToNext())
				       {
				       data = 1 ;
				       }
				       CheckMedia.close();
		        	   }
				       
				       if (data == 0)
				    	   DBHelp.InsertNewNote(Ken1[i].NoteID, Ken1[i].NoteDate, Ken1[i].NoteTitle, Ken1[i].NoteBody, Ken1[i].NoteType, Integer.parseInt(Ken1[i].NoteLang));
			           data = 0;
		          }
		          if (Ken1.length != 0)
		          { DBHelp.CloseHelper();}

	          }
        
        return 1;
	}
	
}
