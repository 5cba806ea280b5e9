package com.valtatix.tubar.model;

import java.io.Serializable;

/**
 * Holds a label, a code (default -1), a value and a width and height.
 */
public class TaggedValue implements Serializable {
    public String label = "";
    public int code = -1;
    public String value = "";
    public int width = 0;
    public int height = 0;
}
