/*
 * Builds the settings page in initialize. It loads the layout and reads the shared AppSettings,
 * sets three on/off switches from those settings, then attaches a click or toggle listener to each
 * row. Two text rows are built from a string resource plus a value held by LKApplication. When the
 * CityActivity.MODE_DEFAULT request returns MODE_SELECT, the page closes.
 */
package com.solvezo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solvezo.LKApplication;
import com.solvezo.aisioner.R;
import com.solvezo.common.AppGlobals;
import com.solvezo.settings.AppSettings;
import com.solvezo.ui.base.HeaderBarActivity;
import com.solvezo.ui.module.OnOffView;
import com.solvezo.util.StringUtils;

public class MoreActivity extends HeaderBarActivity
{
	AppSettings settings;

	private View.OnClickListener backListener = new MoreCloseClickListener(this);

	@Override
	protected final boolean initialize(Bundle savedInstanceState)
	{
		// A false result from the base setup is passed on, and nothing on the page is built.
		if (!super.initialize(savedInstanceState))
			return false;

		setContentView(R.layout.page_more);
		this.settings = AppGlobals.getSettings();

		initHeaderViews();
		setTitleResource(R.string.tabtitle_more);
		setLeftClickListener(this.backListener);

		LKApplication.sendUmengCode(48);

		findViewById(R.id.recommend_container).setOnClickListener(new MoreRecommendClickListener(this));
		// Each switch gets its stored state before its listener is attached, so the listener is
		// not in place while the initial state is applied.
		OnOffView backMusicOnOff = (OnOffView) findViewById(R.id.back_music_on_off);
		backMusicOnOff.setOn(this.settings.backMusic);
		backMusicOnOff.setStateListener(new MoreSoundToggleListener(this));
		OnOffView voiceTipsOnOff = (OnOffView) findViewById(R.id.voice_tips_on_off);
		voiceTipsOnOff.setOn(this.settings.voiceTips);
		voiceTipsOnOff.setStateListener(new MoreOptionToggleListener(this));
		OnOffView screenLightOnOff = (OnOffView) findViewById(R.id.screen_light_on_off);
		screenLightOnOff.setOn(this.settings.screenLight);
		screenLightOnOff.setStateListener(new ScreenOnToggleListener(this));
		findViewById(R.id.set_city_container).setOnClickListener(new CityPickClickListener(this));

		// The user ID shown after the user_id label is derived rather than raw: userId * 19 +
		// userId % 9, so an id of 10 displays as 191.
		findViewById(R.id.feedback_container).setOnClickListener(new FeedbackClickListener(this));
		((TextView) findViewById(R.id.user_id_text)).setText(new StringBuilder(String.valueOf(getString(R.string.user_id))).append(String.valueOf(LKApplication.userId * 19L + LKApplication.userId % 9L)).toString());

		((TextView) findViewById(R.id.data_traffic_text)).setText(new StringBuilder(String.valueOf(getString(R.string.data_traffic))).append(StringUtils.formatSize(LKApplication.lastSyncTime)).toString());

		findViewById(R.id.user_account_container).setOnClickListener(new SocialCenterClickListener(this));

		findViewById(R.id.push_msg_container).setOnClickListener(new MorePushClickListener(this));
		findViewById(R.id.guide_text_container).setOnClickListener(new MoreGuideClickListener(this));
		findViewById(R.id.help_text_container).setOnClickListener(new MoreHelpClickListener(this));

		findViewById(R.id.about_text_container).setOnClickListener(new AboutListener(this));
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// Only this request and result pair finishes the page; other results leave it open.
		if ((requestCode == CityActivity.MODE_DEFAULT) && (resultCode == CityActivity.MODE_SELECT))
		{
			finish();
		}
	}
}
