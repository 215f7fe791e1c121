/*
 * Shows a builder's ad in an activity and reports the outcome through the callback.
 */
package com.valnetec.ad.core.context;

import android.app.Activity;

import com.valnetec.ad.core.AdCoCoCallBack;

public abstract class AdScumbag {
	public abstract void showAd(Activity activity, String builderId, AdCoCoCallBack callBack);
}
