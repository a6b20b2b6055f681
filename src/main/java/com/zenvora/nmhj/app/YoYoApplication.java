/*
 * Sets up app-wide state when the process starts: the static instance, the two shared view models,
 * and a count of started activities that tells whether the app is in the background. The ad,
 * game-distribution and "/main" route startup waits for consent and runs through init at most
 * once. That happens either from onCreate, when "is_user_agree" was stored earlier, or from a
 * later call. The remaining fields are plain state read by other screens.
 */
package com.zenvora.nmhj.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import com.elvetor.ad.main.YyAdManager;
import com.vivo.game.distribute.DistributeManager;
import com.vivo.minigamecenter.routerapi.VRouter;
import com.zenvora.nmhj.app.event.AppViewModel;
import com.zenvora.nmhj.app.event.EventViewModel;
import com.zenvora.nmhj.app.util.SpHelper;
import com.zenvora.nmhj.app.util.WxLoginHelper;
import com.zenvora.nmhj.ui.activity.MainActivity;
import com.zenvora.nmhj.utils.HomePress;
import java.util.Collections;
import org.json.JSONException;
import org.json.JSONObject;

/** The app: holds the app-wide view models, where the user came to the home screen from, and whether it is in the background. */
public class YoYoApplication extends Application {

    public static YoYoApplication instance;
    public static AppViewModel appViewModelInstance;
    public static EventViewModel eventViewModelInstance;

    private HomePress homePress = HomePress.home_click;
    private int startedActivities;
    private boolean permissionGranted;
    private boolean sdkInitialized;
    private Object rtaType = 0;
    private String oaid = "";

    public static YoYoApplication instance() {
        return instance;
    }

    public static YoYoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else, since SpHelper and the view-model shortcuts read this static
        // instance.
        instance = this;
        appViewModelInstance = new AppViewModel();
        eventViewModelInstance = new EventViewModel();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // Each activity's start is matched by its stop, so the count is the number of started
            // activities. Switching from one activity to another goes 1, 2, 1, because the new one
            // starts before the old one stops, so it never touches 0.
            @Override public void onActivityStarted(Activity activity) { startedActivities++; }
            @Override public void onActivityStopped(Activity activity) { startedActivities--; }
            @Override public void onActivityCreated(Activity activity, Bundle state) {}
            @Override public void onActivityResumed(Activity activity) {}
            @Override public void onActivityPaused(Activity activity) {}
            @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
            @Override public void onActivityDestroyed(Activity activity) {}
        });
        // Only a consent stored by an earlier run starts the SDKs here; otherwise init waits for a
        // later call.
        if (SpHelper.INSTANCE.getBoolean("is_user_agree", false)) {
            init(true, false);
        }
    }

    public HomePress getHomePress() {
        return homePress;
    }

    public void setHomePress(HomePress homePress) {
        this.homePress = homePress;
    }

    /** No activity of the app is started. */
    public boolean isBackground() {
        return startedActivities <= 0;
    }

    /** Whether the user has granted the app the data use of the privacy agreement. */
    public void updatePermissionSettings(boolean granted) {
        permissionGranted = granted;
    }

    public boolean isPermissionGranted() {
        return permissionGranted;
    }

    /** Starts what may run only after the privacy agreement (the ad library); once. */
    public void init(boolean agreed, boolean fromSplash) {
        // The flag makes repeat calls return at once, so onCreate and a later consent call never
        // start the SDKs twice.
        if (!agreed || sdkInitialized) {
            return;
        }
        sdkInitialized = true;
        // Starting the SDKs goes with consent, so the permission flag is set true along with them.
        updatePermissionSettings(true);
        YyAdManager.init(this, WxLoginHelper.WX_APP_ID, Collections.emptySet(),
                initTimes -> Log.i("YoYoApplication", "ad networks started " + initTimes));
        DistributeManager.init(this, new MiniGameLauncher());
        VRouter.registerPath(Collections.singletonMap("/main", MainActivity.class));
    }

    /** The user properties the analytics get: the ad counters and the login level. */
    public void setSSUserProperties() {
        JSONObject properties = new JSONObject();
        try {
            properties.put("ad_show_num", SpHelper.INSTANCE.getInt("ad_show_num", 0));
            properties.put("ad_show_splash", SpHelper.INSTANCE.getInt("ad_show_splash", 0));
            properties.put("wx_degree", SpHelper.INSTANCE.getInt("wx_degree", 0));
        } catch (JSONException ignored) {
            // keys and numbers only
        }
        // With no stored counters this logs {"ad_show_num":0,"ad_show_splash":0,"wx_degree":0}.
        Log.i("YoYoApplication", "user properties " + properties);
    }

    public Object getRtaType() {
        return rtaType;
    }

    public String getOAID() {
        return oaid;
    }
}
