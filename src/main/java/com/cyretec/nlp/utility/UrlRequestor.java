/*
 * Runs HTTP requests with the Apache HttpClient and returns the response bodies as text.
 * executeUrl wraps a GET and turns any error into an empty string. postJson sends a JSON POST and
 * lets IOException through. Both send their request through execute.
 */
package com.cyretec.nlp.utility;

import android.content.Context;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class UrlRequestor {

	/**
	 * GETs the URL and returns the whole response body. Any failure gives an empty string, which
	 * callers treat as no data.
	 */
	public static String executeUrl(String url, Context context, boolean flag) {
		try {
			return execute(new HttpGet(url));
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * POSTs a JSON body and returns the whole response body, for the form requesters.
	 */
	static String postJson(String url, String json) throws IOException {
		HttpPost httppost = new HttpPost(url);
		// The body is encoded as UTF-8; the content type set next carries no charset parameter.
		StringEntity se = new StringEntity(json, "UTF-8");
		se.setContentType("application/json");
		httppost.setEntity(se);
		return execute(httppost);
	}

	private static String execute(HttpUriRequest request) throws IOException {
		HttpResponse httpresponse = new DefaultHttpClient().execute(request);
		// UTF-8 is used only when the response declares no charset of its own.
		return EntityUtils.toString(httpresponse.getEntity(), "UTF-8");
	}

}
