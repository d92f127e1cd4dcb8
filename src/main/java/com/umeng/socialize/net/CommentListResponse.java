/*
 * Response for comment lists. parseJson reads the cms array from the JSON body, turns each element
 * into a SocializeComment and keeps the results in the public comments list.
 */
package com.umeng.socialize.net;

import android.util.Log;

import com.umeng.socialize.bean.SocializeComment;
import com.umeng.socialize.net.request.SocializeResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListResponse extends SocializeResponse {

    public List comments;

    public CommentListResponse(JSONObject jsonData) {
        super(jsonData);
    }

    @Override
    public void parseJson() {
        // With no body the list stays null rather than empty, so callers must check for null.
        if (this.jsonData == null) {
            Log.e(TAG, "data json is null....");
            return;
        }
        try {
            // The list is created before the array is read. A missing cms key therefore leaves an
            // empty list, and an error mid-loop keeps the comments parsed so far.
            comments = new ArrayList();
            JSONArray arr = this.jsonData.getJSONArray("cms");
            SocializeComment comment;
            for (int i = 0; i < arr.length(); i++) {
                JSONObject jso = (JSONObject) arr.get(i);
                comment = SocializeComment.parseJson(jso);
                // Elements the comment parser returns as null are dropped, so the list can be
                // shorter than the array.
                if (comment != null) {
                    comments.add(comment);
                }
            }
        } catch (JSONException e) {
            Log.e(TAG, "Parse json error[ " + this.jsonData.toString() + " ]", e);
        }

    }
}
