// Stand-in for the social SDK's listener types (com.umeng.socialize.controller.listener
// .SocializeListeners): the callbacks the controller's tasks report through.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.exception.SocializeException;

import java.util.List;

public class SocializeListeners {

	public interface SocializeClientListener {
		void onStart();

		void onComplete(int status, SocializeEntity entity);
	}

	public interface FetchUserListener {
		void onStart();

		void onComplete(int status, SocializeUser user);
	}

	public interface FetchFriendsListener {
		void onStart();

		void onComplete(int status, List friends);
	}

	public interface FetchCommetsListener {
		void onStart();

		void onComplete(int status, List comments, SocializeEntity entity);
	}

	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity);
	}

	public interface OauthCallbackListener {
		void onComplete(Bundle values, SHARE_MEDIA platform);

		void onError(SocializeException e, SHARE_MEDIA platform);
	}

	public interface DirectShareListener {
		void onAuthenticated(SHARE_MEDIA platform);
	}

	public interface LoginListener {
		void onLoggedIn(SHARE_MEDIA platform);

		void onLoginFailed(SHARE_MEDIA platform);
	}
}
