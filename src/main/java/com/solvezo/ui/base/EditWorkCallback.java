/*
 * Reports a save request to the user. Dialog 0 is shown when the task starts and dismissed when it
 * finishes. The reply is then parsed as a CommonResponse, with statusValue 1 counting as success.
 * On success it shows a toast, runs the activity's onSaved hook and clicks the header's left
 * button, which runs its custom listener or finishes the activity.
 */
package com.solvezo.ui.base;

import android.widget.Toast;

import com.solvezo.aisioner.R;
import com.solvezo.function.CommonResponse;
import com.solvezo.http.HttpReply;
import com.solvezo.task.TaskCallback;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;

final class EditWorkCallback implements TaskCallback {

    private EditWorkRoadActivity activity;

    EditWorkCallback(EditWorkRoadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTaskStarted(final TaskHandle task) {
        activity.showDialog(0);
    }

    @Override
    public final void onTaskFinished(final TaskHandle task, final TaskResult result, final HttpReply response) {
        try {
            // dismissDialog throws if this activity never showed dialog 0, so the error is only
            // printed.
            activity.dismissDialog(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (response != null) {
            CommonResponse cr = CommonResponse.parse(response);

            if (cr.statusValue == 1) {
                Toast.makeText(activity, R.string.save_success,Toast.LENGTH_SHORT).show();
                activity.onSaved();
                // leftButton is assigned in onStart through initHeaderViews.
                activity.leftButton.performClick();
            } else {
                Toast.makeText(activity, R.string.reponse_error,Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final String getTaskName() {
        return null;
    }
}
