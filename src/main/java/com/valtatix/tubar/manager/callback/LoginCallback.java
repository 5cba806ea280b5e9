/*
 * Login flow listener covering start, result text and code, completion with a value map, error
 * with source and code, and cancel.
 */
package com.valtatix.tubar.manager.callback;

import java.util.HashMap;

public interface LoginCallback {

    void onStart();

    void onResult(String error, String errorCode);

    void onComplete(HashMap values);

    void onError(String source, int code, String detail);

    void onCancel();

}
