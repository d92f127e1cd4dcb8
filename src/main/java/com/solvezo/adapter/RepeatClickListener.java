/*
 * Opens the repeat-days dialog for one channel. It makes the channel the adapter's selectedChannel
 * and loads the alarm's daysOfWeek into a new RepeatSettings. The dialog's Monday-to-Sunday
 * checkboxes start from getCheckedDays, and both dialog listeners receive the adapter so they work
 * on that shared state.
 */
package com.solvezo.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.solvezo.alarm.RepeatSettings;
import com.solvezo.aisioner.R;
import com.solvezo.model.Channel;

final class RepeatClickListener implements View.OnClickListener {

    private RemindAdapter adapter;
    private final Channel channel;

    RepeatClickListener(RemindAdapter adapter, Channel channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override
    public final void onClick(View v) {
        adapter.selectedChannel = channel;
        adapter.repeatSettings = new RepeatSettings(0);
        adapter.repeatSettings.set(adapter.selectedChannel.getAlarm().daysOfWeek);

        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        String[] items = new String[]{"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        builder.setTitle(R.string.alarm_repeat);
        builder.setMultiChoiceItems(items, adapter.repeatSettings.getCheckedDays(), new MultiChoiceListener(adapter));
        builder.setPositiveButton(adapter.context.getString(R.string.ok), new DeleteConfirmListener(adapter));
        builder.show();
    }
}
