/*
 * Dialog button handler that reports a confirmed change by calling notifyChanged on the change
 * listener of the toggle panel's owner.
 */
package com.solvezo.adapter;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {

    private AlarmToggleListener panel;

    ConfirmClickListener(AlarmToggleListener panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The listener is optional, so the call is skipped when none is set.
        if (panel.owner.changeListener != null) {
            panel.owner.changeListener.notifyChanged();
        }
    }

}
