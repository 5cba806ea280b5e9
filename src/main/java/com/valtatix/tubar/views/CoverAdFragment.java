/*
 * Shows a cover advertisement read from a cached file, either as an animated GIF or as a still
 * image. newInstance stores the AdRecord in the arguments, onCreate reads it back and makes a
 * handler, onCreateView inflates the layout and finds both views, and onActivityCreated displays
 * the ad. Each display path then either posts a runnable on the handler or sets a play listener on
 * the GIF view. The GIF view is released when the view is destroyed.
 */
package com.valtatix.tubar.views;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valtatix.tubar.R;
import com.valtatix.tubar.common.gif.GifView;
import com.valtatix.tubar.manager.cache.BaseImageLoader;
import com.valtatix.tubar.model.AdRecord;

import java.io.File;

public class CoverAdFragment extends Fragment {
    private Handler handler;
    private ImageView imageView;
    private GifView gifView;
    private AdRecord coverAd;

    public static CoverAdFragment newInstance(AdRecord coverAdData) {
        var fragment = new CoverAdFragment();
        var args = new Bundle();
        args.putSerializable("key_intent_cover_ad", coverAdData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        coverAd = (AdRecord) getArguments().getSerializable("key_intent_cover_ad");
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        var view = inflater.inflate(R.layout.fragment_cover, container, false);
        findViews(view);
        return view;
    }

    private void prepareAd() {

    }

    private void findViews(View view) {
        imageView = (ImageView) view.findViewById(R.id.imageView);
        gifView = (GifView) view.findViewById(R.id.gif_advertise);
    }

    private void showCover() {
        var path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + ("/Brother/ADS/");
        // The file name comes from BaseImageLoader.getCacheFileName of the ad's picture URL,
        // inside the ADS folder under external storage.
        var file = new File(path, BaseImageLoader.getCacheFileName(coverAd.picUrl));
        if (coverAd.picType.equals("gif")) {
            gifView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            gifView.setGifPath(file.getAbsolutePath());
            gifView.startAnimation();
            gifView.setBackgroundColor(Color.BLACK);
            // A duration of -1 hands timing to the GIF play listener; any other value is a delay
            // in milliseconds.
            if (coverAd.duration == -1) {
                gifView.setPlayListener(new CoverAdGifListener(this), 1);
            } else {
                handler.postDelayed(new CoverAdShowRunnable(this), coverAd.duration);
            }
        } else {
            var bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            imageView.setImageBitmap(bitmap);
            // For a still image, -1 means a default of 5000 ms, so a duration of 3000 waits 3000
            // ms and -1 waits 5000 ms.
            var delay = coverAd.duration == -1 ? 5000 : coverAd.duration;
            handler.postDelayed(new CoverAdRefreshRunnable(this), delay);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showCover();
        prepareAd();
    }

    final void finishToMain() {
        MainActivity.start(getActivity());
        getActivity().finish();
    }

    final void releaseGif() {
        if (gifView != null && coverAd.picType.equals("gif")) {
            gifView.release();
        }
        // The field is cleared even for non-GIF ads, so a later call finds it null and does
        // nothing.
        gifView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseGif();
    }
}
