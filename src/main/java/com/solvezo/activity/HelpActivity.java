/*
 * Shows the help page: once the base setup succeeds, it loads the help layout and header and sets
 * the help title.
 */
package com.solvezo.activity;

import android.os.Bundle;

import com.solvezo.aisioner.R;
import com.solvezo.ui.base.HeaderBarActivity;

public class HelpActivity extends HeaderBarActivity
{
	@Override
	protected final boolean initialize(Bundle savedInstanceState)
	{
		if (!super.initialize(savedInstanceState))
			return false;

		setContentView(R.layout.page_help);
		initHeaderViews();
		setTitleResource(R.string.lukuang_help_title);

		return true;
	}
}
