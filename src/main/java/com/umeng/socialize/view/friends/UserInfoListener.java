/*
 * Merges a user-info reply into the manager's bind records. First, platforms authorized on the
 * device are marked bound with their stored usid, whatever the reply status. Then a valid reply
 * (status 200 with an accounts list) sets the login account and lets bindPlatforms match the
 * server's accounts; any other reply shows a status message. The manager goes to SYNC on start and
 * back to STABLE at the end.
 */
package com.umeng.socialize.view.friends;

import com.umeng.socialize.bean.PlatformBindInfo;
import com.umeng.socialize.bean.SocializeUser;
import com.umeng.socialize.bean.StatusNotifier;
import com.umeng.socialize.controller.OauthHelper;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners.FetchUserListener;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class UserInfoListener implements FetchUserListener {
	final PlatformBindManager manager;

	UserInfoListener(PlatformBindManager manager) {
		this.manager = manager;
	}

	public void onComplete(int status, SocializeUser user) {
		Map info = OauthHelper.getAuthorizedPlatforms(manager.context);
		if (info != null && info.size() > 0) {
			Set set = info.keySet();
			Iterator it = manager.platforms.iterator();
			do {
				if (!it.hasNext())
					break;
				PlatformBindInfo platform = (PlatformBindInfo) it.next();
				SHARE_MEDIA share = OauthHelper.SHARE_MEDIA
						.convertToEmun(platform.platform);
				// Records are matched by their SHARE_MEDIA key; a record whose platform is not in
				// the authorized map is left unchanged.
				if (set.contains(share)) {
					platform.bound = true;
					platform.usid = (String) info.get(share);
				}
			} while (true);
		}

		if (status != 200 || user == null || user.accounts == null) {
			StatusNotifier.showStatus(manager.context, status, null);
		} else {
			// A null login account keeps the one the manager already holds.
			if (user.loginAccount != null)
				manager.loginAccount = user.loginAccount;
           
			manager.bindPlatforms(user);
		}
		manager.setState(SyncState.STABLE);
	}

	public void onStart() {
		manager.setState(SyncState.SYNC);
	}
}
