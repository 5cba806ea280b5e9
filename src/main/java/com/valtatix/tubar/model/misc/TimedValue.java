package com.valtatix.tubar.model.misc;

/**
 * The result of saving a picture: value is the path of the saved file.
 */
public class TimedValue {
    public String value;
}
