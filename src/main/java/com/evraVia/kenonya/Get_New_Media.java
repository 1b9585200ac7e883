/*
 * Pulls media entries from the GetMedia_Fr SOAP operation into the local database, and posts one
 * entry's notes through RecordMedia_Fr. Get_New_MediaFr sends the type "WordA" and the latest
 * stored media ID, then parses the raw response dump into Map_Class_MediaFr objects. For each
 * entry it updates any rows that CheckIfMediaExistFr returns, or inserts a row when there are
 * none. Record_MediaFr is independent of it: it sends a media ID, a user ID and notes and ignores
 * the reply.
 */
package com.evraVia.kenonya;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class Get_New_Media {
	private static final String METHODNAME = "GetMedia_Fr";
	private static final String METHODNAME2 = "RecordMedia_Fr";
	private static final String NAMESPACE = "http://soap-service.example/";
	private static final String URL = "http://soap-service.example/GodWordService.asmx";
	private static final String SOAP_ACTION = "http://soap-service.example/GetMedia_Fr";
	private static final String SOAP_ACTION2 = "http://soap-service.example/RecordMedia_Fr";
	
	/**
	 * Set to 1 when the SOAP call throws and never reset, so a later call on the same instance
	 * skips parsing and storing and returns 1.
	 */
	private int KenError = 0;
	
	/**
	 * Flag per media item: 1 once an existing row was updated, which suppresses the insert; reset
	 * to 0 after each item.
	 */
	private int data = 0;
	
	public int Get_New_MediaFr(final Context cont) {
		// Starts empty because a response with no properties does not return early here, so the
		// storing loop must still see a valid array.
		Map_Class_MediaFr[] medias = new Map_Class_MediaFr[0];
		
		Class_GetData GD = new Class_GetData();
		
		// Sent as LastOne, the media ID the server is given as the latest one stored on the
		// device.
		int LatestMediaID = GD.GetLatestMediaFrID(cont);
		
		SoapObject Request = new SoapObject(NAMESPACE, METHODNAME);
		
		PropertyInfo Type_Soap = new PropertyInfo();
		Type_Soap.setName("Type");
		Type_Soap.setType(String.class);
		Type_Soap.setValue("WordA");
		Request.addProperty(Type_Soap);
		
		PropertyInfo LastOne_Soap = new PropertyInfo();
		LastOne_Soap.setName("LastOne");
		LastOne_Soap.setType(Integer.class);
		LastOne_Soap.setValue(LatestMediaID);
		Request.addProperty(LastOne_Soap);
		
		
		SoapSerializationEnvelope SE = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SE.dotNet = true;
		SE.setOutputSoapObject(Request);
		
		SE.addMapping(NAMESPACE, "Map_Class_MediaFr", new Map_Class_MediaFr().getClass());
		
		HttpTransportSE aht = new HttpTransportSE(URL);
		
		// Required for responseDump, which is the text parsed below.
		aht.debug = true;
		aht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		
		SoapObject RS;
		
		try {
			aht.call(SOAP_ACTION, SE);
			RS = (SoapObject)SE.bodyIn;
		} catch (Exception e)
		{
			KenError = 1;
			return 0;
		}
		
		if (KenError == 0)
		{
			try {
				int TotalCount = RS.getPropertyCount();
				String ResultStr = aht.responseDump;
				
				Log.d("XML data ",ResultStr);

				DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
				try {
					// Reject DOCTYPE declarations so the response cannot pull in external entities
					dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				} catch (ParserConfigurationException e) {
					// Parser does not support the feature; continue with its defaults
				}
				DocumentBuilder db = dbf.newDocumentBuilder();
				InputSource is = new InputSource(new StringReader(ResultStr));
				Document doc = db.parse(is);
				doc.getDocumentElement().normalize();
				
				if (TotalCount > 0)
				{
					NodeList nList = doc.getElementsByTagName("Media_Fr");
				
					medias = new Map_Class_MediaFr[nList.getLength()];
					
					for (int temp = 0; temp < nList.getLength(); temp++) 
					{
						Node nNode = nList.item(temp);
						
						if (nNode.getNodeType() == Node.ELEMENT_NODE)
						{
							Element eElement = (Element) nNode;
								
							Map_Class_MediaFr  media = new Map_Class_MediaFr();
							
							// There are no per-field fallbacks. A missing tag or non-numeric ID
							// text throws, and the outer catch returns 0 before anything is
							// stored.
							media.MediaID = Integer.parseInt(eElement.getElementsByTagName("MediaID").item(0).getTextContent());
							media.MediaTitle = eElement.getElementsByTagName("MediaTitle").item(0).getTextContent();
							media.MediaURL = eElement.getElementsByTagName("MediaURL").item(0).getTextContent();
							media.MediaType = Integer.parseInt(eElement.getElementsByTagName("MediaType").item(0).getTextContent());
							media.MediaFr = Integer.parseInt(eElement.getElementsByTagName("MediaFr").item(0).getTextContent());
							media.MediaUploadDate = eElement.getElementsByTagName("MediaUploadDate").item(0).getTextContent();
							
							medias[temp] = media;
						}
					}
				}		
			} catch (Exception e)
			{
				return 0;
			}
			
			Class_DataBaseHelp DBHelp = new Class_DataBaseHelp(cont);
			
			for (int temp = 0; temp < medias.length; temp++)
			{
				Cursor mcursor = DBHelp.CheckIfMediaExistFr(medias[temp].MediaID);
				// Each matching row triggers an update with the same values; for example, two rows
				// for one MediaID give two UpdateMediaFr calls.
				while (mcursor.moveToNext())
				{
					data = 1;
					DBHelp.UpdateMediaFr(medias[temp].MediaID, medias[temp].MediaTitle, medias[temp].MediaURL, medias[temp].MediaType, medias[temp].MediaFr, medias[temp].MediaUploadDate);
				}
				mcursor.close();
				
				// Insert only when the cursor held no rows for this MediaID.
				if (data == 0)
				{
					DBHelp.InsertNewMediaFr(medias[temp].MediaID, medias[temp].MediaTitle, medias[temp].MediaURL, medias[temp].MediaType, medias[temp].MediaFr, medias[temp].MediaUploadDate);
				}
				
				data = 0;
			}
			
			// The helper is created even when nothing was parsed, but CloseHelper runs only when
			// at least one media item was processed.
			if (medias.length != 0)
			{
				DBHelp.CloseHelper();
			}
		}
		
		return 1;
	}
	
	/**
	 * Returns 1 on every path: a failed call or an unexpected reply is swallowed by the empty
	 * catch.
	 */
	public int Record_MediaFr(int ID, String MobileNo, String Notes)
	{
		SoapObject Request = new SoapObject(NAMESPACE, METHODNAME2);
	
		PropertyInfo ID_Soap = new PropertyInfo();
		ID_Soap.setName("MediaID");
		ID_Soap.setType(Integer.class);
		ID_Soap.setValue(ID);
		
		PropertyInfo User_Soap = new PropertyInfo();
		User_Soap.setName("UserID");
		User_Soap.setType(String.class);
		User_Soap.setValue(MobileNo);
		
		PropertyInfo Notes_Soap = new PropertyInfo();
		Notes_Soap.setName("Notes");
		Notes_Soap.setType(String.class);
		Notes_Soap.setValue(Notes);
		
		// Sent in order: MediaID, UserID, Notes.
		Request.addProperty(ID_Soap);
		Request.addProperty(User_Soap);
		Request.addProperty(Notes_Soap);
		
		SoapSerializationEnvelope SE = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		SE.dotNet = true;
		SE.setOutputSoapObject(Request);
		SE.addMapping(NAMESPACE, "Class_Login", new Class_Login().getClass());

		// Unlike Get_New_MediaFr, debug stays off because the response dump is never read here.
		HttpTransportSE se = new HttpTransportSE(URL);
		
		try {
			se.call(SOAP_ACTION2, SE);
			SoapObject RS = (SoapObject) SE.getResponse();
			
			// The value is discarded. The only effect is an exception when the reply has no
			// property at index 0, and the catch absorbs it.
			RS.getProperty(0).toString();
		} catch (Exception e) {
		}
		
		return 1;
	}
}
