package com.valtatix.tubar.manager.callback;

/**
 * Events of one VoiceManager.play request: the download of the voice file, then its playback.
 * A request replaced by a newer one only gets onStopped.
 */
public interface PlayerListener {

    void onStopped();

    void onDownloadStart();

    void onDownloadSuccess();

    void onDownloadFailure();

    void onPlayStart();

    void onPlayPause();

    void onPlayError();

    void onPlayComplete();

}
