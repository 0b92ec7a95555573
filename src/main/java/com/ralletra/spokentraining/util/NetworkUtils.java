/*
 * Network state helpers that work from an application context, which init stores. Call init before
 * isWifiConnected or getProxyHost.
 */
package com.ralletra.spokentraining.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;

public class NetworkUtils {
	private static Context appContext;

	public static String getProxyHost() {
		// With no active network at all, isWifiConnected is false, so the system default proxy
		// host is returned here as well.
		if (!isWifiConnected()) {
			return Proxy.getDefaultHost();
		}
		return null;
	}

	public static void init(Context applicationContext) {
		appContext = applicationContext.getApplicationContext();
	}

	public static boolean isWifiConnected() {
		ConnectivityManager connectivityManager = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivityManager.getActiveNetworkInfo();
		// Null active network info means no connection and gives false.
		return network != null
				&& network.getType() == ConnectivityManager.TYPE_WIFI;
	}

}
