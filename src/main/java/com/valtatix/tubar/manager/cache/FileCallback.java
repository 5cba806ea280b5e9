/*
 * Receives a local file path for an image instead of a decoded bitmap.
 */
package com.valtatix.tubar.manager.cache;

public interface FileCallback {

    void onPath(String imgUrl);
}
