/*
 * Xiaomi channel factory: getAppContext first initializes Xiaomi's game center SDK with the app ID
 * and key, then returns a new MiAppContextInterface for AdCoCoManager.init.
 */
package com.valnetec.ad.mi;

import android.app.Application;

import com.valnetec.ad.core.AdCoCoFactory;
import com.valnetec.ad.core.context.AdAppContextInterface;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

public class MiAdCoCoFactory extends AdCoCoFactory {
	private final String appId, appKey;

	public MiAdCoCoFactory(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	@Override
	public AdAppContextInterface getAppContext(Application application) {
		MiCommplatform.init(application, appId, appKey);
		return new MiAppContextInterface();
	}
}
