/*
 * SYNC while a user-info or unbind request is running, STABLE otherwise; the manager starts as
 * STABLE.
 */
package com.umeng.socialize.view.friends;

public enum SyncState {
	SYNC, STABLE;
}
