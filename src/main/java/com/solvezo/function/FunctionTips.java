/*
 * Speaks GPS status tips through the application's TTS manager when the voiceTips setting is on.
 * Codes 0 to 2 each speak a fixed message. Code 3 speaks only on the first positioning in this
 * process and picks one of two messages by network availability. Other codes do nothing.
 */
package com.solvezo.function;

import android.app.Activity;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;
import com.solvezo.common.AppGlobals;
import com.solvezo.util.AppUtils;

public final class FunctionTips
{
    /**
     * Static, so it resets only when the process restarts; it is cleared by the first code 3 that
     * arrives while voiceTips is on.
     */
    private static boolean firstPositioning = true;
    
    public static void showGpsTip(Activity activity, int tipResId)
    {
        if(AppGlobals.getSettings().voiceTips) {
            switch (tipResId) {
                default:
                    break;
                case 0:
                    LKApplication.trendManager.playTts(activity, activity.getString(R.string.tips_no_gps), null, 2);
                    break;
                case 1:
                    LKApplication.trendManager.playTts(activity, activity.getString(R.string.tips_gps_closed), null, 2);
                    break;
                case 2:
                    LKApplication.trendManager.playTts(activity, activity.getString(R.string.tips_gps_opened), null, 2);
                    break;
                case 3:
                    if (firstPositioning) {
                        if (AppUtils.isNetworkAvailable(activity)) {
                            LKApplication.trendManager.playTts(activity, activity.getString(R.string.tips_first_positioned), null, 2);
                        } else {
                            LKApplication.trendManager.playTts(activity, activity.getString(R.string.tips_positioned_open_network), null, 2);
                        }
                        firstPositioning = false;
                    }
                    break;
            }
        }
    }
}
