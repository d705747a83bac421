/*
 * Wraps one address under the key mail and hands back the unparsed reply; request failures surface
 * as IOException.
 */
package com.cyretec.nlp.utility;

import java.io.IOException;

import org.json.JSONObject;

public class HttpPasswordRequester {

	/**
	 * POSTs the mail address as one JSON object and returns the whole response body.
	 */
	public static String getPasswordResponse(String url, String email) throws IOException {
		return UrlRequestor.postJson(url, "{\"mail\":" + JSONObject.quote(email) + "}");
	}

}
