/*
 * Shows an app-update prompt with a title, a message, update notes and two buttons. showUpdate
 * calls show first because the text views are only found in onCreate, which Dialog.show runs on
 * the first show; filling them earlier would hit null fields. Confirm dismisses and passes the
 * stored update info to the listener, and cancel only dismisses.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.manager.callback.UpdateCallback;

public class UpdateDialog extends Dialog {
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Package-visible so UpdateDialogConfirmListener can call it; it may stay null, and the
     * confirm listener checks for that.
     */
    UpdateCallback listener;
    private TextView titleView;
    private TextView messageView;
    private TextView contentView;
    private String url;
    /**
     * Kept so the confirm listener can return it through UpdateCallback.onUpdateResponse.
     */
    com.umeng.update.f updateInfo;

    public UpdateDialog(Activity activity, int theme) {
        super(activity, theme);
    }

    public void setListener(UpdateCallback callback) {
        listener = callback;
    }

    public void showUpdate(String title, String message, String update, String url, com.umeng.update.f info) {
        show();
        this.url = url;
        updateInfo = info;
        // String.valueOf turns a null argument into the text "null" rather than throwing.
        titleView.setText(new StringBuilder(String.valueOf(title)).toString());
        messageView.setText(new StringBuilder(String.valueOf(message)).toString());
        contentView.setText(new StringBuilder(String.valueOf(update)).toString());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_update);
        confirmButton = (Button) findViewById(R.id.action_update);
        cancelButton = (Button) findViewById(R.id.action_cancel);
        titleView = ((TextView) findViewById(R.id.update_title));
        messageView = ((TextView) findViewById(R.id.update_message));
        contentView = ((TextView) findViewById(R.id.update_content));
        confirmButton.setOnClickListener(new UpdateDialogConfirmListener(this));
        cancelButton.setOnClickListener(new UpdateDialogCancelListener(this));
    }
}
