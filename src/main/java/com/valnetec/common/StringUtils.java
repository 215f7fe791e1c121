/*
 * True only for a non-null string of at least one character.
 */
package com.valnetec.common;

public class StringUtils {
	public static boolean isNotEmpty(String s) {
		return s != null && !s.isEmpty();
	}
}
