package com.solvezo.task;

import com.solvezo.http.HttpReply;

/**
 * 
 * 异步任务回调类的抽象实现.
 * 
 */
public abstract class TaskCallbackAdapter implements TaskCallback {

    /**
     * 构造函数.
     */
    public TaskCallbackAdapter() {

    }

    /**
     * {@inheritDoc}
     */
    public void onTaskStarted(final TaskHandle task) {

    }

    /**
     * {@inheritDoc}
     */
    public void onTaskFinished(final TaskHandle task, final TaskResult result, final HttpReply response) {

    }
}
