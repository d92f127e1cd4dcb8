package com.solvezo.alarm;

import java.util.Calendar;

/**
 * The days of the week an alarm repeats on, one bit a day: bit 0 is Monday, bit 6 Sunday, in the
 * order of the repeat dialog's labels ("周一" ... "周日"). No day set means the alarm rings once.
 */
public final class RepeatSettings {
	private int days;

	public RepeatSettings(int days) {
		this.days = days;
	}

	public final void set(RepeatSettings other) {
		days = other.days;
	}

	public final void setChecked(int day, boolean checked) {
		if (checked) {
			days |= (1 << day);
		} else {
			days &= ~(1 << day);
		}
	}

	public final boolean[] getCheckedDays() {
		boolean[] checked = new boolean[7];
		for (int i = 0; i < 7; i++) {
			checked[i] = (days & (1 << i)) != 0;
		}
		return checked;
	}

	public final int getCoded() {
		return days;
	}

	/**
	 * Days from the day of c to the next repeat day, 0 when c's own day repeats; -1 when no day
	 * is set. A Friday c with only Monday set gives 3.
	 */
	public final int getNextAlarm(Calendar c) {
		if (days == 0) {
			return -1;
		}
		// Calendar counts Sunday as 1 and Monday as 2; here Monday is 0.
		int today = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		int add = 0;
		while ((days & (1 << ((today + add) % 7))) == 0) {
			add++;
		}
		return add;
	}
}
