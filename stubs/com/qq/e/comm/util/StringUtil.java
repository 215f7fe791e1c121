// Stand-in for Tencent's ad SDK (not served).
package com.qq.e.comm.util;

public class StringUtil {
	public static boolean isEmpty(String s) {
		return s == null || s.isEmpty();
	}
}
