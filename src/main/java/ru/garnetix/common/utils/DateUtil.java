package ru.garnetix.common.utils;

import android.icu.text.MeasureFormat;
import android.icu.util.Measure;
import android.icu.util.MeasureUnit;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import ru.garnetix.common.Garnetix;
import ru.garnetix.common.data.RepositoryImpl;

/**
 * Server dates are "yyyy-MM-dd" and "yyyy-MM-dd HH:mm[:ss]" in the device time zone; names shown
 * to the user follow the app locale, read once and again after updateResources().
 */
public final class DateUtil {

	private static final String DATE = "yyyy-MM-dd";
	private static final String DATE_TIME = "yyyy-MM-dd HH:mm";
	private static final String FULL_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	/**
	 * This is a fixed 24 hours. It is safe only in getDayNumber, which first shifts millis to
	 * local wall-clock time.
	 */
	private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

	/**
	 * This stays null until first use. updateResources() reloads it after the app language
	 * changes.
	 */
	private static Locale locale;

	private DateUtil() {
	}

	public static void updateResources() {
		locale = RepositoryImpl.getInstance().getAppLocale();
	}

	private static Locale getLocale() {
		if (locale == null) {
			updateResources();
		}
		return locale;
	}

	private static Calendar calendar(long millis) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		return calendar;
	}

	private static String format(String pattern, long millis) {
		// Locale.US keeps server text in ASCII digits and free of localized names, whatever the
		// app language is.
		return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
	}

	/**
	 * A null or unparsable text gives 0, the value used for "no time".
	 */
	private static long parse(String pattern, String text) {
		if (text == null) return 0;
		// This overload returns null instead of throwing ParseException. It stops where the
		// pattern ends and ignores any text after that.
		Date date = new SimpleDateFormat(pattern, Locale.US).parse(text, new ParsePosition(0));
		return date == null ? 0 : date.getTime();
	}

	public static String createDate(long millis) {
		return format(DATE, millis);
	}

	public static String createFullUnixDateTime(long millis) {
		return format(FULL_DATE_TIME, millis);
	}

	public static long getMillis(String date) {
		return parse(DATE, date);
	}

	/**
	 * Seconds, if present, are ignored: "2024-03-05 10:30:00" and "2024-03-05 10:30" are equal.
	 */
	public static long getMillisWithTime(String dateTime) {
		return parse(DATE_TIME, dateTime);
	}

	public static long createDateTime(String date, String time) {
		// "2024-03-05" and "10:30" give "2024-03-05 10:30". A null date or time ends up in the
		// text as "null", which fails to parse and gives 0.
		return getMillisWithTime(date + " " + time);
	}

	/**
	 * This is midnight in the device time zone, not UTC.
	 */
	public static long resetTimeToMidnight(long millis) {
		Calendar calendar = calendar(millis);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	public static long createToday() {
		return resetTimeToMidnight(System.currentTimeMillis());
	}

	/**
	 * Days since the epoch in the device time zone, so yesterday is exactly one less than today.
	 */
	public static long getDayNumber(long millis) {
		// At UTC+3, 22:00 UTC is 01:00 local on the next day. Adding 10 800 000 ms moves it into
		// that next day before dividing.
		return (millis + TimeZone.getDefault().getOffset(millis)) / DAY_MILLIS;
	}

	public static int getDayFromDate(long millis) {
		return calendar(millis).get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * Zero-based, as Calendar.MONTH.
	 */
	public static int getCalendarMonthFromDate(long millis) {
		return calendar(millis).get(Calendar.MONTH);
	}

	public static int getYearFromDate(long millis) {
		return calendar(millis).get(Calendar.YEAR);
	}

	/**
	 * Calendar.DAY_OF_WEEK: 1 is Sunday, 7 is Saturday.
	 */
	public static int getWeekDayFromDate(long millis) {
		return calendar(millis).get(Calendar.DAY_OF_WEEK);
	}

	public static int getHourFromDate(long millis) {
		return calendar(millis).get(Calendar.HOUR_OF_DAY);
	}

	/**
	 * One-based month of a "yyyy-MM-dd" text: "2024-03-05" gives 3.
	 */
	public static int getMonthFromMonthDate(String date) {
		// Only the second "-" field is read, so "2024-03" also gives 3. Text without "-" throws.
		return Integer.parseInt(date.split("-")[1]);
	}

	/**
	 * The month name as it follows a day number ("5 марта"); month is zero-based.
	 */
	public static String getMonth(int month) {
		return DateFormatSymbols.getInstance(getLocale()).getMonths()[month];
	}

	/**
	 * The capitalized stand-alone month name of a month title ("Март 2024"); month is zero-based.
	 */
	public static String getFullMonth(int month) {
		Calendar calendar = Calendar.getInstance();
		// The day is set to 1 first. Otherwise setting February on 31 January would roll over into
		// March.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, month);
		// "LLLL" is the stand-alone form, which is nominative in Russian ("март"), unlike the
		// names from getMonths().
		String name = new SimpleDateFormat("LLLL", getLocale()).format(calendar.getTime());
		// Stand-alone names are lower-case in Russian, so the first letter is raised using the app
		// locale.
		return name.substring(0, 1).toUpperCase(getLocale()) + name.substring(1);
	}

	/**
	 * The short weekday name of a Calendar.DAY_OF_WEEK value, e.g. "сб" for 7.
	 */
	public static String getDayName(int dayOfWeek) {
		// The array is indexed by DAY_OF_WEEK directly, and its element 0 is empty.
		return DateFormatSymbols.getInstance(getLocale()).getShortWeekdays()[dayOfWeek];
	}

	public static String createTime(long millis) {
		// The pattern follows the device's 12/24-hour setting, while the names and the AM/PM
		// marker follow the app locale.
		String pattern = Garnetix.is24HourFormat() ? "HH:mm" : "h:mm a";
		return new SimpleDateFormat(pattern, getLocale()).format(new Date(millis));
	}

	public static String createUiMonth(long millis) {
		return getDayFromDate(millis) + " " + getMonth(getCalendarMonthFromDate(millis));
	}

	public static String createUiDateWithoutTime(long millis) {
		return DateFormat.getDateInstance(DateFormat.LONG, getLocale()).format(new Date(millis));
	}

	public static String createUiDate(long millis) {
		return createUiDateWithoutTime(millis) + Constants.AT + createTime(millis);
	}

	/**
	 * A length in minutes as hours and minutes, e.g. "1 ч 30 мин" short or "1 час 30 минут" wide.
	 */
	public static String getUiTime(int minutes, boolean isShort) {
		MeasureFormat format = MeasureFormat.getInstance(getLocale(),
				isShort ? MeasureFormat.FormatWidth.SHORT : MeasureFormat.FormatWidth.WIDE);
		// 90 gives 1 h and 30 min. 60 gives "1 ч" only. 45 gives "45 мин" only.
		int hours = minutes / 60;
		if (hours == 0) return format.format(new Measure(minutes, MeasureUnit.MINUTE));
		if (minutes % 60 == 0) return format.format(new Measure(hours, MeasureUnit.HOUR));
		// formatMeasures joins the parts in the locale's own order and with its own separators.
		return format.formatMeasures(new Measure(hours, MeasureUnit.HOUR), new Measure(minutes % 60, MeasureUnit.MINUTE));
	}

	/**
	 * A visit as "пн, 5 марта, 10:00 – 11:30".
	 */
	public static String formatDateForEntry(long start, long end) {
		return getDayName(getWeekDayFromDate(start)) + ", " + createUiMonth(start) + ", "
				+ createTime(start) + " – " + createTime(end);
	}

	/**
	 * The same, followed by the length in minutes: "пн, 5 марта, 10:00 – 11:30, 1 ч 30 мин".
	 */
	public static String formatDateForEntry(long start, long end, int length) {
		return formatDateForEntry(start, end) + ", " + getUiTime(length, true);
	}
}
