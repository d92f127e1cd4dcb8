package com.solvezo.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import java.util.Calendar;

/**
 * Stores alarms through AlarmUris.CONTENT_URI and keeps one AlarmManager alert set, for the
 * enabled alarm that rings next; AlarmReceiver gets it.
 */
public final class AlarmScheduler {
	static final String EXTRA_ID = "intent.extra.alarm_id";

	private AlarmScheduler() {
	}

	/** Every stored alarm, in the order they were added. */
	public static Cursor queryAll(ContentResolver resolver) {
		return resolver.query(AlarmUris.CONTENT_URI, null, null, null, AlarmUris._ID);
	}

	/** Stores a new alarm, gives it its row id, and sets the next alert. */
	public static void add(Context ctx, Alarm alarm) {
		alarm.id = (int) ContentUris.parseId(ctx.getContentResolver().insert(AlarmUris.CONTENT_URI,
				toValues(alarm)));
		refresh(ctx);
	}

	public static void update(Context ctx, Alarm alarm) {
		ctx.getContentResolver().update(ContentUris.withAppendedId(AlarmUris.CONTENT_URI, alarm.id),
				toValues(alarm), null, null);
		refresh(ctx);
	}

	/** Turns one stored alarm on or off and sets the next alert. */
	public static void scheduleAlarm(Context ctx, int id, boolean enabled) {
		ContentValues values = new ContentValues();
		values.put(AlarmUris.ENABLED, enabled ? 1 : 0);
		ctx.getContentResolver().update(ContentUris.withAppendedId(AlarmUris.CONTENT_URI, id), values,
				null, null);
		refresh(ctx);
	}

	/** Cancels the alert that is set, before the alarms change. */
	public static void prepare(Context ctx) {
		alarmManager(ctx).cancel(alertIntent(ctx, -1));
	}

	/** Sets the alert for the enabled alarm that rings next, or none when all are off. */
	public static void refresh(Context ctx) {
		long now = System.currentTimeMillis();
		long next = Long.MAX_VALUE;
		int nextId = -1;
		Cursor c = queryAll(ctx.getContentResolver());
		while (c.moveToNext()) {
			Alarm alarm = new Alarm(c);
			long time = nextTime(alarm, now);
			if (alarm.enabled && time < next) {
				next = time;
				nextId = alarm.id;
			}
		}
		c.close();
		if (nextId == -1) {
			prepare(ctx);
		} else {
			alarmManager(ctx).set(AlarmManager.RTC_WAKEUP, next, alertIntent(ctx, nextId));
		}
	}

	/**
	 * The first time after now at the alarm's hour and minute that falls on one of its repeat
	 * days; with no repeat day, the first such time at all.
	 */
	static long nextTime(Alarm alarm, long now) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(now);
		int nowHour = c.get(Calendar.HOUR_OF_DAY);
		int nowMinutes = c.get(Calendar.MINUTE);
		if (alarm.hour < nowHour || (alarm.hour == nowHour && alarm.minutes <= nowMinutes)) {
			c.add(Calendar.DAY_OF_YEAR, 1);
		}
		c.set(Calendar.HOUR_OF_DAY, alarm.hour);
		c.set(Calendar.MINUTE, alarm.minutes);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		int addDays = alarm.daysOfWeek.getNextAlarm(c);
		if (addDays > 0) {
			c.add(Calendar.DAY_OF_YEAR, addDays);
		}
		return c.getTimeInMillis();
	}

	private static ContentValues toValues(Alarm alarm) {
		ContentValues values = new ContentValues();
		values.put(AlarmUris.ENABLED, alarm.enabled ? 1 : 0);
		values.put(AlarmUris.HOUR, alarm.hour);
		values.put(AlarmUris.MINUTES, alarm.minutes);
		values.put(AlarmUris.DAYS_OF_WEEK, alarm.daysOfWeek.getCoded());
		values.put(AlarmUris.LABEL, alarm.label);
		values.put(AlarmUris.CHANNEL_ID, alarm.channelId);
		values.put(AlarmUris.ITEMS, alarm.itemsJson);
		return values;
	}

	private static AlarmManager alarmManager(Context ctx) {
		return (AlarmManager) ctx.getSystemService(Context.ALARM_SERVICE);
	}

	/** The one alert intent; its extra only says which alarm rings. */
	private static PendingIntent alertIntent(Context ctx, int id) {
		Intent intent = new Intent(ctx, AlarmReceiver.class).putExtra(EXTRA_ID, id);
		return PendingIntent.getBroadcast(ctx, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
	}
}
