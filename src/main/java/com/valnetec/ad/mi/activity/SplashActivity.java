/*
 * Splash screen that locks the orientation AdCoCoManager holds and shows a privacy link that
 * defers to the app context. It publishes its root as AdCoCoFactory.adRootView, shows builder
 * 100's ad and finishes on the ad's result.
 */
package com.valnetec.ad.mi.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valnetec.ad.core.AdCoCoFactory;
import com.valnetec.ad.core.AdCoCoManager;
import com.valnetec.ad.mi.R;

/** Splash ad (builder 100) with the privacy link; closes when the ad ends. */
public class SplashActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int orientation = AdCoCoManager.screenOrientation;
		// Only the Configuration portrait and landscape values lock the screen; any other value,
		// such as an unset 0, leaves it unspecified.
		setRequestedOrientation(orientation == Configuration.ORIENTATION_PORTRAIT ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				: orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		FrameLayout root = new FrameLayout(this);
		TextView privacy = new TextView(this);
		privacy.setText(R.string.coco_privacy_link);
		privacy.setOnClickListener(v -> AdCoCoManager.appContext.clickPrivacyAgreement(this));
		root.addView(privacy);
		setContentView(root);
		AdCoCoFactory.adRootView = root;
		// finish runs whether or not the ad succeeded, so an ad that cannot show still closes the
		// splash once it reports.
		AdCoCoManager.adScumbag.showAd(this, "100", shown -> finish());
	}
}
