/*
 * Exercises the comment list on the large picture screen against LocalApp's server.
 * openFirstPicture walks from home through the hot album grid to the first picture, reusing the
 * grid screen from an earlier call, and waits until the fragment's comment adapter has rows. Tests
 * read rows by building fresh views from that adapter, post through send, and check toasts plus
 * the requests and comments the server holds. The last tests drive VoiceManager directly and hold
 * the server object's monitor, so one download stays open while more clips are queued.
 */
package com.valtatix.tubar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.valtatix.tubar.AppConfig;
import com.valtatix.tubar.AppTest;
import com.valtatix.tubar.LocalApp;
import com.valtatix.tubar.Logins;
import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.ads.VoiceManager;
import com.valtatix.tubar.manager.callback.PlayerListener;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class CommentsTest extends AppTest {
    /**
     * A field initializer, so each test gets a fresh MainActivity, because JUnit makes a new
     * instance for every test method.
     */
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    /**
     * list is built on the first openFirstPicture call and reused later; large is replaced on
     * every call.
     */
    PicListActivity list;
    EnlargeActivity large;

    /** Home -> first tile -> its first picture (p050) large, with its comments read. */
    EnlargeFragment openFirstPicture() {
        if (list == null) {
            main.findViewById(R.id.main_hotalbum_button).performClick();
            list = Robolectric.buildActivity(PicListActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        }
        GridView grid = (GridView) list.findViewById(R.id.photo_grid);
        waitFor("grid", () -> grid.getCount() > 0);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        large = Robolectric.buildActivity(EnlargeActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ViewPager pager = (ViewPager) large.findViewById(R.id.view_pager);
        // instantiateItem returns the fragment for the current page. Comments arrive afterwards,
        // so the wait checks mAdapter until it has rows.
        EnlargeFragment page = (EnlargeFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        waitFor("comments", () -> page.mAdapter != null && page.mAdapter.getCount() > 0);
        return page;
    }

    static View row(EnlargeFragment page, int i) {
        // A null convertView and parent give a new row on each call, so the row reflects the
        // adapter's data at that moment.
        return page.mAdapter.getView(i, null, null);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        // When the toast has no view, its text comes from ShadowToast; otherwise it is read from
        // the view cast to TextView.
        return t.getView() == null ? ShadowToast.getTextOfLatestToast() : ((TextView) t.getView()).getText().toString();
    }

    void send(String text) {
        // Once logged in, report_button shows the comment panel, which is asserted visible before
        // typing.
        large.findViewById(R.id.report_button).performClick();
        assertEquals(View.VISIBLE, large.commentPanel.getVisibility());
        large.commentInput.setText(text);
        large.findViewById(R.id.send_button).performClick();
    }

    static List<Map<String, String>> posted() {
        // Each entry holds the parameters of one recorded comment_picture request; later posts
        // read as later indexes.
        return LocalApp.server.received("/comment/comment_picture");
    }

    @Test
    public void readsNameAvatarTimeAndTextOrVoice() {
        EnlargeFragment page = openFirstPicture();
        assertEquals("p050", LocalApp.server.received("/comment/get_comments_sort_by_field").get(0).get("picture_id"));
        // The count text starts with a space.
        assertEquals(" 3条评论", page.mCommentText.getText().toString());
        View first = row(page, 0);
        assertEquals("演示用户", text(first, R.id.fragment_content_text));
        // fragment_content_text holds the user name, fragment_time_text the comment text, and
        // fragment_error_text the time ago.
        assertEquals("回复小明：同感", text(first, R.id.fragment_time_text));
        assertTrue(text(first, R.id.fragment_error_text).endsWith("前"));
        View voice = row(page, 1);
        assertEquals("小红", text(voice, R.id.fragment_content_text));
        assertEquals(View.GONE, voice.findViewById(R.id.fragment_time_text).getVisibility());
        assertEquals(View.VISIBLE, voice.findViewById(R.id.fragment_voice_layout).getVisibility());
        // A voice row hides the text view and shows the clip length followed by a double-quote
        // mark.
        assertEquals("2\"", text(voice, R.id.item_status_text));
        ImageView avatar = (ImageView) row(page, 2).findViewById(R.id.fragment_avatar_image);
        // The exact class check passes only once the avatar's drawable is a BitmapDrawable itself.
        waitFor("avatar", () -> avatar.getDrawable().getClass() == BitmapDrawable.class);
        assertTrue(LocalApp.server.received("/files/avatar1.png").size() > 0);
    }

    @Test
    public void voiceCommentDownloadsPlaysAndEnds() {
        // Every media source reports a 2000 ms duration, so playback has an end that can be
        // reached.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        EnlargeFragment page = openFirstPicture();
        assertEquals(View.VISIBLE, row(page, 1).findViewById(R.id.item_left_image).getVisibility());
        assertEquals(View.GONE, row(page, 1).findViewById(R.id.item_right_image).getVisibility());

        row(page, 1).findViewById(R.id.fragment_voice_layout).performClick();
        // item_right_image visible with item_left_image hidden marks a clip as playing, and the
        // two swap back once it ends.
        waitFor("playing", () -> row(page, 1).findViewById(R.id.item_right_image).getVisibility() == View.VISIBLE);
        assertEquals(1, LocalApp.server.received("/files/voice.mp3").size());
        // The end of playback is detected through the toast text the app shows at that point.
        waitFor("played to the end", () -> "上传成功".equals(lastToast()));
        assertEquals(View.VISIBLE, row(page, 1).findViewById(R.id.item_left_image).getVisibility());
        assertEquals(View.GONE, row(page, 1).findViewById(R.id.item_right_image).getVisibility());
    }

    @Test
    public void postNeedsLoginThenShowsAtTheTopAndReachesTheServer() {
        EnlargeFragment page = openFirstPicture();
        large.findViewById(R.id.report_button).performClick();
        // Without a login, the report button starts LoginDialog; loginWithSina then signs in from
        // the large screen.
        assertEquals(LoginDialog.class.getName(), shadowOf(large).getNextStartedActivity().getComponent().getClassName());
        Logins.loginWithSina(large);

        // Text made only of spaces counts as empty and gives the empty-input toast.
        send("   ");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("请输入评论内容", lastToast());

        send("好图");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The new comment appears as row 0, and the count goes from 3 to 4, right after idling,
        // before the success toast is awaited.
        assertEquals(" 4条评论", page.mCommentText.getText().toString());
        assertEquals("好图", text(row(page, 0), R.id.fragment_time_text));
        assertEquals("微博用户45...", text(row(page, 0), R.id.fragment_content_text));
        waitFor("posted", () -> "评论发表成功".equals(lastToast()));
        assertEquals("好图", posted().get(0).get("content"));
        assertEquals("p050", posted().get(0).get("picture_id"));
        // The post is also mirrored through the server's comments/create.json once, together with
        // one short_url/shorten.json call.
        waitFor("weibo mirror", () -> LocalApp.server.received("/2/comments/create.json").size() == 1);
        assertEquals(1, LocalApp.server.received("/2/short_url/shorten.json").size());

        // Reopening reads the list from the server again, so the posted comment comes back as row
        // 0.
        EnlargeFragment again = openFirstPicture();
        assertEquals("好图", text(row(again, 0), R.id.fragment_time_text));
        assertEquals("微博用户45...", text(row(again, 0), R.id.fragment_content_text));
    }

    @Test
    public void failedPostHidesItsRow() {
        EnlargeFragment page = openFirstPicture();
        Logins.loginWithSina(large);
        LocalApp.server.stop();
        send("发不出去");
        // With the server stopped the post fails; its row stays in the adapter but turns GONE.
        waitFor("row hidden", () -> row(page, 0).getVisibility() == View.GONE);
        assertEquals("发不出去", text(row(page, 0), R.id.fragment_time_text));
    }

    @Test
    public void replyCarriesTheParentAndTheCrossClearsIt() {
        EnlargeFragment page = openFirstPicture();
        Logins.loginWithSina(large);
        // item_delete_image on another user's row starts a reply to that comment, and the reply
        // bar names its author.
        row(page, 2).findViewById(R.id.item_delete_image).performClick();
        assertEquals(View.VISIBLE, large.replyLayout.getVisibility());
        assertEquals("回复: 小明", ((TextView) large.findViewById(R.id.reply_text)).getText().toString());
        send("同意");
        waitFor("reply posted", () -> posted().size() == 1);
        // The reply carries the parent comment's id and its author's name, and it is mirrored
        // through reply.json instead.
        assertEquals("c3001", posted().get(0).get("parent_id"));
        assertEquals("小明", posted().get(0).get("parent_user_name"));
        waitFor("weibo reply", () -> LocalApp.server.received("/2/comments/reply.json").size() == 1);

        row(page, 1).findViewById(R.id.item_delete_image).performClick();
        // clear_reply_button drops the reply target just set from row 1, so the next post carries
        // no parent_id.
        large.findViewById(R.id.clear_reply_button).performClick();
        assertEquals(View.GONE, large.replyLayout.getVisibility());
        send("再来");
        waitFor("plain comment posted", () -> posted().size() == 2);
        assertNull(posted().get(1).get("parent_id"));
    }

    @Test
    public void ownCommentIsDeletedAfterTheQuestion() {
        openFirstPicture();
        Logins.loginWithSina(large);
        send("要删的");
        waitFor("posted", () -> "评论发表成功".equals(lastToast()));
        // The server's id for the new comment is kept so that the delete request can be matched
        // against it.
        Object id = LocalApp.server.comments("p050").get(0).get("_id");
        EnlargeFragment page = openFirstPicture();
        View own = row(page, 0);
        // On the user's own row the reply icon is hidden, and item_retry_image acts as the delete
        // action.
        assertEquals(View.GONE, own.findViewById(R.id.item_delete_image).getVisibility());
        own.findViewById(R.id.item_retry_image).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除这条评论吗？", ((TextView) ask.findViewById(R.id.message_text)).getText().toString());
        ask.findViewById(R.id.positive_button).performClick();

        // The row count and the count text fall back to 3 right after confirming; the server holds
        // 3 comments again once deletion succeeds.
        assertEquals(3, page.mAdapter.getCount());
        assertEquals(" 3条评论", page.mCommentText.getText().toString());
        waitFor("deleted", () -> "评论删除成功".equals(lastToast()));
        assertEquals(id, LocalApp.server.received("/comment/delete_comment").get(0).get("comment_id"));
        assertEquals(3, LocalApp.server.comments("p050").size());
    }

    @Test
    public void aRowReusedForACommentWithoutAnAvatarShowsNoneOfTheOldOne() throws Exception {
        // a user with no profile image has commented on p050 (arranged on the server)
        String v2 = AppConfig.picBaseUrl + "/v2/";
        // Both URLs are opened only for their effect on the server; the new comment then comes
        // back as row 0.
        new URL(v2 + "user/login?platform=sina&third_user_id=42&screen_name=plain&profile_image_url=").openStream().close();
        new URL(v2 + "comment/comment_picture?access_token=tok_sina_42&picture_id=p050&content=hi").openStream().close();
        EnlargeFragment page = openFirstPicture();
        View withAvatar = row(page, 1);
        ImageView avatar = (ImageView) withAvatar.findViewById(R.id.fragment_avatar_image);
        waitFor("avatar", () -> avatar.getDrawable().getClass() == BitmapDrawable.class);
        // Rebinding the view that already shows row 1's avatar to row 0 must clear its drawable,
        // because that user has no image.
        page.mAdapter.getView(0, withAvatar, null);
        assertEquals("plain", text(withAvatar, R.id.fragment_content_text));
        assertNull(avatar.getDrawable());
    }

    @Test
    public void longCommentReadsBackWhole() {
        openFirstPicture();
        Logins.loginWithSina(large);
        // 4000 copies of a five-character phrase make 20 000 characters.
        String text = String.join("", Collections.nCopies(4000, "这张图真好"));
        send(text);
        waitFor("posted", () -> "评论发表成功".equals(lastToast()));
        // openFirstPicture reloads from the server, so the whole text must survive both the post
        // and the read back.
        assertEquals(text, text(row(openFirstPicture(), 0), R.id.fragment_time_text));
    }

    /**
     * A PlayerListener for which every call returns null and does nothing else.
     */
    static final PlayerListener QUIET = (PlayerListener) Proxy.newProxyInstance(PlayerListener.class.getClassLoader(),
            new Class<?>[] {PlayerListener.class}, (proxy, method, args) -> null);

    static String clip(int n) {
        // The clip query value makes each URL distinct and is read back by clipsAsked.
        return LocalApp.server.baseUrl() + "/files/voice.mp3?clip=" + n;
    }

    static List<String> clipsAsked() {
        // Clip numbers, in the order the server recorded voice.mp3 requests.
        List<String> asked = new ArrayList<>();
        for (Map<String, String> m : LocalApp.server.received("/files/voice.mp3")) {
            asked.add(m.get("clip"));
        }
        return asked;
    }

    /** Plays clip 1 and waits until the stand-in is asked for it; called holding the stand-in's lock. */
    static void playClipOne(VoiceManager voices) {
        // The wait ends once the server records the first request; the caller's lock keeps that
        // request from being answered.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        voices.play(clip(1), 1, QUIET);
        waitFor("clip 1 asked", () -> clipsAsked().size() == 1);
    }

    @Test
    public void voiceClipsWaitingForTheDownloaderGoNewestFirst() throws InterruptedException {
        VoiceManager voices = VoiceManager.getInstance();
        // the stand-in answers under its own lock: holding it keeps clip 1 downloading while the
        // user taps clips 2 and 3
        synchronized (LocalApp.server) {
            playClipOne(voices);
            voices.play(clip(2), 1, QUIET);
            // Sleeping 10 ms separates the play calls for clips 2 and 3 in time.
            Thread.sleep(10);
            voices.play(clip(3), 1, QUIET);
        }
        waitFor("clips 2 and 3 asked", () -> clipsAsked().size() == 3);
        // Clip 3 was queued last but is fetched before clip 2 once the lock is released.
        assertEquals(Arrays.asList("1", "3", "2"), clipsAsked());
    }

    @Test
    public void aVoiceClipDroppedWithItsPageDownloadsWhenPlayedAgain() {
        VoiceManager voices = VoiceManager.getInstance();
        synchronized (LocalApp.server) {
            playClipOne(voices);
            voices.play(clip(2), 1, QUIET);
            // the user turns the page while clip 2 waits for the downloader
            voices.cancelTask();
        }
        // After cancelTask dropped the queued clip, playing the same URL again must still reach
        // the server.
        voices.play(clip(2), 1, QUIET);
        waitFor("clip 2 asked", () -> clipsAsked().contains("2"));
    }
}
