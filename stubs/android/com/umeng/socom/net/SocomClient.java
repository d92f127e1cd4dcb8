// Stand-in for the social SDK's network client (com.umeng.socom.net.SocomClient) and the remote
// share/sign-in service behind it, which can't be had. Requests are answered here, in memory, as
// the service would answer an account that has signed in nowhere: binds, comments, likes, shares
// and logs are kept and read back; nothing leaves the device.
package com.umeng.socom.net;

import android.util.Log;

import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocomClient {

	private static final String TAG = SocomClient.class.getName();

	/** platform name -> usid reported after a sign-in. */
	private static final Map<String, String> binds = new LinkedHashMap<String, String>();
	/** entity key -> comments, newest first. */
	private static final Map<String, JSONArray> comments = new HashMap<String, JSONArray>();
	/** entity key -> {likes, liked by this user, shares, views}. */
	private static final Map<String, int[]> counts = new HashMap<String, int[]>();
	private static String commentIdentity;
	/** Paths of the log requests received. */
	public static final List<String> logs = new ArrayList<String>();

	public SocomResponse execute(SocomRequest request, Class responseClass) {
		JSONObject reply;
		try {
			reply = answer(request);
		} catch (Exception e) {
			Log.e(TAG, "bad request " + request.getUrl(), e);
			reply = status(400);
		}
		try {
			Constructor c = responseClass.getConstructor(JSONObject.class);
			return (SocomResponse) c.newInstance(reply);
		} catch (Exception e) {
			Log.e(TAG, "no response " + responseClass, e);
			return null;
		}
	}

	private static synchronized JSONObject answer(SocomRequest request) throws Exception {
		Map params = new HashMap(request.getParams());
		if (request.getExtraParams() != null) {
			params.putAll(request.getExtraParams());
		}
		URL url = new URL(request.getUrl());
		String path = url.getPath();
		String[] seg = path.split("/");
		if (url.getHost().startsWith("log.")) {
			logs.add(path);
			return status(200);
		}
		if (path.startsWith("/bar/get/")) {
			// The real service assigns the entity key and session id. Here the key comes from the
			// descriptor's hash code, so the same descriptor gets the same key each time, and the
			// session is made from the clock.
			String ek = "ek" + Math.abs(String.valueOf(params.get("dc")).hashCode());
			int[] c = counts(ek);
			c[3]++;
			return status(200).put("ek", ek).put("sid", "s" + System.currentTimeMillis())
					.put("lk", c[0]).put("ft", c[1]).put("sh", c[2]).put("pv", c[3])
					.put("cm", comments(ek).length());
		}
		if (path.startsWith("/comment/get/")) {
			long before = Long.parseLong(String.valueOf(params.get("lct")));
			JSONArray all = comments(seg[4]), found = new JSONArray();
			for (int i = 0; i < all.length(); i++) {
				if (before <= 0 || all.getJSONObject(i).getLong("dt") < before) {
					found.put(all.getJSONObject(i));
				}
			}
			return status(200).put("cms", found);
		}
		if (path.startsWith("/comment/add/")) {
			// Only whether a picture was sent is stored ("pic" true or false), not the picture
			// itself.
			JSONObject cm = new JSONObject().put("ct", params.get("ct")).put("dt", System.currentTimeMillis())
					.put("loc", params.get("loc")).put("sig", params.get("sig")).put("sns", params.get("sns"))
					.put("pic", params.containsKey("pic"));
			JSONArray old = comments(seg[4]), now = new JSONArray().put(cm);
			for (int i = 0; i < old.length(); i++) {
				now.put(old.get(i));
			}
			comments.put(seg[4], now);
			return status(200).put("cm", now.length());
		}
		if (path.startsWith("/like/update/")) {
			int[] c = counts(seg[4]);
			int liked = Integer.parseInt(String.valueOf(params.get("st")));
			// Only this one user's likes are counted. Both values start at 0 and move together, so
			// the like total always equals the last state sent, unlike the service, whose total
			// covers all users.
			c[0] += liked - c[1];
			c[1] = liked;
			return status(200).put("lk", c[0]).put("ft", c[1]);
		}
		if (path.startsWith("/share/add/")) {
			int[] c = counts(seg[4]);
			c[2]++;
			return status(200).put("sh", c[2]);
		}
		if (path.startsWith("/share/friends/")) {
			// Friends come from the platform account, which this stand-in has none of.
			return status(200).put("friends", new JSONArray());
		}
		if (path.startsWith("/user/profile/get/")) {
			JSONArray accounts = new JSONArray();
			for (Map.Entry<String, String> e : binds.entrySet()) {
				accounts.put(new JSONObject().put("sns", e.getKey()).put("usid", e.getValue()));
			}
			return status(200).put("accounts", accounts);
		}
		if (path.startsWith("/share/auth/report/")) {
			binds.put(String.valueOf(params.get("to")), String.valueOf(params.get("usid")));
			return status(200);
		}
		if (path.startsWith("/share/auth_delete/")) {
			return status(binds.remove(String.valueOf(params.get("via"))) != null ? 200 : 404);
		}
		if (path.startsWith("/comment/binding/")) {
			commentIdentity = String.valueOf(params.get("sns"));
			return status(200);
		}
		if (path.startsWith("/comment/unbinding/")) {
			commentIdentity = null;
			return status(200);
		}
		if (path.startsWith("/user/photo/update/")) {
			return status(200);
		}
		return status(404);
	}

	private static JSONObject status(int st) {
		try {
			return new JSONObject().put("st", st);
		} catch (JSONException e) {
			return new JSONObject();
		}
	}

	private static JSONArray comments(String ek) {
		if (!comments.containsKey(ek)) {
			comments.put(ek, new JSONArray());
		}
		return comments.get(ek);
	}

	private static int[] counts(String ek) {
		if (!counts.containsKey(ek)) {
			counts.put(ek, new int[4]);
		}
		return counts.get(ek);
	}
}
