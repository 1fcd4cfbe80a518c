/*
 * Converts time and date-time strings between 24-hour text and 12-hour text with a day-period
 * marker, using the locale returned by RepositoryImpl's singleton on every call. Each method
 * builds a fresh pair of SimpleDateFormat objects, parses with one pattern and formats with the
 * other. Null or "0" input gives an empty string. A parse failure prints its stack trace and also
 * gives an empty string. For plain times, a space in the input is taken to mean the text is
 * already in 12-hour form.
 */
package ru.garnetix.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Objects;

import ru.garnetix.common.data.RepositoryImpl;

public final class AmPmUtils {


	private static String patternFullHourMin = "HH:mm";
	private static String patternHourMinMarker = "h:mm a";

	private static String patternFullDate = "yyyy-MM-dd HH:mm:ss";
	private static String patternFullDateWithMarker = "yyyy-MM-dd h:mm:ss a";

	public static String convertToAmPm(String dateStr) {
		if (dateStr == null || "0".equals(dateStr))
			return "";
		SimpleDateFormat best24 = new SimpleDateFormat(patternFullHourMin, RepositoryImpl.getInstance().getAppLocale());
		SimpleDateFormat best12WithMarker = new SimpleDateFormat(patternHourMinMarker, RepositoryImpl.getInstance().getAppLocale());
		String formattedTime = "";

		// "HH:mm" text has no space, while "h:mm a" output does, so text with a space is returned
		// unchanged; in an English locale "14:05" becomes "2:05 PM".
		if (dateStr.contains(" ")) return dateStr;

		try {
			formattedTime = best12WithMarker.format(Objects.requireNonNull(best24.parse(dateStr)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return formattedTime;
	}

	public static String convertFromAmPm(String dateStr) {
		if (dateStr == null || "0".equals(dateStr)) return "";
		if (!dateStr.contains(" ")) return dateStr;

		// Here best24 holds the 12-hour pattern and best12WithMarker the 24-hour one, so "2:05 PM"
		// parses and then formats back to "14:05".
		SimpleDateFormat best24 = new SimpleDateFormat(patternHourMinMarker, RepositoryImpl.getInstance().getAppLocale());
		SimpleDateFormat best12WithMarker = new SimpleDateFormat(patternFullHourMin, RepositoryImpl.getInstance().getAppLocale());
		String formattedTime = "";
		try {
			formattedTime = best12WithMarker.format(Objects.requireNonNull(best24.parse(dateStr)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return formattedTime;
	}

	public static String convertToAmPmDate(String dateStr) {
		String formattedTime = "";
		if (dateStr == null || "0".equals(dateStr))
			return "";
		// No space check here, because the full pattern always has a space; the input must start
		// with the whole "yyyy-MM-dd HH:mm:ss" form, and a time part of "14:05:30" comes out as
		// "2:05:30 PM".
		SimpleDateFormat best24 = new SimpleDateFormat(patternFullDate, RepositoryImpl.getInstance().getAppLocale());
		SimpleDateFormat best12WithMarker = new SimpleDateFormat(patternFullDateWithMarker, RepositoryImpl.getInstance().getAppLocale());
		try {
			formattedTime = best12WithMarker.format(Objects.requireNonNull(best24.parse(dateStr)));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return formattedTime;
	}

}
