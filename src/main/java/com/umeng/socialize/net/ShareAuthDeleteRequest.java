/*
 * POST request that deletes the share authorization for one platform. The path holds only the app
 * key. The parameters name the user by the global UID constant and the platform by its string
 * form. The entity is only handed to the base constructor.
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

public class ShareAuthDeleteRequest extends SocializeRequest {
    private static final String PATH = "/share/auth_delete/";
    private static final int REQUEST_TYPE = 15;
    private SHARE_MEDIA platform;

    public ShareAuthDeleteRequest(Context context, SocializeEntity entity, SHARE_MEDIA platform) {
        super(context, "", SocializeResponse.class, entity, REQUEST_TYPE, RequestMethod.POST);
        this.context = context;
        this.platform = platform;
    }

    @Override
    protected String getPath() {
        return PATH + SocializeUtils.getAppkey(context) + "/";
    }

    @Override
    protected Map processParams(Map params) {
        params.put("uid", SocializeConstants.UID);
        // A null platform makes toString throw NullPointerException here.
        params.put("via", platform.toString());
        return params;
    }
}
