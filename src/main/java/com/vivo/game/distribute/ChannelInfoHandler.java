/*
 * Keeps one process-wide channel string. It is filled from a globalConfig server request and saved
 * to preferences, so a later failure can fall back to the last saved value. getChannelInfo returns
 * the cached value when it is non-empty; otherwise it issues the request and then reads
 * preferences. The request callback updates the cache only when the channelInfo field is
 * non-empty, and setChannelInfo lets a caller skip the server entirely.
 */
package com.vivo.game.distribute;

import android.text.TextUtils;

import com.vivo.minigamecenter.core.base.BaseApplication;
import com.vivo.minigamecenter.core.bean.MiniGameResponseBaseBean;
import com.vivo.minigamecenter.core.net.NetWork;
import com.vivo.minigamecenter.core.utils.BasePreferencesManager;
import com.vivo.minigamecenter.core.utils.WorkerThread;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取渠道信息
 */
class ChannelInfoHandler {

    private static final String KEY_CHANNEL_INFO = "channelInfo";
    /**
     * Volatile because the network callback and callers of getChannelInfo both read and write it;
     * an empty string (or null passed to setChannelInfo) means no channel is known yet.
     */
    private static volatile String sChannelInfo = "";

    static String getChannelInfo() {
        if (!TextUtils.isEmpty(sChannelInfo)) {
            return sChannelInfo;
        }
        requestChannelInfo();
        // The returned value comes from preferences, meaning what an earlier successful response
        // saved, and not from the request just issued.
        sChannelInfo = BasePreferencesManager.Companion.getChannelInfo();
        return sChannelInfo;
    }


    static void requestChannelInfo() {
        HashMap<String, String> params = new HashMap<>();
        NetWork.INSTANCE.url(System.getProperty("minigame.server", "https://api.example/") + "api/cp/globalConfig")
                .requestData(params)
                .reponseClass(MiniGameResponseBaseBean.class)
                .callBack(new NetWork.ICallBack<MiniGameResponseBaseBean>() {
                    @Override
                    public void onRequestFinish(MiniGameResponseBaseBean responseBean) {
                        if (responseBean != null && responseBean.getData() != null) {
                            try {
                                // The response data has no fixed type here, so Gson serializes it
                                // back to JSON and it is parsed again to read the channelInfo key.
                                JSONObject jsonObject = new JSONObject(BaseApplication.getGson().toJson(responseBean.getData()));
                                String channelInfo = jsonObject.optString(KEY_CHANNEL_INFO);
                                if (!TextUtils.isEmpty(channelInfo)) {
                                    sChannelInfo = channelInfo;
                                    WorkerThread.INSTANCE.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            BasePreferencesManager.Companion.saveChannelInfo(channelInfo);
                                        }
                                    });
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onRequestFail(int errCode, String msg) {
                        // Fills the cache from preferences only when nothing is cached, so a value
                        // set earlier is kept.
                        if (TextUtils.isEmpty(sChannelInfo)) {
                            sChannelInfo = BasePreferencesManager.Companion.getChannelInfo();
                        }
                    }

                    @Override
                    public void onRequestComplete() {

                    }
                }).execute();
    }

    public static void setChannelInfo(String packageName) {
        sChannelInfo = packageName;
    }

}
