package com.valtatix.tubar.sdk.qq;

/**
 * Told how the QQ sign-in dialog ended.
 */
public interface LoginListener {
    void onCancel();

    void onSuccess(QQToken token);
}
