/*
 * Click handler that records an ad click under a fixed label. It then opens a fixed web address in
 * whichever app handles ACTION_VIEW, launched from the held MoreFragment.
 */
package com.valtatix.tubar.views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtatix.tubar.manager.ads.EventReporter;

 class AlarmWebClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // The event is tracked before the intent is sent, so the tap is counted whatever happens
        // to the launch.
        EventReporter.getInstance().trackAppAd(fragment.getActivity().getApplicationContext(), "闹钟");
        Uri uri = Uri.parse("http://view.picshare.example/qcpicture/agent/file/get?key=Alarm");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
    }

    final MoreFragment fragment;

    AlarmWebClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
