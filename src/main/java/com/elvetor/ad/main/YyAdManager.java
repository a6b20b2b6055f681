package com.elvetor.ad.main;

import android.app.Application;
import android.content.Context;

import com.elvetor.ad.confusion.AdConfigLoader;
import com.elvetor.ad.confusion.AdConfigPrefs;
import com.elvetor.ad.confusion.AdFactory;
import com.elvetor.ad.confusion.AdSdkInitializer;
import com.elvetor.ad.gen.DaoSession;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.GreenDaoManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The ad library's front: init opens its database, fetches the ad config from the ad server when the stored
 * one is older than a day, starts the networks it names (but the disabled ones) and uploads the statistics;
 * getAdFactory gives the factory the app asks for ads.
 */
public class YyAdManager {
    private static String wxAppId = "";
    private static Set<Integer> disabledSourceIds = Collections.emptySet();

    public static void init(Application application, String wxAppId, Set<Integer> disabledSourceIds, IAdInitCallBack callBack) {
        YyAdManager.wxAppId = wxAppId == null ? "" : wxAppId;
        YyAdManager.disabledSourceIds = disabledSourceIds == null ? Collections.emptySet() : new HashSet<>(disabledSourceIds);
        GreenDaoManager.getInstance().init(application);
        ActivityManager.getInstance().register(application);
        AdServerPresenter server = new AdServerPresenter(application);
        DaoSession session = GreenDaoManager.getInstance().getDaoSession();
        boolean stored = session.getAdSourceConfigListBeanDao().count() > 0;
        if (stored && AdConfigPrefs.isAdRequestConfigFresh(application)) {
            start(application, server, callBack);
            return;
        }
        server.fetchConfig(ok -> {
            if (ok) {
                AdConfigPrefs.setAdRequestConfigTime(application);
                AdConfigPrefs.setHasAdConfig(application, true);
            }
            start(application, server, callBack);
        });
    }

    private static void start(Application application, AdServerPresenter server, IAdInitCallBack callBack) {
        AdSdkInitializer.getInstance().initAllSources(application, YyAdManager.disabledSourceIds, callBack);
        if (AdConfigPrefs.isUploadOverdue(application)) {
            server.uploadStatistics(rows -> AdConfigPrefs.setUploadTime(application));
        }
    }

    public static AdFactory getAdFactory(Context context) {
        return AdConfigLoader.createFactory(context);
    }

    public static String getWxAppId() {
        return wxAppId;
    }

    /** The networks the app has switched off. */
    public static Set<Integer> getDisabledSourceIds() {
        return disabledSourceIds;
    }

    public interface IAdInitCallBack {
        void initEnd(Map<String, Long> initTimes);
    }
}
