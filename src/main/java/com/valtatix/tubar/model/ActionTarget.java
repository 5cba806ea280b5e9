package com.valtatix.tubar.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * Target of an action, stored as a mode (default 2) and a value string. Equality compares the
 * toString keys of two targets.
 */
public class ActionTarget implements Serializable{
    public int mode = 2;
    public String value = "";

    public static void copyInto(ActionTarget source, ActionTarget target) {
        target.mode = source.mode;
        target.value = source.value;
    }

    @Override
    public boolean equals(Object o) {
        // A cast is made on the argument, so only another ActionTarget or null should be passed.
        return o != null ? ((ActionTarget) o).toString().equals(toString()) : false;
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        // Mode 1 with value "x" gives "1==x" and mode 2 gives "2==x". An empty value or any other
        // mode gives an empty string, so all such targets compare equal.
        String result = "";
        switch (mode) {
            case 1:
                result = TextUtils.isEmpty(value) ? "" : "1==" + value;
                break;
            case 2:
                result = TextUtils.isEmpty(value) ? "" : "2==" + value;
                break;
        }
        return result;
    }
}
