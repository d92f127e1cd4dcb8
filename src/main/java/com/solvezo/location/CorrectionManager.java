/*
 * Keeps one process-wide cache of cell corrections and acts as the callback for their downloads.
 * onTaskFinished parses a reply's bytes, caches the correction under a "lat_lng" string built from
 * its own coordinates, and writes the four offset bytes to the database. toCellKey reads that
 * cache once getInstance has created the singleton.
 */
package com.solvezo.location;

import android.content.Context;

import com.solvezo.http.HttpReply;
import com.solvezo.task.TaskCallback;
import com.solvezo.task.TaskHandle;
import com.solvezo.task.TaskResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class CorrectionManager implements TaskCallback {
	private static CorrectionManager instance = null;
	private CorrectionDbHelper database = null;
	private Context context;
	private ArrayList pending = null;
	private Map cache = new HashMap();

	private CorrectionManager(Context context) {
		this.context = context;
		pending = new ArrayList();
		database = new CorrectionDbHelper(context);
		this.database.open();
	}

	public static CorrectionManager getInstance(Context context) {
		if (instance == null) {
			instance = new CorrectionManager(context);
		}
		return instance;
	}

	public static CellCorrection toCellKey(Latlng latlng) {
		// Truncates toward zero to one decimal, e.g. 116.38 -> 116.3 and -73.96 -> -73.9.
		// Latitude comes first in this key, as in the keys onTaskFinished caches.
		double lng = ((int) (latlng.getLng() * 10)) / 10.0D;
		double lat = ((int) (latlng.getLat() * 10)) / 10.0D;
		String key = lat + "_" + lng;
		// Null before getInstance has run, or when the cell was never cached.
		return instance == null ? null : (CellCorrection) instance.cache.get(key);
	}

	@Override
	public final String getTaskName() {
		return null;
	}
	
	@Override
	public final void onTaskStarted(TaskHandle task) {
		return;
	}

	@Override
	public final void onTaskFinished(TaskHandle task, TaskResult result, HttpReply response) {
		if (response == null) {
			return;
		}
		String url = response.getUrl();
		byte data[] = response.getData();
		String key = (String) response.getTag();
		if (url != null && data != null) {
			CellCorrection correction = CellCorrection.parse(data);
			if (correction != null) {
				key = correction.latitude + "_" + correction.longitude;
				// Once more than 2000 corrections are held, the whole cache is emptied before the
				// new one goes in, which bounds its size.
				if (cache.size() > 2000) {
					cache.clear();
				}
				cache.put(key, correction);
				byte offsets[] = new byte[4];
				// Bytes 4 to 7 are the two offset shorts; the coordinates are already in the key.
				System.arraycopy(data, 4, offsets, 0, 4);
				database.put(key, offsets);
			}
		}
		// Runs even when parsing fails, so the reply's tag key is removed from pending; after a
		// successful parse the coordinate key is removed instead.
		pending.remove(key);
	}

}
