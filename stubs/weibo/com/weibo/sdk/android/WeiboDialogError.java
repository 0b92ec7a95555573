// Stand-in for the Sina Weibo Android SDK's com.weibo.sdk.android.WeiboDialogError.
package com.weibo.sdk.android;

public class WeiboDialogError extends Throwable {
	public WeiboDialogError(String message) {
		super(message);
	}
}
