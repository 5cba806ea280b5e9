/*
 * Builds and shows a centred, text-only custom toast for a plain message string, matching
 * ResToastTask's look. TuBarApp.showToastText posts it to the main-thread Handler.
 */
package com.valtatix.tubar;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

// 由主執行緒的 Handler 執行
class TextToastTask implements Runnable
{
    final TuBarApp app;
    private final String message;

    TextToastTask(TuBarApp app, String message)
    {
        this.app = app;
        this.message = message;
    }

    @Override
    public void run()
    {
        TextView msgView = new TextView(app);
        msgView.setText(message);
        msgView.setBackgroundResource(R.drawable.round_edges);
        msgView.setPadding(20, 10, 20, 10);
        msgView.setTextColor(Color.WHITE);
        msgView.setGravity(Gravity.CENTER);
        msgView.setTextSize(16);

        // A new view and Toast are made on every run, so toasts posted in a row are queued as
        // separate toasts.
        Toast toast = new Toast(app);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(1000);
        toast.setView(msgView);
        toast.show();
    }
}
