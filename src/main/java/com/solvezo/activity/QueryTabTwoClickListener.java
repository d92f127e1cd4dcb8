/*
 * Marks the business button selected and the road and around buttons unselected, so exactly one of
 * the three query tabs looks active; no list content changes.
 */
package com.solvezo.activity;

import android.view.View;

/**
 * <pre>
 *    选中商圈标签。
 * </pre>
 */
final class QueryTabTwoClickListener implements View.OnClickListener {
    /**
     * 定义页面
     */
    private QueryActivity activity;

    /**
     * 构造函数。
     * @param activity 定义事件监听器
     */
    QueryTabTwoClickListener(QueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.roadButton.setSelected(false);
        activity.businessButton.setSelected(true);
        activity.aroundButton.setSelected(false);
    }
}
