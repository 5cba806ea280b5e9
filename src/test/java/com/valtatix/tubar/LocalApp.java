package com.valtatix.tubar;

import android.os.Environment;
import com.umeng.update.UmengUpdateAgent;
import org.robolectric.shadows.ShadowEnvironment;
import server.PictureServer;

/**
 * TuBarApp as the tests and the start command run it: a device with an SD card, and every host
 * setting pointed at the stand-in server started on this machine.
 */
public class LocalApp extends TuBarApp {
    public static PictureServer server;

    @Override
    public void onCreate() {
        if (server != null) {
            server.stop();
        }
        server = PictureServer.start(0);
        String base = server.baseUrl();
        AppConfig.picBaseUrl = base + "/qcpicture";
        AppConfig.serverBaseUrl = base;
        AppConfig.didUrl = base + "/cms/cms/user/get_did";
        AppConfig.weiboApiBaseUrl = base;
        AppConfig.qqApiBaseUrl = base;
        AppConfig.adPageBaseUrl = base;
        UmengUpdateAgent.serverUrl = base;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }
}
