/*
 * Downloads the media list from the SOAP service and inserts each item not yet in the local
 * database. GetNewMedia sends a request with no parameters and parses every returned row into a
 * Class_MediaData. It then checks each item by ID and date before inserting it. It returns 0 when
 * the call or the response read throws, and 1 otherwise.
 */
package com.evraVia.kenonya;

import android.content.Context;
import android.database.Cursor;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Class_GetNewMedia {
	private static final String NAMESPACE = "http://soap-service.example/";
	private static final String URL = "http://soap-service.example/KenAIService.asmx";
	private static final String METHODNAME = "GetMediaAI";
	private static final String SOAP_ACTION = "http://soap-service.example/GetMediaAI";

	private int KenError = 0 ;
	
	final Class_GetData GetData = new Class_GetData();
	
	
	/**
	 * Set to 1 when the existence query returns any row for the current item. It is reset to 0
	 * after each item, so one match does not block the inserts of the items that follow.
	 */
	private int data = 0;
	public  int GetNewMedia(Context cont)
	{
		SoapObject Request = new SoapObject(NAMESPACE, METHODNAME);
	
        SoapSerializationEnvelope SE = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        SE.dotNet = true;
        SE.setOutputSoapObject(Request);
        SE.addMapping(NAMESPACE,"Class_MediaData", new Class_MediaData().getClass());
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
    	  
    	  // An empty response gives a zero-length array, so both loops are skipped and 1 is
    	  // returned.
    	  Class_MediaData[] Ken1 = new Class_MediaData[RS.getPropertyCount()];
      
	          for (int i = 0 ; i < Ken1.length ; i++)
	          {
	        	  SoapObject pii = (SoapObject)RS.getProperty(i); 
	        	  
	        	  Class_MediaData Ken2 = new Class_MediaData();
	        	  
	        	  Class_FormatData FD = new Class_FormatData();
	        	  
	        	 
	        	  // ID and type are parsed as integers; a non-numeric value throws
	        	  // NumberFormatException, which is not caught here.
	        	  Ken2.MediaID=Integer.parseInt(pii.getProperty(0).toString());
	        	  Ken2.MediaDate=pii.getProperty(1).toString();
	        	  Ken2.MediaTitle=pii.getProperty(2).toString();
	        	  Ken2.MediaURL=pii.getProperty(3).toString();
	        	  Ken2.MediaType=Integer.parseInt(pii.getProperty(4).toString());
	        	  
	        	  Ken1[i] =  Ken2;
	          }  

		          Class_DataBaseHelp DBHelp = new Class_DataBaseHelp(cont);
		          for (int i  =0 ; i< Ken1.length ; i++)
		          {
		        	   // An item counts as present when any row matches both its ID and its date.
		        	   Cursor CheckMedia = DBHelp.CheckIfMediaExist(Ken1[i].MediaID, Ken1[i].MediaDate);
				       while (CheckMedia.moveToNext())
				       {
				       data = 1 ;
				       }
				       CheckMedia.close();
				       
				       if (data == 0)
				       {
				    	   DBHelp.InsertNewMedia(Ken1[i].MediaID, Ken1[i].MediaDate, Ken1[i].MediaTitle, Ken1[i].MediaURL, Ken1[i].MediaType);
				       }
				       
			           data = 0;
		          }
		          if (Ken1.length != 0)
		          { DBHelp.CloseHelper();}

	          }
        
        return 1;
	}
	
}
