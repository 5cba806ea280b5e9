/*
 * Drives the more panel that the home button of MainActivity places in android.R.id.content,
 * checking that it opens, the three ways it closes and the cap on its height. The field builds a
 * fresh MainActivity for each test instance, and top() reads whatever fragment currently fills the
 * content area. open() clicks the home button, then waits until that fragment is a MoreFragment
 * with a view before returning it, so callers can go straight to getView() and scrollView.
 */
package com.valtatix.tubar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import com.valtatix.tubar.AppTest;
import com.valtatix.tubar.R;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

public class MorePanelTest extends AppTest {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    Fragment top() {
        return main.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    MoreFragment open() {
        main.findViewById(R.id.common_home_button).performClick();
        // The panel may not be in place right after the click, so this waits for both the fragment
        // and its view, because the caller uses getView() at once.
        waitFor("more panel", () -> top() instanceof MoreFragment && top().getView() != null);
        return (MoreFragment) top();
    }

    @Test
    public void homeButtonOpensThePanelAndBackCloseAndOutsideCloseIt() {
        open();
        main.onBackPressed();
        waitFor("closed by Back", () -> top() == null);

        MoreFragment more = open();
        more.getView().findViewById(R.id.common_home_button).performClick();
        waitFor("closed by the close button", () -> top() == null);

        more = open();
        more.scrollView.performClick();
        // The wait comes before the identity check, so any close that the inner tap set off would
        // already have shown up as a null top().
        waitFor("a tap inside stays", () -> true);
        assertTrue(top() == more);
        more.getView().findViewById(R.id.more_header_container).performClick();
        waitFor("closed by a tap outside", () -> top() == null);
        assertNull(top());
    }

    @Test
    @Config(qualifiers = "w320dp-h300dp")
    public void panelHeightIsCappedBelowTheScreen() {
        MoreFragment more = open();
        float density = main.getResources().getDisplayMetrics().density;
        // The cap is the screen height less 116 dp in pixels: at a density of 1 and a heightPixels
        // of 300, cap is 300 - 116 = 184.
        int cap = (int) (main.getResources().getDisplayMetrics().heightPixels - 116 * density);
        waitFor("laid out", () -> more.scrollView.getHeight() > 0);
        // The layout parameter must equal the cap exactly, while the measured height only has to
        // stay at or below it.
        assertEquals(cap, more.scrollView.getLayoutParams().height);
        assertTrue(more.scrollView.getHeight() <= cap);
    }
}
