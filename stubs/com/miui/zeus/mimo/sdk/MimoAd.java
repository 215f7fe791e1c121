// Stand-in for Xiaomi's ad SDK (not served): an ad "shows" for 3 s.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.os.Handler;

import java.util.function.Consumer;

public class MimoAd {
	public static void show(Activity activity, String adId, Consumer<Boolean> shown) {
		if (adId == null || adId.isEmpty()) {
			shown.accept(false);
			return;
		}
		new Handler(activity.getMainLooper()).postDelayed(() -> shown.accept(true), 3000);
	}
}
