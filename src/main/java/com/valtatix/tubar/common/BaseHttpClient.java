/*
 * Builds the shared Apache HttpClient lazily in the constructor and keeps it in a static field
 * that subclasses read directly. Creation registers plain sockets on port 80 and TLS on 443 under
 * one thread-safe connection manager.
 */
package com.valtatix.tubar.common;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

/**
 * Holds the one HttpClient that all requests share. The first instance creates it; it pools
 * connections across threads, with 10 s connect and socket timeouts.
 */
public class BaseHttpClient {

	/**
	 * Static, so every instance and subclass uses the same client. The constructor fills it only
	 * while it is still null.
	 */
	protected static HttpClient client;

	public BaseHttpClient() {
		if (client == null) {
			client = createHttpClient();
		}
	}

	private static HttpClient createHttpClient() {
		SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
		// Hostname checks for HTTPS connections made through this factory use the
		// browser-compatible rule.
		sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);

		HttpParams params = new BasicHttpParams();
		// A request fails after 10000 ms without a connection, or after 10000 ms of read
		// inactivity.
		HttpConnectionParams.setConnectionTimeout(params, 10000);
		HttpConnectionParams.setSoTimeout(params, 10000);

		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

		SchemeRegistry schreg = new SchemeRegistry();
		schreg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schreg.register(new Scheme("https", sf, 443));
		// The thread-safe manager lets requests on several threads share this one client.
		ClientConnectionManager conManager = new ThreadSafeClientConnManager(params, schreg);

		return new DefaultHttpClient(conManager, params);
	}
}
