/*
 * Passes each state change to every listener registered on the manager, in registration order. The
 * manager holds it as its dispatcher.
 */
package com.umeng.socialize.view.friends;

import java.util.Iterator;

class StateDispatcher implements StateListener {
	final PlatformBindManager manager;

	StateDispatcher(PlatformBindManager manager) {
		this.manager = manager;
	}

	public void onStateChanged(SyncState state) {
		if (manager.listeners != null) {
			// The loop body is empty; each listener's onStateChanged runs in the update clause,
			// right after next().
			for (Iterator it = manager.listeners.iterator(); it.hasNext(); ((StateListener) it
					.next()).onStateChanged(state)) {
				;
			}
		}
	}
}
