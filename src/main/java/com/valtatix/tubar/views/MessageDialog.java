/*
 * Shows one line of text in the upload dialog layout. The text view is found and filled in
 * onCreate, so the text must be chosen before the dialog is first shown.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.valtatix.tubar.R;

/**
 * Single-message dialog with a fixed theme. The constructor's textResId argument selects the text,
 * not the theme.
 */
public class MessageDialog extends Dialog {
    private TextView textView;
    /**
     * -1 marks no resource id, in which case onCreate shows message instead.
     */
    private int resId = -1;
    private String message;

    public MessageDialog(Activity activity, int textResId) {
        super(activity, R.style.quitDialog);
        resId = textResId;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.dialog_upload);
        textView = (TextView) findViewById(R.id.message_content);
        if (resId != -1) {
            textView.setText(resId);
        } else {
            textView.setText(message);
        }
    }
}
