/*
 * GET request for a user's friends on one platform, parsed as a ShareFriendsResponse. The user id
 * goes into the path after the app key, and the platform goes in the to parameter.
 */
package com.umeng.socialize.net;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.common.SocializeUtils;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.request.SocializeRequest;
import com.umeng.socialize.request.SocializeRequest.RequestMethod;

import java.util.Map;

public class ShareFriendsRequest extends SocializeRequest {

    private static final String PATH = "/share/friends/";
    private static final int REQUEST_TYPE = 14;
    private SHARE_MEDIA platform;
    private String userId;
    private SocializeEntity entity;

    public ShareFriendsRequest(Context context, SocializeEntity entity, SHARE_MEDIA platform, String userId) {
        super(context, "", ShareFriendsResponse.class, entity, REQUEST_TYPE, RequestMethod.GET);
        this.context = context;
        this.entity = entity;
        this.userId = userId;
        this.platform = platform;
    }

    @Override
    protected String getPath() {
        // userId is concatenated without a check, so a null id yields the literal path segment
        // "null".
        return PATH + SocializeUtils.getAppkey(context) + "/" + userId + "/";
    }

    @Override
    protected Map processParams(Map params) {
        params.put("to", platform.toString());
        return params;
    }

}
