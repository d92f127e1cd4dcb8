/*
 * POST request that reports a share authorization for one entity. The path holds the app key and
 * the entity key. The parameters carry the caller's user id, the global UID constant and the
 * target platform's string form.
 */
package com.umeng.socialize.net;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socialize.common.SocializeUtils;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.request.SocializeRequest;
import com.umeng.socialize.request.SocializeRequest.RequestMethod;
import com.umeng.socialize.net.request.SocializeResponse;

import java.util.Map;

public class ShareAuthReportRequest extends SocializeRequest {

    private static final String PATH = "/share/auth/report/";
    private static final int REQUEST_TYPE = 11;
    private SHARE_MEDIA platform;
    private String userId;
    private SocializeEntity entity;

    public ShareAuthReportRequest(Context context, SocializeEntity entity, SHARE_MEDIA platform, String userId) {
        super(context, "", SocializeResponse.class, entity, REQUEST_TYPE, RequestMethod.POST);
        this.context = context;
        this.entity = entity;
        this.userId = userId;
        this.platform = platform;
    }

    @Override
    protected String getPath() {
        return PATH + SocializeUtils.getAppkey(context) + "/" + entity.entityKey + "/";
    }

    @Override
    protected Map processParams(Map params) {
        // usid is the caller's userId, while uid comes from SocializeConstants.UID; both are sent.
        params.put("usid", userId);
        params.put("uid", SocializeConstants.UID);
        // platform must be non-null, since toString is called on it.
        params.put("to", platform.toString());
        return params;
    }

}
