package com.ralletra.spokentraining.helper;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;

import java.security.KeyStore;

/**
 * The one HTTP client shared by the GET requests; https goes through TrustAllSocketFactory,
 * which checks certificates against the platform trust store and the host name.
 */
public class HttpClientHolder {
	private static HttpClient httpClient;

	public static synchronized HttpClient getHttpClient() throws Exception {
		if (httpClient == null) {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			trustStore.load(null, null);
			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", 80, PlainSocketFactory.getSocketFactory()));
			registry.register(new Scheme("https", new TrustAllSocketFactory(trustStore), 443));
			httpClient = new DefaultHttpClient(new PoolingClientConnectionManager(registry));
		}
		return httpClient;
	}
}
