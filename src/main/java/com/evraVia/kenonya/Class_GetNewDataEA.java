/*
 * Fetches every daily-reading row for the current user from the SOAP service and stores each row
 * whose date is not yet in the local database. GetALLAI sends a request carrying the user ID and
 * turns each returned row into a Class_AllKenAE. A second pass then checks each date through
 * Class_GetData and inserts only the new rows. The result shows whether the service call went
 * through: 0 when sending or reading the response threw, and 1 otherwise, including when no rows
 * came back.
 */
package com.evraVia.kenonya;

import android.content.Context;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class Class_GetNewDataEA {
	private static final String NAMESPACE = "http://soap-service.example/";
	private static final String URL = "https://soap-service.example/KenAIService.asmx";
	private static final String METHODNAME = "GetAllTableAIEA_User";
	private static final String SOAP_ACTION = "http://soap-service.example/GetAllTableAIEA_User";
	private int KenError = 0 ;
	
	final Class_GetData GetData = new Class_GetData();
	
	/**
	 * Holds the result of CheckHeadForNewData for the row being processed; an empty string means
	 * the date was not found, so the row is inserted.
	 */
	private String data = "";
	public  int GetALLAI(Context cont)
	{
		SoapObject Request = new SoapObject(NAMESPACE, METHODNAME);
    	PropertyInfo Mobile_Soap = new PropertyInfo();
    	Mobile_Soap.setName("UserID");
    	Mobile_Soap.setType(PropertyInfo.STRING_CLASS);
    	// The user ID comes from Class_GetData for the given context and is sent as the string
    	// parameter UserID.
    	Mobile_Soap.setValue(GetData.GetUserID(cont));
        Request.addProperty(Mobile_Soap);
	
        SoapSerializationEnvelope SE = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // dotNet makes ksoap2 encode the request the way an ASMX service expects its parameters.
        SE.dotNet = true;
        SE.setOutputSoapObject(Request);
        SE.addMapping(NAMESPACE,"Class_ALLKen", new Class_ALLKen().getClass());
        HttpTransportSE transport = new HttpTransportSE(URL);

        SoapObject RS;
        try
        {
        transport.call(SOAP_ACTION, SE); 
        RS = (SoapObject) SE.getResponse();
        }
        catch (Exception e)
	    {
        	// Any exception from the call or the response, including a response that is not a
        	// SoapObject, ends the sync with 0 before the database is opened.
        	return 0;
	    }
      
      if (KenError == 0)
      {
    	  // With no rows there is nothing to insert, so 1 is returned without opening the
    	  // database.
    	  if (RS.getPropertyCount() == 0)
    	  {
    		  return 1;
    	  }
    	  Class_AllKenAE[] Ken1 = new Class_AllKenAE[RS.getPropertyCount()];
      
	          // Each child of the response is one row whose properties are read by position, from
	          // 0 for the date through 16 for the last monthly topic.
	          for (int i = 0 ; i < Ken1.length ; i++)
	          {
	        	  SoapObject pii = (SoapObject)RS.getProperty(i); 
	        	  
	        	  Class_AllKenAE Ken2 = new Class_AllKenAE();
	        	  
	        	  Class_FormatData FD = new Class_FormatData();
	        	  
	        	  Ken2.KenDate=pii.getProperty(0).toString();
				  // Properties 1 to 12 each go through both getmain and getHead, which fill a
				  // plain field and its H-suffixed twin from the same text; for example, property
				  // 1 fills KenBible and KenBibleH.
				  Ken2.KenBible=FD.getmain(pii.getProperty(1).toString());
				  Ken2.KenBibleH=FD.getHead(pii.getProperty(1).toString());
				  Ken2.KenBibleEN=FD.getmain(pii.getProperty(2).toString());
				  Ken2.KenBibleHEN=FD.getHead(pii.getProperty(2).toString());
				  Ken2.KenVerse=FD.getmain(pii.getProperty(3).toString());
				  Ken2.KenVerseH=FD.getHead(pii.getProperty(3).toString());
				  Ken2.KenVerseEN=FD.getmain(pii.getProperty(4).toString());
				  Ken2.KenVerseHEN=FD.getHead(pii.getProperty(4).toString());
				  Ken2.KenQuote= FD.getmain(pii.getProperty(5).toString());
				  Ken2.KenQuoteH=FD.getHead(pii.getProperty(5).toString());
				  Ken2.KenQuoteEN=FD.getmain(pii.getProperty(6).toString());
				  Ken2.KenQuoteHEN=FD.getHead(pii.getProperty(6).toString());
				  Ken2.KenMeditation=FD.getmain(pii.getProperty(7).toString());
				  Ken2.KenMeditationH=FD.getHead(pii.getProperty(7).toString());
				  Ken2.KenMeditationEN=FD.getmain(pii.getProperty(8).toString());
				  Ken2.KenMeditationHEN=FD.getHead(pii.getProperty(8).toString());
				  Ken2.Psalm=FD.getmain(pii.getProperty(9).toString());
				  Ken2.PsalmH=FD.getHead(pii.getProperty(9).toString());
				  Ken2.PsalmEN=FD.getmain(pii.getProperty(10).toString());
				  Ken2.PsalmHEN=FD.getHead(pii.getProperty(10).toString());
				  Ken2.Pearl=FD.getmain(pii.getProperty(11).toString());
				  Ken2.PearlH=FD.getHead(pii.getProperty(11).toString());
				  Ken2.PearlEN=FD.getmain(pii.getProperty(12).toString());
				  Ken2.PearlHEN=FD.getHead(pii.getProperty(12).toString());
				  // The weekly and monthly topics, properties 13 to 16, are stored exactly as
				  // received.
				  Ken2.WeeklyTopic=pii.getProperty(13).toString();
				  Ken2.WeeklyTopicEN=pii.getProperty(14).toString();
				  Ken2.MonthlyTopic=pii.getProperty(15).toString();
				  Ken2.MonthlyTopicEN=pii.getProperty(16).toString();
			
	        	  Ken1[i] =  Ken2;
	          }  

		          // All rows are parsed before the database helper is opened, so an exception
		          // while parsing ends the call before any insert.
		          Class_DataBaseHelp DBHelp = new Class_DataBaseHelp(cont);
		          for (int i  =0 ; i< Ken1.length ; i++)
		          {
			           // The row's date and 'b' go to CheckHeadForNewData, and only an empty
			           // result leads to an insert, so a date already stored is skipped.
			           data = GetData.CheckHeadForNewData(cont,Ken1[i].KenDate,'b',DBHelp);
			           // The insert takes each text group in the order main, EN, H, HEN, which
			           // differs from the order the fields were filled, and it ends with two empty
			           // strings.
			           if (data.equals(""))
			        	   DBHelp.InsertBibleAE(Ken1[i].KenDate, Ken1[i].KenBible, Ken1[i].KenBibleEN, Ken1[i].KenBibleH, Ken1[i].KenBibleHEN, Ken1[i].KenVerse, Ken1[i].KenVerseEN, Ken1[i].KenVerseH, Ken1[i].KenVerseHEN,
			        			   Ken1[i].KenQuote, Ken1[i].KenQuoteEN, Ken1[i].KenQuoteH, Ken1[i].KenQuoteHEN, Ken1[i].KenMeditation, Ken1[i].KenMeditationEN, Ken1[i].KenMeditationH, Ken1[i].KenMeditationHEN,
			        			   Ken1[i].Psalm, Ken1[i].PsalmEN, Ken1[i].PsalmH, Ken1[i].PsalmHEN, Ken1[i].Pearl, Ken1[i].PearlEN, Ken1[i].PearlH, Ken1[i].PearlHEN,
			        			   Ken1[i].WeeklyTopic, Ken1[i].WeeklyTopicEN, Ken1[i].MonthlyTopic, Ken1[i].MonthlyTopicEN, "", "");
			           data = "";
		          }
		          
			          // The helper is closed once, after the whole batch has been checked.
			          DBHelp.CloseHelper();

	          }
        
        return 1;
	}
	
}
