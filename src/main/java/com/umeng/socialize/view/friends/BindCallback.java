/*
 * Progress contract for bind and unbind work: onStart when the work begins, then onComplete with
 * SUCCESS or FAIL.
 */
package com.umeng.socialize.view.friends;

import com.umeng.socom.net.NetResult;

public interface BindCallback {
	public void onStart();

	public void onComplete(NetResult.Status state);
}
