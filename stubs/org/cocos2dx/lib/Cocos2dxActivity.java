// Stand-in for the Cocos game engine: a plain activity.
package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Empty: none of the engine's view or renderer setup runs.
 */
public class Cocos2dxActivity extends Activity {
}
