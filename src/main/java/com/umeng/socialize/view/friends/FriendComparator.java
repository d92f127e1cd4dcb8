/*
 * Orders friend entries so that those whose sort name starts with an uppercase A–Z letter come
 * first, sorted by that first letter only. All other entries sort after them and compare equal
 * among themselves. It uses the presenter's isUpperAlpha test.
 */
package com.umeng.socialize.view.friends;

import android.text.TextUtils;

import com.umeng.socialize.bean.FriendEntry;

import java.util.Comparator;

// 首字母为大写字母的排在前面，按首字母排序
class FriendComparator implements Comparator {
	final FriendListPresenter presenter;

	FriendComparator(FriendListPresenter presenter) {
		this.presenter = presenter;
	}

	public int compareByInitial(FriendEntry friend1, FriendEntry friend2) {
		FriendEntry.SortKey user1 = friend1.getSortKey();
		FriendEntry.SortKey user2 = friend2.getSortKey();
		// A null key, an empty name and a non-letter initial all count as having no initial.
		if (user1 == null || TextUtils.isEmpty(user1.sortName)
				|| !presenter.isUpperAlpha(user1.sortName.charAt(0))) {
			// 两者都不以大写字母开头时视为相等
			if (user2 == null || TextUtils.isEmpty(user2.sortName)
					|| !presenter.isUpperAlpha(user2.sortName.charAt(0)))
				return 0;
			return 1;
		}
		if (user2 == null || TextUtils.isEmpty(user2.sortName)
				|| !presenter.isUpperAlpha(user2.sortName.charAt(0)))
			return -1;

		// Only the first character is compared. "Bob" and "Bill" compare equal and keep their
		// order under the stable Collections.sort, while "Ann" against "Cy" gives 'A' - 'C' = -2.
		return user1.sortName.charAt(0) - user2.sortName.charAt(0);
	}

	/**
	 * This is a raw Comparator, so an element that is not a FriendEntry throws ClassCastException.
	 */
	public int compare(Object object1, Object object2) {
		return compareByInitial((FriendEntry) object1, (FriendEntry) object2);
	}
}
