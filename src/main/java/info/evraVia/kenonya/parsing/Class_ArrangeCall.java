/*
 * Sends a request to the app's web service and returns a plain string holding either parsed text
 * or an error message. Rows of a name/value array become request parameters, and the function name
 * is appended to the service address. CheckCallError then decides whether the reply goes to
 * Class_ParseJsonData or is replaced by its message.
 */
package info.evraVia.kenonya.parsing;

import android.content.Context;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class Class_ArrangeCall
{
	Class_ParseJsonData ParseJS = new Class_ParseJsonData();
	
	public String ArrangeCall(String function, int method, String[][] param, Context cont)
	{
		String jsonStr;
		Class_GetJsonData sh = new Class_GetJsonData();
		 
		// Building Parameters
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        
        // Each row must hold a name at index 0 and a value at index 1; an empty array sends no
        // parameters.
        for(int i=0 ; i<param.length ; i++)
        {
        	params.add(new BasicNameValuePair(param[i][0],param[i][1]));
        }
         
        jsonStr = sh.makeServiceCall("https://service.example/appservice/appservice.svc/" + function , method, params);
        
        String CheckError = CheckCallError(jsonStr,function);
        
        return (CheckError.equals("")) ?  ParseJS.ParseJsonString(jsonStr, function, cont) : CheckError ;
       
	}
	
	public String ArrangCall2 (String[][] param, Context cont, int Type)
	{
		String jsonStr;
		Class_GetJsonData sh = new Class_GetJsonData();
		 
		// Building Parameters
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        
        for(int i=0 ; i<param.length ; i++)
        {
        	params.add(new BasicNameValuePair(param[i][0],param[i][1]));
        }
         
        // Always calls GetKenLog with method 1; Type is only passed on to the parser.
        jsonStr = sh.makeServiceCall("https://service.example/appservice/appservice.svc/GetKenLog", 1, params);
        
        String CheckError = CheckCallError(jsonStr,"GetKenLog");
        
        return (CheckError.equals("")) ?  ParseJS.ParseJsonString2(jsonStr, "GetKenLog", cont, Type) : CheckError ;
	}

	
	public String CheckCallError (String jsonStr, String function)
	{
		String AlertMsg;
		
		if (jsonStr != null)
        {
        	AlertMsg = "Error getting data from the server .. Please, try again later !"; // default message
        	try 
        	{
        		JSONObject jsonObj = new JSONObject(jsonStr);
        		// The status must sit in an object named after the function plus "Result", for
        		// example GetKenLogResult.
        		JSONObject Result = jsonObj.getJSONObject(function + "Result");
            	boolean IsError = Result.getBoolean("IsError");
            	// ErrorMsg is read before IsError is checked, so a reply without it gets the
            	// default message even when IsError is false. Otherwise, a false IsError yields an
            	// empty string, which means success.
            	AlertMsg = Result.getString("ErrorMsg");
            	if (!IsError ){ AlertMsg = ""; }
        	} 
        	catch (Exception e)
        	{ // keep the default message if the response can't be read
	    	}
        }
        else
        {
        	// no response from the server
        	AlertMsg = "Empty result from server !";
        }
		
		return (AlertMsg);
	}
}
