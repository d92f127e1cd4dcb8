package com.solvezo.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.solvezo.image.ImageCallback;

/**
 * Finds the icon by its URL tag within the list. If that row scrolled away or was reused for
 * another URL, no view matches and the bitmap is dropped.
 */
final class RecommendImageCallback implements ImageCallback {

    @Override
    public final void onImageLoaded(String url, Bitmap bitmap) {
    	ImageView icon = (ImageView)adapter.activity.appListView.findViewWithTag(url);
    	if(icon != null){
    		icon.setImageBitmap(bitmap);
    	}
    }

    private RecommendAdapter adapter;

    RecommendImageCallback(RecommendAdapter adapter) {
        this.adapter = adapter;
    }
}
