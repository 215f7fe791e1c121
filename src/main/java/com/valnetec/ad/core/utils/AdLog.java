/*
 * Writes debug and error lines to the Android log, tagged with the given class's simple name.
 */
package com.valnetec.ad.core.utils;

import android.util.Log;

public class AdLog {
	public static void d(Class<?> tag, String message) {
		Log.d(tag.getSimpleName(), message);
	}

	public static void e(Class<?> tag, String message) {
		Log.e(tag.getSimpleName(), message);
	}
}
