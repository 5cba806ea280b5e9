package com.valtatix.tubar.model.misc;

/**
 * A finished recording: name is the file path, count its length in whole seconds.
 */
public class Counter {
    public String name;
    public int count;
}
