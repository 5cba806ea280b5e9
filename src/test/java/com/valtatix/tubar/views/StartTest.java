package com.valtatix.tubar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import com.valtatix.tubar.AppTest;
import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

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
    public void cacheScanEndsWhenTheCacheFolderIsGone() {
        waitFor("the start's cache scan", () -> !TuBarApp.cancelScan);
        File sd = Environment.getExternalStorageDirectory();
        assertTrue(new File(sd, "Brother/CACHE").renameTo(new File(sd, "Brother/GONE")));
        TuBarApp.cancelScan = true; // as SdCardInitTask sets it before each scan
        TuBarApp.refreshCacheSize();
        waitFor("the scan's end", () -> !TuBarApp.cancelScan);
    }
}
