/*
 * Sends a SocializeRequest to the fixed log host by resolving its path there, then casts the
 * response to AdLog, so request.responseClass must produce one.
 */
package com.umeng.socialize.request;

import com.umeng.socialize.common.SocializeConstants;
import com.umeng.socom.net.SocomClient;

public class LogRequest extends SocomClient {

	public static final String LOG_HOST = "http://log.share-service.example/";

	public AdLog postLog(SocializeRequest request) {
		// the debug flag delays every log request by three seconds
		if (SocializeConstants.DEBUG_MODE) {
			try {
				// An interrupt ends the pause early and is then ignored.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
			}
		}

		request.setUrl(LOG_HOST);
		return (AdLog) super.execute(request, request.responseClass);
	}

}
