/*
 * Declares the app's backend calls as a Retrofit interface. Each method maps to one relative path
 * and sends its arguments as form fields, query parameters or a body converted by the configured
 * converter. Each returns an RxJava Observable that wraps the typed payload in ApiResponse, and
 * Retrofit sends nothing until that Observable is subscribed. The paths group into login and user
 * info, configuration, ad reporting, tasks and check-in, dramas and watch records, payment,
 * withdrawal and the answer game.
 */
package com.zenvora.nmhj.network

import com.google.gson.JsonObject
import com.zenvora.nmhj.data.model.bean.AdConfigBean
import com.zenvora.nmhj.data.model.bean.AdReportBean
import com.zenvora.nmhj.data.model.bean.AdReportResponse
import com.zenvora.nmhj.data.model.bean.AdRewardResponse
import com.zenvora.nmhj.data.model.bean.AliSignBean
import com.zenvora.nmhj.data.model.bean.AlipaySignBean
import com.zenvora.nmhj.data.model.bean.ApiResponse
import com.zenvora.nmhj.data.model.bean.CheckInResp
import com.zenvora.nmhj.data.model.bean.CommonUserInfo
import com.zenvora.nmhj.data.model.bean.TabConfig
import com.zenvora.nmhj.data.model.bean.TaskListBean
import com.zenvora.nmhj.data.model.bean.TaskReportBean
import com.zenvora.nmhj.data.model.bean.UserInfoVo22
import com.zenvora.nmhj.data.model.bean.VideoReportResponse
import com.zenvora.nmhj.data.model.bean.commonBeforeConfigBean
import com.zenvora.nmhj.data.model.bean.SearchPageConfigBean
import com.zenvora.nmhj.data.model.bean.ShortVideoClassfiyDirectoryBean
import com.zenvora.nmhj.data.model.bean.ShortVideoListBean
import com.zenvora.nmhj.data.model.bean.ShortVideoWatchRecordBean
import com.zenvora.nmhj.data.model.bean.ExtractConfig
import com.zenvora.nmhj.data.model.bean.VipPriceConfigItemBean
import com.zenvora.nmhj.data.model.bean.CustomerServiceConfigBean
import com.zenvora.nmhj.data.model.bean.AlipayVipSignBean
import com.zenvora.nmhj.data.model.bean.RtaBean
import com.zenvora.nmhj.data.model.bean.ShortVideoBugListBean
import com.zenvora.nmhj.data.model.bean.SubmitSuggestionBean
import com.zenvora.nmhj.data.model.bean.UserWithdrawalResponse
import com.zenvora.nmhj.data.model.bean.WithdrawRecordBean
import com.zenvora.nmhj.data.model.bean.WithdrawalResult
import com.zenvora.nmhj.data.model.bean.AnswerWithdrawBean
import com.zenvora.nmhj.data.model.bean.EverydayWithdrawBean
import com.zenvora.nmhj.data.model.bean.FlopBean
import com.zenvora.nmhj.data.model.bean.ShortVideoConfig
import com.zenvora.nmhj.data.model.bean.WxTaskNewBean
import com.zenvora.nmhj.home.play.entity.UserCashInfo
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

    /**
     * The Boolean goes into the form as the text true or false.
     */
    @FormUrlEncoded
    @POST("app/user/wxLogin")
    fun wxLogin(@Field("code") code: String, @Field("isBind") isBind: Boolean): Observable<ApiResponse<UserInfoVo22>>

    @FormUrlEncoded
    @POST("app/user/alipayLogin")
    fun alipayLogin(@Field("authCode") authCode: String, @Field("type") type: Int): Observable<ApiResponse<UserInfoVo22>>

    /**
     * The uuid is URL-encoded and appended as a query parameter. Its Kotlin type is non-null, so a
     * null uuid cannot reach the request.
     */
    @GET("app/user/info")
    fun userInfo(@Query("uuid") uuid: String): Observable<ApiResponse<CommonUserInfo>>

    @GET("app/user/aliSign")
    fun aliSign(): Observable<ApiResponse<AliSignBean>>

    /**
     * actionType is sent as its decimal text, and adId as given.
     */
    @FormUrlEncoded
    @POST("app/user/reportAction")
    fun reportAction(@Field("actionType") actionType: Int, @Field("adId") adId: String): Observable<ApiResponse<Any>>

    @GET("app/config/before")
    fun beforeConfig(): Observable<ApiResponse<commonBeforeConfigBean>>

    @GET("app/config/tab")
    fun tabConfig(): Observable<ApiResponse<TabConfig>>

    /**
     * The payload stays a raw JsonObject, so callers read its fields by name rather than through a
     * bean.
     */
    @GET("app/config/home")
    fun homeConfig(@Query("from") from: String): Observable<ApiResponse<JsonObject>>

    @GET("app/config/ad")
    fun adConfig(): Observable<ApiResponse<List<AdConfigBean>>>

    /**
     * No form encoding here: the bean becomes the request body. The three report calls that follow
     * share this bean and response type, and differ only in path.
     */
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

    @GET("app/task/list")
    fun taskList(): Observable<ApiResponse<TaskListBean>>

    @FormUrlEncoded
    @POST("app/task/receive")
    fun receiveTask(@Field("taskId") taskId: Int): Observable<ApiResponse<TaskReportBean>>

    /**
     * ecpm travels as a String, so the server receives exactly the text the caller passes, with no
     * number formatting.
     */
    @FormUrlEncoded
    @POST("app/task/adReward")
    fun adReward(
        @Field("adPlace") adPlace: Int,
        @Field("redId") redId: Int,
        @Field("scene") scene: Int,
        @Field("ecpm") ecpm: String,
    ): Observable<ApiResponse<AdRewardResponse>>

    /**
     * Doubles are written with their toString form, for example 0.5 as 0.5 and 1.0 as 1.0.
     */
    @FormUrlEncoded
    @POST("app/task/videoReward")
    fun videoReward(
        @Field("money") money: Double,
        @Field("yuanBao") yuanBao: Int,
        @Field("baseYuanBao") baseYuanBao: Int,
        @Field("scene") scene: Int,
        @Field("lookTwice") lookTwice: Boolean,
    ): Observable<ApiResponse<VideoReportResponse>>

    @GET("app/task/signInfo")
    fun signInfo(): Observable<ApiResponse<AlipaySignBean>>

    /**
     * All four ids are Ints and are always sent, since none of them is nullable.
     */
    @FormUrlEncoded
    @POST("app/task/checkIn")
    fun checkIn(
        @Field("signId") signId: Int,
        @Field("redId") redId: Int,
        @Field("type") type: Int,
        @Field("transferType") transferType: Int,
    ): Observable<ApiResponse<CheckInResp>>

    /**
     * A GET with the sign id in the query string, returning the same CheckInResp type as checkIn.
     */
    @GET("app/task/checkInBindCheck")
    fun checkInBindCheck(@Query("signId") signId: Int): Observable<ApiResponse<CheckInResp>>
    @GET("app/drama/classify")
    fun dramaClassify(): Observable<ApiResponse<ShortVideoClassfiyDirectoryBean>>

    @GET("app/drama/searchConfig")
    fun searchPageConfig(): Observable<ApiResponse<SearchPageConfigBean>>

    @GET("app/drama/search")
    fun searchDrama(@Query("word") word: String): Observable<ApiResponse<ShortVideoListBean>>

    /**
     * All three values go into the query string, for example page=2&size=20&groupId=5.
     */
    @GET("app/drama/page")
    fun dramaPage(@Query("page") page: Int, @Query("size") size: Int, @Query("groupId") groupId: Int): Observable<ApiResponse<ShortVideoListBean>>

    /**
     * Takes the same page, size and groupId parameters as dramaPage, but returns watch-record
     * beans.
     */
    @GET("app/drama/records")
    fun dramaRecords(@Query("page") page: Int, @Query("size") size: Int, @Query("groupId") groupId: Int): Observable<ApiResponse<ShortVideoWatchRecordBean>>

    /**
     * Here shortDramaId is a String, while dramaDetail takes a Long, so callers convert to the
     * matching type.
     */
    @GET("app/drama/recordById")
    fun dramaRecordById(@Query("shortDramaId") shortDramaId: String): Observable<ApiResponse<ShortVideoWatchRecordBean>>

    @GET("app/drama/free")
    fun freeDrama(): Observable<ApiResponse<ShortVideoListBean>>

    @GET("app/drama/rank")
    fun dramaRank(@Query("type") type: Int): Observable<ApiResponse<ShortVideoListBean>>

    @GET("app/drama/detail")
    fun dramaDetail(@Query("shortDramaId") shortDramaId: Long): Observable<ApiResponse<ShortVideoListBean>>

    @GET("app/drama/watchRecords")
    fun watchRecords(@Query("page") page: Int, @Query("size") size: Int): Observable<ApiResponse<ShortVideoWatchRecordBean>>

    /**
     * All eleven parameters are non-null Kotlin types, so each one is always present in the form.
     */
    @FormUrlEncoded
    @POST("app/drama/saveRecord")
    fun saveDramaRecord(
        @Field("shortDramaId") shortDramaId: Long,
        @Field("title") title: String,
        @Field("coverImage") coverImage: String,
        @Field("status") status: Int,
        @Field("total") total: Int,
        @Field("current") current: Int,
        @Field("type") type: String,
        @Field("desc") desc: String,
        @Field("scriptName") scriptName: String,
        @Field("scriptAuthor") scriptAuthor: String,
        @Field("flag") flag: Int,
    ): Observable<ApiResponse<Any>>

    /**
     * The payload is a single config bean, not a list.
     */
    @GET("app/pay/vipPrice")
    fun vipPriceConfig(): Observable<ApiResponse<VipPriceConfigItemBean>>

    /**
     * Declared as ArrayList rather than List, so the converter builds a mutable list.
     */
    @GET("app/mine/extractConfig")
    fun extractConfig(): Observable<ApiResponse<ArrayList<ExtractConfig>>>
    @GET("app/mine/serviceConfig")
    fun serviceConfig(): Observable<ApiResponse<CustomerServiceConfigBean>>

    /**
     * The suggestion bean becomes the request body, so no form fields are involved.
     */
    @POST("app/mine/suggestion")
    fun submitSuggestion(@Body bean: SubmitSuggestionBean): Observable<ApiResponse<Any>>

    @GET("app/withdraw/info")
    fun withdrawInfo(): Observable<ApiResponse<UserWithdrawalResponse>>

    /**
     * amount, type and yuanBao are all sent together in one form request.
     */
    @FormUrlEncoded
    @POST("app/withdraw/apply")
    fun withdraw(@Field("amount") amount: Double, @Field("type") type: Int, @Field("yuanBao") yuanBao: Int): Observable<ApiResponse<WithdrawalResult>>

    @GET("app/withdraw/records")
    fun withdrawRecords(): Observable<ApiResponse<List<WithdrawRecordBean>>>

    /**
     * Returns the same sign bean type as autoRenewSign, so both payment paths can be handled by
     * one consumer.
     */
    @FormUrlEncoded
    @POST("app/pay/sign")
    fun paySign(
        @Field("payScene") payScene: Int,
        @Field("payType") payType: Int,
        @Field("configId") configId: Int,
        @Field("shortDramaId") shortDramaId: Int,
        @Field("unlockType") unlockType: Int,
        @Field("discountActive") discountActive: Int,
    ): Observable<ApiResponse<AlipayVipSignBean>>

    @FormUrlEncoded
    @POST("app/pay/autoRenewSign")
    fun autoRenewSign(
        @Field("configId") configId: Int,
        @Field("discountActive") discountActive: Int,
        @Field("signScene") signScene: Int,
    ): Observable<ApiResponse<AlipayVipSignBean>>

    /**
     * A plain GET with no parameters, returning the purchase list bean.
     */
    @GET("app/pay/purchasedList")
    fun purchasedList(): Observable<ApiResponse<ShortVideoBugListBean>>

    @GET("app/config/rta")
    fun rta(): Observable<ApiResponse<RtaBean>>

    /**
     * Returns CheckInResp, the same type as checkIn and checkInBindCheck.
     */
    @FormUrlEncoded
    @POST("app/theater/doubleSign")
    fun doubleSignReward(@Field("signId") signId: Int): Observable<ApiResponse<CheckInResp>>

    @FormUrlEncoded
    @POST("app/theater/newUserReward")
    fun newUserReward(@Field("scene") scene: Int, @Field("type") type: Int): Observable<ApiResponse<Any>>

    // The answer home (review build).
    @GET("app/answer/config")
    fun answerConfig(): Observable<ApiResponse<ShortVideoConfig>>

    /**
     * The two Long fields are sent as whole-number text, and cashRate uses the Double toString
     * form.
     */
    @FormUrlEncoded
    @POST("app/answer/report")
    fun reportAnswer(
        @Field("isRight") isRight: Int,
        @Field("cashRate") cashRate: Double,
        @Field("elapsed") elapsed: Long,
        @Field("groupId") groupId: Long,
    ): Observable<ApiResponse<UserCashInfo>>

    /**
     * Returns UserCashInfo, the same type as reportAnswer, so both can update the same totals.
     */
    @GET("app/answer/cash")
    fun answerCash(): Observable<ApiResponse<UserCashInfo>>

    @GET("app/answer/withdrawInfo")
    fun answerWithdrawInfo(): Observable<ApiResponse<AnswerWithdrawBean>>

    /**
     * Reuses the VideoReportResponse type of the task videoReward call.
     */
    @FormUrlEncoded
    @POST("app/answer/videoReward")
    fun answerVideoReward(@Field("type") type: Int, @Field("cash") cash: Double, @Field("yuanBao") yuanBao: Int): Observable<ApiResponse<VideoReportResponse>>

    /**
     * Like extractConfig, the payload is declared as a mutable ArrayList.
     */
    @GET("app/answer/everydayWithdraw")
    fun everydayWithdraw(): Observable<ApiResponse<ArrayList<EverydayWithdrawBean>>>

    /**
     * Returns the whole list again, so the caller can refresh all entries after receiving one.
     */
    @FormUrlEncoded
    @POST("app/answer/receiveEverydayWithdraw")
    fun receiveEverydayWithdraw(@Field("id") id: Int): Observable<ApiResponse<ArrayList<EverydayWithdrawBean>>>

    /**
     * type is sent as a query parameter; the response is a single bean.
     */
    @GET("app/answer/wxTask")
    fun wxTask(@Query("type") type: Int): Observable<ApiResponse<WxTaskNewBean>>

    /**
     * A parameterless GET whose payload is a single bean.
     */
    @GET("app/answer/flop")
    fun flop(): Observable<ApiResponse<FlopBean>>
}
