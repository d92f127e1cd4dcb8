// Stand-in for the social SDK's base request (com.umeng.socom.net.SocomRequest): holds the URL
// and the members that SocializeRequest overrides; SocomClient reads them.
package com.umeng.socom.net;

import java.util.Map;

import org.json.JSONObject;

public abstract class SocomRequest {

	public static final String METHOD_GET = "GET";
	public static final String METHOD_POST = "POST";

	private String url;

	public SocomRequest(String url) {
		this.url = url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public abstract Map getParams();

	public abstract Map getExtraParams();

	public abstract JSONObject getJsonBody();

	public abstract String getBodyString();

	protected abstract String getMethodName();

	String method() {
		return getMethodName();
	}
}
