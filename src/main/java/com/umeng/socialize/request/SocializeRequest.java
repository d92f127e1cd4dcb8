/*
 * Base for server requests: a subclass supplies the path and adjusts the base parameters, and this
 * class turns them into the URL, parameters, body and HTTP method for SocomRequest. The
 * constructor starts with an empty URL, so callers such as LogRequest must call setUrl before
 * executing. getParams and getBodyString each rebuild the base parameters from context, entity and
 * type and pass them through processParams.
 */
package com.umeng.socialize.request;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.SocializeController;
import com.umeng.socialize.controller.SocializeController.RequestType;
import com.umeng.socialize.exception.SocializeException;
import com.umeng.socialize.net.utils.SocializeNetUtils;
import com.umeng.socom.net.SocomRequest;

import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

/**
 * Socialize server request.
 */
public abstract class SocializeRequest extends SocomRequest {

	protected Class responseClass;
	protected int type;
	protected Context context;
	private SocializeEntity entity;

	private SocializeRequest.RequestMethod method;
	public Map params;
	
	private SocializeController.RequestType requestType;
	
	private static final String TAG = SocializeRequest.class.getName();

	public SocializeRequest(Context context, String url, Class responseClass,
			SocializeEntity entity, int type, SocializeRequest.RequestMethod method) {
		super("");

		this.responseClass = responseClass;
		this.type = type;
		this.context = context;
		this.method = method;
		this.entity = entity;
	}

	@Override
	public void setUrl(String host) {
		String url;
		try {
			URL domain = new URL(host);
			URL newURL = new URL(domain, getPath());
			url = newURL.toString();
		} catch (Exception e) {
			// The message shows the URL held before this call, which starts out empty.
			throw new SocializeException(
					"Can not generate correct url in SocializeRequest ["
							+ this.getUrl() + "]", e);
		}
		super.setUrl(url);
	}

	@Override
	public Map getParams() {
		return processParams(SocializeNetUtils.getBaseParams(context, entity, type));
	}
	
	@Override
	public Map getExtraParams() {
		// Extra parameters come from the public params field as the caller left it, so they may be
		// null.
		return this.params;
	}
	
	@Override
	public JSONObject getJsonBody() {
	    return null;
	}

	@Override
	public String getBodyString() {
		Map params = processParams(SocializeNetUtils.getBaseParams(context, entity, type));
		return SocializeNetUtils.buildBody(getUrl(), params);
	}

	protected abstract Map processParams(Map params);

	protected abstract String getPath();

	@Override
	protected String getMethodName() {
		String name = METHOD_GET;
		// GET is the default and only POST changes it; a null method throws NullPointerException
		// in the switch.
		switch (method) {
		case POST:
			name = METHOD_POST;
			break;
		}

		return name;
	}

	public enum RequestMethod {
		GET, POST
	}

}
