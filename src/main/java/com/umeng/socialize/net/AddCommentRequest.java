/*
 * Builds a POST request that adds a comment to one entity. The path carries the app key and the
 * entity key. processParams fills in the comment text, an optional location and signature, and a
 * JSON map from platform name to user id built from the SNS pairs. Image bytes, when given, go
 * into a separate map held in the inherited params field.
 */
package com.umeng.socialize.net;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.socialize.bean.SocializeComment;
import com.umeng.socialize.bean.SocializeComment.SNSPair;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.common.SocializeUtils;
import com.umeng.socialize.net.protocol.ProtocolKeys;
import com.umeng.socialize.request.SocializeRequest;
import com.umeng.socialize.request.SocializeRequest.RequestMethod;
import com.umeng.socialize.net.request.SocializeResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddCommentRequest extends SocializeRequest {

	private static final String PATH = "/comment/add/";

	private SocializeComment comment;
	private byte[] imageBytes;
	private SocializeComment.SNSPair[] snsPairs;
	private static final int REQUEST_TYPE = 5;

	private SocializeEntity entity;

	public AddCommentRequest(Context context, SocializeEntity entity, SocializeComment comment, SocializeComment.SNSPair[] pairs,
			byte[] imageBytes) {
		super(context, "", SocializeResponse.class, entity, REQUEST_TYPE, RequestMethod.POST);
		this.context = context;
		this.comment = comment;
		this.entity = entity;
		this.imageBytes = imageBytes;
		snsPairs = pairs;
	}

	@Override
	protected String getPath() {
		return PATH + SocializeUtils.getAppkey(context) + "/" + entity.entityKey + "/";
	}

	@Override
	protected Map processParams(Map params) {
		params.put(ProtocolKeys.TEXT, comment.comment_text);

		if (comment.location != null) {
			params.put(ProtocolKeys.LOCATION, comment.location.toString());
		}

		if (!TextUtils.isEmpty(comment.signature)) {
			params.put(ProtocolKeys.SIGNATURE, comment.signature);
		}

		// A new map is created on each call and holds only the image, so the picture is not part
		// of the map this method returns.
		if (null != imageBytes && imageBytes.length > 0) {
			this.params = new HashMap<String, Object>();
			this.params.put(ProtocolKeys.PIC, imageBytes);
		}

		if (null != snsPairs && snsPairs.length > 0) {
			JSONObject jsonObj = new JSONObject();
			try {
				for (SNSPair sns : snsPairs) {
					// Null entries in the pair array are skipped rather than failing the whole
					// list.
					if (null == sns) {
						continue;
					}
					String tmp = sns.paltform.toString();
					jsonObj.put(tmp, sns.usid);
				}
				// An object with no pairs serializes as "{}", which has length 2. So the sns field
				// is sent only when at least one non-null pair was written, and one pair already
				// makes the string longer.
				if (jsonObj.toString().length() > 2) {
					params.put("sns", jsonObj.toString());
				}
			} catch (JSONException e) {
				;
			}

		}
		return params;
	}
}
