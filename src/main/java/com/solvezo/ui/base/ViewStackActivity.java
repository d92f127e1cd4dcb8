/*
 * During onCreate, inflates every layout id the subclass returns from getLayoutIds and caches each
 * root view in a map keyed by that id. A repeated id keeps only the last view inflated for it.
 */
package com.solvezo.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import java.util.AbstractMap;
import java.util.HashMap;

public abstract class ViewStackActivity extends Activity {

    private AbstractMap viewCache = new HashMap();
    
    public abstract int[] getLayoutIds();

    /* （非 Javadoc）
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int[] layoutIds = getLayoutIds();
        LayoutInflater inflater = this.getLayoutInflater();
        for (int i = 0 ; i < layoutIds.length; i++) {
            // With a null root, the layout_ attributes on each layout's root element are not
            // applied.
            View view = inflater.inflate(layoutIds[i], null);
            viewCache.put(layoutIds[i], view);
        }
    }
}
