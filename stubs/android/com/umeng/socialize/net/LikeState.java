// Stand-in for the social SDK's like state (com.umeng.socialize.net.LikeState): its text is the
// number LikeUpdateRequest sends.
package com.umeng.socialize.net;

public enum LikeState {
	UNLIKE, LIKE;

	@Override
	public String toString() {
		return String.valueOf(ordinal());
	}
}
