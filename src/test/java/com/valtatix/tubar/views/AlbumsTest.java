/*
 * Drives the album screens under Robolectric against LocalApp's server. Most tests build
 * MainActivity, log in with Sina, then follow each screen by building the activity it started from
 * that intent, and check toasts, dialogs, list rows and the requests the server recorded. Photo
 * picking, camera capture and cropping are answered by hand through receiveResult, using the exact
 * intents the activity started so it can match its requests. barOfMine seeds an album through
 * ApiClient directly, outside any screen.
 */
package com.valtatix.tubar.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.valtatix.tubar.AppTest;
import com.valtatix.tubar.LocalApp;
import com.valtatix.tubar.Logins;
import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.model.AdDetail;
import com.valtatix.tubar.model.FeedItem;
import com.valtatix.tubar.util.DeviceUtil;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

public class AlbumsTest extends AppTest {

    /**
     * Reads the latest toast's text through its view cast to TextView; returns null when no toast
     * has been shown, which a waitFor condition using equals then treats as no match.
     */
    static String lastToast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView()).getText().toString();
    }

    /**
     * Takes the next intent from, asserts it names type, and builds type from it through setup.
     * getNextStartedActivity removes the intent from the queue, so a second call returns the start
     * after it.
     */
    static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Asks the adapter for a fresh row view with no convertView and reads its album label, so the
     * result shows what position i binds to, not what is on screen.
     */
    static String row(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.album_label)).getText().toString();
    }

    /** Logged in from the home screen, the More panel's avatar opens my albums. */
    static ActivityController<CollectActivity> myAlbums(MainActivity main) {
        // Idling the main looper after the home button lets the posted panel work run before the
        // avatar is clicked.
        main.findViewById(R.id.common_home_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.more_avatar_image).performClick();
        return next(main, CollectActivity.class);
    }

    /** A bar of the logged-in user, made as the app makes one (the test's own arrangement). */
    static String barOfMine(String name) throws Exception {
        // Calls the app's API client on the test thread, so the bar exists on the server before
        // any screen lists it; the new bar's id is model.target.value.
        return ApiClient.getInstance(TuBarApp.getInstance())
                .createBar(name, "", "").model.target.value;
    }

    @Test
    public void myAlbumsListsCreateFirstAndCreatingOneWithACoverAddsIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Logins.loginWithSina(main);
        ActivityController<CollectActivity> collect = myAlbums(main);
        ListView list = (ListView) collect.get().findViewById(R.id.listView);
        // Counting get_user_bars requests shows the list has loaded; with no bars yet, the adapter
        // holds only the create row.
        waitFor("user bars", () -> LocalApp.server.received("/bar/get_user_bars").size() == 1);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("创建图吧", row(list, 0));

        // Row 0 is the create row, and clicking it must start CreateAlbumActivity.
        list.performItemClick(null, 0, 0);
        CreateAlbumActivity create = next(collect.get(), CreateAlbumActivity.class).get();
        // Saving with an empty name gives the name toast; saving with a name but no cover gives
        // the cover toast. The name is therefore checked before the cover.
        create.findViewById(R.id.saveButton).performClick();
        waitFor("name toast", () -> "请输入图吧名称".equals(lastToast()));
        ((EditText) create.findViewById(R.id.titleEdit)).setText("周末图集");
        create.findViewById(R.id.saveButton).performClick();
        waitFor("cover toast", () -> "请添加图吧封面".equals(lastToast()));

        // cover: the local album, a picked file, the crop, back to the album screen
        create.findViewById(R.id.coverImage).performClick();
        // The cover click starts GetPhotoActivity for a result; toPick is kept so the final result
        // can be delivered back against it.
        Intent toPick = shadowOf(create).getNextStartedActivityForResult().intent;
        GetPhotoActivity photo = Robolectric.buildActivity(GetPhotoActivity.class, toPick).setup().get();
        assertEquals("选择封面", ((TextView) photo.findViewById(R.id.top_title)).getText().toString());
        photo.findViewById(R.id.get_photo_btn).performClick();
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked file is written to external storage before the pick result is delivered, and
        // the crop intent is then checked to carry this file's path.
        File picked = new File(Environment.getExternalStorageDirectory(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/pick.jpg")));
        Intent crop = shadowOf(photo).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        assertEquals(picked.getAbsolutePath(), crop.getData().getPath());
        Bundle cropped = new Bundle();
        // The crop result carries a 150x150 bitmap under the extra key data.
        cropped.putParcelable("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
        shadowOf(photo).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtras(cropped));
        assertTrue(photo.isFinishing());
        // The photo screen finishes with result code 9001. That code and its result intent are
        // then handed to create as the answer to toPick.
        assertEquals(9001, shadowOf(photo).getResultCode());
        shadowOf(create).receiveResult(toPick, 9001, shadowOf(photo).getResultIntent());

        create.findViewById(R.id.saveButton).performClick();
        // The latest dialog right after save is the upload progress dialog. It is checked for
        // being hidden only after the success toast.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals("正在上传，请稍候…", ((TextView) loading.findViewById(R.id.message_content)).getText().toString());
        waitFor("created", () -> "创建图吧成功".equals(lastToast()) && create.isFinishing());
        // The request log must contain a PUT to upload_file, and the create_bar request must carry
        // the typed name.
        assertTrue(LocalApp.server.requests().stream().anyMatch(r -> r.startsWith("PUT ") && r.contains("/upload/upload_file")));
        Map<String, String> made = LocalApp.server.received("/bar/create_bar").get(0);
        assertEquals("周末图集", made.get("bar_name"));
        assertFalse(loading.isShowing());

        // Pausing and resuming makes the collect screen show the bars again; the new album then
        // sits at row 1, behind the create row.
        collect.pause().resume();
        waitFor("list again", () -> list.getAdapter().getCount() == 2);
        assertEquals("周末图集", row(list, 1));
    }

    @Test
    public void aTakenNameShowsItsToastAndCancelCloses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Logins.loginWithSina(main);
        // CreateAlbumActivity is built directly. Its cover request is answered with code 9001 and
        // a cropped-bitmap intent, without ever building GetPhotoActivity.
        CreateAlbumActivity create = Robolectric.buildActivity(CreateAlbumActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.titleEdit)).setText("美图精选");
        Bundle cropped = new Bundle();
        cropped.putParcelable("data", Bitmap.createBitmap(150, 150, Bitmap.Config.ARGB_8888));
        create.findViewById(R.id.coverImage).performClick();
        Intent toPhoto = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(toPhoto, 9001, new Intent().putExtras(cropped));
        create.findViewById(R.id.saveButton).performClick();
        // The server refuses this name as taken. The screen must stay open and the progress dialog
        // must be hidden again.
        waitFor("taken", () -> "这个名字太火了，已被抢注".equals(lastToast()));
        assertFalse(create.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        create.findViewById(R.id.cancelButton).performClick();
        assertTrue(create.isFinishing());
    }

    @Test
    public void theFavouriteButtonCollectsThePictureIntoTheChosenAlbum() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Logins.loginWithSina(main);
        // The album is created before any screen opens, so the choosing list shows two rows:
        // create and this one.
        String bar = barOfMine("我的最爱");
        main.findViewById(R.id.main_hotalbum_button).performClick();
        PicListActivity grid = next(main, PicListActivity.class).get();
        GridView photos = (GridView) grid.findViewById(R.id.photo_grid);
        waitFor("grid", () -> photos.getCount() > 0);
        // Position 1 of the hot album grid is picture p049 on this server, as the collect request
        // later confirms.
        photos.performItemClick(null, 1, 0);
        EnlargeActivity large = next(grid, EnlargeActivity.class).get();

        large.findViewById(R.id.favorite_button).performClick();
        Intent choose = shadowOf(large).getNextStartedActivity();
        // The favourite button opens the collect screen with TUBA_CHOOSE true. In that mode an
        // album click picks the target and finishes, instead of opening the album.
        assertTrue(choose.getBooleanExtra("TUBA_CHOOSE", false));
        CollectActivity collect = Robolectric.buildActivity(CollectActivity.class, choose).setup().get();
        ListView list = (ListView) collect.findViewById(R.id.listView);
        waitFor("my albums", () -> list.getAdapter().getCount() == 2);
        list.performItemClick(null, 1, 0);
        assertTrue(collect.isFinishing());
        waitFor("collected", () -> "收藏成功".equals(lastToast()));
        Map<String, String> sent = LocalApp.server.received("/picture/collect_picture").get(0);
        assertEquals(bar, sent.get("bar_id"));
        assertEquals("p049", sent.get("picture_id"));
        // barPictures shows that the server stored p049 first in the chosen bar.
        assertEquals("p049", LocalApp.server.barPictures(bar).get(0));
    }

    @Test
    public void anAlbumOpensItsGridAndItsDeleteIconAsksThenDeletesIt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Logins.loginWithSina(main);
        String bar = barOfMine("旅行");
        CollectActivity collect = myAlbums(main).get();
        ListView list = (ListView) collect.findViewById(R.id.listView);
        waitFor("my albums", () -> list.getAdapter().getCount() == 2);
        assertEquals("旅行", row(list, 1));

        // Outside choose mode, an album click opens its picture grid and passes an AdDetail whose
        // target value is the bar id.
        list.performItemClick(null, 1, 0);
        Intent open = shadowOf(collect).getNextStartedActivity();
        assertEquals(PicListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(bar, ((AdDetail) open.getSerializableExtra("intent_id_key")).target.value);

        // The delete action sits on the row's thumbnail, clicked on a freshly made row view, and a
        // confirm dialog asks first.
        list.getAdapter().getView(1, null, list).findViewById(R.id.album_thumb).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定删除这个图吧吗？", ((TextView) ask.findViewById(R.id.message_text)).getText().toString());
        ask.findViewById(R.id.positive_button).performClick();
        assertFalse(ask.isShowing());
        // The count drops to 1 right after the positive click, and this is checked before waiting
        // for the success toast.
        assertEquals(1, list.getAdapter().getCount());
        waitFor("deleted", () -> "删除成功".equals(lastToast()));
        assertEquals(bar, LocalApp.server.received("/bar/delete_bar").get(0).get("bar_id"));
        // null from barPictures means the server no longer holds the bar at all.
        assertEquals(null, LocalApp.server.barPictures(bar));
    }

    @Test
    public void saveWritesThePictureToTheGalleryAndAFailedDownloadSaysSo() {
        // The Camera folder is made up front, and the saved file is looked for there under the
        // cache file name plus .jpg.
        File camera = new File(Environment.getExternalStorageDirectory(), "dcim/Camera");
        camera.mkdirs();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_hotalbum_button).performClick();
        PicListActivity grid = next(main, PicListActivity.class).get();
        GridView photos = (GridView) grid.findViewById(R.id.photo_grid);
        waitFor("grid", () -> photos.getCount() > 0);
        photos.performItemClick(null, 1, 0);
        EnlargeActivity large = next(grid, EnlargeActivity.class).get();

        large.findViewById(R.id.enlarge_download_button).performClick();
        waitFor("saved", () -> "图片已保存到本地".equals(lastToast()));
        String url = ((FeedItem) large.photos.get(1)).picUrl;
        assertTrue(new File(camera, DeviceUtil.getCacheFileName(url) + ".jpg").length() > 0);
        // The media scanner is handed the external storage root path.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(Environment.getExternalStorageDirectory().getAbsolutePath()));

        // the picture server can't be reached: each try says it failed
        photos.performItemClick(null, 2, 0);
        EnlargeActivity other = next(grid, EnlargeActivity.class).get();
        // With the server stopped, every download fails. Each pass resets the toasts, so the
        // second tap must raise its own failure toast rather than the first one being read again.
        LocalApp.server.stop();
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            other.findViewById(R.id.enlarge_download_button).performClick();
            waitFor("failed", () -> "图片保存失败".equals(lastToast()));
        }
        String other2 = ((FeedItem) other.photos.get(2)).picUrl;
        // A failed save leaves no file under the picture's name.
        assertFalse(new File(camera, DeviceUtil.getCacheFileName(other2) + ".jpg").exists());
    }

    @Test
    public void theCameraButtonTakesAPhotoThenCropsIt() throws Exception {
        // Registers an activity for ACTION_IMAGE_CAPTURE, so the package manager resolves a camera
        // for the capture intent.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Capture";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        CreateAlbumActivity create = Robolectric.buildActivity(CreateAlbumActivity.class).setup().get();
        create.findViewById(R.id.coverImage).performClick();
        Intent toPhoto = shadowOf(create).getNextStartedActivityForResult().intent;
        GetPhotoActivity photo = Robolectric.buildActivity(GetPhotoActivity.class, toPhoto).setup().get();

        photo.findViewById(R.id.get_take_photo_btn).performClick();
        ShadowActivity.IntentForResult shot = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        // The capture is started with request code 0.
        assertEquals(0, shot.requestCode);
        // The app names the output file in EXTRA_OUTPUT, and the test writes three bytes there
        // before reporting RESULT_OK.
        File taken = new File(((Uri) shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(taken)) {
            out.write(new byte[] {1, 2, 3});
        }
        // A null result intent is enough, because the photo screen already knows the file it named
        // and goes on to crop that path.
        shadowOf(photo).receiveResult(shot.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(taken.getAbsolutePath(), crop.intent.getData().getPath());

        // The title bar's cancel button finishes the photo screen.
        photo.findViewById(R.id.top_cancel).performClick();
        assertTrue(photo.isFinishing());
    }

    /** The system's media scanner, which Android asks about a camera's file:// output. */
    public static class MediaScanner extends ContentProvider {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded. The data methods below return null or
            // 0.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theCreateRowMadeFromAnAlbumRowAsksToDeleteNothing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Logins.loginWithSina(main);
        barOfMine("旅行");
        CollectActivity collect = myAlbums(main).get();
        ListView list = (ListView) collect.findViewById(R.id.listView);
        waitFor("my albums", () -> list.getAdapter().getCount() == 2);
        // the list hands the album's row back for row 0, as it does when it scrolls
        View create = list.getAdapter().getView(0, list.getAdapter().getView(1, null, list), list);
        Dialog before = ShadowDialog.getLatestDialog();
        create.findViewById(R.id.album_thumb).performClick();
        // assertSame on the latest dialog shows that the click opened no new confirm dialog.
        assertSame(before, ShadowDialog.getLatestDialog());
        assertFalse(create.findViewById(R.id.album_thumb).isClickable());
    }

    @Test
    public void aPickedImageThatHasNoFileLeavesThePhotoScreenStanding() {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        CreateAlbumActivity create = Robolectric.buildActivity(CreateAlbumActivity.class).setup().get();
        create.findViewById(R.id.coverImage).performClick();
        Intent toPhoto = shadowOf(create).getNextStartedActivityForResult().intent;
        GetPhotoActivity photo = Robolectric.buildActivity(GetPhotoActivity.class, toPhoto).setup().get();
        photo.findViewById(R.id.get_photo_btn).performClick();
        Intent pick = shadowOf(photo).getNextStartedActivityForResult().intent;
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(null, shadowOf(photo).getNextStartedActivityForResult());
    }
}
