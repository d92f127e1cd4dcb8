package com.solvezo.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.solvezo.http.LKHttpClient;
import com.solvezo.util.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Keeps downloaded images in memory by url. A url not cached yet is fetched in the background
 * once, and its callback gets the bitmap.
 */
public final class ImageLoader {

	private final LKHttpClient client = new LKHttpClient();
	private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private final Set<String> pending = new HashSet<String>();

	/**
	 * Returns the cached bitmap, or null while it is being fetched.
	 */
	public final Bitmap loadBitmap(String url, ImageCallback callback) {
		Bitmap bitmap = cache.get(url);
		if (bitmap == null && pending.add(url)) {
			new LoadTask(url, callback).execute();
		}
		return bitmap;
	}

	public final void clearCache() {
		cache.clear();
	}

	private final class LoadTask extends AsyncTask<Void, Void, Bitmap> {
		private final String url;
		private final ImageCallback callback;

		LoadTask(String url, ImageCallback callback) {
			this.url = url;
			this.callback = callback;
		}

		@Override
		protected Bitmap doInBackground(Void... params) {
			try {
				byte[] data = client.get(url).getData();
				return BitmapFactory.decodeByteArray(data, 0, data.length);
			} catch (Exception e) {
				Logger.errorWithThrowable("image " + url, e);
				return null;
			}
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			pending.remove(url);
			if (bitmap != null) {
				cache.put(url, bitmap);
				if (callback != null) {
					callback.onImageLoaded(url, bitmap);
				}
			}
		}
	}
}
