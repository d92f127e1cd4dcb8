/*
 * Listens to call state: ringing or off-hook sets play state 5 and idle sets 7 on
 * LKApplication.trendManager, which PlayThread treats as pause and resume. Each change is logged
 * with a readable name.
 */
package com.solvezo;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.solvezo.util.Logger;

final class PhoneStateHandler extends PhoneStateListener {

	private HomeActivity activity;

	PhoneStateHandler(HomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCallStateChanged(int state, String incomingNumber) {
		String stateDesc = "N/A";
		switch (state) {
			case TelephonyManager.CALL_STATE_IDLE: {
				stateDesc = "Idle";
				LKApplication.trendManager.setPlayState(7);
				break;
			}
			case TelephonyManager.CALL_STATE_OFFHOOK: {
				stateDesc = "Off Hook";
				LKApplication.trendManager.setPlayState(5);
				break;
			}
			case TelephonyManager.CALL_STATE_RINGING:
				stateDesc = "Ringing";
				LKApplication.trendManager.setPlayState(5);
				break;
			// Other states change nothing and are logged as "N/A".
			default:
				break;
		}

		Logger.infoWithTag("phonelistener", stateDesc);
	}
}
