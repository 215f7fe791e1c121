/*
 * Passes a reward video's result to the game script as window.onRewardVideo with the success flag.
 */
package com.valnetec.ad;

import com.valnetec.ad.core.AdCoCoCallBack;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JsRewardVideoCallBack implements AdCoCoCallBack {
	@Override
	public void onResult(boolean success) {
		Cocos2dxJavascriptJavaBridge.evalString("window.onRewardVideo(" + success + ")");
	}
}
