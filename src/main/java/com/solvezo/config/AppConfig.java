/*
 * Holds one ImageLoader and one Uploader for each AppConfig instance and hands them out.
 * loadBitmap forwards to that loader, so every caller of the same AppConfig shares its memory
 * cache.
 */
package com.solvezo.config;

import android.graphics.Bitmap;

import com.solvezo.image.ImageCallback;
import com.solvezo.image.ImageLoader;
import com.solvezo.lkRadio.TrafficRadioApi;

/**
 * The app's shared services: image loading, the radio api and the file uploader.
 */
public final class AppConfig {

	private final ImageLoader imageLoader = new ImageLoader();
	private final Uploader uploader = new Uploader();

	public final Bitmap loadBitmap(String url, ImageCallback callback) {
		return imageLoader.loadBitmap(url, callback);
	}

	public final ImageLoader getImageLoader() {
		return imageLoader;
	}

	public final TrafficRadioApi getApp() {
		return TrafficRadioApi.getInstance();
	}

	public final Uploader getUploader() {
		return uploader;
	}
}
