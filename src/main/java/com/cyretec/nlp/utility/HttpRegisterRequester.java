/*
 * Sends a registration as a JSON POST and returns the server's reply body as one string.
 * getRegisterResponse builds a body with name, mail and pass fields, posts it through a new
 * DefaultHttpClient, then reads the reply as UTF-8 line by line.
 */
package com.cyretec.nlp.utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class HttpRegisterRequester {

	/**
	 * Network failures surface as IOException; the HTTP status is not checked, so the body is
	 * returned whatever the status.
	 */
	public static String getRegisterResponse(String url, String name,
			String mail, String password) throws UnsupportedEncodingException,
			IOException {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(url);

		// values are quoted and escaped so they cannot break the JSON body
		StringEntity se = new StringEntity(
				"{\"name\":" + JSONObject.quote(name) + ",\"mail\":" + JSONObject.quote(mail)
						+ ",\"pass\":" + JSONObject.quote(password) + "}", "UTF-8");
		se.setContentType("application/json");

		httppost.setEntity(se);
		

		HttpResponse httpresponse = httpclient.execute(httppost);

		BufferedReader rd = new BufferedReader(new InputStreamReader(
				httpresponse.getEntity().getContent(), "UTF-8"));

		String line = "";
		StringBuilder sBuilder = new StringBuilder();
		try {
			// readLine strips line endings, so a multi-line reply comes back with its lines joined
			// and no separator.
			while ((line = rd.readLine()) != null) {

				sBuilder.append(line);

			}
		} finally {
			// Runs even if reading throws, closing the reader and shutting down the client's
			// connection manager.
			rd.close();
			httpclient.getConnectionManager().shutdown();
		}
		return sBuilder.toString();
	}

	
	
				

}
