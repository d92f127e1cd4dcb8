package com.solvezo.image;

import android.graphics.Bitmap;

/**
 * Told on the main thread when an image that was not cached has been downloaded.
 */
public interface ImageCallback {
	void onImageLoaded(String url, Bitmap bitmap);
}
