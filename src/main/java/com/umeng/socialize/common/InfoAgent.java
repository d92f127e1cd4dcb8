/*
 * Static shortcuts that report whether the user is logged in and whether a platform is authorized,
 * by passing the context (and platform) straight to LoginHelper and OauthHelper.
 */
package com.umeng.socialize.common;

import android.content.Context;

import com.umeng.socialize.controller.LoginHelper;
import com.umeng.socialize.controller.OauthHelper;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;

/**
 * 用户信息
 */
public class InfoAgent {
    
    /**
     * 用户是否登陆
     */
    public static boolean isLogin(Context context) {
        return LoginHelper.isLogin(context);
    }


    /**
     * 用户是否已经授权
     */
    public static boolean isOauthed(Context context, OauthHelper.SHARE_MEDIA mShareType) {
        return OauthHelper.isAuthenticated(context, mShareType);
    }

}
