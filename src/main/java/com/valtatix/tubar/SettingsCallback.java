/*
 * Final step of the startup chain: any visibility change reported for user info, whatever its
 * status, makes the app reload its ad settings.
 */
package com.valtatix.tubar;

import com.valtatix.tubar.manager.callback.VisibilityCallback;

class SettingsCallback implements VisibilityCallback
{
    final StartupCallback parent;

    SettingsCallback(StartupCallback parent)
    {
        this.parent = parent;
    }

    @Override
    public void onVisibleChanged(boolean status)
    {
        parent.app.loadSettings();
    }

    @Override
    public void onProgress(int id)
    {}

    @Override
    public void onShown()
    {}
}
