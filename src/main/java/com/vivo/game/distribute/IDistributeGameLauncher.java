package com.vivo.game.distribute;

import android.content.Context;

/**
 * Host-supplied launcher. DistributeManager always passes isMiniGame as true, and channelInfo may
 * be empty.
 */
public interface IDistributeGameLauncher {

    /**
     * @param context 上下文
     * @param appId   游戏appId
     * @param sourceAppId 调起渠道 packageName_sourceFrom(eg:readmode)_analyticsSourceFrom（eg:toplistlong）
     * @param channelInfo 渠道信息
     * @param isMiniGame 是否小游戏
     */
    void launcher(Context context, String appId, String sourceAppId, String channelInfo, boolean isMiniGame);
}
