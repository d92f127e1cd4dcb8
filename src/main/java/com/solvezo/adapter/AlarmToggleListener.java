/*
 * Handles the on/off switch of a channel's alarm in RemindAdapter. It stores the new state in the
 * alarm, passes the alarm id and state to AlarmScheduler.scheduleAlarm, logs the change and
 * reports event 31. When the alarm was off and no work roads are set, it also shows a dialog
 * offering to edit roads.
 */
package com.solvezo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;
import com.solvezo.alarm.Alarm;
import com.solvezo.alarm.AlarmScheduler;
import com.solvezo.common.AppGlobals;
import com.solvezo.model.Channel;
import com.solvezo.ui.module.VisibilityListener;

final class AlarmToggleListener implements VisibilityListener {
    final RemindAdapter owner;
    private final Channel channel;

    AlarmToggleListener(RemindAdapter adapter, Channel channel) {
        this.owner = adapter;
        this.channel = channel;
    }

    @Override
    public final void onVisibilityChanged(boolean enabled) {
        Alarm alarm = this.channel.getAlarm();
        int city = AppGlobals.getSettings().getWorkRoadNum();
        // The dialog is only a prompt; the state change below runs whether or not the dialog is
        // shown or answered.
        if (!alarm.enabled && city == 0) {
            Context context = this.owner.context;
            String title = this.owner.context.getString(R.string.add_road);
            String message = this.owner.context.getString(R.string.add_road_prompt);
            String editAlert = this.owner.context.getString(R.string.edit_alert);
            DialogInterface.OnClickListener confirmClick = new ConfirmClickListener(this);
            String cancel = this.owner.context.getString(R.string.cancel);

            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(editAlert, confirmClick);
            builder.setNegativeButton(cancel, null);
            builder.show();
        }
        // The alarm object returned by the channel is changed directly, so the channel holds the
        // new state at once.
        alarm.enabled = enabled;
        AlarmScheduler.scheduleAlarm(this.owner.context, alarm.id, enabled);
        com.solvezo.util.Logger.debug(new StringBuilder("Set Enable stateo of alarm ").append(alarm.id).toString());
        LKApplication.sendUmengCode(31);
    }
}
