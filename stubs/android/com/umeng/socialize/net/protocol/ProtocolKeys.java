// Stand-in for the social SDK's parameter names (com.umeng.socialize.net.protocol.ProtocolKeys),
// as SocomClient's stand-in service reads them.
package com.umeng.socialize.net.protocol;

public class ProtocolKeys {
	public static final String TEXT = "ct";
	public static final String LOCATION = "loc";
	public static final String SIGNATURE = "sig";
	public static final String PIC = "pic";
	public static final String SORT_TYPE = "sort";
	public static final String CUSTOM_ID = "cuid";
}
