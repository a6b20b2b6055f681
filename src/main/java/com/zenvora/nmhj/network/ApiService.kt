package com.zenvora.nmhj.network

import com.google.gson.JsonObject
import com.zenvora.nmhj.data.model.bean.AdConfigBean
import com.zenvora.nmhj.data.model.bean.AdReportBean
import com.zenvora.nmhj.data.model.bean.AdReportResponse
import com.zenvora.nmhj.data.model.bean.AliSignBean
import com.zenvora.nmhj.data.model.bean.ApiResponse
import com.zenvora.nmhj.data.model.bean.CommonUserInfo
import com.zenvora.nmhj.data.model.bean.TabConfig
import com.zenvora.nmhj.data.model.bean.UserInfoVo22
import com.zenvora.nmhj.data.model.bean.commonBeforeConfigBean
import com.zenvora.nmhj.data.model.bean.CustomerServiceConfigBean
import com.zenvora.nmhj.data.model.bean.SubmitSuggestionBean
import com.zenvora.nmhj.data.model.bean.UserWithdrawalResponse
import com.zenvora.nmhj.data.model.bean.WithdrawRecordBean
import com.zenvora.nmhj.data.model.bean.WithdrawalResult
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The app's backend. */
interface ApiService {
    @FormUrlEncoded
    @POST("app/user/visitorLogin")
    fun visitorLogin(@Field("deviceId") deviceId: String): Observable<ApiResponse<UserInfoVo22>>

    @FormUrlEncoded
    @POST("app/user/wxLogin")
    fun wxLogin(@Field("code") code: String, @Field("isBind") isBind: Boolean): Observable<ApiResponse<UserInfoVo22>>

    @FormUrlEncoded
    @POST("app/user/alipayLogin")
    fun alipayLogin(@Field("authCode") authCode: String, @Field("type") type: Int): Observable<ApiResponse<UserInfoVo22>>

    @GET("app/user/info")
    fun userInfo(@Query("uuid") uuid: String): Observable<ApiResponse<CommonUserInfo>>

    @GET("app/user/aliSign")
    fun aliSign(): Observable<ApiResponse<AliSignBean>>

    @FormUrlEncoded
    @POST("app/user/reportAction")
    fun reportAction(@Field("actionType") actionType: Int, @Field("adId") adId: String): Observable<ApiResponse<Any>>

    @GET("app/config/before")
    fun beforeConfig(): Observable<ApiResponse<commonBeforeConfigBean>>

    @GET("app/config/tab")
    fun tabConfig(): Observable<ApiResponse<TabConfig>>

    @GET("app/config/home")
    fun homeConfig(@Query("from") from: String): Observable<ApiResponse<JsonObject>>

    @GET("app/config/ad")
    fun adConfig(): Observable<ApiResponse<List<AdConfigBean>>>

    @POST("app/ad/reportShow")
    fun reportAdShow(@Body bean: AdReportBean): Observable<ApiResponse<AdReportResponse>>

    @POST("app/ad/reportClose")
    fun reportAdClose(@Body bean: AdReportBean): Observable<ApiResponse<AdReportResponse>>

    @POST("app/ad/reportDuration")
    fun reportAdDuration(@Body bean: AdReportBean): Observable<ApiResponse<AdReportResponse>>

    @FormUrlEncoded
    @POST("app/ad/reportBehavior")
    fun reportBehavior(
        @Field("pageId") pageId: Int,
        @Field("adId") adId: String,
        @Field("adPlace") adPlace: String,
        @Field("buttonType") buttonType: String,
    ): Observable<ApiResponse<Any>>

    @GET("app/mine/serviceConfig")
    fun serviceConfig(): Observable<ApiResponse<CustomerServiceConfigBean>>

    @POST("app/mine/suggestion")
    fun submitSuggestion(@Body bean: SubmitSuggestionBean): Observable<ApiResponse<Any>>

    @GET("app/withdraw/info")
    fun withdrawInfo(): Observable<ApiResponse<UserWithdrawalResponse>>

    @FormUrlEncoded
    @POST("app/withdraw/apply")
    fun withdraw(@Field("amount") amount: Double, @Field("type") type: Int, @Field("yuanBao") yuanBao: Int): Observable<ApiResponse<WithdrawalResult>>

    @GET("app/withdraw/records")
    fun withdrawRecords(): Observable<ApiResponse<List<WithdrawRecordBean>>>
}
