package ru.garnetix.common.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import ru.garnetix.common.Garnetix;
import ru.garnetix.common.R;
import ru.garnetix.common.entity.Worker;

public final class GarnetixUtils {

	private GarnetixUtils() {
	}

	/**
	 * Distance between the two points in metres.
	 */
	public static double calculateRange(LatLng from, LatLng to) {
		float[] results = new float[1];
		// With a one-element array only the distance is written. Longer arrays also receive the
		// bearings.
		Location.distanceBetween(from.latitude, from.longitude, to.latitude, to.longitude, results);
		return results[0];
	}

	/**
	 * A filled shape with corners of radius dp and a white stroke of stroke px (0 for none).
	 */
	public static Drawable createBackground(int color, int radius, int stroke) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(radius * Garnetix.getDensity());
		drawable.setStroke(stroke, Garnetix.getClr(R.color.white));
		return drawable;
	}

	/**
	 * The worker with this id, or null when the list has none.
	 */
	public static Worker findWorkerByID(int id, List<Worker> workers) {
		// The list must not be null. When ids repeat, the first match wins.
		for (Worker worker : workers) {
			if (worker.getId() == id) return worker;
		}
		return null;
	}

	/**
	 * The name of a part of the day as MultiEntryTimeView numbers them: 0 night (0-5 h), 1 morning,
	 * 2 afternoon, 3 evening.
	 */
	public static String getLabel(int period) {
		switch (period) {
			case 0:
				return Garnetix.getStr(R.string.night);
			case 1:
				return Garnetix.getStr(R.string.morning);
			case 2:
				return Garnetix.getStr(R.string.afternoon);
			// Every value other than 0–2, negatives included, falls to evening.
			default:
				return Garnetix.getStr(R.string.evening);
		}
	}
}
