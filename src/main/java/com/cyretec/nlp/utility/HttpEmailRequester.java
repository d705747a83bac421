/*
 * Builds the contact form's five-key JSON body and sends it through UrlRequestor.postJson, which
 * supplies the UTF-8 encoding and the JSON content type.
 */
package com.cyretec.nlp.utility;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

/**
 * Has only a static method; the keys appear in the fixed order name, email, phone, selected,
 * message.
 */
public class HttpEmailRequester {

	/**
	 * POSTs the contact form as one JSON object and returns the whole response body.
	 */
	public static String getEmailResponse(String url, String name,
			String email, String phone, String selected, String message)
			throws UnsupportedEncodingException, IOException {
		// values are quoted and escaped so they cannot break the JSON body
		return UrlRequestor.postJson(url,
				"{\"name\":" + JSONObject.quote(name) + ",\"email\":" + JSONObject.quote(email)
						+ ",\"phone\":" + JSONObject.quote(phone) + ",\"selected\":" + JSONObject.quote(selected)
						+ ",\"message\":" + JSONObject.quote(message) + "}");
	}

}
