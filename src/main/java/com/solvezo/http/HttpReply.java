/*
 * Wraps the bytes LKHttpClient returns for a 2xx reply. The url and tag start as null, and whoever
 * holds the reply sets them afterwards.
 */
package com.solvezo.http;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of a successful reply, with the url and tag of the request that got it.
 */
public final class HttpReply {

	private final byte[] data;
	private String url;
	private Object tag;

	public HttpReply(byte[] data) {
		this.data = data;
	}

	public final byte[] getData() {
		return this.data;
	}

	/**
	 * Decodes the bytes as UTF-8 and parses them as a JSON object. A body that is not an object,
	 * such as an array or empty text, becomes a ResponseException naming the url, which is null
	 * unless setUrl was called.
	 */
	public final JSONObject getJsonObject() throws ResponseException {
		try {
			return new JSONObject(new String(this.data, "UTF-8"));
		} catch (JSONException e) {
			throw new ResponseException("Not a JSON object: " + this.url, e);
		} catch (UnsupportedEncodingException e) {
			throw new ResponseException("Not a JSON object: " + this.url, e);
		}
	}

	public final String getUrl() {
		return this.url;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final Object getTag() {
		return this.tag;
	}

	public final void setTag(Object tag) {
		this.tag = tag;
	}
}
