/*
 * Observer of the manager's sync state. StateDispatcher calls it only when the state actually
 * changes.
 */
package com.umeng.socialize.view.friends;

public interface StateListener {
	public void onStateChanged(SyncState state);
}
