/*
 * Holds a list of items behind synchronized accessors and builds a string of the distinct first
 * letters of their sort keys; clear empties the list and sets the version counter back to zero.
 */
package com.solvezo.model;

import com.solvezo.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * 同步访问的条目集合
 */
public final class ItemIndex {

    private ArrayList items   = new ArrayList();
    private int       version;

    public final int size() {
        return items.size();
    }

    public final synchronized Object getItem(int position) {
        if (position < 0 || position >= items.size()) {
            // Any position outside 0 to size-1, negatives included, yields null instead of an
            // exception.
            return null;
        }
        return items.get(position);
    }

    public final synchronized void addAll(Collection collection) {
        if (collection != null) {
            items.addAll(collection);
        }
    }

    public final synchronized void clear() {
        items.clear();
        version = 0;
    }

    /* 取得排序键的首字母 */
    public final synchronized String getInitials() {
        StringBuilder sb = new StringBuilder();
        // The TreeSet drops duplicate letters and sorts them before upper-casing, so keys
        // "beijing", "baoding", "shanghai" give "BS"; because case changes afterwards, "a" and "A"
        // both survive and give "AA".
        TreeSet treeSet = new TreeSet();
        if (items != null && items.size() > 0) {
            // Only the first item is tested, so when it implements Named every item is cast to
            // Named; an empty list or a first item that is not Named gives an empty string.
            if (items.get(0) instanceof Named) {
                for (int i = 0; i < items.size(); i++) {
                    String key = ((Named) items.get(i)).getSortKey();
                    if (!StringUtils.isEmpty(key)) {
                        treeSet.add(key.substring(0, 1));
                    }
                }
            }
        }

        Iterator iter = treeSet.iterator();
        while (iter.hasNext()) {
            String str = ((String) iter.next()).toUpperCase();
            sb.append(str);
        }
        return sb.toString();
    }
}
