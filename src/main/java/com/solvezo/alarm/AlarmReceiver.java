package com.solvezo.alarm;

import android.content.BroadcastReceiver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.solvezo.service.PushService;

/**
 * Gets the alert AlarmScheduler sets: hands the ringing alarm to PushService, which posts the
 * notification, switches a one-time alarm off, and sets the next alert.
 */
public final class AlarmReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context ctx, Intent intent) {
		int id = intent.getIntExtra(AlarmScheduler.EXTRA_ID, -1);
		Cursor c = ctx.getContentResolver().query(ContentUris.withAppendedId(AlarmUris.CONTENT_URI, id),
				null, null, null, null);
		if (c.moveToFirst()) {
			Alarm alarm = new Alarm(c);
			ctx.startService(new Intent(ctx, PushService.class).putExtra("intent.extra.alarm", alarm));
			if (alarm.daysOfWeek.getCoded() == 0) {
				alarm.enabled = false;
				AlarmScheduler.update(ctx, alarm);
			}
		}
		c.close();
		AlarmScheduler.refresh(ctx);
	}
}
