package com.valtatix.tubar.model;

import java.io.Serializable;

/**
 * A voice clip: its mp3 url, its length in seconds, and the player state the comment row shows
 * (as UploadStatusCallbackImpl writes it: 0 playing, 1 downloaded, 2 download failed or paused,
 * 3 error, 4 downloading, 5 stopped, 6 complete). A clip not yet played is stopped.
 */
public class AudioInfo implements Serializable {
    public String url = "";
    public int duration = 0;
    public int state = 5;

    /**
     * The player state is not copied.
     */
    public static void copyInto(AudioInfo source, AudioInfo target) {
        target.url = source.url;
        target.duration = source.duration;
    }
}
