// Stand-in for the social SDK's entity (com.umeng.socialize.bean.SocializeEntity): one shared
// item (descriptor) with its share content and the counts the service reports.
package com.umeng.socialize.bean;

import java.util.HashMap;
import java.util.Map;

public class SocializeEntity {

	public static Map pool = new HashMap();

	public String descriptor;
	public String customID;
	public boolean initialized;
	public String entityKey;
	public String sessionID;
	public int likeCount, shareCount, commentCount, pv;
	public boolean liked;

	private String shareContent;
	private ShareImage shareImg;

	public SocializeEntity(String descriptor) {
		this.descriptor = descriptor;
		pool.put(descriptor, this);
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public ShareImage getShareImg() {
		return shareImg;
	}

	public void setShareImg(ShareImage shareImg) {
		this.shareImg = shareImg;
	}
}
