/*
 * Turns message codes into presenter work on the looper of the thread that built the presenter.
 * Code 2 reloads and sorts friends from the local store. Codes 1 and 3 forward the ready and
 * refresh-done signals, but only once a list exists. It reads and writes the presenter's friends
 * field directly.
 */
package com.umeng.socialize.view.friends;

import android.os.Handler;
import android.os.Message;

class FriendListHandler extends Handler {
	final FriendListPresenter presenter;

	FriendListHandler(FriendListPresenter presenter) {
		this.presenter = presenter;
	}

	public void handleMessage(Message message) {
		switch (message.what) {
		case 1:
			if (presenter.friends != null && presenter.callback != null) {
				presenter.callback.onReady();
			}
			break;
		case 2:
			// A null list means nothing has been delivered yet, so this reload reports
			// onFriendsLoaded; otherwise it reports onFriendsUpdated.
			if (presenter.friends == null) {
				presenter.friends = presenter.loadSortedFriends(presenter.userId);

				if (presenter.callback != null) {
					presenter.callback.onFriendsLoaded(presenter.friends);
				}
			} else {
				presenter.friends = presenter.loadSortedFriends(presenter.userId);

				if (presenter.callback != null) {
					presenter.callback.onFriendsUpdated(presenter.friends);
				}
			}
			break;
		case 3:
			if (presenter.friends != null && presenter.callback != null) {
				presenter.callback.onRefreshDone();
			}
			break;
		}
	}
}
