// Stand-in for the Sina Weibo Android SDK's com.weibo.sdk.android.Weibo: its sign-in dialog answers at once
// with the code that the authorize page (the back end's stand-in) puts in its redirect.
package com.weibo.sdk.android;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.weibo.sdk.android.net.HttpManager;

import java.net.URLEncoder;

/**
 * Unlike the SDK, authorize() shows no page and never calls onCancel; it fetches the redirect on a
 * new thread and posts the outcome to the main looper.
 */
public class Weibo {
	private final String appKey, redirectUrl;

	private Weibo(String appKey, String redirectUrl) {
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
	}

	public static Weibo getInstance(String appKey, String redirectUrl) {
		return new Weibo(appKey, redirectUrl);
	}

	public void authorize(Context context, final WeiboAuthListener listener) {
		final Handler main = new Handler(Looper.getMainLooper());
		new Thread(new Runnable() {
			public void run() {
				try {
					String location = HttpManager.redirectOf("https://open.weibo.cn/oauth2/authorize?client_id=" + appKey
							+ "&response_type=code&display=mobile&redirect_uri=" + URLEncoder.encode(redirectUrl, "UTF-8"));
					final String code = location == null || !location.contains("code=") ? null
							: location.substring(location.indexOf("code=") + 5).split("&")[0];
					main.post(new Runnable() {
						public void run() {
							if (code == null) {
								listener.onError(new WeiboDialogError("no code in the redirect"));
								return;
							}
							Bundle values = new Bundle();
							values.putString("code", code);
							listener.onComplete(values);
						}
					});
				} catch (final Exception e) {
					main.post(new Runnable() {
						public void run() {
							listener.onWeiboException(new WeiboException(e.toString()));
						}
					});
				}
			}
		}).start();
	}
}
