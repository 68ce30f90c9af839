package com.valneza.herobyfit.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Timestamps are Unix time in SECONDS (the database unit). Offsets count back from
 * now: day 0 is today, 1 yesterday; week/month/year 0 is the current one, 1 the one before.
 * Weeks run Sunday to Saturday. Starts are 00:00:00, ends 23:59:59 of the last day.
 */
public class TimeUtil {
    private static final long DAY_SECONDS = 24 * 60 * 60;

    // ---- formatting

    /**
     * Formats a timestamp in seconds with the pattern in the default locale.
     */
    public static String formatTime(long timeStamp, String pattern) {
        return formatTime(new Date(timeStamp * 1000), pattern);
    }

    public static String formatTime(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * The current time in the pattern.
     */
    public static String formatTime(String pattern) {
        return formatTime(new Date(), pattern);
    }

    /**
     * Re-formats a date string from one pattern to another; a string that does not match
     * fromPattern is returned unchanged.
     */
    public static String formatStrTime(String date, String fromPattern, String toPattern) {
        try {
            return formatTime(new SimpleDateFormat(fromPattern, Locale.getDefault()).parse(date), toPattern);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /**
     * The date of the day dayOffset days back, in the pattern.
     */
    public static String getFormatTime(int dayOffset, String pattern) {
        return formatTime(getTimeStamp(dayOffset), pattern);
    }

    /**
     * Now moved by days (negative goes back, -1 is this time yesterday).
     */
    public static Date getDateTime(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }

    // ---- days

    public static long getNowTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Start of today.
     */
    public static long getTodayTimestamp() {
        return getTimeStamp(0);
    }

    /**
     * Start of the day dayOffset days back.
     */
    public static long getTimeStamp(int dayOffset) {
        return seconds(dayCalendar(dayOffset));
    }

    /**
     * hour:00 of the day dayOffset days back.
     */
    public static long getTimeStamp(int dayOffset, int hour) {
        return getTimeStamp(dayOffset, hour, 0);
    }

    /**
     * hour:minute of the day dayOffset days back.
     */
    public static long getTimeStamp(int dayOffset, int hour, int minute) {
        Calendar cal = dayCalendar(dayOffset);
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        return seconds(cal);
    }

    /**
     * Same as getTimeStamp(day, hour, minute).
     */
    public static long getTimeStampDhm(int dayOffset, int hour, int minute) {
        return getTimeStamp(dayOffset, hour, minute);
    }

    /**
     * Start of the day that contains timeStamp.
     */
    public static long getTimeStamp(long timeStamp) {
        Calendar cal = calendar(timeStamp);
        clearTime(cal);
        return seconds(cal);
    }

    public static long getDayStartTimeStamp(int dayOffset) {
        return getTimeStamp(dayOffset);
    }

    public static long getDayEndTimeStamp(int dayOffset) {
        return getTimeStamp(dayOffset - 1) - 1;
    }

    /**
     * Start of the given date; month is 1-12.
     */
    public static long getDayTimeStamp(int year, int month, int day) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, day);
        return seconds(cal);
    }

    /**
     * Start of the day days days ahead (0 is today).
     */
    public static long getLaterTimeStamp(int days) {
        return getTimeStamp(-days);
    }

    /**
     * How many days back from today the day of timeStamp lies (0 for today).
     */
    public static int getDayOfNowByTimeStamp(long timeStamp) {
        long diff = getTodayTimestamp() - getTimeStamp(timeStamp);
        return (int) Math.round(diff / (double) DAY_SECONDS);
    }

    /**
     * Hour of the day, 0-23.
     */
    public static int getHour(long timeStamp) {
        return calendar(timeStamp).get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Minute of the day (hour * 60 + minute), 0-1439.
     */
    public static int getMinute(long timeStamp) {
        Calendar cal = calendar(timeStamp);
        return cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
    }

    /**
     * Day of the week, 1 (Sunday) to 7 (Saturday).
     */
    public static int getDayOfWeekByTimeStamp(long timeStamp) {
        return calendar(timeStamp).get(Calendar.DAY_OF_WEEK);
    }

    public static int getDayOfMonthByTimeStamp(long timeStamp) {
        return calendar(timeStamp).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Month of the year, 1-12.
     */
    public static int getMonthOfYearByTimeStamp(long timeStamp) {
        return calendar(timeStamp).get(Calendar.MONTH) + 1;
    }

    // ---- weeks

    public static long getWeekStartTimeStamp(int weekOffset) {
        return seconds(weekCalendar(weekOffset));
    }

    /**
     * Start of day dayIndex (0 Sunday to 6 Saturday) of the week.
     */
    public static long getWeekStartTimeStamp(int weekOffset, int dayIndex) {
        Calendar cal = weekCalendar(weekOffset);
        cal.add(Calendar.DATE, dayIndex);
        return seconds(cal);
    }

    public static long getWeekEndTimeStamp(int weekOffset) {
        return getWeekStartTimeStamp(weekOffset, 7) - 1;
    }

    // ---- months

    public static long getMonthStartTimeStamp(int monthOffset) {
        return seconds(monthCalendar(monthOffset));
    }

    /**
     * Start of day dayIndex (0 is the 1st) of the month.
     */
    public static long getMonthStartTimeStamp(int monthOffset, int dayIndex) {
        Calendar cal = monthCalendar(monthOffset);
        cal.add(Calendar.DATE, dayIndex);
        return seconds(cal);
    }

    public static long getMonthEndTimeStamp(int monthOffset) {
        Calendar cal = monthCalendar(monthOffset);
        cal.add(Calendar.MONTH, 1);
        return seconds(cal) - 1;
    }

    /**
     * Number of days of the month monthOffset months back.
     */
    public static int getDayOfMonth(int monthOffset) {
        return monthCalendar(monthOffset).getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Number of days of the month; month is 1-12.
     */
    public static int getMaximum(int year, int month) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Start of the month that contains timeStamp.
     */
    public static long getMonthTimeStamp(long timeStamp) {
        Calendar cal = calendar(timeStamp);
        clearTime(cal);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        return seconds(cal);
    }

    /**
     * Start (isStart) or end of the month that contains timeStamp.
     */
    public static long getMonthTimeStamp(long timeStamp, boolean isStart) {
        long start = getMonthTimeStamp(timeStamp);
        if (isStart) {
            return start;
        }
        Calendar cal = calendar(start);
        cal.add(Calendar.MONTH, 1);
        return seconds(cal) - 1;
    }

    // ---- years

    public static long getYearStartTimeStamp(int yearOffset) {
        return seconds(yearCalendar(yearOffset));
    }

    /**
     * Start of month monthIndex (0 is January) of the year.
     */
    public static long getYearStartTimeStamp(int yearOffset, int monthIndex) {
        Calendar cal = yearCalendar(yearOffset);
        cal.add(Calendar.MONTH, monthIndex);
        return seconds(cal);
    }

    public static long getYearEndTimeStamp(int yearOffset) {
        Calendar cal = yearCalendar(yearOffset);
        cal.add(Calendar.YEAR, 1);
        return seconds(cal) - 1;
    }

    // ---- helpers

    private static long seconds(Calendar cal) {
        return cal.getTimeInMillis() / 1000;
    }

    private static Calendar calendar(long timeStamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(timeStamp * 1000);
        return cal;
    }

    private static void clearTime(Calendar cal) {
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
    }

    private static Calendar dayCalendar(int dayOffset) {
        Calendar cal = Calendar.getInstance();
        clearTime(cal);
        cal.add(Calendar.DATE, -dayOffset);
        return cal;
    }

    private static Calendar weekCalendar(int weekOffset) {
        Calendar cal = dayCalendar(0);
        cal.add(Calendar.DATE, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK));
        cal.add(Calendar.DATE, -7 * weekOffset);
        return cal;
    }

    private static Calendar monthCalendar(int monthOffset) {
        Calendar cal = dayCalendar(0);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.add(Calendar.MONTH, -monthOffset);
        return cal;
    }

    private static Calendar yearCalendar(int yearOffset) {
        Calendar cal = monthCalendar(0);
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.add(Calendar.YEAR, -yearOffset);
        return cal;
    }
}
