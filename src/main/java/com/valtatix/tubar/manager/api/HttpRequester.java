/*
 * Wraps Apache HttpClient calls that return a response body as a String: a PUT file upload on its
 * own client, and a GET and two POST variants on the client inherited from BaseHttpClient. The GET
 * and the form POST ask for gzip, unwrap the body when the response's Content-Encoding contains
 * gzip, and then read it through DeviceUtil.readStream. Each request is aborted in a finally block
 * once its body has been read, which releases the connection. uploadFile lets exceptions reach its
 * caller, while the other three print them and return null.
 */
package com.valtatix.tubar.manager.api;

import android.util.Log;

import com.valtatix.tubar.common.BaseHttpClient;
import com.valtatix.tubar.util.DeviceUtil;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.FileEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class HttpRequester extends BaseHttpClient {
	/**
	 * Sends the file as an HTTP PUT. query is appended raw as the whole query string. Only
	 * a 200 response has its body read; any other status returns "".
	 */
	String uploadFile(String url, String query, File file) throws Exception {
		String responseStr = "";
		// A fresh client is made for each upload, so the shared client's settings do not apply
		// here.
		DefaultHttpClient httpClient = new DefaultHttpClient();

		// With an empty query the URI still ends in "?".
		String uri = url + "?" + query;
		HttpPut httpPut = new HttpPut(uri);
		FileEntity reqEntity = new FileEntity(file, "binary/octet-stream");

		httpPut.setEntity(reqEntity);
		// Nothing in this method catches, so network errors thrown here reach the caller.
		HttpResponse response = httpClient.execute(httpPut);
		if (response.getStatusLine().getStatusCode() == 200) {
			HttpEntity entity = response.getEntity();
			InputStream is = entity.getContent();
			try {
				responseStr = DeviceUtil.readStream(is);
			} finally {

				// Cleanup runs even if reading the body throws, and each step swallows its own
				// failure so the later steps still run.
				try {
					if (reqEntity != null) {
						reqEntity.consumeContent();
					}

				} catch (Exception e) {
				}
				try {
					httpPut.abort();
				} catch (Exception e1) {
				}
				try {
					if (is != null)
						is.close();
				} catch (Exception e2) {

				}
			}
		}

		return responseStr;
	}

	public String httpGet(String url, String params) {
		String responseStr = null;

		String connectionURI = url;

		if (params != null && !params.equals("")) {
			connectionURI += "?" + params;
		}

		HttpGet get = new HttpGet(connectionURI);

		// The socket timeout of 10000 ms is set on this request only; httpPost sets none.
		get.getParams().setParameter("http.socket.timeout", 10000);
		get.addHeader("Accept-Encoding", "gzip");

		HttpResponse response = null;
		InputStream is = null;

		try {
			if (client == null)
				new BaseHttpClient();

			response = client.execute(get);

			HttpEntity entity = response.getEntity();
			if (entity == null) {
				// A return inside try still runs the finally block, so this null is also logged.
				return responseStr;
			}
			is = entity.getContent();

			// The body is decompressed only when the server declares gzip, since the
			// Accept-Encoding header does not guarantee a gzip body.
			if (entity.getContentEncoding() != null
					&& entity.getContentEncoding().getValue().contains("gzip")) {
				is = new GZIPInputStream(is);
			}

			responseStr = DeviceUtil.readStream(is);

			if (entity != null) {
				try {
					entity.consumeContent();
				} catch (Exception e) {
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (Exception e) {
			}
			try {
				// Aborting after the body is read frees the connection, and on the error path it
				// also drops a half-read response.
				get.abort();
			} catch (Exception e1) {
			}
			// Both lines are logged on every call, success or failure; responseStr is null when no
			// body was read.
			Log.d("DDAI", "Request=" + connectionURI);
			Log.d("DDAI", "Response=" + responseStr);
		}

		return responseStr;
	}

	public String httpPost(String url, LinkedHashMap<String, String> params) {
		String resultStr = null;

		HttpPost post = new HttpPost(url);

		List<BasicNameValuePair> keyValuePairs = new ArrayList<BasicNameValuePair>();
		// LinkedHashMap keeps insertion order, so form fields go out in the order the caller put
		// them; a null map throws here, before the try block.
		for (String key : params.keySet()) {
			keyValuePairs.add(new BasicNameValuePair(key, params
					.get(key)));
		}

		HttpResponse response = null;
		InputStream is = null;

		try {
			UrlEncodedFormEntity reqEntity = null;
			// Names and values are URL-encoded as UTF-8.
			reqEntity = new UrlEncodedFormEntity(keyValuePairs, "UTF-8");
			post.setEntity(reqEntity);
			post.addHeader("Accept-Encoding", "gzip");
			response = client.execute(post);

			HttpEntity entity = response.getEntity();
			if (entity == null) {
				return resultStr;
			}
			is = entity.getContent();

			if (entity.getContentEncoding() != null
					&& entity.getContentEncoding().getValue().contains("gzip")) {
				is = new GZIPInputStream(is);
			}

			resultStr = DeviceUtil.readStream(is);

			if (entity != null) {
				try {
					entity.consumeContent();
				} catch (Exception e) {
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null)
					is.close();
			} catch (Exception e2) {
			}
			try {
				post.abort();
			} catch (Exception e1) {
			}

		}

		return resultStr;
	}

	/**
	 * Sends body, an already URL-encoded form string, as the POST body. Returns null on no entity
	 * or any exception.
	 */
	public String httpPostRaw(String url, String body) {
		HttpPost post = new HttpPost(url);
		try {
			StringEntity reqEntity = new StringEntity(body, "UTF-8");
			reqEntity.setContentType("application/x-www-form-urlencoded");
			post.setEntity(reqEntity);
			// No Accept-Encoding header is sent, so the body is read as plain text with no gzip
			// handling.
			HttpEntity entity = client.execute(post).getEntity();
			// EntityUtils uses UTF-8 only when the response declares no charset of its own.
			return entity == null ? null : EntityUtils.toString(entity, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			post.abort();
		}
	}
}
