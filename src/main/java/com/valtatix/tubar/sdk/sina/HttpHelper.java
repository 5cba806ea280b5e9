/*
 * request builds the parameter list, picks GET or POST, copies the shared default headers onto the
 * request, runs it on a new client with 10-second connect and read timeouts, and reads the body
 * through readBody. defaultHeaders is process-wide state: setDefaultHeader writes it and each
 * later request copies it. An error found in a JSON body takes precedence over the status code. An
 * IOException from the transport becomes a WeiboException that wraps it.
 */
package com.valtatix.tubar.sdk.sina;

import android.content.Context;

import com.valtatix.tubar.util.DeviceUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends WeiboApi's requests: GET with the parameters in the query, POST with them as a form.
 * The token's access_token is added when the parameters do not carry one. A reply of the form
 * {"error": ..., "error_code": ...} becomes a WeiboException with that message and code.
 */
public class HttpHelper {
	/**
	 * Every access locks this map, so a header set while a request is copying the headers cannot
	 * disturb that iteration.
	 */
	private static final Map<String, String> defaultHeaders = new HashMap<String, String>();

	public static void setDefaultHeader(String name, String value) {
		synchronized (defaultHeaders) {
			defaultHeaders.put(name, value);
		}
	}

	public static String request(Context context, String url, String method,
			LinkedHashMap<String, String> params, AccessToken token) throws WeiboException {
		List<NameValuePair> pairs = new ArrayList<NameValuePair>();
		if (params != null) {
			for (Map.Entry<String, String> param : params.entrySet()) {
				// A null value is sent as an empty string, because the GET path passes every value
				// to URLEncoder.encode, which does not accept null.
				pairs.add(new BasicNameValuePair(param.getKey(), param.getValue() == null ? "" : param.getValue()));
			}
		}
		// A caller's own access_token key takes precedence over the token, even when its value is
		// null; for example, params {access_token: null} sends access_token with an empty value.
		if (token != null && (params == null || !params.containsKey("access_token"))) {
			pairs.add(new BasicNameValuePair("access_token", token.accessToken == null ? "" : token.accessToken));
		}

		try {
			HttpUriRequest request;
			if ("POST".equalsIgnoreCase(method)) {
				HttpPost post = new HttpPost(url);
				post.setEntity(new UrlEncodedFormEntity(pairs, "UTF-8"));
				request = post;
			} else {
				StringBuilder sb = new StringBuilder(url);
				// Uses '&' when the URL already has a query: with pair y=2, url a?x=1 gives
				// a?x=1&y=2 and url a gives a?y=2.
				char sep = url.indexOf('?') < 0 ? '?' : '&';
				for (NameValuePair p : pairs) {
					sb.append(sep).append(URLEncoder.encode(p.getName(), "UTF-8")).append('=')
							.append(URLEncoder.encode(p.getValue(), "UTF-8"));
					sep = '&';
				}
				request = new HttpGet(sb.toString());
			}
			synchronized (defaultHeaders) {
				for (Map.Entry<String, String> header : defaultHeaders.entrySet()) {
					request.addHeader(header.getKey(), header.getValue());
				}
			}

			HttpParams httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams, 10000);
			HttpConnectionParams.setSoTimeout(httpParams, 10000);
			HttpClient client = new DefaultHttpClient(httpParams);
			HttpResponse response = client.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			String body = readBody(response.getEntity());

			String error = null;
			int errorCode = -1;
			try {
				JSONObject json = new JSONObject(body);
				// Either key marks an error. When only error_code is present, optString gives the
				// empty string, which is non-null and still throws. errorCode falls back to the
				// HTTP status when error_code is absent.
				if (json.has("error") || json.has("error_code")) {
					error = json.optString("error");
					errorCode = json.optInt("error_code", statusCode);
				}
			} catch (JSONException e) {
				// not an object: judged by the status code alone
			}
			if (error != null) {
				throw new WeiboException(error, errorCode);
			}
			// Reached only when the body has no error keys, including bodies that are not JSON; a
			// 200 reply that is not JSON is returned as it came.
			if (statusCode != 200) {
				throw new WeiboException(body, statusCode);
			}
			return body;
		} catch (IOException e) {
			throw new WeiboException(e);
		}
	}

	/**
	 * The whole entity as UTF-8 text, unzipped when the server sent it gzip-encoded.
	 */
	private static String readBody(HttpEntity entity) throws IOException {
		if (entity == null) {
			return "";
		}
		InputStream is = entity.getContent();
		Header encoding = entity.getContentEncoding();
		// The match ignores case and looks for a substring, so encodings such as GZIP or x-gzip
		// are unzipped as well.
		if (encoding != null && encoding.getValue().toLowerCase().contains("gzip")) {
			is = new GZIPInputStream(is);
		}
		try {
			return DeviceUtil.readStream(is);
		} finally {
			// Closing the outer stream also closes the entity stream that GZIPInputStream wraps.
			is.close();
		}
	}
}
