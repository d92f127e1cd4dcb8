/*
 * POST request that uploads a user photo. The path is keyed by the global UID constant instead of
 * the app key. processParams encodes the bitmap as PNG bytes under the picture key.
 */
package com.umeng.socialize.net;

import android.content.Context;
import android.graphics.Bitmap;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socialize.net.protocol.ProtocolKeys;
import com.umeng.socialize.request.SocializeRequest;
import com.umeng.socialize.request.SocializeRequest.RequestMethod;
import com.umeng.socialize.net.request.SocializeResponse;

import java.io.ByteArrayOutputStream;
import java.util.Map;

public class UserPhotoUpdateRequest extends SocializeRequest {

    private static final String PATH = "/user/photo/update/";
    private static final int REQUEST_TYPE = 8;
    private Bitmap photo;
    private SocializeEntity entity;

    public UserPhotoUpdateRequest(Context context, SocializeEntity entity, Bitmap photo) {
        super(context, "", SocializeResponse.class, entity, REQUEST_TYPE, RequestMethod.POST);
        this.context = context;
        this.photo = photo;
    }

    @Override
    protected String getPath() {
        return PATH + SocializeConstants.UID + "/";
    }

    @Override
    protected Map processParams(Map params) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value of 100. photo must be non-null,
        // and encoding runs again each time the parameters are built.
        photo.compress(Bitmap.CompressFormat.PNG, 100, stream);
        params.put(ProtocolKeys.PIC, stream.toByteArray());

        return params;
    }
}
