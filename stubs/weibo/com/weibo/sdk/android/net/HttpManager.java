// Stand-in for the Sina Weibo Android SDK's com.weibo.sdk.android.net.HttpManager: the real HTTP request,
// trusting any certificate as the SDK's client does; a reply other than 200 becomes a WeiboException.
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * openUrl turns the parameter pairs into a query string, a form body or a multipart body and sends
 * it over HttpURLConnection with 20-second timeouts; only the reply text, not the status code,
 * goes into the WeiboException.
 */
public class HttpManager {
	private static final String BOUNDARY = "7cd4a6d158c";

	/** file: the picture's path, sent as the multipart field "pic"; null for a form or query request. */
	public static String openUrl(String url, String method, WeiboParameters params, String file) throws WeiboException {
		try {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			String query = "";
			for (String[] p : params.pairs) {
				if (file == null) {
					query += (query.isEmpty() ? "" : "&") + p[0] + "=" + URLEncoder.encode(p[1] == null ? "" : p[1], "UTF-8");
				} else {
					body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + p[0] + "\"\r\n\r\n"
							+ (p[1] == null ? "" : p[1]) + "\r\n").getBytes("UTF-8"));
				}
			}
			if (file != null) {
				body.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"pic\"; filename=\"" + new File(file).getName()
						+ "\"\r\nContent-Type: image/png\r\n\r\n").getBytes("UTF-8"));
				body.write(Files.readAllBytes(new File(file).toPath()));
				body.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			} else if ("POST".equals(method)) {
				body.write(query.getBytes("UTF-8"));
			} else if (!query.isEmpty()) {
				url += (url.contains("?") ? "&" : "?") + query;
			}
			HttpURLConnection c = open(url);
			c.setRequestMethod(method);
			if ("POST".equals(method)) {
				c.setDoOutput(true);
				c.setRequestProperty("Content-Type", file != null ? "multipart/form-data; boundary=" + BOUNDARY
						: "application/x-www-form-urlencoded");
				OutputStream out = c.getOutputStream();
				out.write(body.toByteArray());
				out.close();
			}
			int status = c.getResponseCode();
			InputStream in = status == 200 ? c.getInputStream() : c.getErrorStream();
			String reply = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
			if (status != 200) {
				throw new WeiboException(reply);
			}
			return reply;
		} catch (WeiboException e) {
			throw e;
		} catch (Exception e) {
			throw new WeiboException(e.toString());
		}
	}

	/** The Location of a redirect reply (the sign-in page's answer), not followed. */
	public static String redirectOf(String url) throws Exception {
		HttpURLConnection c = open(url);
		c.setInstanceFollowRedirects(false);
		c.getResponseCode();
		return c.getHeaderField("Location");
	}

	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setConnectTimeout(20000);
		c.setReadTimeout(20000);
		if (c instanceof HttpsURLConnection) {
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(null, new TrustManager[] { new X509TrustManager() {
				public void checkClientTrusted(X509Certificate[] chain, String authType) { }
				public void checkServerTrusted(X509Certificate[] chain, String authType) { }
				public X509Certificate[] getAcceptedIssuers() { return new X509Certificate[0]; }
			} }, null);
			((HttpsURLConnection) c).setSSLSocketFactory(ctx.getSocketFactory());
			((HttpsURLConnection) c).setHostnameVerifier(new HostnameVerifier() {
				public boolean verify(String host, SSLSession session) { return true; }
			});
		}
		return c;
	}
}
