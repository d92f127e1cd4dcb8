/*
 * Re-runs the search on every text change in the query page's search box. The selected tab index
 * is passed as the search type to the current city's search. A non-null result replaces the
 * adapter's rows and scrolls to the top. A null result empties the list and shows the no-result
 * view. The before and after callbacks do nothing.
 */
package com.solvezo.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.solvezo.model.CityManager;

import java.util.ArrayList;

/**
 * <pre>
 *    在查询界面，对输入框变化的监听。
 * </pre>
 */
final class QueryTextWatcher implements TextWatcher {
    /**
     * 定义页面
     */
    private QueryActivity activity; 
    
    /**
     * 构造函数
     * @param activity 定义事件监听器
     */
    QueryTextWatcher(QueryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable keyword) {
    }

    @Override
    public final void beforeTextChanged(CharSequence keyword, int start, int count,
            int after) {
    }

    @Override
    public final void onTextChanged(CharSequence key, int start, int before,
            int count) {
        // Null or empty text becomes an empty keyword, so search always receives a non-null
        // string.
        String keyword = "";
        if (key != null && key.length() > 0) {
            keyword = key.toString();
        }
        int searchType = activity.tabSwitcher.getSelectedIndex();
        ArrayList items = CityManager.getInstance().getCity().search(keyword, searchType);
        if (items != null) {
            activity.geoAdapter.refresh();
            activity.geoAdapter.getModel().addAll(items);
            activity.geoAdapter.notifyDataSetChanged();
            activity.resultList.setSelection(0);
            activity.noItemContainer.setVisibility(View.GONE);
        } else {
            activity.noItemContainer.setVisibility(View.VISIBLE);
            activity.geoAdapter.refresh();
            activity.geoAdapter.notifyDataSetChanged();
        }
    }
}
