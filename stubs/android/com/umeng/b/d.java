// Stand-in for the update SDK's check (com.umeng.b.d): the update service can't be reached, so
// there is never a newer version to offer.
package com.umeng.b;

import android.content.Context;

public class d {

	public static void a(Context context) {
	}
}
