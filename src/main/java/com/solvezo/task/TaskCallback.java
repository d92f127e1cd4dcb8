package com.solvezo.task;

import com.solvezo.http.HttpReply;

/**
 * 异步任务回调接口.
 */
public interface TaskCallback {

    /**
     * 任务执行开始.
     * @param task {@link TaskHandle}
     */
    void onTaskStarted(TaskHandle task);

    /**
     * 任务执行完成.
     * @param task runing task
     * @param result TaskResult
     */
    void onTaskFinished(TaskHandle task, TaskResult result, HttpReply response);

    /**
     * 获取任务名.
     * @return 任务名
     */
    String getTaskName();
}
