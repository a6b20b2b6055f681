/*
 * Both requests are RxJava chains that run on the io scheduler and call back on the main thread,
 * and both use the greenDAO session of the GreenDaoManager singleton. fetchConfig stores the
 * answer inside its chain, so a failure to store takes the same error path as a network failure.
 * uploadStatistics sends two batches one after the other and adds up the rows the server took.
 */
package com.elvetor.ad.main;

import android.content.Context;

import com.elvetor.ad.api.IAdApi;
import com.elvetor.ad.api.RetrofitClient;
import com.elvetor.ad.bean.AdConfig;
import com.elvetor.ad.bean.AdStatisticsBean;
import com.elvetor.ad.bean.JsonStringBean;
import com.elvetor.ad.gen.DaoSession;
import com.elvetor.ad.utils.BasePresenter;
import com.elvetor.ad.utils.BaseView;
import com.elvetor.ad.utils.GreenDaoManager;
import com.elvetor.ad.utils.XLog;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Talks to the ad server: fetches the ad config into the database, and uploads the statistics rows (shows and
 * clicks through addBounded, the other events through addEventBounded), deleting each row once it is taken.
 * Every request is signed with the user's token and its data.
 */
public class AdServerPresenter extends BasePresenter<BaseView> {

    public AdServerPresenter(Context context) {
        super(context, null);
    }

    /**
     * Joins the token id, then "&pkg=" and the package name, then data, and passes the whole
     * string to getKey; the result is the only argument an endpoint gets, so data must already
     * hold every parameter, as rowsParam's "&rows=..." does.
     */
    private String sign(String data) {
        return getKey(getTokenId().append("&pkg=").append(mContext.getPackageName()).append(data));
    }

    private static IAdApi api() {
        return RetrofitClient.getInstance().createService(IAdApi.class);
    }

    /** Fetches the ad config; done gets true once it is stored, false when it could not be had. */
    public void fetchConfig(DoneCallback done) {
        // No extra data: the config request carries only the token and package.
        api().qryAdConfigList(sign(""))
                .subscribeOn(Schedulers.io())
                .map(config -> {
                    // store runs on the io thread here; if it throws, done gets false through the
                    // error handler below.
                    store(config);
                    return true;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done::done, error -> {
                    XLog.e("AdServer", "config failed " + error);
                    done.done(false);
                });
    }

    /** Replaces the stored networks and position configs with the answer's, when it has them. */
    static void store(AdConfig config) {
        DaoSession session = GreenDaoManager.getInstance().getDaoSession();
        AdConfig.RespDataBean data = config == null ? null : config.getResp_data();
        // Throwing rather than returning sends fetchConfig down its error path, so done never
        // hears true without stored data.
        if (session == null || data == null) {
            throw new IllegalStateException("no ad config");
        }
        // One transaction, so a failed insert leaves the old rows rather than an empty table.
        session.runInTx(() -> {
            // A null list keeps its stored table; an empty list clears it.
            if (data.getAdSourceConfigList() != null) {
                session.getAdSourceConfigListBeanDao().deleteAll();
                session.getAdSourceConfigListBeanDao().insertInTx(data.getAdSourceConfigList());
            }
            if (data.getAdConfigList() != null) {
                session.getAdConfigListBeanDao().deleteAll();
                session.getAdConfigListBeanDao().insertInTx(data.getAdConfigList());
            }
        });
    }

    /** Uploads the statistics rows; done gets how many were taken by the server. */
    public void uploadStatistics(UploadCallback done) {
        DaoSession session = GreenDaoManager.getInstance().getDaoSession();
        // Without a session no request is made and done hears 0.
        if (session == null) {
            done.uploaded(0);
            return;
        }
        List<AdStatisticsBean> rows = session.getAdStatisticsBeanDao().loadAll();
        List<AdStatisticsBean> bounded = new ArrayList<>();
        List<AdStatisticsBean> events = new ArrayList<>();
        // Rows with event type 3 or 5 go to addBounded, all others to addEventBounded.
        for (AdStatisticsBean row : rows) {
            (row.getEventType() == 3 || row.getEventType() == 5 ? bounded : events).add(row);
        }
        // concat subscribes to the events batch only after the bounded one completes, and reduce
        // adds their counts: 4 bounded rows taken and the events batch rejected give 4.
        Observable.concat(upload(api().addBounded(sign(rowsParam(bounded))), bounded), upload(api().addEventBounded(sign(rowsParam(events))), events))
                .reduce(0, Integer::sum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(done::uploaded, error -> {
                    XLog.e("AdServer", "upload failed " + error);
                    done.uploaded(0);
                });
    }

    private static Observable<Integer> upload(Observable<JsonStringBean> call, List<AdStatisticsBean> rows) {
        // An empty batch gives 0 without subscribing to its call, so no request is sent for it.
        if (rows.isEmpty()) {
            return Observable.just(0);
        }
        return call.map(answer -> {
            // A non-zero resp_code keeps the rows for the next upload.
            if (answer.getResp_code() != 0) {
                return 0;
            }
            // Deletes only the rows that were sent, so rows written after loadAll stay for the
            // next upload.
            GreenDaoManager.getInstance().getDaoSession().getAdStatisticsBeanDao().deleteInTx(rows);
            return rows.size();
        }).onErrorReturn(error -> {
            XLog.e("AdServer", "upload failed " + error);
            return 0;
        });
    }

    private static String rowsParam(List<AdStatisticsBean> rows) {
        // Each row becomes "positionId,adId,eventType,boundedTime;", so rows 7,12,3,1000 and
        // 7,12,5,1200 give "&rows=7,12,3,1000;7,12,5,1200;".
        StringBuilder data = new StringBuilder("&rows=");
        for (AdStatisticsBean row : rows) {
            data.append(row.getPositionId()).append(',').append(row.getAdId()).append(',').append(row.getEventType())
                    .append(',').append(row.getBoundedTime()).append(';');
        }
        return data.toString();
    }

    public interface DoneCallback {
        void done(boolean ok);
    }

    public interface UploadCallback {
        void uploaded(int rows);
    }
}
