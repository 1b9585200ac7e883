/*
 * Calls the GetAllTable SOAP operation with the user ID and readings ID that Class_GetData
 * supplies, then parses the raw response text with a DOM parser instead of reading the ksoap2
 * result object. Each DailyReadings element becomes a Map_Class_DailyReadings. For bible, verse,
 * quote, meditation, psalm and pearl, and for their EN variants, each tag's text is split into a
 * pair of fields by Class_FormatData.getmain and getHead. Topic and note tags are copied
 * unchanged. After parsing, readings are written through Class_DataBaseHelp: InsertBibleAE runs
 * for each date whose CheckHeadForNewData lookup takes the insert branch, and the helper is closed
 * at the end.
 */
package com.evraVia.kenonya;

import android.content.Context;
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

public class Get_New_DailyReadings {
	private static final String METHODNAME = "GetAllTable";
	private static final String NAMESPACE = "http://soap-service.example/";
	private static final String URL = "https://soap-service.example/GodWordService.asmx";
	private static final String SOAP_ACTION = "http://soap-service.example/GetAllTable"; 
	
	/**
	 * Set to 1 when the SOAP call throws and never reset, so a later GetALLAI call on the same
	 * instance skips parsing and storing and returns 1.
	 */
	private int KenError = 0;
	/**
	 * Supplies the user ID and readings ID for the request and the per-date CheckHeadForNewData
	 * lookup.
	 */
	final Class_GetData GetData = new Class_GetData(); 
	/**
	 * Holds the lookup result for the reading being stored, reset to "" after each one.
	 */
	private String data = "";
	
