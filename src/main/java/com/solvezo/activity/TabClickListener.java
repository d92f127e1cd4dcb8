package com.solvezo.activity;

import android.view.View;

/**
 * Selects the around tab and deselects the road and business tabs, whichever view was clicked.
 */
final class TabClickListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View v) {
        activity.roadButton.setSelected(false);
        activity.businessButton.setSelected(false);
        activity.aroundButton.setSelected(true);
       
    }

    private QueryActivity activity;

    TabClickListener(QueryActivity activity) {
        this.activity = activity;
    }
}
