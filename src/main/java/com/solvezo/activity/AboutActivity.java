/*
 * Shows the about page under the shared header bar and appends the app version reported by
 * NetworkUtil to the label text taken from the layout.
 */
package com.solvezo.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.solvezo.aisioner.R;
import com.solvezo.common.NetworkUtil;
import com.solvezo.ui.base.HeaderBarActivity;

public class AboutActivity extends HeaderBarActivity {
    @Override
    protected final boolean initialize(Bundle bundle) {
        // Stops setup when the base initialization fails, so no layout is set.
        if (!super.initialize(bundle)) {
            return false;
        }
        setContentView(R.layout.page_about);
        initHeaderViews();
        setTitleResource(R.string.about_title);
        TextView versionText = (TextView) findViewById(R.id.aboutVersion);
        versionText.setText(new StringBuilder().append(versionText.getText()).append(NetworkUtil.getVersion(this)).toString());
        return true;
    }
}
