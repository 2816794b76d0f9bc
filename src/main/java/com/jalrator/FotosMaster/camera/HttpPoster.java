/*
 * Sends one blocking form-encoded POST to a fixed URL and returns the response body as a string.
 */
package com.jalrator.FotosMaster.camera;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpPoster {
	private String url;

	public HttpPoster(String serverUrl) {
		url = serverUrl;
	}

	public String post() {
		String result = new String();
		HttpParams params = new BasicHttpParams();
		// Both the read and connect timeouts are 50000 ms, so post can block its calling thread
		// for about that long.
		params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 50000)
				.setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 50000)
				.setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK,
						true);
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);
		httpclient.setParams(params);
		try {
			// The body is always the fixed form field a=a; no caller data is sent.
			ByteArrayEntity en = new ByteArrayEntity("a=a".getBytes());
			httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			httppost.setEntity(en);
			HttpResponse response = httpclient.execute(httppost);
			// A non-200 status leaves the empty string, while any exception gives null, so callers
			// can tell the two apart.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				result = EntityUtils.toString(response.getEntity());
			}
		} catch (ClientProtocolException e) {
			result = null;
		} catch (IOException e) {
			result = null;
		} catch (Exception e) {
			result = null;
		} finally {
			// Runs on every path, so each call's connections are closed before it returns.
			httpclient.getConnectionManager().shutdown();
		}
		return result;
	}
}
