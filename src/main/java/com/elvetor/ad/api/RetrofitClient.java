/*
 * Builds Retrofit service proxies for the ad endpoints from one process-wide instance. Each
 * buildService call creates a fresh Retrofit with an RxJava2 call adapter and either a Gson or a
 * plain-string converter. All calls share a single OkHttpClient.Builder whose timeouts are reset
 * on every call, so that step is locked. The base URL comes from the caller or, failing that, from
 * the "ad.server" system property with a fixed default.
 */
package com.elvetor.ad.api;

import com.elvetor.ad.utils.converter.StringConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {
    private static RetrofitClient api = null;
    public OkHttpClient.Builder clientBuilder;
    
    /**
     * Lazily creates the singleton; the second null check inside the lock stops two racing threads
     * from each creating an instance.
     */
    public static RetrofitClient getInstance() {
        if (api == null) {
            synchronized (RetrofitClient.class) {
                if (api == null) {
                    api = new RetrofitClient();
                }
            }
        }
        return api;
    }
    
    /**
     * Defaults to the property-driven base URL, 5-second timeouts and Gson.
     */
    public <T> T createService(Class<T> service) {
        return buildService(null, 5, service, true);
    }
    
    public <T> T buildService(String url, int timeOut, Class<T> service, boolean gson) {
        String baseUrl = url;
        if (baseUrl == null) {
            baseUrl = System.getProperty("ad.server", "https://ad.sdkhost.example/");
        }
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(baseUrl)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        
        if (gson) {
            builder.addConverterFactory(GsonConverterFactory.create());
        } else {
            builder.addConverterFactory(StringConverterFactory.create());
        }
        // The shared builder is changed and then built under one lock, so each client takes the
        // timeouts of its own call. OkHttpClient.Builder.build() snapshots the settings, so later
        // calls do not change clients already built.
        synchronized (this) {
        if (clientBuilder == null) {
            initClientBuilder();
        }
        // A timeOut of 0 or below selects 2000-second timeouts, e.g. createServiceWithBaseUrl
        // passes 0.
        if(timeOut>0) {
            clientBuilder
                    .connectTimeout(timeOut, TimeUnit.SECONDS)
                    .writeTimeout(timeOut, TimeUnit.SECONDS)
                    .readTimeout(timeOut, TimeUnit.SECONDS);
        } else {
            clientBuilder
                    .connectTimeout(2000, TimeUnit.SECONDS)
                    .writeTimeout(2000, TimeUnit.SECONDS)
                    .readTimeout(2000, TimeUnit.SECONDS);

        }
        builder.client(clientBuilder.build());
        }
        return builder.build().create(service);
    }
    
    public <T> T createServiceWithBaseUrl(String url, Class<T> service, boolean gson) {
        return buildService(url, 0, service, gson);
    }
    
    /**
     * Replaces the shared builder, so settings made on the old builder are gone for services built
     * after this.
     */
    public void initClientBuilder() {
        clientBuilder = new OkHttpClient.Builder();

    }
}
