/*
 * Handles the reply to the geo detail request on the query page. A reply with status 1 is turned
 * into a trend status and a geo image, both parsed from the same result JSON, and both are handed
 * to the detail screen. Null replies, replies that do not parse and other statuses leave the
 * screen unchanged.
 */
package com.solvezo.activity;

import com.solvezo.function.CommonResponse;
import com.solvezo.http.HttpReply;
import com.solvezo.model.TrendGeoStatus;
import com.solvezo.model.draw.GeoImg;
import com.solvezo.task.TaskCallbackAdapter;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;

/**
 * 
 * 点击地理信息之后的路况页面的展示详情。
 * 
 */
final class QueryTrendCallback extends TaskCallbackAdapter {
    /**
     * 展示页
     */
    private QueryActivity activity;
    
    /**
     * 回调类
     * @param activity 展示页
     */
    QueryTrendCallback(QueryActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onTaskStarted(TaskHandle task) {
        super.onTaskStarted(task);
    }
    
    @Override
    public final void onTaskFinished(TaskHandle task, TaskResult result,
            HttpReply response) {
        TrendGeoStatus status = null;
        GeoImg img = null;
        if (response != null) {
            CommonResponse cresponse = CommonResponse.parse(response);
            if (cresponse != null && cresponse.statusValue == 1) {
                if (cresponse.getResultJson() != null) {
                    status = new TrendGeoStatus();
                    status.fromJson(cresponse.getResultJson());
                    
                    //解析地理信息图片。
                    img = new GeoImg();
                    img.parseJson(cresponse.getResultJson());
                }
                // This call is reached on status 1 even without result JSON, and then both
                // arguments are null, so showGeoImage must accept nulls.
                activity.geoDetailScreen.showGeoImage(status, img);
            }
        }
    }
    
    @Override
    public final String getTaskName() {
        return null;
    }
}
