/*
 * Click handler that records an ad click under a fixed label, then opens a fixed web address
 * through an ACTION_VIEW intent started from the held MoreFragment.
 */
package com.valtatix.tubar.views;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valtatix.tubar.manager.ads.EventReporter;

class TuBarWebClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Tracking uses the application context and happens before the launch, so every tap is
        // counted first.
        EventReporter.getInstance().trackAppAd(fragment.getActivity().getApplicationContext(), "图吧");
        Uri uri = Uri.parse("http://view.picshare.example/qcpicture/agent/file/get?key=tubar");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);
    }

    final MoreFragment fragment;

    TuBarWebClickListener(MoreFragment fragment) {
        this.fragment = fragment;
    }
}
