/*
 * Two-button prompt built from the dialog_prompt layout with the same flow as ConfirmDialog:
 * onCreate fills in the message and wires the buttons, the positive button forwards to
 * clickListener and the negative one dismisses the dialog.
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

public class PromptDialog extends Dialog {

    private Button positiveButton;
    private Button negativeButton;
    private TextView messageText;
    private String message;
    private String positiveText;
    private String negativeText;

    /**
     * Null-checked at click time, so the positive button stays inert until setClickListener is
     * called, and a click on it never dismisses the dialog by itself.
     */
    View.OnClickListener clickListener;

    public PromptDialog(Activity activity, String message) {
        super(activity, R.style.FullHeightDialog);
        this.message = message;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_prompt);

        positiveButton = (Button) findViewById(R.id.positive_button);
        negativeButton = (Button) findViewById(R.id.negative_button);
        messageText = (TextView) findViewById(R.id.message_text);

        messageText.setText(message);
        // A null or empty label leaves the button with the text that the layout gives it.
        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setText(positiveText);
        }
        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setText(negativeText);
        }

        // bind listeners
        positiveButton.setOnClickListener(new PromptDialogActionListener(this));
        negativeButton.setOnClickListener(new PromptDialogDismissListener(this));
    }
}
