/*
 * Reacts to connectivity broadcasts by starting a background sync of several data sets from the
 * server, at most once per successful day. onReceive checks whether any network is connected and
 * compares the stored DailyUpdates flag with today's string; if they differ, it starts
 * AsyncTask_ProgressBarGetData. The task makes six server calls in a fixed order through
 * Class_ArrangeCall, each with the user's ID and auth value. It writes today's string into the
 * flag only if none of those calls reported an error. mContext and TodayString are set in
 * onReceive and read later by the task, so they must be set before execute.
 */
package com.evraVia.kenonya;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

import info.evraVia.kenonya.parsing.Class_ArrangeCall;

public class Class_InternetConnChangedReceiver extends BroadcastReceiver{
	private Context mContext ;
	/**
	 * Filled by GetUserAuth inside the task; index 0 is sent as UserID and index 1 as UserAuth.
	 */
	private String [] UserData ;
	private Class_GetData GD = new Class_GetData();
	private Class_FormatData FD = new Class_FormatData();
	private Class_ArrangeCall arrange = new Class_ArrangeCall();
	/**
	 * Error text from the last ArrangeCall; an empty string means the call succeeded, and the text
	 * is cleared after each failure is recorded.
	 */
	private String ServerSideError = "";
	private String TodayString = "";
	@Override
	public void onReceive(Context context, Intent intent) {

		mContext = context;
		
		// Becomes 1 if the Wi-Fi network, the active network or the mobile network is connected;
		// any one of them is enough.
		int Connected = 0;
		
		ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (mWifi != null && mWifi.isConnected()) {
			 Connected = 1;
		}
		
		NetworkInfo mActive = connManager.getActiveNetworkInfo();
		if( mActive != null && mActive.isConnected() ) {
		        Connected = 1;
		}
		
		NetworkInfo hmob = connManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (hmob != null && hmob.isConnected()) {
			 Connected = 1;
		}
    	
    	if(Connected == 1)
	    {
    		String DailyUpdates = GD.Get_FlagValue(mContext, "DailyUpdates");
    		TodayString = FD.GetTodayString();
    		// When the flag already holds today's string, a full sync has already run today and
    		// nothing starts. A day whose sync failed is retried on the next connectivity change.
    		if (!DailyUpdates.equals(TodayString))
    		{
	    		try
	    		{
	    			// An exception thrown while starting the task is swallowed, and the flag stays
	    			// unchanged.
	    			new AsyncTask_ProgressBarGetData().execute();
	    		}
	    		catch (Exception e)
	    		{}
    		}
	       
	    }
		
	}
	
	private class AsyncTask_ProgressBarGetData extends AsyncTask<Void, Integer, Void> {
		 
            @Override
            protected void onPreExecute() {
                    super.onPreExecute();
            }
 
