/*
 * Chooses colors from a fixed list of seven marker colors and wraps them in GradientDrawable
 * backgrounds: ovals, an oval with a white stroke, and a rounded rectangle. Most color choices
 * come from getRandomMarkerID, which seeds java.util.Random with an id. The same id therefore
 * always maps to the same color. createRandomID is the exception and depends on the clock instead.
 */
package ru.garnetix.common.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.ArrayList;
import java.util.Random;

import ru.garnetix.common.Garnetix;
import ru.garnetix.common.R;

public final class ColorUtils {


	/**
	 * The seven marker colors are resolved once, when the class loads, through Garnetix.getClr.
	 * Callers that index this list need indexes from 0 to 6.
	 */
	private static final ArrayList<Integer> ENTRY_COLORS = new ArrayList<Integer>() {{
		add(Garnetix.getClr(R.color.marker_0));
		add(Garnetix.getClr(R.color.marker_1));
		add(Garnetix.getClr(R.color.marker_2));
		add(Garnetix.getClr(R.color.marker_3));
		add(Garnetix.getClr(R.color.marker_4));
		add(Garnetix.getClr(R.color.marker_5));
		add(Garnetix.getClr(R.color.marker_6));
	}};

	private ColorUtils() {
	}

	/**
	 * The same seed always yields the same first value, so a given id maps to a stable index;
	 * nextInt(6) returns 0 to 5.
	 */
	public static int getRandomMarkerID(long companyId) {
		Random generator = new Random(companyId);
		return generator.nextInt(6);
	}

	/**
	 * Seeded by the current millisecond, so two calls within the same millisecond return the same
	 * value, always from 0 to Integer.MAX_VALUE minus one.
	 */
	public static int createRandomID() {
		Random generator = new Random(System.currentTimeMillis());
		return generator.nextInt(Integer.MAX_VALUE);
	}


	public static Drawable createFixedBackground(int id) {
		// The int id widens to long, so this overload and the long one give the same color for the
		// same numeric id.
		int colorIndex = getRandomMarkerID(id);
		GradientDrawable radialGradientDrawableDrawable = new GradientDrawable();
		radialGradientDrawableDrawable.setColor(ENTRY_COLORS.get(colorIndex));
		radialGradientDrawableDrawable.setShape(GradientDrawable.OVAL);
		return radialGradientDrawableDrawable;
	}

	public static Drawable createFixedBackgroundStroke(int stroke) {
		// Always index 3 with a 4-pixel white stroke, independent of any id.
		int colorIndex = 3;
		GradientDrawable radialGradientDrawableDrawable = new GradientDrawable();
		radialGradientDrawableDrawable.setColor(ENTRY_COLORS.get(colorIndex));
		radialGradientDrawableDrawable.setStroke(4, Garnetix.getClr(R.color.white));
		radialGradientDrawableDrawable.setShape(GradientDrawable.OVAL);
		return radialGradientDrawableDrawable;
	}

	public static Drawable createRoundedBackground(long companyId) {
		int colorIndex = getRandomMarkerID(companyId);
		GradientDrawable radialGradientDrawableDrawable = new GradientDrawable();
		radialGradientDrawableDrawable.setColor(ENTRY_COLORS.get(colorIndex));
		radialGradientDrawableDrawable.setShape(GradientDrawable.RECTANGLE);
		// The corner radius is twice the value from Garnetix.getDensity, in pixels, as
		// setCornerRadius takes them.
		radialGradientDrawableDrawable.setCornerRadius(2 * Garnetix.getDensity());
		return radialGradientDrawableDrawable;
	}

	public static Drawable createFixedBackground(long companyId) {
		int colorIndex = getRandomMarkerID(companyId);
		GradientDrawable radialGradientDrawableDrawable = new GradientDrawable();
		radialGradientDrawableDrawable.setColor(ENTRY_COLORS.get(colorIndex));
		radialGradientDrawableDrawable.setShape(GradientDrawable.OVAL);
		return radialGradientDrawableDrawable;
	}


	/**
	 * colorIndex must be 0 to 6; anything else throws IndexOutOfBoundsException.
	 */
	public static int getEntryColor(int colorIndex) {
		return ENTRY_COLORS.get(colorIndex);
	}

	/**
	 * Returns the shared list itself, so any change a caller makes affects every later color
	 * lookup.
	 */
	public static ArrayList<Integer> getEntryColors() {
		return ENTRY_COLORS;
	}
}
