/*
 * Requires a display name and a sort key; ItemIndex builds its initials from the sort key.
 */
package com.solvezo.model;

/**
 * 拥有名字的对象
 */
public interface Named {
    String getName();

    String getSortKey();
}
