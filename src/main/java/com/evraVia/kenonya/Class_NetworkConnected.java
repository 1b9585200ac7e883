/*
 * Reports true only when ConnectivityManager has an active network and it is connected. No active
 * network (null) or one that is still connecting gives false.
 */
package com.evraVia.kenonya;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class Class_NetworkConnected {

	public boolean hasConnection(Context cont) {
		ConnectivityManager CM = (ConnectivityManager) cont.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ActiveNetwork = CM.getActiveNetworkInfo();
		return ActiveNetwork != null && ActiveNetwork.isConnected();
	}
}
