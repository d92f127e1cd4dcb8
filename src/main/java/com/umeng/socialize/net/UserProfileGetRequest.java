/*
 * GET request that fetches the current user's profile, parsed as a UserProfileResponse. The path
 * combines the app key with the global UID constant. processParams adds nothing, so any parameters
 * come from the base request.
 */
package com.umeng.socialize.net;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socialize.common.SocializeUtils;
import com.umeng.socialize.request.SocializeRequest;
import com.umeng.socialize.request.SocializeRequest.RequestMethod;

import java.util.Map;

public class UserProfileGetRequest extends SocializeRequest {

    private static final String PATH = "/user/profile/get/";
    private static final int REQUEST_TYPE = 3;

    public UserProfileGetRequest(Context context, SocializeEntity entity) {
        super(context, "", UserProfileResponse.class, entity, REQUEST_TYPE, RequestMethod.GET);
        this.context = context;
    }

    @Override
    protected String getPath() {
        return PATH + SocializeUtils.getAppkey(context) + "/" + SocializeConstants.UID + "/";
    }

    @Override
    protected Map processParams(Map params) {
        return params;
    }

}
