// Stand-in for the Cocos2d-x engine's activity: a plain Activity with no GL surface or thread.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    /** With no GL thread here, runs the runnable on the main thread. */
    public void runOnGLThread(Runnable runnable) {
        // Called on the main thread, this runs at once; the engine queues the runnable for its GL
        // thread.
        runOnUiThread(runnable);
    }
}
