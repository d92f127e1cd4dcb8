/*
 * Clears the query page's search box, hides the clear button and re-clicks the currently selected
 * tab so its listener reloads that tab's list. Last, it hides the soft keyboard for the search
 * box's window.
 */
package com.solvezo.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * <pre>
 *    查看页面的搜索清空和键盘隐藏的事件监听类。
 * </pre>
 */
final class QueryClearClickListener implements View.OnClickListener {
    /**
     * 定义所在页面
     */
    private QueryActivity activity;

    /**
     * 构造函数
     * @param activity 定义事件监听器
     */
    QueryClearClickListener(QueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.searchEdit.getEditableText().clear();
        activity.cancelSearch.setVisibility(View.GONE);
        int index = activity.tabSwitcher.getSelectedIndex();
        // The text is cleared before the re-click, so any tab listener that reads the search box
        // sees no keyword.
        activity.tabButtons[index].performClick();
        
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
    }
}
