/*
 * GET request that loads the comments of one entity, addressed by app key and entity key, and
 * parsed as a CommentListResponse. processParams adds the last comment time and the entity's
 * session id.
 */
package com.umeng.socialize.net;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.common.SocializeUtils;
import com.umeng.socialize.request.SocializeRequest;
import com.umeng.socialize.request.SocializeRequest.RequestMethod;

import java.util.Map;

public class GetCommentRequest extends SocializeRequest{
    private static final String PATH = "/comment/get/";
    private static final int REQUEST_TYPE = 2;
    private long lastCommentTime;
    private SocializeEntity entity;


    public GetCommentRequest(Context context,SocializeEntity entity,long lastCommentTime){
        super(context,"", CommentListResponse.class,entity,REQUEST_TYPE,RequestMethod.GET);
        this.context = context;
        this.entity = entity;
        this.lastCommentTime = lastCommentTime;
    }

    @Override
    protected String getPath() {
        return PATH+ SocializeUtils.getAppkey(context)+"/"+entity.entityKey+"/";
    }

    @Override
    protected Map processParams(Map params) {
        // The long is autoboxed to a Long and sent as given, with no range check, so 0 goes out as
        // 0.
        params.put("lct",lastCommentTime);
        params.put("sid", entity.sessionID);
        return params;
    }
}
