// Stand-in for the ad SDK's banner ad: it renders as a plain solid-coloured View, the slot's
// express size in dp, that shows where the ad would be.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final AdSlot adSlot;
    private final View view;
    private ExpressAdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        this.adSlot = adSlot;
        float density = context.getResources().getDisplayMetrics().density;
        view = new View(context);
        view.setBackgroundColor(Color.rgb(255, 140, 0));
        view.setLayoutParams(new ViewGroup.LayoutParams(
                Math.round(adSlot.expressViewWidth * density), Math.round(adSlot.expressViewHeight * density)));
    }

    /** The placeholder never changes, so there is nothing to refresh. */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Always calls onRenderSuccess, never onRenderFail, and never calls onAdShow or onAdClicked,
     * unlike the real SDK.
     */
    public void render() {
        TTAdSdk.post(() -> listener.onRenderSuccess(view, adSlot.expressViewWidth, adSlot.expressViewHeight));
    }

    public void destroy() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
