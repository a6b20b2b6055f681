/*
 * Drives the vivo custom mediation adapters through CustomAdnHost under Robolectric. phoneBrand
 * resets the device brand and the static init state so each test starts like a fresh process. load
 * requests an ad for a code ID, keeps the loader handed to onLoaded and records every failure and
 * event in arrival order. The tests then check which adapter class wins each code, the exact win,
 * loss and show events, the brand check, and a full path from YyAdManager's reward factory down to
 * the vivo adapter with StubServer running.
 */
package com.vallaria.ad.ads.adapter.vivo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import com.blankj.utilcode.util.RomUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.CustomAdnHost;
import com.bytedance.sdk.openadsdk.mediation.bridge.custom.MediationCustomLoader;
import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.IAdRewardVideoListener;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyAdManager;
import com.elvetor.ad.utils.GreenDaoManager;
import com.vallaria.ad.ads.GmConstant;
import com.ym.mfjdq.server.StubServer;
import java.util.Collections;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VivoMediationAdaptersTest {
    /**
     * Failures and event names in the order the listener receives them; tests compare by position,
     * so it is cleared before each case.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Loader from the last successful load; it stays null when the load fails, so the class-name
     * assertion then throws a NullPointerException instead of reporting a mismatch.
     */
    private MediationCustomLoader won;

    /** A fresh process on a phone of this brand: no network inited yet. */
    private static void phoneBrand(String brand) {
        ShadowBuild.setBrand(brand);
        ShadowBuild.setManufacturer(brand);
        // RomUtils keeps its detected ROM in this static field; clearing it makes the next check
        // read the brand just set rather than a previous test's result.
        ReflectionHelpers.setStaticField(RomUtils.class, "bean", null);
        // Resetting the init code makes the next load initialise the network again, so the
        // CODE_SUCCESS check reflects this test's own init.
        ReflectionHelpers.setStaticField(VivoAdapterConfig.class, "sInitCode", GmConstant.CODE_NOT_INIT);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(CustomAdnHost.class, "INITS")).clear();
    }

    /**
     * Puts positionId 1003 into the mediation extras of the slot, hands the slot to CustomAdnHost,
     * and returns only after the main looper has run what the load posted.
     */
    private void load(Activity activity, String codeId) {
        AdSlot slot = new AdSlot.Builder().setCodeId(codeId)
                .setMediationAdSlot(new MediationAdSlot.Builder().setExtraObject("positionId", 1003).build()).build();
        CustomAdnHost.load(activity, codeId, slot, new CustomAdnHost.Listener() {
            @Override public void onLoaded(MediationCustomLoader loader, double price) { won = loader; }
            @Override public void onFailed(int code, String msg) { events.add("failed " + code); }
            @Override public void onEvent(String event) { events.add(event); }
        });
        // Without idling, callbacks posted to the main looper would not have run yet and won and
        // events would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachAdTypeLoadsWinsAndShowsThroughTheMediation() throws Exception {
        phoneBrand("vivo");
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // Each pair is a code ID and the simple class name of the adapter expected to win it.
        String[][] cases = {
                {"gm-vivo-splash", "VivoSplashAdapter"}, {"gm-vivo-native", "VivoNativeAdapter"},
                {"gm-vivo-reward", "VivoRewardAdapter"}, {"gm-vivo-interstitial", "VivoInterstitialNewAdapter"},
                {"gm-vivo-fullvideo", "VivoFullVideoNewAdapter"}};
        for (String[] c : cases) {
            // Both are reset per case so a previous case's loader or events cannot satisfy this
            // case's assertions.
            events.clear();
            won = null;
            load(activity, c[0]);
            assertEquals(c[0], c[1], won.getClass().getSimpleName());
            CustomAdnHost.show(won, activity, container);
            // Advances the Robolectric clock four seconds so callbacks that show posts with a
            // delay also fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            // The first event must be the win notice at price 0.0, which arrives before anything
            // from show.
            assertEquals(c[0], "win 0.0", events.get(0));
            assertTrue(c[0] + events, events.contains("show"));
        }
        // Checked after the loop, so only the last case's events, from the full-video code, are
        // left in the list.
        assertTrue(events.toString(), events.containsAll(Arrays.asList("complete", "close")));
        assertEquals(GmConstant.CODE_SUCCESS, VivoAdapterConfig.getsInitCode());
    }

    @Test
    public void outbidRewardReportsTheLoss() {
        phoneBrand("vivo");
        load(Robolectric.setupActivity(Activity.class), "gm-vivo-reward-outbid");
        // The exact order is asserted: the loss notice at 0.0, then a failure with code 40030,
        // then cached.
        assertEquals(Arrays.asList("loss 0.0", "failed 40030", "cached"), events);
    }

    @Test
    public void anotherBrandsPhoneFailsTheLoad() {
        // Any brand other than vivo; the only event expected is a failure with CODE_BRAND_ERROR,
        // and no loader is handed over.
        phoneBrand("robolectric");
        load(Robolectric.setupActivity(Activity.class), "gm-vivo-reward");
        assertEquals(Arrays.asList("failed " + GmConstant.CODE_BRAND_ERROR), events);
    }

    @Test
    public void aGroMoreRewardPositionReachesTheVivoAdapterThroughTheAdLibrary() throws Exception {
        phoneBrand("vivo");
        StubServer.start();
        // One-element array so the lambda can store the init result; null means init has not
        // reported yet.
        Map<?, ?>[] inited = new Map<?, ?>[1];
        YyAdManager.init(RuntimeEnvironment.getApplication(), "", Collections.singleton(3), times -> inited[0] = times);
        // Init finishes on other threads and posts back, so this polls up to 500 times, idling the
        // main looper and sleeping 10 ms, about five seconds at most.
        for (int i = 0; i < 500 && inited[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Adds a config row whose values include position 9010 and the code ID gm-vivo-reward, so
        // the reward request for 9010 has a GroMore code to load.
        GreenDaoManager.getInstance().getDaoSession().getAdConfigListBeanDao()
                .insert(new AdConfigListBean(null, 9010, 12, 90112L, "gm-vivo-reward", 20000101, 20991231, 1, 0));
        Activity activity = Robolectric.setupActivity(Activity.class);
        YyAd[] loaded = new YyAd[1];
        com.elvetor.ad.confusion.AdFactory factory = YyAdManager.getAdFactory(activity);
        factory.setAdRewardVideoListener(new IAdRewardVideoListener() {
            @Override public void adSuccess(SdkInfo s, int code, YyAd ad) { events.add("loaded " + s.getSource()); loaded[0] = ad; }
            @Override public void adFail(SdkInfo s, int code, String msg) { events.add("fail " + msg); }
            @Override public void adShow(SdkInfo s, int code) { events.add("show"); }
            @Override public void startRequestAd(int code, SdkInfo s, int attempt) { }
            @Override public void adSkip(SdkInfo s, int code) { }
            @Override public void adRewardVerify(SdkInfo s, int code, List<?> rewards) { events.add("reward"); }
            @Override public void adClick(SdkInfo s, int code) { }
            @Override public void adClose(SdkInfo s, int code) { events.add("close"); }
        });
        factory.getRewardVideo(9010, 9010, "", "", 5);
        // Same bounded polling as for init, stopping as soon as adSuccess stores the ad.
        for (int i = 0; i < 500 && loaded[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(events.toString(), loaded[0] != null);
        loaded[0].show(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The reward-verify callback is expected twice between show and close, in exactly this
        // order.
        assertEquals(Arrays.asList("loaded GRO_MORE", "show", "reward", "reward", "close"), events);
    }
}
