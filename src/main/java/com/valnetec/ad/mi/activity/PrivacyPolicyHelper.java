/*
 * Covers the root with a full-size black-on-white text view holding the privacy policy; tapping
 * the view removes it. Each call adds a new view.
 */
package com.valnetec.ad.mi.activity;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.ad.mi.R;

public class PrivacyPolicyHelper {
	public static void show(Activity activity, ViewGroup root) {
		TextView policy = new TextView(activity);
		policy.setText(R.string.coco_privacy_policy);
		policy.setTextColor(Color.BLACK);
		policy.setBackgroundColor(Color.WHITE);
		policy.setOnClickListener(v -> root.removeView(policy));
		root.addView(policy, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
