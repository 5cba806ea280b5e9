/*
 * Exercises the More panel of the home screen and the About screen. It covers the update check
 * with no newer version, with a newer one and with a stopped server, as well as the feedback
 * entry, the promo links behind the function toggle and the About buttons. openMore is the common
 * entry: it waits for the home screen's own update check, opens the panel and returns the panel's
 * view. Results are read from toasts, from Robolectric's started intents and dialogs, from the
 * static counters of FeedbackAgent and a_2, and from LocalApp.server.
 */
package com.valtatix.tubar.views;

import static com.valtatix.tubar.views.HomeTest.idle;
import static com.valtatix.tubar.views.HomeTest.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.umeng.a.a_2;
import com.umeng.fb.FeedbackAgent;
import com.valtatix.tubar.AppTest;
import com.valtatix.tubar.LocalApp;
import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.ManagerRegistry;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import java.util.ArrayList;
import java.util.List;

/** The More panel's update, feedback, about and promo items, and the About screen. */
public class UpdateAboutTest extends AppTest {

    /** Home, the home check answered, then the More panel opened from the home button. */
    static View openMore(MainActivity main) {
        // Home asks /update/latest once on start; waiting for that request keeps it apart from the
        // checks the tests trigger.
        waitFor("home update check", () -> LocalApp.server.received("/update/latest").size() == 1);
        idle(100);
        main.findViewById(R.id.common_home_button).performClick();
        idle(0);
        Fragment more = main.getSupportFragmentManager().findFragmentById(android.R.id.content);
        return more.getView();
    }

    static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        // Collects every toast shown so far, in order, so that a sequence of messages can be
        // compared and not just the latest one.
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) t.getView()).getText().toString());
        }
        return texts;
    }

    @Test
    public void checkUpdateFromMoreSaysNoUpdateForTheSameVersionAndShowsANewerOne() {
        MainActivity main = HomeTest.startHome();
        View more = openMore(main);
        more.findViewById(R.id.more_menu_item2).performClick();
        waitFor("answer", () -> "没有更新".equals(lastToast()));
        // The check shows a please-wait toast and then the no-update toast, and it leaves no
        // update dialog showing.
        assertEquals("[检查更新中，请稍后, 没有更新]", toasts().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !dialog.isShowing());

        // Raising the server's latest version to 1.1 makes the next check open the update dialog
        // with that version; its update button starts an ACTION_VIEW.
        LocalApp.server.setLatestVersion("1.1");
        more.findViewById(R.id.more_menu_item2).performClick();
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1.1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.update_message)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.action_update).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void checkUpdateWithTheServerGoneSaysTimeout() {
        View more = openMore(HomeTest.startHome());
        // With the server stopped, the check ends in the timeout toast instead.
        LocalApp.server.stop();
        more.findViewById(R.id.more_menu_item2).performClick();
        waitFor("answer", () -> "网络连接超时".equals(lastToast()));
    }

    @Test
    public void feedbackOpensTheFeedbackAgent() {
        View more = openMore(HomeTest.startHome());
        // openCount is static, so it is compared with the value read just before the click.
        int opened = FeedbackAgent.openCount;
        more.findViewById(R.id.more_menu_item3).performClick();
        assertEquals(opened + 1, FeedbackAgent.openCount);
    }

    @Test
    public void promoLinksHideWhileTheToggleIsOnAndOpenTheirPagesWhenOff() {
        MainActivity main = HomeTest.startHome();
        View more = openMore(main);
        // With the toggle as it stands when home starts, both promo items are hidden; back closes
        // the panel before it is reopened.
        assertEquals(View.GONE, more.findViewById(R.id.more_menu_item5).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.more_menu_item6).getVisibility());
        main.onBackPressed();
        idle(0);

        // function_toggle answered "off" (as FunctionToggleListener stores it).
        ManagerRegistry.getAdManager(RuntimeEnvironment.getApplication()).setFunctionToggle(false);
        more = openMore(main);
        // a_2.events is static and keeps earlier events, so only the events added after this index
        // are compared.
        int events = a_2.events.size();
        more.findViewById(R.id.more_menu_item5).performClick();
        Intent tubar = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tubar.getAction());
        assertEquals("http://view.picshare.example/qcpicture/agent/file/get?key=tubar", tubar.getDataString());
        more.findViewById(R.id.more_menu_item6).performClick();
        assertEquals("http://view.picshare.example/qcpicture/agent/file/get?key=Alarm",
                shadowOf(main).getNextStartedActivity().getDataString());
        // Each promo click logs one appAD event with its own label.
        assertEquals("[appAD:图吧, appAD:闹钟]", a_2.events.subList(events, a_2.events.size()).toString());
    }

    @Test
    public void aboutShowsTheVersionAndItsButtonsWork() {
        MainActivity main = HomeTest.startHome();
        openMore(main).findViewById(R.id.more_menu_item4).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, next).setup().get();
        assertEquals("1.0.1版本", ((TextView) about.findViewById(R.id.verison)).getText().toString());

        // The team button composes a text message to an smsto: address; the update button gives
        // the same no-update toast as the More panel does.
        about.findViewById(R.id.team).performClick();
        Intent sms = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:5550100", sms.getDataString());

        about.findViewById(R.id.update).performClick();
        waitFor("answer", () -> "没有更新".equals(lastToast()));

        // Tapping topImageView leaves the screen open; backButton finishes it without starting
        // anything.
        about.findViewById(R.id.topImageView).performClick();
        assertTrue(!about.isFinishing());
        about.findViewById(R.id.backButton).performClick();
        assertTrue(about.isFinishing());
        assertNull(shadowOf(about).getNextStartedActivity());
    }

    @Test
    public void teamTextWithoutAMessagingAppLeavesAboutStanding() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Robolectric then throws ActivityNotFoundException for an intent that no activity
        // resolves; the click must not let it escape, and nothing is recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        about.findViewById(R.id.team).performClick();
        assertEquals(null, shadowOf(about).getNextStartedActivity());
    }
}
