/*
 * Turns a name and a password into a two-key JSON body for UrlRequestor.postJson.
 */
package com.cyretec.nlp.utility;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public class HttpLoginRequester {

	/**
	 * POSTs name and password as one JSON object and returns the whole response body.
	 */
	public static String getLoginResponse(String url, String name,
			String password) throws UnsupportedEncodingException, IOException {
		// The keys are name and pass; an IOException from the request passes straight to the
		// caller.
		return UrlRequestor.postJson(url,
				"{\"name\":" + JSONObject.quote(name) + ",\"pass\":" + JSONObject.quote(password) + "}");
	}

}
