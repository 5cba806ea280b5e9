/*
 * Runs the app from its splash screen to the home screen under Robolectric, then reports what that
 * screen shows. The splash activity is built first, and the main looper is advanced until the
 * splash starts its next activity; MainActivity is then built from that intent. Once the banner
 * pager has an adapter, the decor view is measured and laid out at 480 by 800. A recursive walk
 * prints its visible texts and its clickable, described image tiles, and each banner page's image
 * tag is printed. Finally the drawn screen is saved as a PNG.
 */
package com.valtatix.tubar;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.valtatix.tubar.views.ImagePageApdater;
import com.valtatix.tubar.views.LoadingActivity;
import com.valtatix.tubar.views.MainActivity;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program (not a test; README: "Start"): the stand-in server, TuBarApp and the launcher
 * activity through to the home screen, then prints what the screen shows and saves target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {
    @Test
    public void start() throws Exception {
        System.out.println("Stand-in server: " + LocalApp.server.baseUrl());
        // Native graphics load on this thread first; the image loader's threads then decode too.
        android.graphics.BitmapFactory.decodeFile("stubs/server/data/files/topic1.png");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // Advances the main looper by 1.1 seconds of scheduled time, so that work the splash
        // screen posted with a delay runs before its started intent is read; if nothing had
        // started yet, next would be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(loading).getNextStartedActivity();
        System.out.println("Splash went on to: " + next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.main_banner_pager);
        // waitFor polls until the pager has an adapter. The two-second idle that follows lets work
        // posted after that point run before the screen is read.
        waitFor("banners", () -> pager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        View root = main.getWindow().getDecorView();
        // The window is never shown on a real display, so the decor view is measured and laid out
        // by hand at exactly 480x800; without this, sizes stay zero and draw paints nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        System.out.println("Home screen texts:");
        print(root);
        ImagePageApdater banners = (ImagePageApdater) pager.getAdapter();
        // items holds the pager's pages, and each entry is cast to View before its banner image's
        // tag is read.
        for (int i = 0; i < banners.items.size(); i++) {
            View page = (View) banners.items.get(i);
            System.out.println("  banner " + (i + 1) + ": " + page.findViewById(R.id.main_banner_image).getTag());
        }
        // The bitmap has the same size as the layout, so the whole screen fits; the quality value
        // 100 has no effect on PNG output.
        Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/home.png");
    }

    /**
     * Depth-first walk that returns at any view that is not VISIBLE, so the children of a hidden
     * or gone group are skipped too. A TextView prints only if its text is non-empty; an ImageView
     * prints only if it has a content description and is clickable.
     */
    private static void print(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) v).getText());
        } else if (v instanceof ImageView && v.getContentDescription() != null && v.isClickable()) {
            System.out.println("  tile: " + v.getContentDescription());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                print(((ViewGroup) v).getChildAt(i));
            }
        }
    }
}
