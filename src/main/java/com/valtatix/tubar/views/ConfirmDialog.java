/*
 * Two-button confirmation dialog built from the dialog_confirm layout. The constructors only store
 * strings; onCreate inflates the layout, fills in the message and any non-empty button labels, and
 * wires both buttons, so the strings must be set before the dialog is first shown. The positive
 * button forwards the click to clickListener, and the negative button dismisses the dialog.
 */
package com.valtatix.tubar.views;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valtatix.tubar.R;

public class ConfirmDialog extends Dialog {

    private Button positiveButton;
    private Button negativeButton;
    private TextView messageText;
    private String message;
    private String positiveText;
    private String negativeText;

    /**
     * Read at click time by ConfirmDialogActionListener, so it can be set before or after show;
     * while it is null the positive button does nothing and the dialog stays open.
     */
    View.OnClickListener clickListener;

    /**
     * Leaves positiveText and negativeText null, so both buttons keep the labels that the layout
     * gives them.
     */
    public ConfirmDialog(Activity activity, String message) {
        super(activity, R.style.FullHeightDialog);
        this.message = message;
    }

    public ConfirmDialog(Activity activity, String message, String positiveText, String negativetext) {
        super(activity, R.style.FullHeightDialog);
        this.message = message;
        this.positiveText = positiveText;
        this.negativeText = negativetext;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);

        positiveButton = (Button) findViewById(R.id.positive_button);
        negativeButton = (Button) findViewById(R.id.negative_button);
        messageText = (TextView) findViewById(R.id.message_text);

        messageText.setText(message);
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }

        // bind listeners
        positiveButton.setOnClickListener(new ConfirmDialogActionListener(this));
        negativeButton.setOnClickListener(new ConfirmDialogDismissListener(this));
    }
}
