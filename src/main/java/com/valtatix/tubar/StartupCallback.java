/*
 * Second step of the startup chain begun by fetchDid in initApp. onRefresh refreshes the ad
 * configuration, then requests user info with a SettingsCallback that later calls loadSettings.
 */
package com.valtatix.tubar;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.callback.RefreshCallback;

class StartupCallback implements RefreshCallback
{
    final TuBarApp app;

    StartupCallback(TuBarApp app)
    {
        this.app = app;
    }

    @Override
    public void onRefresh()
    {
        ManagerRegistry.getAdManager(app.getApplicationContext()).refreshAdConfig();

        ManagerRegistry.getShareManager(app.getApplicationContext()).fetchUserInfo(new SettingsCallback(this));
    }

    @Override
    public void onRefreshDone()
    {}
}
