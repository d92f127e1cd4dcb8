// Stand-in for the social SDK's share screen (com.umeng.socialize.view.ShareActivity): the
// entity's share text (editable) and picture, sent to the platform given as "sns".
package com.umeng.socialize.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusNotifier;
import com.umeng.socialize.controller.OauthHelper.SHARE_MEDIA;
import com.umeng.socialize.controller.SocializeController;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;

public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final SocializeController controller = SocializeController.getController(getIntent().getStringExtra("dc"), null);
		final SHARE_MEDIA platform = SHARE_MEDIA.convertToEmun(getIntent().getStringExtra("sns"));
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		final EditText text = new EditText(this);
		text.setText(controller.hasShareContent() ? entity().getShareContent() : "");
		root.addView(text);
		final ImageView image = new ImageView(this);
		if (controller.hasShareImage()) {
			image.setImageBitmap(entity().getShareImg().bitmap);
		}
		// The picture takes the height left between the text and the send button.
		root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		Button send = new Button(this);
		send.setText("发送");
		send.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				byte[] bytes = controller.hasShareImage() ? entity().getShareImg().toBytes() : null;
				controller.postShare(ShareActivity.this, text.getText().toString(), bytes, platform, null,
						new SnsPostListener() {
							public void onStart() {
							}

							public void onComplete(SHARE_MEDIA platform, int status, SocializeEntity entity) {
								if (status == 200) {
									Toast.makeText(ShareActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
								} else {
									StatusNotifier.showStatus(ShareActivity.this, status, null);
								}
								finish();
							}
						});
			}
		});
		root.addView(send);
		setContentView(root);
	}

	private SocializeEntity entity() {
		return (SocializeEntity) SocializeEntity.pool.get(getIntent().getStringExtra("dc"));
	}
}
