/*
 * Loads and shows three kinds of ads through TTAdSdk: a full-screen interstitial video, a rewarded
 * video and a bottom banner. init creates the native ad handle, records the activity and this
 * instance, then starts the SDK, and its success callback preloads a rewarded video and requests a
 * banner. Loaded ads are parked in instance fields reached through mInitializedInstance, and each
 * show method clears its field after showing, so an ad object is shown once. The rewarded flow
 * reports how playback ended to the game through GameUtils.sendEventToCocos, using the
 * RewardVerify flag set during playback, and then preloads the next video.
 */
package org.cocos2dx.javascript.Game;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;

/**
 * Holds the ad SDK handles and the loaded ads. Callers use the static methods, which reach
 * instance fields through mInitializedInstance, so init must run first or those calls fail
 * with a NullPointerException.
 */
public class AdvertisingUtils {
    /**
     * Created in init from the SDK's ad manager; loadInterstitialAd, loadRewardVideoAd and
     * showBanner all call through it, so any of them called before init fails with a
     * NullPointerException.
     */
    private static TTAdNative mTTAdNative;
    private TTAdNative mTTBannerAdNative;
    /**
     * Holds the interstitial from its load callback until showInterstitialAd shows it and sets the
     * field back to null.
     */
    private TTFullScreenVideoAd mttFullVideoAd;
    /**
     * Current banner ad, public and static; showBanner destroys and nulls it before each new
     * request, so the previous banner is released before a replacement is asked for.
     */
    public static TTNativeExpressAd mTTNativeExpressAd;
    private HorizontalScrollView mFrameLayout;
    private TTNativeExpressAd mTTAd;
    /**
     * Activity passed to init; used to show ads, to post work to the UI and GL threads, and to
     * host the banner container.
     */
    private static AppActivity mAppActivity;
    /**
     * Rewarded video kept from its load callback until showRewardVideoAd consumes it; null means
     * none is ready.
     */
    private TTRewardVideoAd mttRewardVideoAd;
    public static AdvertisingUtils mInitializedInstance;
    /**
     * Container holding the rendered banner view, kept so the next successful render can detach it
     * from the screen.
     */
    private RelativeLayout mExpressContainer;
    private AdvertisingUtils TTAdManagerHolder;

    private static AdvertisingUtils mInstace;

    /**
     * Creates the instance lazily through mInstace on first call; the static ad methods do not use
     * this field but mInitializedInstance, which only init sets.
     */
    public static AdvertisingUtils getInstance(){
        if (mInstace == null)
        {
            mInstace = new AdvertisingUtils();
        }
        return mInstace;
    }

