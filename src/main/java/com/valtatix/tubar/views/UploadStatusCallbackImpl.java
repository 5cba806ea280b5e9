package com.valtatix.tubar.views;

import com.valtatix.tubar.manager.callback.PlayerListener;
import com.valtatix.tubar.model.AudioInfo;

/**
 * Writes player events into task.state and asks the adapter handler to refresh with message 0.
 * Codes: reset 0, prepare 1, start 2, error 3, pause 4, stop 5, complete 6.
 */
class UploadStatusCallbackImpl implements PlayerListener {
    AudioInfo task;
    final EnlargeAdapter adapter;

    public UploadStatusCallbackImpl(EnlargeAdapter adapter, AudioInfo task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public void onReset() {
        task.state = 0;
        if (adapter.handler != null) {
            adapter.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onPrepare() {
        task.state = 1;
        if (adapter.handler != null) {
            adapter.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onStart() {
        task.state = 2;
        if (adapter.handler != null) {
            adapter.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onError() {
        // The toast is posted so it runs on the handler's thread.
        adapter.handler.post(new UploadErrorToastRunnable(this));
        task.state = 3;
        if (adapter.handler != null) {
            adapter.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onPause() {
        task.state = 4;
        if (adapter.handler != null) {
            adapter.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onStop() {
        task.state = 5;
        if (adapter.handler != null) {
            adapter.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onComplete() {
        adapter.handler.post(new UploadSuccessToastRunnable(this));
        task.state = 6;
        if (adapter.handler != null) {
            adapter.handler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onResume() {
        // Resume reuses code 2, so readers of task.state cannot tell a resumed track from one that
        // just started.
        task.state = 2;
        if (adapter.handler != null) {
            adapter.handler.sendEmptyMessage(0);
        }
    }
}
