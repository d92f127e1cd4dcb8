/*
 * Confirm button of RemindAdapter's repeat dialog: it copies the collected repeatSettings into the
 * selected channel's alarm days, then asks the adapter to refresh.
 */
package com.solvezo.adapter;

import android.content.DialogInterface;

final class DeleteConfirmListener
        implements DialogInterface.OnClickListener {
    private RemindAdapter owner;

    DeleteConfirmListener(RemindAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.selectedChannel.getAlarm().daysOfWeek.set(this.owner.repeatSettings);
        this.owner.refreshIfSelected();
    }
}
