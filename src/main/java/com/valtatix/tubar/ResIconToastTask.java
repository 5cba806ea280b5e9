/*
 * Same toast as IconToastTask, but the text is a string resource id resolved by setText(int).
 * TuBarApp.showToastResWithIcon creates it and posts it to the main-thread Handler.
 */
package com.valtatix.tubar;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

// 由主執行緒的 Handler 執行
class ResIconToastTask implements Runnable
{
    final TuBarApp app;
    private final int textRes;
    private final int iconRes;

    ResIconToastTask(TuBarApp app, int textRes, int iconRes)
    {
        this.app = app;
        this.textRes = textRes;
        this.iconRes = iconRes;
    }

    @Override
    public void run()
    {
        TextView msgView = new TextView(app);
        // textRes must be a valid string resource id, or setText throws
        // Resources.NotFoundException.
        msgView.setText(textRes);
        msgView.setBackgroundResource(R.drawable.round_edges);
        msgView.setPadding(20, 20, 20, 20);
        // iconRes 0 leaves the text without an icon; padding is 20 on every side to fit the
        // drawable.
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
