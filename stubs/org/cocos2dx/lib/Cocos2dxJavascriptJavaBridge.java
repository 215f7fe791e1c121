// Stand-in for the Cocos game engine: logs the script.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
	public static void evalString(String script) {
		// Only logs the script, where the engine's bridge runs it in its JavaScript engine.
		Log.d("Cocos2dxJavascriptJavaBridge", "evalString " + script);
	}
}