	/**
	 * Returns 0 when the SOAP call or the parse throws. Every other path, including an empty
	 * response, returns 1.
	 */
	public int GetALLAI(final Context cont)
	{
		// Any path that reaches the storing loop has assigned this: an empty response returns
		// early, and a parse failure returns 0.
		Map_Class_DailyReadings[] readings = null;
		
		// Parameters are added in order: UserID, then ID.
		SoapObject Request = new SoapObject(NAMESPACE, METHODNAME);
		
		PropertyInfo Mobile_Soap = new PropertyInfo();
    	Mobile_Soap.setName("UserID");
    	Mobile_Soap.setType(String.class);
    	Mobile_Soap.setValue(GetData.GetUserID(cont));
    	Request.addProperty(Mobile_Soap);
    	
    	PropertyInfo ID_Soap = new PropertyInfo();
    	ID_Soap.setName("ID");
    	ID_Soap.setType(String.class);
    	ID_Soap.setValue(GetData.GetReadingsID(cont));
    	Request.addProperty(ID_Soap);
    	
    	
    	SoapSerializationEnvelope SE = new SoapSerializationEnvelope(SoapEnvelope.VER11);
    	// Makes ksoap2 serialize the request in the style that .NET ASMX services expect.
    	SE.dotNet = true;
    	SE.setOutputSoapObject(Request);
		
		SE.addMapping(NAMESPACE, "Map_Class_DailyReadings", new Map_Class_DailyReadings().getClass());
		
		HttpTransportSE aht = new HttpTransportSE(URL);
		// ksoap2 fills responseDump only when debug is on, and the parsing below reads
		// responseDump, so turning this off leaves nothing to parse.
		aht.debug = true;
		aht.setXmlVersionTag("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		
		SoapObject RS;

		try {
			aht.call(SOAP_ACTION, SE);
			// A reply body that is not a SoapObject fails this cast; the catch turns that into a
			// return of 0, like a network failure.
			RS = (SoapObject)SE.bodyIn;
		} catch (Exception e)
		{
			KenError = 1;
			return 0;
		}
		
		if (KenError == 0)
		{
			// An empty result stores nothing but still counts as success (1).
			if (RS.getPropertyCount() == 0)
			{
				return 1;
			}
			
			try {
				// Always greater than 0 here, because the zero case has already returned.
				int TotalCount = RS.getPropertyCount();
				// The full raw envelope text, which is what gets parsed instead of RS.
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
				// Merges adjacent text nodes so each getTextContent call returns a tag's whole
				// value.
				doc.getDocumentElement().normalize();
				
				Class_FormatData FD = new Class_FormatData();
				
				if (TotalCount > 0)
				{
					// Searches the whole envelope in document order; getElementsByTagName yields
					// only elements, so every array slot below is filled.
					NodeList nList = doc.getElementsByTagName("DailyReadings");
				
					readings = new Map_Class_DailyReadings[nList.getLength()];
					
					for (int temp = 0; temp < nList.getLength(); temp++) 
					{
						Node nNode = nList.item(temp);
						
						if (nNode.getNodeType() == Node.ELEMENT_NODE)
						{
							Element eElement = (Element) nNode;
							
							Map_Class_DailyReadings  reading = new Map_Class_DailyReadings();
							
							// Date has no fallback. A missing Date tag throws out of the loop, and
							// the outer catch returns 0 with nothing stored.
							reading.Date = eElement.getElementsByTagName("Date").item(0).getTextContent();
							
							// Each field has its own try. A missing tag makes item(0) null and the
							// call throws, which sets just that field to "" and keeps the rest of
							// the reading.
							try {
								// The same bible text feeds both getmain here and getHead in the
								// next block, giving two fields from one tag.
								reading.bible = FD.getmain(eElement.getElementsByTagName("bible").item(0).getTextContent());
							} catch (Exception e){
								reading.bible = "";
							}
							
							try {
								reading.bibleH = FD.getHead(eElement.getElementsByTagName("bible").item(0).getTextContent());
							} catch (Exception e){
								reading.bibleH = "";
							}
							
							try {
								reading.bibleEN = FD.getmain(eElement.getElementsByTagName("bibleEN").item(0).getTextContent());
							} catch (Exception e){
								reading.bibleEN = "";
							}
							
							try {
								reading.bibleHEN = FD.getHead(eElement.getElementsByTagName("bibleEN").item(0).getTextContent());
							} catch (Exception e){
								reading.bibleHEN = "";
							}
							
							
							
							
							try {
								reading.verse = FD.getmain(eElement.getElementsByTagName("verse").item(0).getTextContent());
							} catch (Exception e){
								reading.verse = "";
							}
							
							try {
								reading.verseH = FD.getHead(eElement.getElementsByTagName("verse").item(0).getTextContent());
							} catch (Exception e){
								reading.verseH = "";
							}
							
							try {
								reading.verseEN = FD.getmain(eElement.getElementsByTagName("verseEN").item(0).getTextContent());
							} catch (Exception e){
								reading.verseEN = "";
							}
							
							try {
								reading.verseHEN = FD.getHead(eElement.getElementsByTagName("verseEN").item(0).getTextContent());
							} catch (Exception e){
								reading.verseHEN = "";
							}
							
							
							
							
							try {
								reading.quote = FD.getmain(eElement.getElementsByTagName("quote").item(0).getTextContent());
							} catch (Exception e){
								reading.quote = "";
							}
							
							try {
								reading.quoteH = FD.getHead(eElement.getElementsByTagName("quote").item(0).getTextContent());
							} catch (Exception e){
								reading.quoteH = "";
							}
							
							try {
								reading.quoteEN = FD.getmain(eElement.getElementsByTagName("quoteEN").item(0).getTextContent());
							} catch (Exception e){
								reading.quoteEN = "";
							}
							
							try {
								reading.quoteHEN = FD.getHead(eElement.getElementsByTagName("quoteEN").item(0).getTextContent());
							} catch (Exception e){
								reading.quoteHEN = "";
							}
							
							
							
							
							try {
								reading.meditation = FD.getmain(eElement.getElementsByTagName("meditation").item(0).getTextContent());
							} catch (Exception e){
								reading.meditation = "";
							}
							
							try {
								reading.meditationH = FD.getHead(eElement.getElementsByTagName("meditation").item(0).getTextContent());
							} catch (Exception e){
								reading.meditationH = "";
							}
							
							try {
								reading.meditationEN = FD.getmain(eElement.getElementsByTagName("meditationEN").item(0).getTextContent());
							} catch (Exception e){
								reading.meditationEN = "";
							}
							
							try {
								reading.meditationHEN = FD.getHead(eElement.getElementsByTagName("meditationEN").item(0).getTextContent());
							} catch (Exception e){
								reading.meditationHEN = "";
							}
							
							
							
							
							try {
								reading.psalm = FD.getmain(eElement.getElementsByTagName("psalm").item(0).getTextContent());
							} catch (Exception e){
								reading.psalm = "";
							}
							
							try {
								reading.psalmH = FD.getHead(eElement.getElementsByTagName("psalm").item(0).getTextContent());
							} catch (Exception e){
								reading.psalmH = "";
							}
							
							try {
								reading.psalmEN = FD.getmain(eElement.getElementsByTagName("psalmEN").item(0).getTextContent());
							} catch (Exception e){
								reading.psalmEN = "";
							}
							
							try {
								reading.psalmHEN = FD.getHead(eElement.getElementsByTagName("psalmEN").item(0).getTextContent());
							} catch (Exception e){
								reading.psalmHEN = "";
							}
							
							
						
							
							try {
								reading.pearl = FD.getmain(eElement.getElementsByTagName("pearl").item(0).getTextContent());
							} catch (Exception e){
								reading.pearl = "";
							}
							
							try {
								reading.pearlH = FD.getHead(eElement.getElementsByTagName("pearl").item(0).getTextContent());
							} catch (Exception e){
								reading.pearlH = "";
							}
							
							try {
								reading.pearlEN = FD.getmain(eElement.getElementsByTagName("pearlEN").item(0).getTextContent());
							} catch (Exception e){
								reading.pearlEN = "";
							}
							
							try {
								reading.pearlHEN = FD.getHead(eElement.getElementsByTagName("pearlEN").item(0).getTextContent());
							} catch (Exception e){
								reading.pearlHEN = "";
							}
							
							
							// Topic and note fields are stored as read, without Class_FormatData.
							try {
								reading.WeeklyTopic = eElement.getElementsByTagName("WeeklyTopic").item(0).getTextContent();
							} catch (Exception e){
								reading.WeeklyTopic = "";
							}
							
							// DOM tag names are case-sensitive, so only a lowercase weeklytopicEN
							// tag fills this field.
							try {
								reading.WeeklyTopicEN = eElement.getElementsByTagName("weeklytopicEN").item(0).getTextContent();
							} catch (Exception e){
								reading.WeeklyTopicEN = "";
							}
							
							try {
								reading.MonthlyTopic = eElement.getElementsByTagName("MonthlyTopic").item(0).getTextContent();
							} catch (Exception e){
								reading.MonthlyTopic = "";
							}
							
							try {
								reading.MonthlyTopicEN = eElement.getElementsByTagName("MonthlyTopicEN").item(0).getTextContent();
							} catch (Exception e){
								reading.MonthlyTopicEN = "";
							}
							
							try {
								reading.BibleNote = eElement.getElementsByTagName("BibleNote").item(0).getTextContent();
							} catch (Exception e){
								reading.BibleNote = "";
							}
							
							try {
								reading.BibleNoteEN = eElement.getElementsByTagName("BibleNoteEN").item(0).getTextContent();
							} catch (Exception e){
								reading.BibleNoteEN = "";
							}
							
							readings[temp] = reading;
						}
					}
				}
			} catch (Exception e)
			{
				// A reply that fails to parse, or a reading without its Date, stores nothing.
				return 0;
			}
			
			
			// Opened only after parsing succeeds, so a malformed reply leaves the database
			// untouched.
			final Class_DataBaseHelp DBHelp = new Class_DataBaseHelp(cont);
			
			for (int n = 0; n < readings.length; n++)
			{	
				// The 'b' argument and DBHelp go straight to CheckHeadForNewData, and its result
				// decides whether this date is inserted.
				data = GetData.CheckHeadForNewData(cont, readings[n].Date,'b', DBHelp);
				
				// Only this branch writes. A reading whose lookup takes the other branch is
				// skipped, not updated.
				if (data == "")
				{
					// The argument order interleaves the pairs as main, EN, head, head EN (bible,
					// bibleEN, bibleH, bibleHEN), which differs from the order the fields were
					// filled above.
					DBHelp.InsertBibleAE(readings[n].Date, readings[n].bible, readings[n].bibleEN, readings[n].bibleH, readings[n].bibleHEN, readings[n].verse,
							readings[n].verseEN, readings[n].verseH, readings[n].verseHEN, readings[n].quote,
							readings[n].quoteEN, readings[n].quoteH, readings[n].quoteHEN, readings[n].meditation, readings[n].meditationEN,
							readings[n].meditationH, readings[n].meditationHEN, readings[n].psalm, readings[n].psalmEN,
							readings[n].psalmH, readings[n].psalmHEN, readings[n].pearl, readings[n].pearlEN, readings[n].pearlH,
							readings[n].pearlHEN, readings[n].WeeklyTopic, readings[n].WeeklyTopicEN, readings[n].MonthlyTopic,
							readings[n].MonthlyTopicEN, readings[n].BibleNote, readings[n].BibleNoteEN);
				}
				data = "";
			}
			
			// Closed once, after every reading has been checked.
			DBHelp.close();
		}

		
		// Also reached when KenError was already 1, which then returns 1 without contacting the
		// database.
		return 1;
	}
}
