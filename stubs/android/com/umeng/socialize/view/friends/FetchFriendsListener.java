// Stand-in for the social SDK's friends-fetch callback of FriendListPresenter: caches the fetched
// friends, then has the presenter's handler reload the list and report the refresh done.
package com.umeng.socialize.view.friends;

import com.umeng.socialize.bean.FriendEntry;
import com.umeng.socialize.bean.StatusNotifier;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.List;

class FetchFriendsListener implements SocializeListeners.FetchFriendsListener {
	final FriendListPresenter presenter;

	FetchFriendsListener(FriendListPresenter presenter) {
		this.presenter = presenter;
	}

	public void onStart() {
		presenter.handler.sendEmptyMessage(1);
	}

	public void onComplete(int status, List friends) {
		if (status == 200 && friends != null) {
			for (Object o : friends) {
				FriendEntry friend = (FriendEntry) o;
				friend.usid = presenter.userId;
				presenter.friendCache.insertFriend(friend);
			}
		} else {
			StatusNotifier.showStatus(presenter.context, status, null);
		}
		presenter.handler.sendEmptyMessage(2);
		presenter.handler.sendEmptyMessage(3);
	}
}
