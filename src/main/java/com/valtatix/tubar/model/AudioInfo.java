package com.valtatix.tubar.model;

import java.io.Serializable;

/**
 * A voice clip: its mp3 url, its length in seconds, and the player state the comment row shows
 * (0 reset, 1 prepare, 2 start, 3 error, 4 pause, 5 stop, 6 complete).
 */
public class AudioInfo implements Serializable {
    public String url = "";
    public int duration = 0;
    public int state = 0;

    /**
     * The player state is not copied.
     */
    public static void copyInto(AudioInfo source, AudioInfo target) {
        target.url = source.url;
        target.duration = source.duration;
    }
}
