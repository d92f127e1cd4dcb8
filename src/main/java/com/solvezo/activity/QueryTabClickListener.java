/*
 * Marks the road button selected and the business and around buttons unselected, so exactly one of
 * the three query tabs looks active; no list content changes.
 */
package com.solvezo.activity;

import android.view.View;

/**
 * <pre>
 *    选中道路标签。
 * </pre>
 */
final class QueryTabClickListener implements View.OnClickListener {
    /**
     * 定义页面
     */
    private QueryActivity activity;

    /**
     * 构造函数。
     * @param activity 定义事件监听器
     */
    QueryTabClickListener(QueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.roadButton.setSelected(true);
        activity.businessButton.setSelected(false);
        activity.aroundButton.setSelected(false);
    }
}
