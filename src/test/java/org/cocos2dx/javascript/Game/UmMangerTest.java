/*
 * Robolectric test that events passed to UmManger.onEvent reach the analytics SDK's local SQLite
 * store after the activity pauses. It reads the event ids straight from that file.
 */
package org.cocos2dx.javascript.Game;

import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UmMangerTest {
    @Test
    public void eventsAreStoredWhenTheAppGoesToTheBackground() throws Exception {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        UmManger.onEvent("level_start", "level 1");
        UmManger.onEvent("level_end", "level 1 won");
        // Pausing the activity is how the app goes to the background here; the events are only
        // looked for after it.
        controller.pause();

        // The SDK writes its store on a thread of its own.
        File db = controller.get().getDatabasePath("ua.db");
        List<String> expected = List.of("level_start", "level_end");
        List<String> ids = new ArrayList<>();
        // Polls up to 100 times at 100 ms, about ten seconds, rereading the whole table each pass
        // and stopping once both ids are present.
        for (int i = 0; i < 100 && !ids.containsAll(expected); i++) {
            Thread.sleep(100);
            ids.clear();
            // On early passes the file may not exist yet; ids then stays empty and polling goes
            // on.
            if (db.exists()) {
                try (SQLiteDatabase database = SQLiteDatabase.openDatabase(db.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                     Cursor cursor = database.rawQuery("select __e from __et", null)) {
                    while (cursor.moveToNext()) {
                        ids.add(cursor.getString(0));
                    }
                }
            }
        }
        // Passing ids as the message shows what was found if the wait runs out.
        assertTrue(ids.toString(), ids.containsAll(expected));
    }
}
