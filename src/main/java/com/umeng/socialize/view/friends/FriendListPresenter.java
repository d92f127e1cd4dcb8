/*
 * Loads a user's friends for one platform from a local store, falls back to a network fetch, and
 * pushes the results to a FriendListCallback. refresh first delivers a short cached preview, then
 * the full list sorted by initial. If the store has no friends, refresh clears friends and asks
 * the controller to fetch them. Events are dropped while callback is null, so call setCallback
 * before refresh.
 */
package com.umeng.socialize.view.friends;

import android.content.Context;
import android.os.Handler;

import com.umeng.socialize.bean.FriendEntry;
import com.umeng.socialize.controller.OauthHelper;
import com.umeng.socialize.controller.SocializeController;

import java.util.Collections;
import java.util.List;

public class FriendListPresenter {
	private SocializeController controller;
	private List cachedFriends;
	List friends;
	String userId;

	FriendListCallback callback;
	Handler handler;
	com.umeng.socialize.db.FriendDao friendCache;
	private OauthHelper.SHARE_MEDIA platform;
	private String appKey;

	Context context;

	public FriendListPresenter(Context context, OauthHelper.SHARE_MEDIA platform,
			String appKey) {
		this.appKey = appKey;
		this.context = context;
		this.platform = platform;
		// The user id is read once, here; refresh and fetchFriends keep using this value.
		this.userId = OauthHelper.getUsid(this.context, platform);

		this.handler = new FriendListHandler(this);
		this.controller = SocializeController.getController(this.appKey,
				SocializeController.RequestType.SOCIAL);
		this.friendCache = new com.umeng.socialize.db.FriendDao(this.context);
	}

	/**
	 * Returns the store's list sorted in place, or null when the store returns null.
	 */
	List loadSortedFriends(String userId) {
		List friends = friendCache.queryFriends(userId);
		if (friends != null) {
			Collections.sort(friends, new FriendComparator(this));
		}

		return friends;
	}

	// 判断是否为大写字母 A-Z
	boolean isUpperAlpha(char ch) {
		// '@' and '[' are the characters just before 'A' and just after 'Z', so this accepts
		// exactly A through Z.
		return ('@' < ch && ch < '[');
	}

	private List loadCachedFriends(String userId) {
		// Passes PAGE_SIZE (5) as the limit for the preview query.
		return friendCache.queryFriendsLimited(userId, PAGE_SIZE);
	}

	public void refresh() {
		cachedFriends = loadCachedFriends(userId);
		if (callback != null) {
			callback.onCacheLoaded(cachedFriends);
		}

		// friends存在数据时，直接显示
		// 为空时，从网络同步好友，完成后重新从本地加载并显示
		friends = loadSortedFriends(userId);
		// An empty list is treated like null. friends is reset to null so that a later reload
		// through the handler reports onFriendsLoaded, not onFriendsUpdated.
		if (friends != null && friends.size() != 0) {
			if (callback != null) {
				callback.onFriendsLoaded(friends);
			}
		} else {
			friends = null;
			fetchFriends();
		}
	}

	public void saveFriend(FriendEntry friend) {
		if (friend != null)
			friendCache.insertFriend(friend);
	}

	public void setCallback(FriendListCallback callback) {
		this.callback = callback;
	}

	public void fetchFriends() {
		FetchFriendsListener listener = new FetchFriendsListener(this);
		controller.getFriends(context, listener, platform, userId);
	}

	/**
	 * Message codes that match the cases in FriendListHandler's switch.
	 */
	private static final int MSG_READY = 1, MSG_LOAD_LIST = 2, MSG_REFRESH = 3;
	
	private static final int PAGE_SIZE = 5;

	static final String TAG = FriendListPresenter.class.getName();
}
