/*
 * Sends a blocking HTTP POST to the given URL and returns the response body as a string. The body
 * is the fixed form-encoded bytes a=a. Socket and connect timeouts are 50 seconds, with
 * stale-connection checking on. A non-200 status yields an empty string, any exception yields
 * null, and the connection manager is shut down in every case.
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

public class PostRequest {

	private String url;

	public PostRequest(String url) {
		this.url = url;
	}

	public String post() {

		String result = new String();

		HttpParams params = new BasicHttpParams();
		params.setIntParameter(CoreConnectionPNames.SO_TIMEOUT, 50000)
				.setIntParameter(CoreConnectionPNames.CONNECTION_TIMEOUT,
						50000).setBooleanParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK,
						true);
		DefaultHttpClient httpClient = new DefaultHttpClient();

		HttpPost request = new HttpPost(url);

		httpClient.setParams(params);

		try {

			ByteArrayEntity entity = new ByteArrayEntity("a=a".getBytes());

			request.setHeader("Content-Type",
					"application/x-www-form-urlencoded");
			request.setEntity(entity);

			HttpResponse response = httpClient.execute(request);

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
			// Each call builds its own client, so shutting down its manager releases that call's
			// connections.
			httpClient.getConnectionManager().shutdown();
		}

		return result;
	}
}
