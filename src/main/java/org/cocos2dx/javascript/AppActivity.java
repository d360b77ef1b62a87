/*
 * Once the engine activity's own setup has run, initialises UmManger and then AdvertisingUtils,
 * giving each this activity.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;

import org.cocos2dx.javascript.Game.AdvertisingUtils;
import org.cocos2dx.javascript.Game.UmManger;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's main activity: starts analytics and ads.
 */
public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UmManger.getInstance().init(this);
        AdvertisingUtils.getInstance().init(this);
    }
}
