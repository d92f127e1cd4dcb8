// Stand-in for the social SDK's request helpers (com.umeng.socialize.net.utils.SocializeNetUtils):
// the parameters every request carries and the form body built from them.
package com.umeng.socialize.net.utils;

import android.content.Context;
import android.net.Uri;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socialize.common.SocializeUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SocializeNetUtils {

	public static Map getBaseParams(Context context, SocializeEntity entity, int type) {
		Map params = new HashMap();
		params.put("ak", SocializeUtils.getAppkey(context));
		params.put("tp", Integer.valueOf(type));
		if (SocializeConstants.UID != null) {
			params.put("uid", SocializeConstants.UID);
		}
		if (entity != null && entity.sessionID != null) {
			params.put("sid", entity.sessionID);
		}
		return params;
	}

	public static String buildBody(String url, Map params) {
		Uri.Builder builder = new Uri.Builder();
		for (Iterator it = params.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			builder.appendQueryParameter(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
		}
		return builder.build().getEncodedQuery();
	}
}
