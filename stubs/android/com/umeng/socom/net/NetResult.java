// Stand-in for the social SDK's network result (com.umeng.socom.net.NetResult): only the
// outcome type that the bind callbacks report.
package com.umeng.socom.net;

public class NetResult {

	public enum Status {
		SUCCESS, FAIL
	}
}
