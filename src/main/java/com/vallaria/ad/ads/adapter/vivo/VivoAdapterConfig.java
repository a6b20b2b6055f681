/*
 * Stores the result of starting the vivo ad SDK in a static code, and the vivo load methods read
 * that code before they request any ad. initializeADN does not start the SDK on other phone brands
 * and stores a brand-error code instead. On a vivo phone it starts the SDK and sets the code from
 * the asynchronous success or failure callback. Until that callback arrives, loads still see the
 * not-initialized code and fail.
 */
package com.vallaria.ad.ads.adapter.vivo;

import android.content.Context;

import com.blankj.utilcode.util.RomUtils;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomInitLoader;
import com.bytedance.sdk.openadsdk.mediation.custom.MediationCustomInitConfig;
import com.elvetor.ad.confusion.AdSdkInitializer;
import com.elvetor.ad.utils.XLog;
import com.vallaria.ad.ads.GmConstant;

import java.util.Map;

public class VivoAdapterConfig extends MediationCustomInitLoader {
    public static String TAG = "adapter_v";

    /**
     * Shared by all adapter instances. It starts as CODE_NOT_INIT and changes only in
     * initializeADN or its callbacks.
     */
    private static int sInitCode = GmConstant.CODE_NOT_INIT;

    public static int getsInitCode() {
        return sInitCode;
    }

    public static boolean isInitSuccess(){
        return sInitCode == GmConstant.CODE_SUCCESS;
    }

    @Override
    public void initializeADN(final Context context, final MediationCustomInitConfig gmCustomInitConfig, Map<String, Object> map) {
        XLog.d(TAG, "initializeADN gmCustomInitConfig = " + gmCustomInitConfig);
        // A null config returns early without touching sInitCode, so the previous code stays in
        // effect.
        if (gmCustomInitConfig == null) {
            return;
        }

        if (!RomUtils.isVivo()) {
            sInitCode = GmConstant.CODE_BRAND_ERROR;
            XLog.d(TAG, "init 非vivo手机不初始化vivo广告");
            return;
        }

        AdSdkInitializer.getInstance().initVivoConfig(gmCustomInitConfig.getAppId(), new AdSdkInitializer.AdInitListener() {
            @Override
            public void onFailed(int code, String msg) {
                // The SDK's own failure code is stored unchanged, and the loaders later pass it to
                // callLoadFail.
                sInitCode = code;
            }

            @Override
            public void onSuccess() {
                callInitSuccess();
                sInitCode = GmConstant.CODE_SUCCESS;
                XLog.d(TAG, "Config suceess");
            }
        });
    }

    /**
     * 返回adn的sdk版本信息
     */
    @Override
    public String getNetworkSdkVersion() {
        return "6.1.5.1";
    }
}
