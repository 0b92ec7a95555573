/*
 * Sends one POST request on a worker thread and reports the result to a Handler. run takes HTTPS
 * from the URL scheme, builds the request and its timeouts in setupRequest and creates the client
 * in initClient. It then attaches either a URL-encoded form or a raw JSON string as the body,
 * executes the request and always shuts the client's connections down. The Handler gets the HTTP
 * status as what, with the response text in obj only for 200 and 201, or what 777 or 1000 when an
 * exception occurs.
 */
package com.ralletra.spokentraining.helper2;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

class HttpPostTask implements Runnable {
	private final String jsonBody;
	private DefaultHttpClient client;
	private final String url;
	private final Handler handler;
	private final HashMap formData;
	private boolean https;
	private HttpPost post;
	private HttpParams params;

	HttpPostTask(String url, Handler handler, HashMap data, String jsonBody) {
		this.url = url;
		this.handler = handler;
		this.formData = data;
		this.jsonBody = jsonBody;
	}

	private void setupRequest() {
		params = new BasicHttpParams();
		post = new HttpPost(url);
		// HTTPS waits 5 s to connect and 5 s per read; plain HTTP allows 30 s per read.
		if (https) {
			HttpConnectionParams.setConnectionTimeout(params, 5000);
			HttpConnectionParams.setSoTimeout(params, 5000);
		} else {
			HttpConnectionParams.setConnectionTimeout(params, 5000);
			HttpConnectionParams.setSoTimeout(params, 30000);
		}
		post.setParams(params);
	}

	/**
	 * On failure the error text reaches the handler as a what-0 log message and client stays null.
	 */
	private void createClient() {
		try {
			client = new DefaultHttpClient();
		} catch (Exception e) {
			HttpUtil.sendLog(e.getMessage(), handler);
			client = null;
		}
	}

	@SuppressWarnings("deprecation")
	private void initClient() {
		// The HTTPS client is built without params, so its timeouts apply only through the
		// request's setParams; plain HTTP also passes them to the client.
		if (https) {
			createClient();
		} else {
			client = new DefaultHttpClient(params);
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void run() {
		try {
			URL u = new URL(url);
			https = u.getProtocol().toLowerCase().equals("https");
			setupRequest();
			initClient();

			HttpResponse response = null;
			List nameValuePairs = new ArrayList();
			// A JSON body wins: form data is used only when jsonBody is null, and with neither one
			// the POST goes out without a body.
			if (null != formData && null == jsonBody) {
				Iterator it = formData.keySet().iterator();
				while (it.hasNext()) {
					String key = (String) it.next();
					nameValuePairs.add(new BasicNameValuePair(key,
							(String) formData.get(key)));
				}
				HttpEntity httpentity = new UrlEncodedFormEntity(nameValuePairs,
						"UTF-8");
				post.setEntity(httpentity);
			} else if (null != jsonBody) {
				HttpEntity httpentity = new StringEntity(jsonBody, "UTF-8");
				post.setEntity(httpentity);
			}
			response = client.execute(post);
			int statusCode = response.getStatusLine().getStatusCode();
			Logger.info("httpsUtil", "statusCode =" + statusCode);

			Message m = handler.obtainMessage();
			// Only 200 and 201 read the body; other status codes arrive with obj null.
			if (statusCode == HttpStatus.SC_OK
					|| statusCode == HttpStatus.SC_CREATED) {
				m.obj = EntityUtils.toString(response.getEntity());
			}
			m.what = statusCode;
			handler.sendMessage(m);
		} catch (MalformedURLException e) {
			handler.sendEmptyMessage(777);
		} catch (UnsupportedEncodingException e) {
			handler.sendEmptyMessage(777);
		} catch (ClientProtocolException e) {
			handler.sendEmptyMessage(777);
		} catch (ParseException e) {
			handler.sendEmptyMessage(777);
		} catch (IOException e) {
			handler.sendEmptyMessage(1000);
		} finally {
			if (client != null) client.getConnectionManager().shutdown();
		}
	}
}
