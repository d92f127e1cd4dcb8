/*
 * Click listener that hides the panel it was built with by setting View.GONE, which also frees its
 * layout space.
 */
package com.solvezo.ui.module;

import android.view.View;

final class ButtonClickListener implements View.OnClickListener {

    private GeoPanel target;

    ButtonClickListener(GeoPanel panel) {
        target = panel;
    }

    @Override
    public final void onClick(View v) {
        target.setVisibility(View.GONE);
    }
}
