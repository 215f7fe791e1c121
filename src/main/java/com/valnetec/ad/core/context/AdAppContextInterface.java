/*
 * Channel hooks that AdCoCoManager calls at init and on main-activity lifecycle changes. They also
 * supply the AdScumbag and the builder IDs for reward video and auto-jump feed. appConfig holds
 * the app-level settings, and each successful TTApiReport fetch replaces the whole map.
 */
package com.valnetec.ad.core.context;

import android.app.Activity;

import com.valnetec.common.FastInvoke;

import java.util.HashMap;
import java.util.Map;

public abstract class AdAppContextInterface {
	public static Map<String, String> appConfig = new HashMap<>();

	public abstract void showSplashActivity(Activity activity);

	public abstract void setHotRunSplashAdInterval(FastInvoke fastInvoke);

	public abstract void onMainActivityBackground(Activity activity);

	public abstract void onMainActivityFront(Activity activity);

	public abstract void onMainActivityCreate(Activity activity);

	public abstract void clickPrivacyAgreement(Activity splashActivity);

	public abstract AdScumbag initAdScumbag();

	public abstract String getAutoJumpFeedBuilderID();

	public abstract String getRewardVideoBuilderID();
}