    /**
     * 加载插屏广告
     */
    public static void loadInterstitialAd() {
        Log.v("GAMEUTILS","loadInterstitialAd           ");
        // Requests a full-screen video with orientation 1 and an expected 500 by 500 dp view; the
        // result arrives later in the listener below, not as a return value.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("947261162") //插屏广告视频ID
                .setExpressViewAcceptedSize(500,500) //期望模板广告view的size,单位dp
                .setSupportDeepLink(true)
                .setOrientation(1) //必填参数，期望视频的播放方向
                .build();
        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("GAMEUTILS","loadFullScreenVideoAdErr           "+code+"    "+message);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.v("GAMEUTILS","loadFullScreenVideoAdsuc           ");
                // Stores the ad, attaches an interaction listener whose callbacks do nothing, then
                // shows it at once, so a successful load here also displays the interstitial.
                mInitializedInstance.mttFullVideoAd = ad;
                mInitializedInstance.mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {

                    }

                    @Override
                    public void onAdClose() {

                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                showInterstitialAd();
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }
        });
    }

    /**
     * 加载激励广告
     */
    public static void loadRewardVideoAd(int orientation) {
        // The orientation is passed straight through. The calls shown here all pass 1.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("947261149")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(600, 300)
                .setRewardAmount(1)
                .setUserID("")
                .setOrientation(orientation)
                .build();

        // On load, attaches a download listener that only writes log lines and an interaction
        // listener that reports the outcome to the game when the video is closed.
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("GAMEUTILS","loadRewardVideoAd           "+code+"    "+message);
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e("GAMEUTILS","rewardVideoAd loaded");
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        Log.e("GAMEUTILS","未开始下载");

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e("GAMEUTILS","下载中"+currBytes +"/"+ totalBytes);

                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e("GAMEUTILS","暂停下载");

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.e("GAMEUTILS","下载失败");

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.e("GAMEUTILS","下载完成");

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.e("GAMEUTILS","安装完成");

                    }
                });
                // Stored for showRewardVideoAd; each later successful load overwrites it.
                mInitializedInstance.mttRewardVideoAd = ad;
                mInitializedInstance.mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e("GAMEUTILS","rewardVideoAd show");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e("GAMEUTILS","rewardVideoAd bar click");

                    }

                    @Override
                    public void onAdClose() {
                        Log.e("GAMEUTILS","关闭穿山甲广告");
                        Map<String, Object> eventBase = new HashMap<String, Object>();
                        // RewardVerify is set by onRewardVerify during this playback and reset
                        // only on the finished branch. Example: verify true then close sends
                        // LOOK_VIDEO_FINISH and clears the flag; closing without a true verify
                        // sends LOOK_VIDEO_UNFINISH and leaves the flag false.
                        if(RewardVerify == true){
                            Log.e("GAMEUTILS","播放完成穿山甲广告");
                            eventBase.put("msg_id","LOOK_VIDEO_FINISH");
                            RewardVerify = false;
                        }else{
                            Log.e("GAMEUTILS","穿山甲广告未播放完成");
                            eventBase.put("msg_id","LOOK_VIDEO_UNFINISH");
                        }
                        GameUtils.sendEventToCocos(eventBase);

                        //再次加载激励广告
                        loadRewardVideoAd(1);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e("GAMEUTILS","rewardVideoAd complete");

                    }

                    @Override
                    public void onVideoError() {
                        Log.e("GAMEUTILS","rewardVideoAd error");

                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String msg) {
                        Log.e("GAMEUTILS","rewardVideoAd onRewardVerify"+rewardVerify);
                        // Only records the result; the game is told in onAdClose, which reads this
                        // flag.
                        RewardVerify = rewardVerify;
                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
            }

            @Override
            public void onRewardVideoCached() {
                Log.e("GAMEUTILS","rewardVideoAd video cached");
            }
        });
    }
    /**
     * Shared between the verify and close callbacks of the current rewarded video; false until a
     * reward is confirmed.
     */
    public static boolean RewardVerify;
    /**
     * Posts to the game's GL thread a task that only writes a log line.
     */
    public static void  sendReward(){
        mAppActivity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.e("GAMEUTILS","rewardVideoAd evalString");
            }
        });
    }


    /**
     * 加载Banner广告
     */
    public static void showBanner() {
        // Destroying the old banner first means a timed retry or a new call does not leave the
        // previous ad object alive alongside the new one.
        if (mTTNativeExpressAd != null){
            mTTNativeExpressAd.destroy();
            mTTNativeExpressAd = null;
        }
        Log.v("GAMEUTILS","showBanner           ");
        // Asks for one banner with an expected 640 by 70 dp view; the listener below renders it.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("947270495")
                .setSupportDeepLink(true)
                .setAdCount(1)
                //必须设置，单位dp
                .setExpressViewAcceptedSize(640,70)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e("GAMEUTILS","loadBanneronError    code:"+code+"  message:"+message);
                // Retries after 10 * 1000 = 10000 ms. It runs on the Timer's own thread, and each
                // failure starts a new Timer, which is cancelled once its retry runs.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        showBanner();
                    }
                }, 10*1000);        //延迟
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result is dropped with no retry scheduled, so no new banner
                // appears until showBanner runs again.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used; the slot asked for one.
                mTTNativeExpressAd = ads.get(0);
                //设置广告刷新时间30秒
                // 30 * 1000 = 30000 ms between banner refreshes.
                mTTNativeExpressAd.setSlideIntervalTime(30*1000);
                mTTNativeExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.v("GAMEUTILS","BanneronAdClicked          ");

                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.v("GAMEUTILS","BanneronAdShow          ");

                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        Log.v("GAMEUTILS","BanneronRenderFail          s:"+s);
                        // A failed render is retried like a failed load: a new Timer fires once
                        // after 10000 ms and calls showBanner, which destroys this ad before
                        // requesting another.
                        final Timer timer = new Timer();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                showBanner();
                            }
                        }, 10*1000);        //延迟
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        Log.v("GAMEUTILS","onRenderSuccess          v:"+v+v1);
                        //返回view的宽高 单位 dp.

                        //将广告view放入底部对齐的容器中
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        // Pins the container to the bottom of its parent; the width wraps the ad
                        // view and the height fills the parent.
                        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        // Each successful render replaces the previous container on top of the game view.
                        if (mInitializedInstance.mExpressContainer != null) {
                            mInitializedInstance.mExpressContainer.removeAllViews();
                            ((ViewGroup) mInitializedInstance.mExpressContainer.getParent()).removeView(mInitializedInstance.mExpressContainer);
                        }
                        // The new container is added over the activity's existing content through
                        // addContentView, so the banner overlays the game instead of resizing it.
                        RelativeLayout container = new RelativeLayout(mAppActivity);
                        mInitializedInstance.mExpressContainer = container;
                        container.setGravity(Gravity.BOTTOM);
                        container.addView(view);
                        mAppActivity.addContentView(container, layoutParams);
                    }
                });
                //渲染模板广告
                mTTNativeExpressAd.render();
            }
        });
    }

    public static void showInterstitialAd() {
        Log.v("GAMEUTILS", "显示插屏");
        // With no stored interstitial this only logs; it does not start a load. It also runs on
        // the caller's thread, unlike showRewardVideoAd.
        if (mInitializedInstance.mttFullVideoAd != null) {
            Log.v("GAMEUTILS", "显示插屏1");
            //该方法直接展示广告
            mInitializedInstance.mttFullVideoAd.showFullScreenVideoAd(mAppActivity);
            mInitializedInstance.mttFullVideoAd = null;
        } else {
            Log.e("GAMEUTILS", "请先加载插屏广告");
        }
    }


    /**
     * 展示激励广告
     */
    public static void showRewardVideoAd() {
        // Runs on the UI thread. With an ad ready it shows it and clears the field; otherwise it
        // starts a new load and sends VIDEO_FINISH_UNLOAD, so the game learns that no video was
        // available.
        mAppActivity.runOnUiThread(new Runnable() {
            public void run() {
                if (mInitializedInstance.mttRewardVideoAd != null) {
                    //该方法直接展示广告
                    mInitializedInstance.mttRewardVideoAd.showRewardVideoAd(mAppActivity);
                    mInitializedInstance.mttRewardVideoAd = null;
                } else {
                    //展示失败，重新拉取下一条广告
                    loadRewardVideoAd(1);

                    Map<String, Object> eventBase = new HashMap<String, Object>();
                    eventBase.put("msg_id","VIDEO_FINISH_UNLOAD");
                    GameUtils.sendEventToCocos(eventBase);

                    Log.e("GAMEUTILS", "请先加载激励广告");
                }
            }
        });
    }

    /**
     * Meant to run from the activity before any static method. Calling it again points
     * mInitializedInstance at the new instance, and ads stored on the old instance are no longer
     * reached.
     */
    public void init(AppActivity activity){
        // The ad native handle is created before TTAdSdk.init is called, and mAppActivity and
        // mInitializedInstance are set before any callback can use them.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mAppActivity = activity;
        // Assigns mInitializedInstance, which the static load and show methods depend on.
        mInitializedInstance = this;

        // Starting the SDK completes asynchronously; nothing is preloaded until success runs.
        TTAdSdk.init(mAppActivity,
                new TTAdConfig.Builder()
                        .appId("YOUR_PANGLE_APP_ID")
                        .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
                        .directDownloadNetworkType(4, 3) //允许直接下载的网络状态集合
                        .supportMultiProcess(false)//是否支持多进程
                        .needClearTaskReset()
                        .build(),
                new TTAdSdk.InitCallback() {
                    @Override
                    public void success() {
                        Log.e("GAMEUTILS","广告初始化成功");
                        // Preloads a rewarded video so showRewardVideoAd can find one ready, and
                        // starts the banner cycle; the interstitial is not loaded here and needs
                        // an explicit loadInterstitialAd call.
                        loadRewardVideoAd(1);//加载激励广告
                        showBanner();
                    }

                    @Override
                    public void fail(int code, String msg) {
                        // A failed start is only logged; no ad is loaded and no retry is
                        // scheduled.
                        Log.e("GAMEUTILS","广告初始化失败:  code = " + code + " msg = " + msg);

                    }
                });
    }

}
