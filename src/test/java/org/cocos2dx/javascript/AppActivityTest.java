/*
 * Robolectric tests of AppActivity start-up. After the main looper runs, the last child of the
 * content view must be a container holding one banner, and a reward video must have logged its
 * load. A separate test checks that sendReward logs its evalString message.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.cocos2dx.javascript.Game.AdvertisingUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    @Test
    public void startPreloadsRewardVideoAndPlacesBanner() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // The stubs post every SDK answer to the main looper, so idling here lets init, the loads
        // and the banner render finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is taken to be the last view added to the content frame.
        RelativeLayout container = (RelativeLayout) content.getChildAt(content.getChildCount() - 1);
        assertEquals(1, container.getChildCount());
        assertTrue(ShadowLog.getLogsForTag("GAMEUTILS").stream().anyMatch(l -> l.msg.equals("rewardVideoAd loaded")));
    }

    @Test
    public void sendRewardLogsOnGlThread() {
        Robolectric.buildActivity(AppActivity.class).setup();
        // No idle follows, so the log line has to be written during this call; when called on the
        // main thread, runOnGLThread runs its runnable at once.
        AdvertisingUtils.sendReward();
        assertTrue(ShadowLog.getLogsForTag("GAMEUTILS").stream().anyMatch(l -> l.msg.equals("rewardVideoAd evalString")));
    }
}
