/*
 * POST request that binds comments to one share platform. The path holds only the app key, and the
 * single sns parameter is the platform's string form. The entity is passed to the base request and
 * kept here, but neither the path nor the parameters use it.
 */
package com.umeng.socialize.net;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.common.SocializeUtils;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.request.SocializeRequest;
import com.umeng.socialize.request.SocializeRequest.RequestMethod;
import com.umeng.socialize.net.request.SocializeResponse;

import java.util.Map;

/**
 * 评论的绑定
 */
public class CommentBindingRequest extends SocializeRequest {
    private static final String PATH = "/comment/binding/";
    private static final int REQUEST_TYPE = 13;
    private SHARE_MEDIA platform;
    private SocializeEntity entity;

    public CommentBindingRequest(Context context, SocializeEntity entity,SHARE_MEDIA platform){
        super(context,"", SocializeResponse.class,entity,REQUEST_TYPE,RequestMethod.POST);
        this.context = context;
        this.entity = entity;
        this.platform = platform;
    }

    @Override
    protected String getPath() {
        return PATH + SocializeUtils.getAppkey(context)+"/";
    }

    @Override
    protected Map processParams(Map params) {
        // platform must be non-null, since toString is called on it while the parameters are
        // built.
        params.put("sns", platform.toString());
        return params;
    }
}
