package com.solvezo.alarm;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A reminder of a Channel: its time, repeat days and on/off state, with the channel's id, name
 * (label) and followed roads (itemsJson, a json array of geo items). Kept through
 * AlarmUris.CONTENT_URI (id -1 until it is added there) and parcelled into the intent that
 * PushService gets when it rings.
 */
public final class Alarm implements Parcelable {
	private static final String[] DAY_NAMES = { "周一", "周二", "周三", "周四", "周五", "周六", "周日" };

	public int id = -1;
	public boolean enabled;
	public int hour = 8;
	public int minutes;
	/** Monday to Friday unless the channel or the user says otherwise. */
	public RepeatSettings daysOfWeek = new RepeatSettings(0x1f);
	public String label = "";
	public String channelId;
	public String itemsJson = "";
	/** The text of the notification, made from the label. */
	public String alertMessage;

	public Alarm() {
	}

	public Alarm(Cursor c) {
		id = c.getInt(c.getColumnIndexOrThrow(AlarmUris._ID));
		enabled = c.getInt(c.getColumnIndexOrThrow(AlarmUris.ENABLED)) == 1;
		hour = c.getInt(c.getColumnIndexOrThrow(AlarmUris.HOUR));
		minutes = c.getInt(c.getColumnIndexOrThrow(AlarmUris.MINUTES));
		daysOfWeek = new RepeatSettings(c.getInt(c.getColumnIndexOrThrow(AlarmUris.DAYS_OF_WEEK)));
		label = c.getString(c.getColumnIndexOrThrow(AlarmUris.LABEL));
		channelId = c.getString(c.getColumnIndexOrThrow(AlarmUris.CHANNEL_ID));
		itemsJson = c.getString(c.getColumnIndexOrThrow(AlarmUris.ITEMS));
		alertMessage = label + "：点击查看关注路段的路况";
	}

	private Alarm(Parcel p) {
		id = p.readInt();
		enabled = p.readInt() == 1;
		hour = p.readInt();
		minutes = p.readInt();
		daysOfWeek = new RepeatSettings(p.readInt());
		label = p.readString();
		channelId = p.readString();
		itemsJson = p.readString();
		alertMessage = p.readString();
	}

	/**
	 * Reads a channel of the server's reply: ChannelID, ChannelName, Hour, Minute, DaysOfWeek
	 * (bit 0 = Monday), Enabled (1/0) and Items (the followed roads). Keys that are absent keep
	 * their values.
	 */
	public final boolean fromJson(JSONObject json) {
		try {
			channelId = json.getString("ChannelID");
			label = json.optString("ChannelName", label);
			hour = json.optInt("Hour", hour);
			minutes = json.optInt("Minute", minutes);
			daysOfWeek = new RepeatSettings(json.optInt("DaysOfWeek", daysOfWeek.getCoded()));
			enabled = json.optInt("Enabled", enabled ? 1 : 0) == 1;
			JSONArray items = json.optJSONArray("Items");
			if (items != null) {
				itemsJson = items.toString();
			}
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * The repeat days as shown in the reminder list: "周一 周三", "每天" for all seven, "不重复"
	 * for none.
	 */
	public final String getSummary() {
		boolean[] days = daysOfWeek.getCheckedDays();
		StringBuilder summary = new StringBuilder();
		int count = 0;
		for (int i = 0; i < days.length; i++) {
			if (days[i]) {
				summary.append(count++ > 0 ? " " : "").append(DAY_NAMES[i]);
			}
		}
		return count == 7 ? "每天" : count == 0 ? "不重复" : summary.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel p, int flags) {
		p.writeInt(id);
		p.writeInt(enabled ? 1 : 0);
		p.writeInt(hour);
		p.writeInt(minutes);
		p.writeInt(daysOfWeek.getCoded());
		p.writeString(label);
		p.writeString(channelId);
		p.writeString(itemsJson);
		p.writeString(alertMessage);
	}

	public static final Parcelable.Creator<Alarm> CREATOR = new Parcelable.Creator<Alarm>() {
		@Override
		public Alarm createFromParcel(Parcel p) {
			return new Alarm(p);
		}

		@Override
		public Alarm[] newArray(int size) {
			return new Alarm[size];
		}
	};
}
