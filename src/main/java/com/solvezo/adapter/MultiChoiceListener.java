/*
 * Records each checkbox toggle of the repeat-days dialog into the adapter's repeatSettings; the
 * alarm itself is not changed here.
 */
package com.solvezo.adapter;

import android.content.DialogInterface;

final class MultiChoiceListener
        implements DialogInterface.OnMultiChoiceClickListener {
    private RemindAdapter owner;

    MultiChoiceListener(RemindAdapter adapter) {
        this.owner = adapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        this.owner.repeatSettings.setChecked(which, isChecked);
    }
}