            @Override
            protected Void doInBackground(Void... params) {
            	// Cleared by any failed call; the later calls still run, so one failure does not
            	// stop the others.
            	boolean WhiteFlag = true;
            	UserData = GD.GetUserAuth(mContext);
            	
            	final String getmediachannelsmethod = "GetMediaChannels";
        		final int getmediachannelsparams = 1;
        		// Each table row is a name/value pair, with [i][0] the parameter name and [i][1]
        		// its value; this table holds only the user ID and auth pair.
        		String [][] getmediachannelstable = new String [getmediachannelsparams+1][2];
        		getmediachannelstable[0][0] = "UserID";
        		getmediachannelstable[0][1] = UserData[0] ;
        		getmediachannelstable[1][0] = "UserAuth";
        		getmediachannelstable[1][1] = UserData[1] ;
        		
        		
        		ServerSideError = arrange.ArrangeCall(getmediachannelsmethod, getmediachannelsparams, getmediachannelstable , mContext);
        		if (!ServerSideError.equals(""))
        		{
        			WhiteFlag = false;
        			ServerSideError = "";
        		}
            	
        		final String getnotificationsmethod = "GetNotifications";
        		final int getnotificationsparams = 1;
        		String [][] getnotificationstable = new String [3][2];
        		getnotificationstable[0][0] = "UserID";
        		getnotificationstable[0][1] = UserData[0] ;
        		getnotificationstable[1][0] = "UserAuth";
        		getnotificationstable[1][1] = UserData[1] ;

        		
        		getnotificationstable[2][0] = "NoteID";
        		// This call and each later one add a third row holding the last locally stored ID
        		// or date for that data set, read from Class_GetData just before the call.
        		getnotificationstable[2][1] = String.valueOf(GD.GetLastNoteID(mContext));
        		

        		ServerSideError = arrange.ArrangeCall(getnotificationsmethod, getnotificationsparams, getnotificationstable , mContext);
        		if (!ServerSideError.equals(""))
        		{
        			WhiteFlag = false;
        			ServerSideError = "";
        		}
            	
        		final String getmediaitemsmethod = "GetMediaItems";
        		final int getmediaitemsparams = 1;
        		String [][] getmediaitemstable = new String [3][2];
        		getmediaitemstable[0][0] = "UserID";
        		getmediaitemstable[0][1] = UserData[0] ;
        		getmediaitemstable[1][0] = "UserAuth";
        		getmediaitemstable[1][1] = UserData[1] ;

        		getmediaitemstable[2][0] = "LastItemID";
        		getmediaitemstable[2][1] = String.valueOf(GD.GetLastMediaItemID(mContext));

        		ServerSideError = arrange.ArrangeCall(getmediaitemsmethod, getmediaitemsparams, getmediaitemstable , mContext);
        		if (!ServerSideError.equals(""))
        		{
        			WhiteFlag = false;
        			ServerSideError = "";
        		}
        		
        		final String getcalendereventsmethod = "GetCalenderEvents";
        		final int getcalendereventsparams = 1;
        		String [][] getcalendereventstable = new String [3][2];
        		getcalendereventstable[0][0] = "UserID";
        		getcalendereventstable[0][1] = UserData[0] ;
        		getcalendereventstable[1][0] = "UserAuth";
        		getcalendereventstable[1][1] = UserData[1] ;

        		getcalendereventstable[2][0] = "LastCalenderEvent";
        		getcalendereventstable[2][1] = String.valueOf(GD.GetLastCalenderEventID(mContext));

        		ServerSideError = arrange.ArrangeCall(getcalendereventsmethod, getcalendereventsparams, getcalendereventstable , mContext);
        		if (!ServerSideError.equals(""))
        		{
        			WhiteFlag = false;
        			ServerSideError = "";
        		}
        		
        		// The last message ID is read before its table is built and is sent as MsgID.
        		int lastmsgid = GD.GetLastContactUsMsgID(mContext);
        		
        			final String getmessagerepliesmethod = "GetMessageReplies";
        			final int getmessagerepliesparams = 1;
        			String [][] getmessagerepliessstable = new String [3][2];
        			getmessagerepliessstable[0][0] = "UserID";
        			getmessagerepliessstable[0][1] = UserData[0] ;
        			getmessagerepliessstable[1][0] = "UserAuth";
        			getmessagerepliessstable[1][1] = UserData[1] ;

        			getmessagerepliessstable[2][0] = "MsgID";
        			getmessagerepliessstable[2][1] = String.valueOf(lastmsgid);
        			

        			ServerSideError = arrange.ArrangeCall(getmessagerepliesmethod, getmessagerepliesparams, getmessagerepliessstable , mContext);
        			if (!ServerSideError.equals(""))
            		{
            			WhiteFlag = false;
            			ServerSideError = "";
            		}
        		
        		FD.GetYesterdayString();
        		String LastKhelwtyDate;
        		
        		try
        		{
        			// If reading the last date throws, yesterday's string is sent as After
        			// instead.
        			LastKhelwtyDate = GD.Get_LastKhelwtyDate(mContext);
        		}
        		catch (Exception e)
        		{
        			LastKhelwtyDate = FD.GetYesterdayString() ; 
        		}

        		
        			final String getKhelwtymethod = "GetKhelwtyDetails";
        			final int getKhelwtyparams = 1;
        			String [][] getKhelwtytable = new String [3][2];
        			getKhelwtytable[0][0] = "UserID";
        			getKhelwtytable[0][1] = UserData[0] ;
        			getKhelwtytable[1][0] = "UserAuth";
        			getKhelwtytable[1][1] = UserData[1] ;
        			
        			getKhelwtytable[2][0] = "After";
        			getKhelwtytable[2][1] = LastKhelwtyDate;
            	
        			ServerSideError = arrange.ArrangeCall(getKhelwtymethod, getKhelwtyparams, getKhelwtytable , mContext);
            		if (!ServerSideError.equals(""))
            		{
            			WhiteFlag = false;
            			ServerSideError = "";
            		}
        		
        		// Only mark today's update as done when every call succeeded
        		if (WhiteFlag == true)   
    			{
    				GD.Update_FlagValue(mContext, "DailyUpdates", TodayString);
    			}
                
                return null;
            }
 
            @Override
            protected void onPostExecute(Void result) {
                    super.onPostExecute(result);
            }
			
    }


	
}
