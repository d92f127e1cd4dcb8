package com.solvezo.alarm;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * When an alarm rings next: its time today or tomorrow, moved on to its next repeat day.
 */
public class AlarmTimeTest {

    /** Friday 2024-03-15 at 19:30. */
    private static final long FRIDAY_EVENING = new GregorianCalendar(2024, Calendar.MARCH, 15, 19, 30).getTimeInMillis();

    private static Alarm alarm(int hour, int minutes, int days) {
        Alarm alarm = new Alarm();
        alarm.hour = hour;
        alarm.minutes = minutes;
        alarm.daysOfWeek = new RepeatSettings(days);
        return alarm;
    }

    private static long at(int day, int hour, int minutes) {
        return new GregorianCalendar(2024, Calendar.MARCH, day, hour, minutes).getTimeInMillis();
    }

    @Test
    public void laterTodayOrTomorrowOnTheNextRepeatDay() {
        // every day: 20:00 still today, 19:30 (now) and 08:00 tomorrow
        assertEquals(at(15, 20, 0), AlarmScheduler.nextTime(alarm(20, 0, 0x7f), FRIDAY_EVENING));
        assertEquals(at(16, 19, 30), AlarmScheduler.nextTime(alarm(19, 30, 0x7f), FRIDAY_EVENING));
        // Monday to Friday: past Friday's time, Monday is next
        assertEquals(at(18, 8, 0), AlarmScheduler.nextTime(alarm(8, 0, 0x1f), FRIDAY_EVENING));
        // Sunday only (bit 6)
        assertEquals(at(17, 8, 0), AlarmScheduler.nextTime(alarm(8, 0, 0x40), FRIDAY_EVENING));
        // no repeat day: the next time at all
        assertEquals(at(16, 8, 0), AlarmScheduler.nextTime(alarm(8, 0, 0), FRIDAY_EVENING));
    }

    @Test
    public void repeatDaysSummary() {
        assertEquals("每天", alarm(8, 0, 0x7f).getSummary());
        assertEquals("不重复", alarm(8, 0, 0).getSummary());
        assertEquals("周一 周三 周日", alarm(8, 0, 0x45).getSummary());
    }
}
