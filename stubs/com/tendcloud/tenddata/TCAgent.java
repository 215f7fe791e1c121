// Stand-in for TalkingData's analytics SDK (not served): logs each event.
package com.tendcloud.tenddata;

import android.util.Log;

public class TCAgent {
	public static void onEvent(String event) {
		Log.d("TCAgent", "onEvent " + event);
	}
}
