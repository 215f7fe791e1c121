/*
 * Reads the device's Android ID from secure settings; TTApiReport sends it as openid.
 */
package com.valnetec.common;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtil {
	public static String oaid = "";

	public static String getAndroidId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
