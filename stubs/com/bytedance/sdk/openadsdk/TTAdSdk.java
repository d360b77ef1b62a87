// Stand-in for the ad SDK: no ad service is reached. It answers the way the SDK does, later, on the
// main thread, never inside the call.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TTAdSdk {
    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    /**
     * Always calls success, where the real SDK can call fail.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
