/*
 * Robolectric tests of AdvertisingUtils against the SDK stubs, whose answers arrive only when the
 * main looper is idled. They check that a new banner replaces the old one at the bottom, that an
 * interstitial shows once per load, and how reward videos report back to the game through the
 * bridge's log.
 */
package org.cocos2dx.javascript.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingUtilsTest {
    /**
     * The exact scripts GameUtils.sendEventToCocos builds for each msg_id, as the bridge stub logs
     * them.
     */
    private static final String FINISH = "window.onNativeEvent({\"msg_id\":\"LOOK_VIDEO_FINISH\"})";
    private static final String UNLOAD = "window.onNativeEvent({\"msg_id\":\"VIDEO_FINISH_UNLOAD\"})";

    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Lets init's loads and the first banner complete before every test.
        idle();
    }

    @Test
    public void secondBannerReplacesTheFirst() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        int containers = content.getChildCount();
        View first = ((ViewGroup) content.getChildAt(containers - 1)).getChildAt(0);

        AdvertisingUtils.showBanner();
        idle();

        // The old banner must be detached and the content child count unchanged, so banners never
        // stack up.
        assertNull(first.getParent());
        assertEquals(containers, content.getChildCount());
        RelativeLayout container = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
        // Masking keeps only the vertical gravity bits, so horizontal flags don't affect the
        // check.
        assertEquals(Gravity.BOTTOM, container.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
        assertNotSame(first, container.getChildAt(0));
    }

    @Test
    public void interstitialIsShownOnceWhenLoaded() {
        AdvertisingUtils.loadInterstitialAd();
        idle();
        AdvertisingUtils.showInterstitialAd();

        // Filtering keeps only these two messages, in the order they were logged.
        assertEquals(List.of("显示插屏1", "请先加载插屏广告"), logged("显示插屏1", "请先加载插屏广告"));
    }

    @Test
    public void rewardVideoFinishesAndTheNextOneLoads() {
        AdvertisingUtils.showRewardVideoAd();
        idle();
        AdvertisingUtils.showRewardVideoAd();
        idle();

        // Idling between the shows lets the first video close and the next one load, so both shows
        // report LOOK_VIDEO_FINISH.
        assertEquals(List.of(FINISH, FINISH), toldTheGame());
    }

    @Test
    public void secondShowBeforeTheFirstClosesFindsNone() {
        AdvertisingUtils.showRewardVideoAd();
        AdvertisingUtils.showRewardVideoAd();
        idle();

        // The second show runs before the first close is delivered and finds no video, so its
        // UNLOAD is logged at once, ahead of the FINISH that comes when the looper idles.
        assertEquals(List.of(UNLOAD, FINISH), toldTheGame());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> toldTheGame() {
        // Every script the game was handed, in order, read back from the bridge stub's log.
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    private static List<String> logged(String... messages) {
        List<String> wanted = List.of(messages);
        return ShadowLog.getLogsForTag("GAMEUTILS").stream().map(log -> log.msg).filter(wanted::contains).collect(Collectors.toList());
    }
}
