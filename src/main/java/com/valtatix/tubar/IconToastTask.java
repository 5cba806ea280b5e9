/*
 * Runnable that builds and shows one centred custom toast: white 16-size text on the round_edges
 * background, with an icon to its left. TuBarApp.showToastTextWithIcon posts it to the main-thread
 * Handler.
 */
package com.valtatix.tubar;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

class IconToastTask implements Runnable
{
    final TuBarApp app;
    private final String message;
    private final int iconRes;

    IconToastTask(TuBarApp app, String message, int iconRes)
    {
        this.app = app;
        this.message = message;
        this.iconRes = iconRes;
    }

    @Override
    public void run()
    {
        TextView msgView = new TextView(app);
        msgView.setText(message);
        msgView.setBackgroundResource(R.drawable.round_edges);
        msgView.setPadding(20, 20, 20, 20);
        // The icon goes in the left compound slot at its intrinsic size; 0 means no icon.
        msgView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        msgView.setTextColor(Color.WHITE);
        msgView.setGravity(Gravity.CENTER);
        msgView.setTextSize(16);

        Toast toast = new Toast(app);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(1000);
        toast.setView(msgView);
        toast.show();
    }
}
