/*
 * Runnable started by AppManager.syncAdStats that does its work only on Wi-Fi. It fetches the
 * day's poster list from ApiClient, removes and re-saves those entries through CacheManager and
 * deletes expired ones. It then downloads the picture of each ad returned by getEnlargeAds(false)
 * into the ADS folder, marks an item hidden once its file decodes as a bitmap, and saves the
 * updated list at the end.
 */
package com.valtatix.tubar.manager.ads;

import android.text.TextUtils;

import com.valtatix.tubar.manager.ManagerRegistry;
import com.valtatix.tubar.manager.api.ApiClient;
import com.valtatix.tubar.manager.cache.BaseImageLoader;
import com.valtatix.tubar.manager.cache.FileDownloadTask;
import com.valtatix.tubar.manager.database.CacheManager;
import com.valtatix.tubar.model.AdItem;
import com.valtatix.tubar.util.DeviceUtil;

import java.io.File;
import java.util.ArrayList;

class AdSyncTask implements Runnable {
    final AppManager appManager;

    AdSyncTask(AppManager appManager) {
        this.appManager = appManager;
    }

    @Override
    public void run() {
        // a first value of 0 turns the sync off
        String adFlag = ManagerRegistry.getAdManager(appManager.context).getAdSwitch();

        // An empty or missing flag string lets the sync run, while a first field that is 0 or
        // fails to parse stops it. For example, "1,0" runs, and both "0,1" and "x,1" return.
        if (!TextUtils.isEmpty(adFlag)) {
            String tempFlags[] = adFlag.split(",");

            int flag = 0;
            try {
                flag = Integer.parseInt(tempFlags[0]);
            } catch (Exception e) {
            }

            if (flag == 0) {
                return;
            }
        }

        ArrayList ads = null;

        if (DeviceUtil.isWifiConnected(appManager.context)) {
            CacheManager cs = CacheManager.init(appManager.context);
            String uType = DeviceUtil.getUserType(appManager.context);

            try {
                ads = ApiClient.getInstance(appManager.context).getDailyPosters(uType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (ads != null && ads.size() > 0) {
                cs.removeEnlargeAds(ads);
                if (ads != null && ads.size() > 0) {
                    cs.saveEnlargeAds(ads);
                }
                cs.deleteExpiredAds();
                // The list is reloaded from CacheManager after the merge, so downloads cover what
                // getEnlargeAds(false) returns, not only the ads just fetched.
                ads = cs.getEnlargeAds(false);
                if (ads != null && ads.size()>0) {
                    String storeFile = DeviceUtil.checkStorage("/Brother/ADS/").url;

                    for (Object adObject : ads) {
                        AdItem item = (AdItem) adObject;

                        // Wi-Fi is checked again before each download. Losing it returns at once,
                        // so hidden flags set earlier in this loop are not saved.
                        if (!DeviceUtil.isWifiConnected(appManager.context)) {
                            return;
                        }
                        FileDownloadTask task = new FileDownloadTask(storeFile, DeviceUtil.getCacheFileName(item.name), item.name);
                        // run() is called in place rather than on a new thread, so the file check
                        // below happens only after it returns.
                        task.run();

                        File file = new File(storeFile, DeviceUtil.getCacheFileName(item.name));

                        if (file.exists()) {
                            // An item counts as downloaded only when its file decodes to a
                            // non-null bitmap with these size arguments. A file that fails to
                            // decode leaves hidden unchanged.
                            if (BaseImageLoader.decodeSampledBitmap(storeFile + File.separator + DeviceUtil.getCacheFileName(item.name), 100, 100, false, false) != null) {
                                item.hidden = true;
                            }
                        }
                    }
                    cs.saveEnlargeAds(ads);
                }
            }
        }
    }

}
