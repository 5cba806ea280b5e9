/*
 * Provides a form for creating an album, with a title, a description and a cover picture. The form
 * has submit, cancel and add-photo listeners and a watcher on the title field. start passes a flag
 * that readIntent stores. A returned picture is shown as the cover and written as a compressed
 * file under external storage, and its path is kept in savedPath. Each resume posts
 * ShowKeyboardRunnable 300 ms later on the handler made in setListeners.
 */
package com.valtatix.tubar.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.BaseActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CreateAlbumActivity extends BaseActivity {
    private TextView cancelButton;
    private Button saveButton;
    Handler handler;
    private ImageView coverImage;
    private boolean finishOnSuccess;
    /**
     * Used by saveBitmap: JPEG at quality 70 on the 0 to 100 scale of Bitmap.compress.
     */
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    private int quality = 70;
    String savedPath;
    EditText titleEdit;
    EditText descEdit;
    MessageDialog loadingDialog;

    private void readIntent() {
        this.finishOnSuccess = getIntent().getBooleanExtra("IS_FINISH_WHEN_SUCCESS", false);
    }

    public static void start(Context context, boolean finishOnSuccess) {
        var intent = new Intent(context, CreateAlbumActivity.class);
        intent.putExtra("IS_FINISH_WHEN_SUCCESS", finishOnSuccess);
        context.startActivity(intent);
    }

    /**
     * Creates the folder if needed and writes through an 8 KB buffer to a file named by the
     * current millisecond time, with no extension. It returns what compress returns, or false when
     * opening or writing throws; a failure while closing is only printed and does not change the
     * result.
     */
    private boolean saveBitmap(Bitmap bitmap, String path) {
        boolean result = true;
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // savedPath is set before anything is written, so it holds the new name even when the
        // write fails.
        savedPath = dir.getAbsolutePath() + File.separator + System.currentTimeMillis();
        OutputStream output = null;
        try {
            output = new BufferedOutputStream(new FileOutputStream(savedPath), 8 * 1024);
            result = bitmap.compress(compressFormat, quality, output);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    private void setListeners() {
        // The handler is created here, so onResume depends on setListeners having run in onCreate.
        handler = new Handler();
        saveButton.setOnClickListener(new CreateAlbumSubmitListener(this));
        cancelButton.setOnClickListener(new CreateAlbumCloseClickListener(this));
        coverImage.setOnClickListener(new AddPhotoClickListener(this));
        titleEdit.addTextChangedListener(new AlbumNameTextWatcher(this));
    }

    private void setupNone() {
    }

    private void findViews() {
        this.saveButton = (Button) findViewById(R.id.saveButton);
        this.cancelButton = (TextView) findViewById(R.id.cancelButton);
        this.coverImage = (ImageView) findViewById(R.id.coverImage);
        this.titleEdit = (EditText) findViewById(R.id.titleEdit);
        this.descEdit = (EditText) findViewById(R.id.descEdit);
        this.loadingDialog = new MessageDialog(this, R.string.upload_start);
    }

    // 每个字符都须为字母或数字
    public boolean isValidName(String name) {
        var result = false;
        // The first character that is neither ends the check: "a!" and "!a" both give false. An
        // empty name stays false; a null name throws.
        for (var i = name.length() - 1; i >= 0; i--) {
            var c = name.charAt(i);
            result = (c >= '0' && c <= '9') || (c >= 'a' && c <= 'z')
                    || (c >= 'A' && c <= 'Z') || Character.isLetter(c);
            if (!result) {
                break;
            }
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code of 9001 is handled, and requestCode is not checked.
        if (resultCode == 9001) {

            var bundle = data.getExtras();
            var photo = (Bitmap) bundle.get("data"); //get bitmap
            if (photo != null) {
                coverImage.setImageBitmap(photo);
                var dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Brother/COVER_PIC/";
                // The boolean from saveBitmap is ignored here; the cover is already shown whether
                // or not the file was written.
                saveBitmap(photo, dir);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create);
        readIntent();
        findViews();
        setListeners();
        setupNone();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(new ShowKeyboardRunnable(this), 300);
    }
}
