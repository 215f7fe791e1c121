/*
 * Static hub between the game and a channel's ad layer. init runs once at application start: it
 * gets the app context and AdScumbag from the factory, tracks the main activity and foreground
 * state through lifecycle callbacks, and fetches the server config on a new thread. That thread's
 * request reads the values setGameId stores, so setGameId belongs first. The show methods then
 * hand mainActivity, a builder ID and the registered callback to the AdScumbag.
 */
package com.valnetec.ad.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.valnetec.ad.core.context.AdAppContextInterface;
import com.valnetec.ad.core.context.AdScumbag;
import com.valnetec.ad.core.net.TTApiReport;
import com.valnetec.ad.core.utils.AdConfig;
import com.valnetec.common.FastInvoke;

import java.util.HashMap;
import java.util.Map;

/** Sets up the channel's ad layer and hands it the game's activity and ad calls. */
public class AdCoCoManager {
	public static String platformMark, gameId, configVersion, cocoKey;
	public static int screenOrientation;
	public static AdAppContextInterface appContext;
	public static AdScumbag adScumbag;
	/**
	 * Builder ID to that builder's settings; TTApiReport fills it from its own thread, so it stays
	 * empty until the config arrives.
	 */
	public static final Map<String, Map<String, String>> builders = new HashMap<>();
	/**
	 * Each holds the latest registered callback; a show before registering passes null to the
	 * AdScumbag.
	 */
	private static AdCoCoCallBack rewardVideoCallBack, feedCallBack, autoJumpFeedCallBack;
	/**
	 * The first activity created after init; all show calls and foreground or background notices
	 * use it.
	 */
	private static Activity mainActivity;

	public static void setGameId(String platformMark, String gameId, String configVersion) {
		AdCoCoManager.platformMark = platformMark;
		AdCoCoManager.gameId = gameId;
		AdCoCoManager.configVersion = configVersion;
	}

	public static String serverGameId() {
		return platformMark + "_" + gameId;
	}

	public static void setScreenOrientation(int orientation) {
		screenOrientation = orientation;
	}

	public static void init(Application application, String cocoKey, AdCoCoFactory factory) {
		AdCoCoManager.cocoKey = cocoKey;
		appContext = factory.getAppContext(application);
		adScumbag = appContext.initAdScumbag();
		// Shared by the config thread, which sets its delay, and by each return to the foreground,
		// which asks it before showing the hot-run splash.
		FastInvoke hotRunSplash = new FastInvoke();
		application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			// started counts activities between start and stop, so the app counts as backgrounded
			// only when the count reaches zero.
			private boolean mainCreated, background;
			private int started;

			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				// Only the first created activity becomes mainActivity and gets the cold-start
				// splash; later ones, SplashActivity included, are ignored.
				if (mainCreated) return;
				mainCreated = true;
				mainActivity = activity;
				appContext.onMainActivityCreate(activity);
				appContext.showSplashActivity(activity);
			}

			public void onActivityStarted(Activity activity) {
				// Acts only on the start that takes the count from 0 to 1 after a background, so
				// the first launch, with background still false, does not add a second splash.
				if (started++ > 0 || !background) return;
				background = false;
				appContext.onMainActivityFront(mainActivity);
				hotRunSplash.invoke(() -> appContext.showSplashActivity(mainActivity));
			}

			public void onActivityStopped(Activity activity) {
				if (--started > 0) return;
				background = true;
				appContext.onMainActivityBackground(mainActivity);
			}

			public void onActivityResumed(Activity activity) {}
			public void onActivityPaused(Activity activity) {}
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
			public void onActivityDestroyed(Activity activity) {}
		});
		// Cleared first so anyone waiting on it sees this init's fetch, not an earlier one.
		TTApiReport.haveGetConfig = false;
		new Thread(() -> {
			TTApiReport.getConfig();
			// Runs after getConfig even when the config failed to parse, since getConfig catches
			// that error.
			appContext.setHotRunSplashAdInterval(hotRunSplash);
		}).start();
	}

	public static void registerRewardVideoCallBack(AdCoCoCallBack callBack) {
		rewardVideoCallBack = callBack;
	}

	public static void registerFeedCallBack(AdCoCoCallBack callBack) {
		feedCallBack = callBack;
	}

	public static void registerAutoJumpFeedCallBack(AdCoCoCallBack callBack) {
		autoJumpFeedCallBack = callBack;
	}

	/**
	 * Returns the stored map itself, so edits to it change later lookups; null for an unknown ID
	 * or before the config arrives.
	 */
	public static Map<String, String> getAdCoCoBuilder(String builderId) {
		return builders.get(builderId);
	}

	/**
	 * Null when the builder is unknown, the key is missing or the value is empty.
	 */
	public static String getAdCoCoBuilderConfig(String builderId, String key) {
		return (String) AdConfig.value(getAdCoCoBuilder(builderId), key, null);
	}

	public static void showRewardVideo() {
		adScumbag.showAd(mainActivity, appContext.getRewardVideoBuilderID(), rewardVideoCallBack);
	}

	public static void showAutoJumpFeed() {
		adScumbag.showAd(mainActivity, appContext.getAutoJumpFeedBuilderID(), autoJumpFeedCallBack);
	}

	public static void showFeed(String builderId) {
		adScumbag.showAd(mainActivity, builderId, feedCallBack);
	}
}
