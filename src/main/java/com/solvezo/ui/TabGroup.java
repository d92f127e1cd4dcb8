/*
 * Ties exactly three TextView tabs to three content views shown in one shared container. The
 * constructor copies the first three entries of each array and gives each tab a TabClickListener.
 * On a click, that listener swaps the container's content and the tabs' selected flags.
 * getSelectedIndex reads those flags back.
 */
package com.solvezo.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 
 * Tab分组.
 * 
 */
public final class TabGroup {

    private TabGroup() {
        count = 3;
        tabs = new TextView[count];
        tagIds = new int[count];

        contents = new View[count];
        listeners = new View.OnClickListener[count];
    }

    public TabGroup(TextView[] tabs, ViewGroup container,View[] views, View.OnClickListener[] listeners) {
        // Sizes every array for the fixed count of three, so each argument array needs at least
        // three entries.
        this();
        for (int i = 0; i < count; i++) {
            this.tabs[i] = tabs[i];
            this.contents[i] = views[i];
            this.listeners[i] = listeners[i];
            this.tabs[i].setOnClickListener(new TabClickListener(this, count, this.tabs[i], this.contents[i], this.listeners[i]));
        }

        // Assigned after the listeners are created, which is fine because they read container only
        // when clicked.
        this.container = container;

        // 第一个tab被选中
        this.tabs[0].setSelected(true);
    }

    /**
     * 获取被选Tab的序号.
     *
     * @return 序号
     */
    public final int getSelectedIndex() {
        int i;
        for (i = 0; i < count; i++) {
            if (tabs[i].isSelected()) {
                break;
            }
        }

        // Returns count, which is 3, when no tab is selected.
        return i;
    }

    TextView[] tabs;
    ViewGroup container;

    private int count;
    private int[] tagIds;
    private View[] contents;
    private View.OnClickListener[] listeners;

}
