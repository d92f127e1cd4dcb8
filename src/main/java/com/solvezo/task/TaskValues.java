/*
 * Wrapper around a HashMap that the constructor creates empty.
 */
package com.solvezo.task;

import java.util.HashMap;

/**
 *
 * Task异步值.
 * 
 */
public final class TaskValues {

    /**
     * 构造函数.
     */
    public TaskValues() {
        values = new HashMap();
    }

    private HashMap values = null;
}
