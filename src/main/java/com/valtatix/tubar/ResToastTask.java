/*
 * Builds and shows a centred, text-only custom toast from a string resource id. It matches the
 * icon toasts but uses padding 10 above and below, and is posted by TuBarApp.showToastRes.
 */
package com.valtatix.tubar;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

// 由主執行緒的 Handler 執行
class ResToastTask implements Runnable
{
    final TuBarApp app;
    private final int textRes;

    ResToastTask(TuBarApp app, int textRes)
    {
        this.app = app;
        this.textRes = textRes;
    }

    @Override
    public void run()
    {
        TextView msgView = new TextView(app);
        // An id that isn't a string resource throws Resources.NotFoundException here.
        msgView.setText(textRes);
        msgView.setBackgroundResource(R.drawable.round_edges);
        msgView.setPadding(20, 10, 20, 10);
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
