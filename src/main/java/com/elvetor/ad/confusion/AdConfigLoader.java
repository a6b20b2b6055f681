/*
 * Resolves the ad source configurations for one ad position and hands them to an IAdSource. It
 * tries an in-memory map first, then, when useCache is set, a JSON copy in the "AdConfigList"
 * preferences, and finally the greenDAO table queried on RxJava's io scheduler. Database rows are
 * reduced to one entry per ad source id, judged against today's date, then stored in the memory
 * map and, when caching is on and a context is known, written back as JSON. The static appContext
 * is set only by createFactory, so preference writes are skipped until it has run.
 * loadAdConfigWithCache delivers results on the main thread, loadAdConfigByIo on an io thread.
 */
package com.elvetor.ad.confusion;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.gen.AdConfigListBeanDao;
import com.elvetor.ad.gen.DaoSession;
import com.elvetor.ad.main.IAdSource;
import com.elvetor.ad.utils.GreenDaoManager;
import com.elvetor.ad.utils.SPUtils;
import com.elvetor.ad.utils.TimeUtils;
import com.elvetor.ad.utils.XLog;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdConfigLoader {

    /**
     * Application context stored by createFactory; holding the application rather than an Activity
     * keeps this static field from pinning a screen in memory. It is null until createFactory
     * runs, which disables the preference writes below.
     */
    private static Context appContext;
    /**
     * Maps a position id to the last list built from the database; both load methods fill it and
     * nothing here clears it. It is a concurrent map because loadAdConfigByIo writes it from an io
     * thread while main-thread calls read it.
     */
    private static final Map<Integer, List<AdConfigListBean>> configCache = new ConcurrentHashMap<>();

    /**
     * Same as loadAdConfigWithCache with useCache false: the memory map, then the database, never
     * the preference copy.
     */
    public static void loadAdConfig(int positionId, IAdSource adSource) {
        loadAdConfigWithCache(positionId, adSource, false);
    }

    /**
     * Serves from the memory map, then the preference copy, then the database, with database
     * results delivered on the main thread. A preference hit is answered at once and also starts a
     * background database reload so the caches catch up.
     */
    public static void loadAdConfigWithCache(int positionId, IAdSource adSource, boolean useCache) {
        // With a null adSource both cache lookups are skipped and only the database query runs.
        if (adSource != null) {
            List<AdConfigListBean> cachedConfigs = configCache.get(positionId);
            // An empty cached list counts as a miss and falls through.
            if (cachedConfigs != null && cachedConfigs.size() > 0) {
                adSource.success(cachedConfigs);
                XLog.e("getAdType use local config position = " + positionId);
                return;
            }
            if (useCache) {
                String cachedJson = (String) SPUtils.get(appContext, "ad_id_" + positionId, "", "AdConfigList");
                if (!TextUtils.isEmpty(cachedJson)) {
                    List<AdConfigListBean> cachedList = GsonUtils.fromJson(
                            cachedJson,
                            new TypeToken<List<AdConfigListBean>>() {
                            }.getType()
                    );
                    if (cachedList != null && cachedList.size() > 0) {
                        adSource.success(cachedList);
                        XLog.e("getAdType use sp config position = " + positionId);
                        // The null source makes this reload only refresh the memory map and the
                        // preference copy; the caller has already been answered from the possibly
                        // stale preference data.
                        loadAdConfigByIo(positionId, null, useCache);
                        return;
                    }
                }
            }
        }

        DaoSession daoSession = GreenDaoManager.getInstance().getDaoSession();
        // With no database session, failure is reported with zero codes and an empty error code
        // instead of querying.
        if (daoSession == null) {
            XLog.e("getAdType mDaoSession is null");
            if (adSource != null) adSource.fail(0, 0, "", "mDaoSession is null");
            return;
        }

        QueryBuilder<AdConfigListBean> queryBuilder = daoSession.getAdConfigListBeanDao().queryBuilder();
        queryBuilder.where(AdConfigListBeanDao.Properties.AdPositionConfigId.eq(positionId));
        // The query runs on the io scheduler and the result callback runs on the Android main
        // thread.
        queryBuilder.rx()
                .list()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<AdConfigListBean>>() {
                    @Override
                    public void call(List<AdConfigListBean> result) {
                        // No rows for this position: fail, and leave both caches as they were.
                        if (result.size() < 1) {
                            XLog.e("getAdType adConfigListBeans size is 0, position = " + positionId);
                            if (adSource != null) {
                                adSource.fail(0, 0, "", "adConfigListBeans size is 0, position = " + positionId);
                            }
                            return;
                        }
                        // The whole reduction sits inside this check, so a null adSource here also
                        // means nothing gets cached.
                        if (adSource != null) {
                            // TimeUtils.getDate is compared inclusively against each row's start
                            // and end time to decide whether the row is active today.
                            int currentDate = TimeUtils.getDate();
                            SparseArray<AdConfigListBean> adConfigMap = new SparseArray<>();

                            // one entry per ad source; a later entry replaces it only while active today
                            for (AdConfigListBean config : result) {
                                // Example for rows of source 3 in query order: A, outside its
                                // window, is stored with weight 0; B, inside its window, replaces
                                // A; C, outside its window, is ignored; so B is kept. With only A,
                                // the source stays listed with weight 0.
                                AdConfigListBean existing = adConfigMap.get(config.getAdSourceId());
                                if (existing == null) {
                                    if (currentDate < config.getStartTime() || currentDate > config.getEndTime()) {
                                        config.setWeight(0);
                                    }
                                    adConfigMap.put(config.getAdSourceId(), config);
                                } else if (currentDate >= config.getStartTime() && currentDate <= config.getEndTime()) {
                                    // Later rows win only when active; among several active rows
                                    // for one source, the last one is kept.
                                    adConfigMap.put(config.getAdSourceId(), config);
                                }
                            }

                            // SparseArray keeps its keys sorted, so the list comes out ordered by
                            // ad source id ascending, not by query order.
                            int mapSize = adConfigMap.size();
                            List<AdConfigListBean> activeConfigList = new ArrayList<>(mapSize);
                            for (int i = 0; i < mapSize; i++) {
                                activeConfigList.add(adConfigMap.valueAt(i));
                            }

                            // The copy is taken before the callback runs, so the JSON written
                            // below reflects the list as built even if the callback changes
                            // activeConfigList.
                            List<AdConfigListBean> cacheList = new ArrayList<>();
                            if (useCache && appContext != null) {
                                cacheList.addAll(activeConfigList);
                            }

                            adSource.success(activeConfigList);
                            XLog.e("getAdType success ");

                            // The memory map holds the same list instance that was passed to
                            // adSource.
                            configCache.put(positionId, activeConfigList);

                            if (useCache && appContext != null) {
                                // Persisted under the same key and file that the preference lookup
                                // above reads.
                                String json = GsonUtils.toJson(cacheList);
                                SPUtils.put(appContext, "ad_id_" + positionId, json, "AdConfigList");
                                cacheList.clear();
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        // A query failure is logged and forwarded with the throwable's message;
                        // the caches are left unchanged.
                        XLog.e("getAdType Throwable " + error);
                        if (adSource != null) {
                            adSource.fail(0, 0, "", error.getMessage());
                        }
                    }
                });
    }

    /**
     * Uses the same cache order and reduction as loadAdConfigWithCache, with three differences:
     * the result arrives on an io thread, a preference hit starts no reload, and with a null
     * adSource the database result still refreshes both caches. That last case is what the
     * background reload relies on.
     */
    public static void loadAdConfigByIo(int positionId, IAdSource adSource, boolean useCache) {
        if (adSource != null) {
            List<AdConfigListBean> cachedConfigs = configCache.get(positionId);
            if (cachedConfigs != null && cachedConfigs.size() > 0) {
                adSource.success(cachedConfigs);
                return;
            }
            if (useCache) {
                String cachedJson = (String) SPUtils.get(appContext, "ad_id_" + positionId, "", "AdConfigList");
                if (!TextUtils.isEmpty(cachedJson)) {
                    List<AdConfigListBean> cachedList = GsonUtils.fromJson(
                            cachedJson,
                            new TypeToken<List<AdConfigListBean>>() {
                            }.getType()
                    );
                    if (cachedList != null && cachedList.size() > 0) {
                        adSource.success(cachedList);
                        return;
                    }
                }
            }
        }

        DaoSession daoSession = GreenDaoManager.getInstance().getDaoSession();
        if (daoSession == null) {
            XLog.e("getAdTypeByIo mDaoSession is null");
            if (adSource != null) adSource.fail(0, 0, "", "mDaoSession is null");
            return;
        }

        QueryBuilder<AdConfigListBean> queryBuilder = daoSession.getAdConfigListBeanDao().queryBuilder();
        queryBuilder.where(AdConfigListBeanDao.Properties.AdPositionConfigId.eq(positionId));
        // Both subscribeOn and observeOn use io, so adSource.success here is invoked off the main
        // thread.
        queryBuilder.rx()
                .list()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<List<AdConfigListBean>>() {
                    @Override
                    public void call(List<AdConfigListBean> result) {
                        if (result.size() < 1) {
                            XLog.e("getAdTypeByIo adConfigListBeans size is 0");
                            if (adSource != null) {
                                // An empty result is reported with the fixed message "AD_EMPTY".
                                adSource.fail(0, 0, "", "AD_EMPTY");
                            }
                            return;
                        }

                        int currentDate = TimeUtils.getDate();
                        SparseArray<AdConfigListBean> adConfigMap = new SparseArray<>();

                        // one entry per ad source; a later entry replaces it only while active today
                        for (AdConfigListBean config : result) {
                            AdConfigListBean existing = adConfigMap.get(config.getAdSourceId());
                            if (existing == null) {
                                if (currentDate < config.getStartTime() || currentDate > config.getEndTime()) {
                                    config.setWeight(0);
                                }
                                adConfigMap.put(config.getAdSourceId(), config);
                            } else if (currentDate >= config.getStartTime() && currentDate <= config.getEndTime()) {
                                adConfigMap.put(config.getAdSourceId(), config);
                            }
                        }

                        int mapSize = adConfigMap.size();
                        List<AdConfigListBean> activeConfigList = new ArrayList<>(mapSize);
                        for (int i = 0; i < mapSize; i++) {
                            activeConfigList.add(adConfigMap.valueAt(i));
                        }

                        List<AdConfigListBean> cacheList = new ArrayList<>();
                        if (useCache && appContext != null) {
                            cacheList.addAll(activeConfigList);
                        }

                        XLog.e("getAdTypeByIo success ");
                        // Unlike the main-thread variant, the caches below are updated even when
                        // adSource is null.
                        if (adSource != null) {
                            adSource.success(activeConfigList);
                        }

                        configCache.put(positionId, activeConfigList);

                        if (useCache && appContext != null) {
                            String json = GsonUtils.toJson(cacheList);
                            SPUtils.put(appContext, "ad_id_" + positionId, json, "AdConfigList");
                            cacheList.clear();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable error) {
                        XLog.e("getAdTypeByIo Throwable " + error);
                        if (adSource != null) {
                            adSource.fail(0, 0, "", error.getMessage());
                        }
                    }
                });
    }

    /**
     * Records the application context of the given context for the preference cache, then builds
     * an AdFactory with the context as passed. Each call overwrites appContext.
     */
    @NonNull
    public static AdFactory createFactory(Context context) {
        if (context != null && context.getApplicationContext() != null) {
            appContext = context.getApplicationContext();
        } else {
            // Falls back to the context itself; if that is null, appContext stays null and
            // preference writes remain disabled.
            appContext = context;
        }
        return new AdFactory(context);
    }
}
