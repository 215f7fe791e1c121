/*
 * Runs the task on the main thread after the given delay in milliseconds, from whatever thread
 * calls it.
 */
package com.valnetec.common;

import android.os.Handler;
import android.os.Looper;

public class ApkUtils {
	public interface RunMain {
		void run();
	}

	public static void runMainThread(RunMain runMain, long delayMillis) {
		new Handler(Looper.getMainLooper()).postDelayed(runMain::run, delayMillis);
	}
}
