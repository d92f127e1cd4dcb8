/*
 * POST request that records a share of text and an optional image to a target platform for one
 * entity, addressed by app key and entity key. processParams always sends the platform, the user
 * id and the app key. It adds the text, weibo id and location only when present. Image bytes go
 * into a fresh map stored in the inherited params field rather than into the returned map.
 */
package com.umeng.socialize.net;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.ULocation;
import com.umeng.socialize.common.SocializeUtils;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.net.protocol.ProtocolKeys;
import com.umeng.socialize.request.SocializeRequest;
import com.umeng.socialize.request.SocializeRequest.RequestMethod;
import com.umeng.socialize.net.request.SocializeResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 分享文本和图片的请求
 * 
 */
public class ShareAddRequest extends SocializeRequest {
    private static final String PATH = "/share/add/";
    private static final int REQUEST_TYPE = 9;

    private ULocation location;
    private byte[] imageBytes;
    private String text;
    private SHARE_MEDIA platform;
    private String weiboId;
    private String userId;
    private SocializeEntity entity;

    public ShareAddRequest(Context context, SocializeEntity entity,String shareText,SHARE_MEDIA platform,String weiboId,String userId,byte[] imageData,ULocation location) {
        super(context, "", SocializeResponse.class, entity, REQUEST_TYPE,
                RequestMethod.POST);
        this.context = context;
        this.entity = entity;
        this.imageBytes = imageData;
        this.text = shareText;
        this.platform = platform;
        this.userId = userId;
        this.weiboId = weiboId;
        this.location = location;
    }

    @Override
    protected String getPath() {
        return PATH + SocializeUtils.getAppkey(context) + "/" + entity.entityKey + "/";
    }

    @Override
    protected Map processParams(Map params) {
        // The enum value itself is put in the map, not its toString result.
        params.put("to",platform);//分享目标平台
        if(!TextUtils.isEmpty(text)){
            params.put(ProtocolKeys.TEXT,text);
        }
        // userId is put even when null, unlike the text and the weibo id, which are skipped when
        // empty.
        params.put("usid",userId);
        // The app key is sent twice: once in the path and once as this parameter.
        params.put("ak",SocializeUtils.getAppkey(context));
        if(!TextUtils.isEmpty(weiboId)){
            params.put("wid",weiboId);
        }
        if(location != null){
            params.put(ProtocolKeys.LOCATION,location.toString());
        }
        // Null or empty image arrays are ignored. A non-empty one replaces the inherited params
        // field with a new map on each call.
        if (null != imageBytes && imageBytes.length > 0) {
            this.params = new HashMap<String,Object>();
            this.params.put(ProtocolKeys.PIC, imageBytes);
        }

        return params;
    }
}
