/*
 * When a push image finishes loading, it finds the ImageView in the push list tagged with that
 * URL, sets the bitmap on it and notifies the adapter. If no visible view carries that tag at that
 * moment, the bitmap is not shown and nothing is refreshed.
 */
package com.solvezo.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solvezo.image.ImageCallback;

/**
 * <pre>
 *    推送消息中的图片加载回调。
 * </pre>
 */
final class PushImageCallback implements ImageCallback {
    /**
     * 父级的推送页面适配器。
     */
    private PushListAdapter owner;

    /**
     * 图片回调的构造函数。
     * @param owner 父级的推送页面适配器。
     */
    PushImageCallback(PushListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onImageLoaded(String url, Bitmap bitmap) {
        ImageView view = (ImageView) owner.activity.listView.findViewWithTag(url);
        if (view != null) {
            view.setImageBitmap(bitmap);
            owner.notifyDataSetChanged();
        }
    }
}
