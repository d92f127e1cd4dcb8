/*
 * Handles a click on one tab of a TabGroup. The group's container is emptied and given this tab's
 * content view. The clicked view is then marked selected, every other tab of the group is
 * unselected, and finally the optional per-tab listener runs with the same view.
 */
package com.solvezo.ui;

import android.view.View;
import android.widget.TextView;

final class TabClickListener implements View.OnClickListener {

    private int count;
    private TabGroup group;
    private TextView tab;
    private View content;
    private View.OnClickListener listener;

    TabClickListener(TabGroup group, int count, TextView tab, View content, View.OnClickListener listener) {
        this.group = group;
        this.count = count;
        this.tab = tab;
        this.content = content;
        this.listener = listener;
    }

    @Override
    public final void onClick(final View view) {
        group.container.removeAllViews();
        group.container.addView(content);

        // The view received is the TextView tab this listener was attached to, so the cast holds.
        TextView selectedTab = (TextView) view;
        selectedTab.setSelected(true);
        for (int i = 0; i < count; i++) {
            if (group.tabs[i] != selectedTab) {
                group.tabs[i].setSelected(false);
            }
        }

        if (listener != null) {
            listener.onClick(view);
        }
    }
}
