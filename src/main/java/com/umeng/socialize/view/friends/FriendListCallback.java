/*
 * Receives friend-list events from the presenter: a small cached preview, the first full sorted
 * list, later updated lists, and signals for ready and refresh done.
 */
package com.umeng.socialize.view.friends;

import java.util.List;

public interface FriendListCallback {
	public void onReady();

	public void onRefreshDone();

	public void onFriendsLoaded(List friends);

	public void onFriendsUpdated(List friends);

	public void onCacheLoaded(List cachedFriends);
}
