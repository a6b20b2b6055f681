package com.zenvora.nmhj.network

import com.zenvora.nmhj.app.util.SpHelper
import com.zenvora.nmhj.data.model.bean.ApiResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/** The app backend's client; its base URL is the setting "app.server". Each request carries the saved token. */
object NetworkApi {
    const val DEFAULT_SERVER = "https://app-api.example/"

    private var built: Pair<String, ApiService>? = null

    val service: ApiService
        @Synchronized get() {
            val baseUrl = System.getProperty("app.server", DEFAULT_SERVER)!!
            built?.let { if (it.first == baseUrl) return it.second }
            val client = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor { chain ->
                    chain.proceed(chain.request().newBuilder().header("token", SpHelper.getString("token", "") ?: "").build())
                }
                .build()
            val service = Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(ApiService::class.java)
            built = baseUrl to service
            return service
        }
}

/** Runs a backend request off the main thread and answers on it: the data of a success, else the failure's message. */
fun <T> Observable<ApiResponse<T>>.request(onSuccess: (T?) -> Unit, onFailed: (String?) -> Unit): Disposable =
    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
        if (it.isSuccess()) onSuccess(it.data) else onFailed(it.msg)
    }, { onFailed(it.message) })
