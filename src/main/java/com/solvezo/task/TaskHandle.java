package com.solvezo.task;

import android.os.AsyncTask;

/**
 * Base of the app's asynchronous tasks. A subclass does its work in {@link #doInBackground()} and
 * gets the result in {@link #onTaskDone(TaskResult)}; the callback hears when the task starts.
 */
public abstract class TaskHandle extends AsyncTask<TaskValues, Object, TaskResult> {

    protected TaskCallback callback;

    private Integer geoType;

    public final void setCallback(final TaskCallback callback) {
        this.callback = callback;
    }

    public final void setGeoType(final Integer geoType) {
        this.geoType = geoType;
    }


    protected abstract TaskResult doInBackground();

    protected void onTaskDone(final TaskResult result) {
    }

    @Override
    protected final TaskResult doInBackground(final TaskValues... values) {
        return doInBackground();
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onTaskStarted(this);
        }
    }

    @Override
    protected final void onPostExecute(final TaskResult result) {
        onTaskDone(result);
    }
}
