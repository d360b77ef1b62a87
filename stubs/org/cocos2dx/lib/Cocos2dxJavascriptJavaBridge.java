// Stand-in for the Cocos2d-x engine's JavaScript bridge: there is no JavaScript engine here.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    /** Writes the script to Android's log, to show what the game would have been told. */
    public static void evalString(String value) {
        Log.d("Cocos2dxJavascriptJavaBridge", value);
    }
}
