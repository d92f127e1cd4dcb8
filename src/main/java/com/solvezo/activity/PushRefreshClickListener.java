/*
 * Clears the stored push messages, then has the push screen reload them so its list matches the
 * store.
 */
package com.solvezo.activity;

import android.view.View;

import com.solvezo.database.PushStore;

final class PushRefreshClickListener implements View.OnClickListener {

	private PushActivity activity;

	PushRefreshClickListener(PushActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
			PushStore.clearPushMsgs();
			activity.reloadMessages();

		}

	}
