/*
 * Reads typed settings from a config map, falling back to the default when the map is null or the
 * value is missing or empty.
 */
package com.valnetec.ad.core.utils;

import java.util.Map;

public class AdConfig {
	public static Object value(Map<String, String> config, String key, Object def) {
		String value = config == null ? null : config.get(key);
		return value == null || value.isEmpty() ? def : value;
	}

	public static boolean booleanValue(Map<String, String> config, String key, boolean def) {
		// The default goes through String.valueOf as well; any text but "true", in any case, gives
		// false.
		return Boolean.parseBoolean(String.valueOf(value(config, key, def)));
	}

	public static int intValue(Map<String, String> config, String key, int def) {
		// A value that is not a whole number makes parseInt throw.
		return Integer.parseInt(String.valueOf(value(config, key, def)));
	}
}
