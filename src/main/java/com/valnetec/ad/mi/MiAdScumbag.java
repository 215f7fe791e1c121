/*
 * Shows a Xiaomi ad whose ID is the builder's ad_id setting and passes the SDK's success flag
 * straight to the callback; an unknown builder or missing ad_id gives a null ID.
 */
package com.valnetec.ad.mi;

import android.app.Activity;

import com.miui.zeus.mimo.sdk.MimoAd;
import com.valnetec.ad.core.AdCoCoCallBack;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.core.context.AdScumbag;

public class MiAdScumbag extends AdScumbag {
	@Override
	public void showAd(Activity activity, String builderId, AdCoCoCallBack callBack) {
		MimoAd.show(activity, AdCoCoManager.getAdCoCoBuilderConfig(builderId, "ad_id"), callBack::onResult);
	}
}
