/*
 * POST request that removes the comment binding for the app. The path is the unbinding path plus
 * the app key. No parameters are added beyond what the base map already holds, and the entity
 * reaches only the base constructor.
 */
package com.umeng.socialize.net;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.common.SocializeUtils;
import com.umeng.socialize.request.SocializeRequest;
import com.umeng.socialize.request.SocializeRequest.RequestMethod;
import com.umeng.socialize.net.request.SocializeResponse;

import java.util.Map;

public class CommentUnbindingRequest extends SocializeRequest {


    private static final String PATH = "/comment/unbinding/";

    private static final int REQUEST_TYPE = 15;


    public CommentUnbindingRequest(Context context,SocializeEntity entity){
        super(context,"", SocializeResponse.class,entity,REQUEST_TYPE,RequestMethod.POST);
        this.context = context;
    }



    @Override
    protected String getPath() {
        return PATH + SocializeUtils.getAppkey(context)+"/";
    }

    @Override
    protected Map processParams(Map params) {
        return params;
    }

}
