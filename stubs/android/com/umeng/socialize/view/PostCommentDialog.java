// Stand-in for the social SDK's comment editor (com.umeng.socialize.view.PostCommentDialog): the
// typed text is posted as a comment on the entity.
package com.umeng.socialize.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.umeng.socialize.bean.SocializeComment;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.bean.StatusNotifier;
import com.umeng.socialize.controller.SocializeController;
import com.umeng.socialize.controller.listener.SocializeListeners.SocializeClientListener;

public class PostCommentDialog {

	private final Context context;
	private final SocializeEntity entity;

	public PostCommentDialog(Context context, SocializeEntity entity) {
		this.context = context;
		this.entity = entity;
	}

	public void show() {
		final EditText text = new EditText(context);
		new AlertDialog.Builder(context).setTitle("评论").setView(text)
				.setPositiveButton("发送", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SocializeComment comment = new SocializeComment();
						comment.comment_text = text.getText().toString();
						SocializeController.getController(entity.descriptor, null).postComment(context, comment,
								null, null, new SocializeClientListener() {
									public void onStart() {
									}

									public void onComplete(int status, SocializeEntity entity) {
										StatusNotifier.showStatus(context, status, null);
									}
								});
					}
				}).setNegativeButton("取消", null).show();
	}
}
