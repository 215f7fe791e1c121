// Stand-in for Xiaomi's sign-in SDK (not served): once set up and agreed, signs in a new guest.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.Application;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.UUID;

public class MiCommplatform {
	private static final MiCommplatform INSTANCE = new MiCommplatform();
	private boolean setUp, agreed;

	public static void init(Application application, String appId, String appKey) {
		// Ignores the application, app ID and key, and only records that init ran.
		INSTANCE.setUp = true;
	}

	public static MiCommplatform getInstance() {
		return INSTANCE;
	}

	public void onUserAgreed(Activity activity) {
		agreed = true;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		if (setUp && agreed) {
			listener.finishLoginProcess(MiErrorCode.MI_XIAOMI_PASSPORT_SUCCESS,
					new MiAccountInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString()));
		} else {
			listener.finishLoginProcess(MiErrorCode.MI_XIAOMI_GAMECENTER_ERROR_LOGIN_FAIL, null);
		}
	}
}
