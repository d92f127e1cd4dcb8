// Stand-in for the social SDK's background request task: sends one request to the service (after
// the entity's first fetch) and reports its status on the main thread.
package com.umeng.socialize.controller;

import android.content.Context;
import android.os.AsyncTask;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.net.BarGetRequest;
import com.umeng.socialize.net.BarGetResponse;
import com.umeng.socialize.net.request.SocializeResponse;
import com.umeng.socialize.request.SocializeClient;
import com.umeng.socialize.request.SocializeRequest;

abstract class SocializeTask extends AsyncTask<Void, Void, SocializeResponse> {

	final SocializeController controller;
	final Context context;
	final SocializeEntity entity;

	SocializeTask(SocializeController controller, Context context) {
		this.controller = controller;
		this.context = context;
		this.entity = controller.entity;
	}

	void onStart() {
	}

	boolean needsEntity() {
		return true;
	}

	abstract SocializeRequest request();

	abstract void onComplete(int status, SocializeResponse response);

	@Override
	protected void onPreExecute() {
		onStart();
	}

	@Override
	protected SocializeResponse doInBackground(Void... params) {
		SocializeClient client = new SocializeClient();
		if (!entity.initialized && needsEntity()) {
			BarGetResponse bar = (BarGetResponse) client.execute(new BarGetRequest(context, entity, 0));
			apply(bar);
		}
		return client.execute(request());
	}

	void apply(BarGetResponse bar) {
		if (bar != null && bar.status == 200) {
			entity.entityKey = bar.entityKey;
			entity.sessionID = bar.sessionID;
			entity.likeCount = bar.likeCount;
			entity.liked = bar.liked == 1;
			entity.shareCount = bar.shareCount;
			entity.commentCount = bar.commentCount;
			entity.pv = bar.pv;
			entity.initialized = true;
		}
	}

	@Override
	protected void onPostExecute(SocializeResponse response) {
		onComplete(response == null ? -1 : response.status, response);
	}
}
