package com.solvezo.task;

/**
 * 任务执行结果.
 */
public enum TaskResult {

    /**
     * HttpRequestTask returns only OK, HPPT_ERROR or IO_ERROR from these.
     */
    OK,                     //任务执行成功
    FAILED,                 //任务执行失败
    CANCELLED,              //任务已被取消
    NOT_NET_ERROR,          // 网络状态异常
    IO_ERROR,               //网络通讯异常
    HPPT_ERROR,              // http异常
    AUTH_ERROR;
}
