package com.valtatix.tubar.model;

import java.io.Serializable;

/**
 * The video block of a picture: title holds the video URL and description its source.
 */
public class Album implements Serializable {
    public String title = "";
    public String description = "";

    public static void copyInto(Album source, Album target) {
        target.title = source.title;
        target.description = source.description;
    }
}
