/*
 * Builds a channel's app context; adRootView is the splash layout root that SplashActivity
 * publishes for ad views.
 */
package com.valnetec.ad.core;

import android.app.Application;
import android.view.ViewGroup;

import com.valnetec.ad.core.context.AdAppContextInterface;

public abstract class AdCoCoFactory {
	public static ViewGroup adRootView;

	public abstract AdAppContextInterface getAppContext(Application application);
}
