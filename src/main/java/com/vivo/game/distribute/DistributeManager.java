/*
 * Sets up the distribution module for a host app. init registers router paths for the mini game
 * center activities, hands BaseApplication an IMiniGameApi implementation, and then settles the
 * channel. That API's startGame builds a source identifier from the host package, the calling
 * Activity's simple class name and the source package, and passes it with the channel to the
 * supplied launcher.
 */
package com.vivo.game.distribute;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.vivo.minigamecenter.api.IMiniGameApi;
import com.vivo.minigamecenter.core.api.buildconfig.BuildConfigServiceFactory;
import com.vivo.minigamecenter.core.base.BaseApplication;
import com.vivo.minigamecenter.core.utils.Constants;
import com.vivo.minigamecenter.routerapi.VRouter;
import com.vivo.minigamecenter.search.GameSearchActivity;
import com.vivo.minigamecenter.top.childpage.gamelist.GameListActivity;
import com.vivo.minigamecenter.top.childpage.mygame.MyMiniGameActivity;
import com.vivo.minigamecenter.top.childpage.recentloveplay.RecentLovePlayActivity;
import com.vivo.minigamecenter.top.childpage.topic.TopicDetailActivity;
import com.vivo.minigamecenter.top.childpage.topiclist.TopicListActivity;
import com.vivo.minigamecenter.top.widget.convenientbanner.webview.WebViewActivity;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class DistributeManager {

    /**
     * 获取应用versionCode
     */
    private static long getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Reads the version of the com.vivo.hybrid package, not of the host app; -1 is
            // returned when that package is not installed or no info comes back.
            PackageInfo packageInfo = packageManager.getPackageInfo("com.vivo.hybrid", PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                // getLongVersionCode exists from API 28; older releases only have the int
                // versionCode field.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    return packageInfo.getLongVersionCode();
                } else {
                    return packageInfo.versionCode;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 初始化分发模块
     */
    public static void init(Application application, IDistributeGameLauncher gameLauncher) {
        // Each route path maps to the Activity class opened for it; a repeated key would replace
        // the earlier class.
        Map routerPaths = new HashMap<>();
        routerPaths.put("/search", GameSearchActivity.class);
        routerPaths.put("/gameList", GameListActivity.class);
        routerPaths.put("/topicDetail", TopicDetailActivity.class);
        routerPaths.put("/topicList", TopicListActivity.class);
        routerPaths.put("/recentlove", RecentLovePlayActivity.class);
        routerPaths.put("/favor", MyMiniGameActivity.class);
        routerPaths.put("/envelope", WebViewActivity.class);
        VRouter.registerPath(routerPaths);
        // The embedded center saves its play history, which only the "common" build does.
        BuildConfigServiceFactory.INSTANCE.registerProvider(() -> Constants.PRODUCT_FLAVORS_COMMON);

        // If the channel step below has produced no value by the time startGame runs,
        // getChannelInfo issues another request and falls back to preferences.
        initMiniGameApi(application, gameLauncher);

        // The browser host uses its own package name as the channel, with no request; any other
        // host fetches the channel from the server.
        if ("com.vivo.browser".equals(application.getPackageName())) {
            //浏览器直接获取默认渠道
            ChannelInfoHandler.setChannelInfo(application.getPackageName());
        } else {
            //非浏览器通过接口拉取对应渠道
            ChannelInfoHandler.requestChannelInfo();
        }
    }

    private static void initMiniGameApi(Application application, IDistributeGameLauncher gameLauncher) {
        BaseApplication.init(application, new IMiniGameApi() {
            @Override
            public void startGame(@NonNull Context context, @NonNull String appId, @NonNull String sourcePackageName, Function2<? super Integer, ? super String, Unit> callback) {
                // With no launcher nothing is started, yet the callback below still reports
                // success.
                if (gameLauncher != null) {
                    String channelInfo = ChannelInfoHandler.getChannelInfo();
                    String activityName = null;
                    if (context instanceof Activity) {
                        activityName = ((Activity) context).getClass().getSimpleName();
                    }
                    String sourceAppId;
                    // Example: host com.example.app, caller GameListActivity and source toplist
                    // give com.example.app_GameListActivity_toplist; a non-Activity context gives
                    // com.example.app_toplist.
                    if (TextUtils.isEmpty(activityName)) {
                        sourceAppId = getAppPkgName() + "_" + sourcePackageName;
                    } else {
                        sourceAppId = getAppPkgName() + "_" + activityName + "_" + sourcePackageName;
                    }
                    // isMiniGame is always true from this path.
                    gameLauncher.launcher(context, appId, sourceAppId, channelInfo, true);
                }

                // Always reports code 0 with an empty message, whether or not a launcher ran.
                if (callback != null) {
                    callback.invoke(0, "");
                }
            }

            @Override
            public long getPkgVersionCode() {
                return DistributeManager.getVersionCode(application);
            }

            @NonNull
            @Override
            public String getAppPkgName() {
                return application.getPackageName();
            }
        });
    }
}
