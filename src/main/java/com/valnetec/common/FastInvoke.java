/*
 * The clock starts at construction and the delay is zero until setDelayTime runs, so until then
 * every call goes through.
 */
package com.valnetec.common;

import android.os.SystemClock;

/** Runs an action at most once per delay time. */
public class FastInvoke {
	private long delayMillis, last = SystemClock.elapsedRealtime();

	public void setDelayTime(int seconds) {
		delayMillis = seconds * 1000L;
	}

	public void invoke(Runnable action) {
		long now = SystemClock.elapsedRealtime();
		// E.g. with a delay of 30 s and the last run at 100 s, a call at 120 s is dropped and one
		// at 130 s runs.
		if (now - last < delayMillis) return;
		last = now;
		action.run();
	}
}
