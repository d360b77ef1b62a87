/*
 * Turns an event map into a window.onNativeEvent call and evaluates it through the engine bridge
 * on the GL thread of UmManger.mAppActivity, so that field must be set before any event is sent.
 */
package org.cocos2dx.javascript.Game;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

import java.util.Map;

public class GameUtils {
    /**
     * Hands the event to the game's JavaScript as a JSON object, on the GL thread.
     */
    public static void sendEventToCocos(Map<String, Object> event) {
        // For example, a map holding msg_id LOOK_VIDEO_FINISH gives
        // window.onNativeEvent({"msg_id":"LOOK_VIDEO_FINISH"}).
        final String script = "window.onNativeEvent(" + new JSONObject(event) + ")";
        UmManger.mAppActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
