/*
 * Defines the event codes used for ad statistics and stores one event row per call through the
 * GreenDao session.
 */
package com.elvetor.ad.utils;

import com.elvetor.ad.bean.AdStatisticsBean;
import com.elvetor.ad.gen.DaoSession;

public class AnalysisUtils {
    public static final int TYPE_START = 1; //开始请求
    public static final int TYPE_REQUEST = 2; //请求广告平台
    public static final int TYPE_PRESENT = 3; //广告展示
    public static final int TYPE_FAIL = 4; //单次加载失败
    public static final int TYPE_CLICK = 5; //广告点击
    public static final int TYPE_SKIP = 6; //广告跳过
    public static final int TYPE_INSTALL = 7; //广告下载安装

    public static final int TYPE_INTERCEPT = 8; //拦截

    public static final int TYPE_SUCCESS = 11; //单次加载成功
    public static final int TYPE_PLAY_SUCCESS = 12; //视频播放成功
    public static final int TYPE_FAIL_ALL = 14; //加载完整失败

    /**
     * Returns without recording when no DaoSession is available. Any exception from building or
     * inserting the row is discarded, so a failed write never reaches the caller and the event is
     * simply lost.
     */
    public static void addStatistics(int positionId, long adId, int eventType) {
        DaoSession daoSession = GreenDaoManager.getInstance().getDaoSession();
        if (daoSession == null) {
            return;
        }
        try {
            AdStatisticsBean statisticsBean = new AdStatisticsBean(positionId, adId, eventType);
            daoSession.getAdStatisticsBeanDao().insert(statisticsBean);
        } catch (Exception ignored){
        }

    }
}
