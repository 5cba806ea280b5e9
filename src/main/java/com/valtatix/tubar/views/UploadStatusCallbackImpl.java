package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.PlayerListener;
import com.valtatix.tubar.model.AudioInfo;

/**
 * Writes player events into task.state and asks the adapter handler to refresh with message 0.
 * The comment row shows state 0 as playing and 4 as downloading; every other state shows the clip
 * idle. Codes: play start 0, download done 1, download failed or paused 2, play error 3, download
 * start 4, stopped 5, play complete 6.
 */
class UploadStatusCallbackImpl implements PlayerListener {
    AudioInfo task;
    final EnlargeAdapter adapter;

    public UploadStatusCallbackImpl(EnlargeAdapter adapter, AudioInfo task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onPlayStart() {
        task.state = 0;
        if (adapter.handler != null) {
            adapter.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDownloadSuccess() {
        task.state = 1;
        if (adapter.handler != null) {
            adapter.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDownloadFailure() {
        task.state = 2;
        if (adapter.handler != null) {
            adapter.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onPlayError() {
        task.state = 3;
        if (adapter.handler != null) {
            // The toast is posted so it runs on the handler's thread.
            adapter.handler.post(new UploadErrorToastRunnable(this));
            adapter.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDownloadStart() {
        task.state = 4;
        if (adapter.handler != null) {
            adapter.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onStopped() {
        task.state = 5;
        if (adapter.handler != null) {
            adapter.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onPlayComplete() {
        task.state = 6;
        if (adapter.handler != null) {
            adapter.handler.post(new UploadSuccessToastRunnable(this));
            adapter.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onPlayPause() {
        // Pause reuses code 2, so readers of task.state cannot tell a paused clip from one whose
        // download failed.
        task.state = 2;
        if (adapter.handler != null) {
            adapter.handler.sendEmptyMessage(0);
        }
    }
}
