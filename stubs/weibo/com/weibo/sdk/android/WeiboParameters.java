// Stand-in for the Sina Weibo Android SDK's com.weibo.sdk.android.WeiboParameters.
package com.weibo.sdk.android;

import java.util.ArrayList;
import java.util.List;

public class WeiboParameters {
	/** Read by net.HttpManager. */
	public final List<String[]> pairs = new ArrayList<String[]>();

	public void add(String key, String value) {
		pairs.add(new String[] { key, value });
	}
}
