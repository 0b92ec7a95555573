/*
 * Validates a URL, records its host and port, and queues an HttpPostTask or MultipartUploadTask on
 * ThreadPools.getPool(true); that task then reports to the caller's Handler.
 */
package com.ralletra.spokentraining.helper2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

public class HttpUtil {
	/**
	 * Port of the last accepted URL, or -1 when that URL names no explicit port.
	 */
	public static int lastPort;
	public static String lastHost;

	public static void postForm(Context ctx, String url, HashMap data,
			Handler handler, String jsonBody) {
		// A null or malformed URL queues nothing, so the handler receives no message.
		if (parseUrl(url)) {
			ThreadPools.getPool(true).submit(
					new HttpPostTask(url, handler, data, jsonBody));
		}
	}

	/**
	 * 上传文件
	 */
	public static void uploadFiles(Context ctx, ArrayList params, String url,
			Handler handler, File attachmentFile, String attachKey) {

		if (parseUrl(url)) {
			ThreadPools.getPool(true).submit(
					new MultipartUploadTask(url, handler, params,
							attachmentFile, attachKey));
		}
	}

	private static boolean parseUrl(String url) {
		if (url != null) {
			try {
				URL u = new URL(url);
				lastHost = u.getHost();
				lastPort = u.getPort();
				return true;
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Sends what 0 with the text under the "log" key, so a what of 0 carries a log line rather
	 * than a status code.
	 */
	static void sendLog(String log, Handler handler) {
		Bundle bundle = new Bundle();
		bundle.putString("log", log);
		Message m = Message.obtain(handler, 0);
		m.setData(bundle);
		m.sendToTarget();
	}
}
