package com.valtatix.tubar;

import android.os.Environment;
import com.umeng.update.UmengUpdateAgent;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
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
        dropSingletons();
        String base = server.baseUrl();
        AppConfig.picBaseUrl = base + "/qcpicture";
        AppConfig.serverBaseUrl = base;
        AppConfig.didUrl = base + "/cms/cms/user/get_did";
        AppConfig.weiboApiBaseUrl = base;
        AppConfig.qqApiBaseUrl = base;
        AppConfig.adPageBaseUrl = base;
        UmengUpdateAgent.serverUrl = base;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The SD card has room (1 GB free), so initApp goes on to the ads and the statistics.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        super.onCreate();
    }

    /**
     * Each test starts a new app, as a new process would: the app's process-wide singletons that
     * an earlier test's app built (with its context, its database and the old server's URLs) go.
     */
    static void dropSingletons() {
        String[] names = {"manager.ManagerRegistry", "manager.api.ApiClient", "manager.database.CacheManager",
            "manager.database.DatabaseHelper", "manager.database.DatabaseManager", "manager.ads.OfflineManager",
            "manager.ads.SlideRotation", "manager.ads.AdManager2", "manager.ads.EventReporter",
            "manager.ads.VoiceManager", "sdk.sina.WeiboApi", "sdk.qq.QQSession", "sdk.wechat.WeChatShare"};
        for (String name : names) {
            try {
                for (java.lang.reflect.Field f : Class.forName("com.valtatix.tubar." + name).getDeclaredFields()) {
                    int m = f.getModifiers();
                    if (java.lang.reflect.Modifier.isStatic(m) && !java.lang.reflect.Modifier.isFinal(m)
                            && !f.getType().isPrimitive() && f.getType() != String.class && f.getType() != Object.class) {
                        f.setAccessible(true);
                        f.set(null, null);
                    }
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
