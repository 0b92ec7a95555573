/*
 * Uploads string fields and an optional file as one multipart POST on a worker thread and reports
 * the result to a Handler. run takes HTTPS from the URL scheme, setupRequest builds the request
 * with timeouts and initClient creates the client. The parts are then added, the request is
 * executed, and the client's connections are always shut down. The Handler gets the status code as
 * what, with the body text in obj for 200 or 201, or what 777 or 1000 when an exception occurs.
 */
package com.ralletra.spokentraining.helper2;

import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

class MultipartUploadTask implements Runnable {
	private final String url;
	private final Handler handler;
	/**
	 * Every element must be a BasicNameValuePair; run casts each one and sends it as a UTF-8 text
	 * part.
	 */
	private final ArrayList pairs;
	private HttpParams params;
	private final File file;
	/**
	 * Part name under which the file is sent.
	 */
	private final String fieldName;
	private boolean https;
	private HttpPost currentPost;
	private DefaultHttpClient httpClient;

	MultipartUploadTask(String url, Handler handler, ArrayList pairs,
			File file, String attachKey) {
		this.url = url;
		this.handler = handler;
		this.pairs = pairs;
		this.file = file;
		this.fieldName = attachKey;
	}

	private void setupRequest() {
		params = new BasicHttpParams();
		currentPost = new HttpPost(this.url);
		Logger.error("httpsUtil", "url:" + this.url);
		// Both schemes use 5 s to connect and 5 s per read.
		if (https) {
			HttpConnectionParams.setConnectionTimeout(params, 5000);
			HttpConnectionParams.setSoTimeout(params, 5000);
		} else {
			HttpConnectionParams.setConnectionTimeout(params, 5000);
			HttpConnectionParams.setSoTimeout(params, 5000);
		}
		currentPost.setParams(params);
	}

	private void createClient() {
		try {
			httpClient = new DefaultHttpClient();
		} catch (Exception e) {
			// On failure the error text reaches the handler as a what-0 log message and httpClient
			// stays null.
			HttpUtil.sendLog(e.getMessage(), handler);
			httpClient = null;
		}
	}

	private void initClient() {
		if (https) {
			// The HTTPS client is built without params, so its timeouts apply only through the
			// request; plain HTTP also hands them to the client.
			createClient();
		} else {
			httpClient = new DefaultHttpClient(params);
		}
	}

	@Override
	@SuppressWarnings({ "unchecked", "deprecation" })
	public void run() {
		HttpResponse resp;
		try {
			URL u = new URL(this.url);
			https = u.getProtocol().toLowerCase().equals("https");
			setupRequest();
			initClient();

			MultipartEntity multipartEntity = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE);
			Iterator it = this.pairs.iterator();
			while (it.hasNext()) {
				BasicNameValuePair nv = (BasicNameValuePair) it.next();
				StringBody body = new StringBody(nv.getValue(), Charset.forName("UTF-8"));
				multipartEntity.addPart(nv.getName(), body);
			}
			// With a null file only the text fields are sent.
			if (this.file != null) {
				FileBody bin = new FileBody(this.file);
				multipartEntity.addPart(fieldName, bin);
			}
			currentPost.setEntity(multipartEntity);
			resp = httpClient.execute(currentPost);
			int statusCode = resp.getStatusLine().getStatusCode();

			Logger.info("HttpsUtil", "statusCode =" + statusCode);

			Message m = handler.obtainMessage();
			// Status codes other than 200 and 201 arrive with obj null.
			if (statusCode == HttpStatus.SC_OK
					|| statusCode == HttpStatus.SC_CREATED) {
				m.obj = EntityUtils.toString(resp.getEntity());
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
			if (httpClient != null) httpClient.getConnectionManager().shutdown();
		}
	}
}
