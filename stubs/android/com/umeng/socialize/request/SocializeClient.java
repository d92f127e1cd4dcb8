// Stand-in for the social SDK's service client: sends a SocializeRequest to the service host and
// returns its reply as the request's response class (the service is SocomClient's stand-in).
package com.umeng.socialize.request;

import com.umeng.socialize.net.request.SocializeResponse;
import com.umeng.socom.net.SocomClient;

public class SocializeClient extends SocomClient {

	public static final String HOST = "http://share-service.example/";

	public SocializeResponse execute(SocializeRequest request) {
		request.setUrl(HOST);
		return (SocializeResponse) super.execute(request, request.responseClass);
	}
}
