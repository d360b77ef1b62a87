/*
 * Sets up the analytics SDK and forwards custom events to it. init stores the activity in a static
 * field, enables logging and starts the SDK with automatic page collection and multi-process
 * events. onEvent then sends an event id with its text under the key info, using the activity
 * stored by init, so init runs first.
 */
package org.cocos2dx.javascript.Game;

import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.AppActivity;

public class UmManger {
    private static UmManger mInstace;
    public static AppActivity mAppActivity;
    public static UmManger getInstance(){
        if (mInstace == null)
        {
            mInstace = new UmManger();
        }
        return mInstace;
    }

    public void init(AppActivity activity){
        mAppActivity = activity;
        Log.e("GAMEUTILS","初始yomeng");
        // 是否开启日志
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(mAppActivity, "YOUR_UMENG_APP_KEY", "Umeng", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        UMConfigure.setProcessEvent(true);//支持多进程打点
        Log.e("GAMEUTILS","初始完成");
    }

    /**
     * 自定义事件
     * @param eventId  事件ID
     * @param eventName  事件附带信息
     */
    public static void onEvent(String eventId, String eventName){
        Log.e("GAMEUTILS","自定义事件"+eventId);
        // Wraps the text in a one-entry map because onEventObject takes its attributes as a map.
        Map<String, Object> map = new HashMap<>();
        map.put("info", eventName);
        MobclickAgent.onEventObject(mAppActivity, eventId, map);
        Log.e("GAMEUTILS","自定义事件完成"+eventId);
    }
}
