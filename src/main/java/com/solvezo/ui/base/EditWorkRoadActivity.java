/*
 * Base for edit screens. The changed flag gates saving, and the save listener and save callback
 * are both bound to this activity. Subclasses override onSaved, which runs after a successful
 * save.
 */
package com.solvezo.ui.base;

import android.os.Bundle;
import android.view.View;

import com.solvezo.task.TaskCallback;

public class EditWorkRoadActivity extends HeaderBarActivity {
    public boolean changed = false;
    protected View.OnClickListener saveClickListener = new EditWorkClickListener(this);
    public TaskCallback callback = new EditWorkCallback(this);


    /**
     *
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void onSaved(){}


}
