/*
 * Sends a named event to TalkingData's analytics through TCAgent.
 */
package com.valnetec.tj.td;

import com.tendcloud.tenddata.TCAgent;

public class TdHelper {
	public static void eventTrack(String event) {
		TCAgent.onEvent(event);
	}
}
