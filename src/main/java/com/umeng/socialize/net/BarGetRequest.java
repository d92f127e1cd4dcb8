/*
 * GET request that fetches bar data for an entity under the app-key path, parsed as a
 * BarGetResponse. The entity descriptor and sort type are always sent; the custom id is sent only
 * when it is non-empty.
 */
package com.umeng.socialize.net;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.common.SocializeUtils;
import com.umeng.socialize.net.protocol.ProtocolKeys;
import com.umeng.socialize.request.SocializeRequest;
import com.umeng.socialize.request.SocializeRequest.RequestMethod;

import java.util.Map;

public class BarGetRequest extends SocializeRequest {
	private static final String PATH = "/bar/get/";
	private static final int REQUEST_TYPE = 1;
	private SocializeEntity entity;
	/**
	 * The constructor always overwrites this default with the caller's value.
	 */
	private int sortType = 0;

	public BarGetRequest(Context context, SocializeEntity entity, int sortType) {
		super(context, "", BarGetResponse.class, entity, 1, RequestMethod.GET);
		this.context = context;
		this.entity = entity;
		this.sortType = sortType;
	}

	@Override
	protected String getPath() {
		return "/bar/get/" + SocializeUtils.getAppkey(this.context) + "/";
	}

	@Override
	protected Map processParams(Map params) {
		params.put("dc", this.entity.descriptor);
		params.put(ProtocolKeys.SORT_TYPE, Integer.valueOf(this.sortType));
		// Null or empty custom ids are left out, so the server sees no custom-id key at all.
		if(!TextUtils.isEmpty(this.entity.customID)) {
			params.put(ProtocolKeys.CUSTOM_ID, this.entity.customID);
		}

		return params;
	}
}
