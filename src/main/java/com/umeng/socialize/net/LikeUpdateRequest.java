/*
 * POST request that sets the like state of one entity, addressed by app key and entity key.
 */
package com.umeng.socialize.net;

import android.content.Context;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.common.SocializeUtils;
import com.umeng.socialize.request.SocializeRequest;
import com.umeng.socialize.request.SocializeRequest.RequestMethod;
import com.umeng.socialize.net.request.SocializeResponse;

import java.util.Map;

public class LikeUpdateRequest extends SocializeRequest{
    private static final String PATH = "/like/update/";
    private LikeState likeState;
    private static final int REQUEST_TYPE = 6;

    private SocializeEntity entity;

    public LikeUpdateRequest(Context context,SocializeEntity entity,LikeState state){
        super(context,"", SocializeResponse.class,entity,REQUEST_TYPE,RequestMethod.POST);
        this.context = context;
        this.likeState = state;
        this.entity = entity;
    }

    @Override
    protected String getPath() {
        return PATH+ SocializeUtils.getAppkey(context)+"/"+entity.entityKey+"/";
    }

    @Override
    protected Map processParams(Map params) {
        // The state's toString must be a decimal integer string, which parseInt converts. A state
        // printing "1" sends 1, while non-numeric text throws NumberFormatException while the
        // parameters are built.
        params.put("st",Integer.parseInt(likeState.toString()));
        return params;
    }
}
