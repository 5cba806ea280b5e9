/*
 * Submit handler for the album creation form: it checks the trimmed title and the chosen image
 * path, then shows the loading dialog and starts the upload with an AlbumCreateListener that later
 * dismisses that dialog.
 */
package com.valtatix.tubar.views;

import android.text.TextUtils;
import android.view.View;

import com.valtatix.tubar.R;
import com.valtatix.tubar.TuBarApp;
import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.ads.EventReporter;

class CreateAlbumSubmitListener implements View.OnClickListener {
    final CreateAlbumActivity activity;

    CreateAlbumSubmitListener(CreateAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String title = activity.titleEdit.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            TuBarApp.getInstance().showToastResWithIcon(R.string.text_album_empty, R.drawable.error_cross);
            return;
        }
        // Length counts the chars of the trimmed title with inclusive bounds: "a" (1) is rejected,
        // "ab" (2) and a 10-char title pass, and an 11-char title is rejected.
        if (title.length() < 2 || title.length() > 10) {
            TuBarApp.getInstance().showToastTextWithIcon("长度不正确", R.drawable.error_cross);
            return;
        }
        if (TextUtils.isEmpty(activity.savedPath)) {
            TuBarApp.getInstance().showToastResWithIcon(R.string.text_attach_empty, R.drawable.error_cross);
        } else {
            // track number
            EventReporter.getInstance().trackCreateBtn(activity.getApplicationContext(), title);
            // Shown before the upload starts because each AlbumCreateListener callback posts a
            // runnable that dismisses it.
            activity.loadingDialog.show();
    
            // start upload
            ManagerRegistry.getPictureRepository(activity.getApplicationContext())
                    .uploadProfileImage(title, activity.savedPath, activity.descEdit.getText().toString(), 
                            new AlbumCreateListener(this));
        }
    }
}
