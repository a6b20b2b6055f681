/*
 * Declares the ad server's HTTP endpoints for Retrofit, each answered by an RxJava2 Observable.
 * Most of them take one "sign" query parameter and post to a path under the base URL that
 * RetrofitClient supplies. The String-typed endpoints return the raw body, which a service built
 * with gson=false reads through StringConverterFactory.
 */
package com.elvetor.ad.api;

import com.elvetor.ad.bean.AdConfig;
import com.elvetor.ad.bean.JsonStringBean;
import com.elvetor.ad.bean.YyAdBean;
import com.vallaria.ad.ads.adapter.yoyo.bean.BidRequestBean;
import com.vallaria.ad.ads.adapter.yoyo.bean.BidResponseBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IAdApi {

    @POST("router/qryAdConfigShowList")
    Observable<AdConfig> qryAdConfigList(@Query("sign") String sign);

    @POST("router/qryCIpShowCount")
    Observable<JsonStringBean> qryCIpShowCount(@Query("sign") String sign);

    @Deprecated
    @POST("router/qryAdSource")
    Observable<JsonStringBean> qryAdSource(@Query("sign") String sign);


    /**
     * 获取广告配置
     */
    @POST("router/qryYyAdConfig")
    Observable<YyAdBean> qryYyAdConfig(@Query("sign") String sign);

    /**
     * 积累展示次数
     */
    @POST("router/addCIpShowCount")
    Observable<JsonStringBean> addCIpShowCount(@Query("sign") String sign);


    /**
     * The leading slash makes Retrofit resolve this path from the host root, so any path segment
     * in the base URL is dropped for this call.
     */
    @POST("/adx/router/V100/channel/yoyo_app")
    Observable<BidResponseBean> getWxAd(@Body BidRequestBean request);

    /**
     * The Java parameters app_id and ad_id are sent under the query names user_id and trans_id.
     */
    @POST("V100/getData")
    Observable<String> getAdxAd(@Query("user_id") String app_id, @Query("trans_id") String ad_id, @Query("sign") String sign);

    @POST("router/addBounded")
    Observable<JsonStringBean> addBounded(@Query("sign") String sign);

    @POST("router/addEventBounded")
    Observable<JsonStringBean> addEventBounded(@Query("sign") String sign);

    @POST("getRewardVideo")
    Observable<String> getRewardVideo(@Query("user_id") String app_id, @Query("trans_id") String ad_id, @Query("sign") String sign);

}
