package com.valtatix.tubar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import com.valtatix.tubar.AppTest;
import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.database.DatabaseHelper;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTest {
    @Test
    public void launcherGoesHomeAndShowsOneBannerPerTopic() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(loading).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(loading.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_banner_pager);
        waitFor("banners", () -> pager.getAdapter() != null);
        assertEquals(4, ((ImagePageApdater) pager.getAdapter()).items.size());
    }

    @Test
    public void aVersion319DatabaseGetsTheColumnsOf320WhenOpened() {
        Context app = RuntimeEnvironment.getApplication();
        DatabaseHelper helper = DatabaseHelper.getInstance(app);
        helper.close();
        // the database as version 319 left it: OfflinePics without its counts, no newer tables
        SQLiteDatabase old = SQLiteDatabase.openDatabase(app.getDatabasePath("QCPictureForAndroid.db").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        for (String table : new String[] {"OfflinePics", "OfflinePics_new", "tubarAd", "adStatistics"}) {
            old.execSQL("DROP TABLE " + table);
        }
        old.execSQL("CREATE TABLE OfflinePics (local_id integer primary key autoincrement, json text, token_id text,"
                + " downloaded integer DEFAULT 0, url text, bar_name text, bar_profile_image text, bar_id text, user_id text)");
        old.setVersion(319);
        old.close();

        SQLiteDatabase db = helper.getWritableDatabase();
        assertEquals(322, db.getVersion());
        try (Cursor c = db.query("OfflinePics", null, null, null, null, null, null)) {
            for (String column : new String[] {"browse_count", "play_count", "is_like"}) {
                assertTrue(column, c.getColumnIndex(column) >= 0);
            }
        }
    }
}
