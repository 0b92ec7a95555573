/*
 * HTTP helpers that return a response body as a string only on status 200, and null on any other
 * status or on failure. postForm builds a fresh client per call with 30-second connect and read
 * timeouts and sends URL-encoded UTF-8 form data. The instance method httpGet reuses the client
 * from HttpClientHolder.
 */
package com.ralletra.spokentraining.util;

import com.ralletra.spokentraining.helper.HttpClientHolder;
import com.ralletra.spokentraining.helper2.DebugLog;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpHelper {
	/**
	 * HTTP Post 请求
	 */
	public static String postForm(List data, String url) {
		// Builds a new client for each call and shuts down its connection manager after a
		// completed exchange. A non-200 status is logged and yields null.
		String result = null;
		HttpPost httpPost = new HttpPost(url);

		try {
			httpPost.setEntity(new UrlEncodedFormEntity(data, HTTP.UTF_8));
			HttpClient defaultHttpClient = new DefaultHttpClient();

			defaultHttpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT, 30 * 1000);// 设置请求超时30秒
			defaultHttpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					30 * 1000);// 设置等待数据超时30秒

			HttpResponse response = defaultHttpClient.execute(httpPost);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// Decodes the body as UTF-8 whatever charset the server declares.
				result = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
				DebugLog.info("HttpPost", "HttpPost方式请求成功，返回数据如下：");
				DebugLog.info("result", result);
			} else {
				DebugLog.info("HttpPost", "HttpPost方式请求失败");
			}
			defaultHttpClient.getConnectionManager().shutdown();
		} catch (ConnectTimeoutException e) {
			// timeout: result stays null
		} catch (Exception e) {
			// request failed: result stays null
		}

		return result;
	}

	/**
	 * GET request to strUrl + strParams; returns the body on 200, else null.
	 */
	public String httpGet(String strUrl, String strParams) {
		// Joins strUrl and strParams with no separator, so the caller must include the "?" or "/"
		// that joins them. Any exception is swallowed and yields null.
		String strReturnParams = null;
		String strNewUrl = strUrl + strParams;
		HttpGet request = new HttpGet(strNewUrl);

		try {
			HttpResponse response = HttpClientHolder.getHttpClient().execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				// Without a charset argument, EntityUtils uses the charset in the response headers
				// and otherwise its own default.
				strReturnParams = EntityUtils.toString(response.getEntity());
			}
		} catch (Exception e) {
			e.getStackTrace();
		}
		return strReturnParams;
	}
}
