package ru.garnetix.common.utils;

import android.telephony.PhoneNumberUtils;
import android.util.Patterns;

import java.text.DecimalFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import ru.garnetix.common.data.RepositoryImpl;

public final class FormatUtils {

	public static final Pattern EMAIL_ADDRESS_PATTERN = Patterns.EMAIL_ADDRESS;

	private FormatUtils() {
	}

	/**
	 * Only the digits of value, so "+7 (916) 123-45-67" gives "79161234567"; null gives "".
	 */
	public static String getDigits(String value) {
		return value == null ? "" : value.replaceAll("\\D", "");
	}

	/**
	 * Upper-cased initials of the first count words: "anna maria petrova" with 2 gives "AM".
	 */
	public static String getShortName(String name, int count) {
		if (name == null || name.trim().isEmpty()) return "";
		// Trimming and splitting on runs of whitespace leave no empty parts, so substring(0, 1)
		// always has a character to take.
		String[] parts = name.trim().split("\\s+");
		StringBuilder shortName = new StringBuilder();
		for (int i = 0; i < Math.min(count, parts.length); i++) {
			shortName.append(parts[i].substring(0, 1).toUpperCase(RepositoryImpl.getInstance().getAppLocale()));
		}
		return shortName.toString();
	}

	/**
	 * A stored number in international display form: "79161234567" gives "+7 916 123-45-67".
	 */
	public static String getUIPhone(String number) {
		String digits = getDigits(number);
		if (digits.isEmpty()) return digits;
		// The leading "+" marks the number as international. When formatNumber cannot format it
		// and returns null, the plain "+digits" is shown.
		String formatted = PhoneNumberUtils.formatNumber("+" + digits, Locale.getDefault().getCountry());
		return formatted == null ? "+" + digits : formatted;
	}

	/**
	 * A sum with grouped thousands and at most two decimals: 12345.5 gives "12 345,5" in Russian.
	 */
	public static String getDecimalFormat(Number value) {
		// Separators follow the default locale, and rounding is half-even: 0.125 gives "0,12".
		return new DecimalFormat("#,##0.##").format(value);
	}

	/**
	 * A price without grouping and without trailing zeros: 1500.0 gives "1500", 99.5 "99.5".
	 */
	public static String getMoneyValue(Number value) {
		// The decimal separator follows the default locale, so 99.5 shows as "99,5" under Russian.
		return new DecimalFormat("0.##").format(value);
	}

	public static String toLowerCase(String value) {
		// This lower-cases with the app locale rather than the device's.
		return value == null ? "" : value.toLowerCase(RepositoryImpl.getInstance().getAppLocale());
	}

	/**
	 * The day label of a dialog with its time: "Вчера, 10:30".
	 */
	public static String dialogDate(String day, String time) {
		return day + ", " + time;
	}
}
