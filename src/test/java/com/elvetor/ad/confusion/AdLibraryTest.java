/*
 * Robolectric tests that drive the ad library end to end. Before each test the server behind the
 * ad endpoints is started and YyAdManager is initialised with the Robolectric application; the
 * test then waits for init's callback. Tests seed ad configs into the GreenDAO database and ask an
 * AdFactory or AdUtils for a splash, banner, reward video, interstitial, express, draw-feed or
 * native ad. Listener callbacks append short strings to events, and the assertions check that
 * list, the statistics table or the view left in the container. Results arrive through the main
 * looper, so await keeps idling it until a condition holds.
 */
package com.elvetor.ad.confusion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.elvetor.ad.bean.AdConfigListBean;
import com.elvetor.ad.bean.AdResult;
import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.gen.DaoSession;
import com.elvetor.ad.main.AdServerPresenter;
import com.elvetor.ad.main.IAdBannerListener;
import com.elvetor.ad.main.IAdExpressDrawFeedListener;
import com.elvetor.ad.main.IAdInteractionListener;
import com.elvetor.ad.main.IAdRewardVideoListener;
import com.elvetor.ad.main.IAdSource;
import com.elvetor.ad.main.IAdView;
import com.elvetor.ad.main.SplashAdapter;
import com.elvetor.ad.main.YyAd;
import com.elvetor.ad.main.YyAdManager;
import com.elvetor.ad.utils.AnalysisUtils;
import com.elvetor.ad.utils.GreenDaoManager;
import com.elvetor.ad.utils.SPUtils;
import com.elvetor.ad.utils.TimeUtils;
import com.elvetor.ad.vivo.VivoAdFactory;
import com.ym.mfjdq.server.AdConfigEndpoints;
import com.zenvora.nmhj.data.model.bean.AdConfigBean;
import com.zenvora.nmhj.data.model.bean.EcpmBean;
import com.zenvora.nmhj.utils.AdUtils;
import com.ym.mfjdq.server.StubServer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad library's jobs, from YyAdManager.init against the stand-in ad server and the networks' stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AdLibraryTest {
    /**
     * The Robolectric application, used for init, prefs and non-Activity factories.
     */
    private Application app;
    /**
     * Set by init's callback; null until init finishes, which is what startLibrary waits for.
     */
    private Map<String, Long> initTimes;
    /**
     * Callbacks in arrival order. JUnit builds a new instance for each test, so it starts empty
     * every time.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void startLibrary() throws Exception {
        // Started before init so the requests init makes have a server to answer them.
        StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // The callback only keeps the map it is handed; its arrival marks init as done.
        YyAdManager.init(app, "", Collections.singleton(3), times -> initTimes = times);
        await(() -> initTimes != null);
    }

    /**
     * Each round idles the main looper, then sleeps 10 ms, for up to 500 rounds, about five
     * seconds plus idling time. The condition is checked once more after the loop, and the assert
     * fails with "timed out" if it still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static DaoSession db() {
        return GreenDaoManager.getInstance().getDaoSession();
    }

    /**
     * Builds one config row. The id is position * 10 + source: position 9001 with source 2 gives
     * 90012, so rows of one position differ by source. start and end are date ints compared with
     * TimeUtils.getDate().
     */
    private static AdConfigListBean config(int position, int source, String placeId, int weight, int start, int end) {
        return new AdConfigListBean(null, position, source, position * 10L + source, placeId, start, end, weight, 0);
    }

    /**
     * Follows the first child at each level down to a leaf and returns its text if it is a
     * TextView, else an empty string. It is used to check that a rendered ad reached the
     * container.
     */
    private static String adText(ViewGroup container) {
        View v = container;
        while (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
            v = ((ViewGroup) v).getChildAt(0);
        }
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    @Test
    public void initStartsTheConfiguredNetworksButNotTheDisabledOnes() throws Exception {
        // After init, five source configs are in the database. One network's init flag turns true
        // while another's start flag stays false.
        assertEquals(5, db().getAdSourceConfigListBeanDao().count());
        await(() -> AdSdkInitializer.getInstance().isBaiduInited());
        assertFalse(AdSdkInitializer.getInstance().isTouTiaoStarted());
    }

    @Test
    public void configComesFromMemoryThenPrefsThenDatabaseOnePerNetwork() throws Exception {
        // Three rows for position 9001: source 1 long expired, source 1 current (today - 1 to
        // today + 1), and source 2 starting tomorrow.
        int today = TimeUtils.getDate();
        db().getAdConfigListBeanDao().insertInTx(Arrays.asList(
                config(9001, 1, "old", 5, 20000101, 20000102),
                config(9001, 1, "now", 7, today - 1, today + 1),
                config(9001, 2, "later", 9, today + 1, today + 2)));
        List<List<AdConfigListBean>> answers = new ArrayList<>();
        IAdSource source = new IAdSource() {
            @Override
            public void success(List<AdConfigListBean> configs) {
                answers.add(configs);
            }

            @Override
            public void fail(int code, long requestKey, String tag, String msg) {
                throw new AssertionError(msg);
            }
        };
        YyAdManager.getAdFactory(app);
        // The first answer comes from the database with one row per source. It holds the current
        // source-1 row with its weight 7 and the not-yet-active source-2 row with weight 0. So an
        // out-of-date row is kept but zero-weighted, and the expired source-1 row loses to the
        // current one.
        AdConfigLoader.loadAdConfigWithCache(9001, source, true);
        await(() -> answers.size() == 1);
        List<AdConfigListBean> fromDb = answers.get(0);
        assertEquals(2, fromDb.size());
        assertEquals("now", fromDb.get(0).getAdPlaceId());
        assertEquals(7, fromDb.get(0).getWeight());
        assertEquals(0, fromDb.get(1).getWeight());

        // With the table emptied, the same call still returns an equal list, and no await is
        // needed before reading it, so the second answer is given from memory during the call.
        db().getAdConfigListBeanDao().deleteAll();
        AdConfigLoader.loadAdConfigWithCache(9001, source, true);
        assertEquals(fromDb, answers.get(1));

        // Position 9002 has neither database rows nor a memory entry. A JSON list saved under
        // ad_id_9002 in the AdConfigList prefs file supplies it, again during the call.
        SPUtils.put(app, "ad_id_9002", "[{\"adPositionConfigId\":9002,\"adSourceId\":2,\"adPlaceId\":\"sp\",\"weight\":1}]", "AdConfigList");
        AdConfigLoader.loadAdConfigWithCache(9002, source, true);
        assertEquals("sp", answers.get(2).get(0).getAdPlaceId());
    }

    @Test
    public void splashFallsBackToTheSecondNetworkWhenTheFirstHasNoAd() throws Exception {
        // Weight 1,000,000 against 1 makes source 1 the first pick, and its empty place id gives
        // no ad, forcing the fallback to source 2.
        db().getAdConfigListBeanDao().insertInTx(Arrays.asList(
                config(9003, 1, "", 1_000_000, 20000101, 20991231),
                config(9003, 2, "gdt-splash", 1, 20000101, 20991231)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdFactory factory = YyAdManager.getAdFactory(activity);
        factory.setAdSplashListener(new SplashAdapter() {
            @Override
            public void startRequestAd(int requestCode, SdkInfo sdkInfo, int attempt) {
                events.add("request " + sdkInfo.getSource() + " " + attempt);
            }

            @Override
            public void adShow(int requestCode, SdkInfo sdkInfo) {
                events.add("show " + sdkInfo.getSource());
            }

            @Override
            public void adDismissed(int requestCode, boolean skipped, SdkInfo sdkInfo) {
                events.add("dismissed");
            }
        });
        factory.getSplash(activity, 9003, 9003, container, null, 1.0, 5000, 6000);
        await(() -> events.contains("show TENCENT"));
        // Attempt numbers count across networks: the fallback is attempt 2, and the first network
        // reports no show.
        assertEquals(Arrays.asList("request BAIDU 1", "request TENCENT 2", "show TENCENT"), events);
        assertEquals("Ad", adText(container));
        // Advancing the main looper by six seconds, with no user action, leads to adDismissed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(events.contains("dismissed"));
    }

    @Test
    public void splashOfAPositionWithoutConfigFailsToTheAppAndIsCounted() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdFactory factory = YyAdManager.getAdFactory(activity);
        factory.setAdSplashListener(new SplashAdapter() {
            @Override
            public void adFail(int requestCode, SdkInfo sdkInfo, String msg) {
                events.add("fail " + requestCode + " " + msg);
            }
        });
        // Position 9008 has no config rows. Request code 7 comes back in adFail with the library's
        // message. One statistics row with event type 8 is written for the position.
        factory.getSplash(activity, 9008, 7, new FrameLayout(activity), null, 1.0, 5000, 6000);
        await(() -> !events.isEmpty());
        assertEquals(Collections.singletonList("fail 7 adConfigListBeans size is 0, position = 9008"), events);
        assertEquals(1, db().getAdStatisticsBeanDao().queryBuilder()
                .where(com.elvetor.ad.gen.AdStatisticsBeanDao.Properties.PositionId.eq(9008),
                        com.elvetor.ad.gen.AdStatisticsBeanDao.Properties.EventType.eq(8)).count());
    }

    @Test
    public void aNativeAdThatFailsWithNoAppListenerIsOnlyCounted() throws Exception {
        // Source 12 with an empty place id. No native listener is set, so the failure shows only
        // as a statistics row of event type 4, which await polls for.
        db().getAdConfigListBeanDao().insert(config(9009, 12, "", 1, 20000101, 20991231));
        YyAdManager.getAdFactory(app).getNativeAd(9009, 9009, 1, 1);
        await(() -> db().getAdStatisticsBeanDao().queryBuilder()
                .where(com.elvetor.ad.gen.AdStatisticsBeanDao.Properties.PositionId.eq(9009),
                        com.elvetor.ad.gen.AdStatisticsBeanDao.Properties.EventType.eq(4)).count() == 1);
    }

    @Test
    public void bannerFallsBackToTheSecondNetwork() throws Exception {
        db().getAdConfigListBeanDao().insertInTx(Arrays.asList(
                config(9004, 1, "baidu-has-no-banner", 1_000_000, 20000101, 20991231),
                config(9004, 2, "gdt-banner", 1, 20000101, 20991231)));
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdFactory factory = YyAdManager.getAdFactory(activity);
        factory.setAdBannerListener(new IAdBannerListener() {
            @Override public void adSuccess(SdkInfo s, int code) { events.add("success " + s.getSource()); }
            @Override public void adShow(SdkInfo s, int code) { events.add("show"); }
            @Override public void adDismissed(SdkInfo s, int code) { }
            @Override public void adClick(SdkInfo s, int code) { events.add("click"); }
            @Override public void adDislikeSelected(SdkInfo s, int code, String reason) { }
            @Override public void adFail(SdkInfo s, int code, String msg) { events.add("fail " + msg); }
            @Override public Activity getActivity() { return activity; }
            @Override public void startRequestAd(int code, SdkInfo s, int attempt) { events.add("request " + s.getSource() + " " + attempt); }
        });
        factory.getBanner(9004, 9004, container, 600, 100, 1);
        await(() -> events.contains("show"));
        // The fallback's adSuccess arrives before adShow, and attempts are again numbered 1 and 2.
        assertEquals(Arrays.asList("request BAIDU 1", "request TENCENT 2", "success TENCENT", "show"), events);
        assertEquals("Ad", adText(container));
    }

    @Test
    public void rewardVideoIsShownRewardedAndClosedInOrder() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdFactory factory = YyAdManager.getAdFactory(activity);
        YyAd[] loaded = new YyAd[1];
        factory.setAdRewardVideoListener(new IAdRewardVideoListener() {
            @Override public void adSuccess(SdkInfo s, int code, YyAd ad) { events.add("loaded " + s.getSource()); loaded[0] = ad; }
            @Override public void adFail(SdkInfo s, int code, String msg) { events.add("fail " + msg); }
            @Override public void adShow(SdkInfo s, int code) { events.add("show"); }
            @Override public void startRequestAd(int code, SdkInfo s, int attempt) { }
            @Override public void adSkip(SdkInfo s, int code) { events.add("skip"); }
            @Override public void adRewardVerify(SdkInfo s, int code, List<?> rewards) { events.add("reward " + rewards.size()); }
            @Override public void adClick(SdkInfo s, int code) { events.add("click"); }
            @Override public void adClose(SdkInfo s, int code) { events.add("close"); }
        });
        // This test inserts no rows for position 1006; the ad still loads from one network.
        factory.getRewardVideo(1006, 1006, "", "", 5);
        await(() -> loaded[0] != null);
        // show returns true, and four seconds of looper time carry the ad through show, reward and
        // close in that order.
        assertTrue(loaded[0].show(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // "reward 1" means adRewardVerify got a one-item list.
        assertEquals(Arrays.asList("loaded BAIDU", "show", "reward 1", "close"), events);
    }

    @Test
    public void aVivoRewardLoadedForALaterConfigIsKeptInItsResult() throws Exception {
        SparseArray<AdResult> results = new SparseArray<>();
        results.put(1, new AdResult(15, 15L, 9011, null));
        VivoAdFactory vivo = new VivoAdFactory(Robolectric.buildActivity(Activity.class).setup().get());
        // VivoAdFactory gets the SparseArray and key 1; the loaded ad is then found in that key's
        // AdResult list instead of through a listener.
        vivo.setConfig(results, 1);
        vivo.getRewardVideo(9011, 9011, 1L, "vivo-reward", "", "", 1, 1, 1);
        await(() -> results.get(1).getList() != null);
        assertTrue(results.get(1).getList().get(0) instanceof YyAd);
    }

    @Test
    public void interstitialExpressAndDrawFeedReachTheirNetworks() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdFactory factory = YyAdManager.getAdFactory(activity);
        // The static adDisabled flag must read false before the three requests are made.
        assertFalse(AdFactory.adDisabled);
        factory.setAdInteractionListener(new IAdInteractionListener() {
            @Override public void adReady(SdkInfo s, int code, YyAd ad) { events.add("interstitial " + s.getSource()); }
            @Override public void adFail(SdkInfo s, int code, String msg) { events.add("fail " + msg); }
            @Override public void adShow(SdkInfo s, int code) { }
            @Override public void adClick(SdkInfo s, int code) { }
            @Override public void adDismissed(SdkInfo s, int code) { }
            @Override public void startRequestAd(int code, SdkInfo s, int attempt) { }
        });
        factory.setAdView(new IAdView() {
            @Override public void adSuccess(SdkInfo s, int code, long id, List<YyAd> ads) { events.add("express " + s.getSource() + " " + ads.size()); }
            @Override public void adFail(SdkInfo s, int code, long id, String msg) { events.add("fail " + msg); }
            @Override public void adShow(SdkInfo s, int code, long id) { }
            @Override public void onAdClick(SdkInfo s, int code, long id, View view) { }
            @Override public void startRequestAd(int code, SdkInfo s, int attempt) { }
        });
        factory.setAdExpressDrawFeedListener(new IAdExpressDrawFeedListener() {
            @Override public void adSuccess(SdkInfo s, int code, long id, YyAd ad) { events.add("draw " + s.getSource()); assertNotNull(ad.getView()); }
            @Override public void adClick(SdkInfo s, int code, long id, View view) { }
            @Override public void adShow(SdkInfo s, int code, long id) { }
            @Override public void adFail(SdkInfo s, int code, long id, String msg) { events.add("fail " + msg); }
            @Override public void adDislikeSelected(SdkInfo s, int code, String reason) { }
        });
        factory.getInteraction2(1004, 1004, 1);
        factory.getExpressAd(1089, 1089, 1, 2);
        factory.getExpressDrawFeedAd(1007, 1007, 600, 900, 1);
        // Three requests of different kinds run together; the test waits for three events and
        // checks them with containsAll, so their order is not asserted.
        await(() -> events.size() == 3);
        // "express TENCENT 2" means the express listener got two ads in one adSuccess; the
        // draw-feed ad must also carry a view.
        assertTrue(events.toString(), events.containsAll(Arrays.asList("interstitial TENCENT", "express TENCENT 2", "draw GRO_MORE")));
    }

    @Test
    public void statisticsRowsAreWrittenAndUploaded() throws Exception {
        // The table is emptied first, so the count of 2 below is exactly the two rows added here.
        db().getAdStatisticsBeanDao().deleteAll();
        AnalysisUtils.addStatistics(1001, 11001L, AnalysisUtils.TYPE_PRESENT);
        AnalysisUtils.addStatistics(1001, 11001L, AnalysisUtils.TYPE_FAIL);
        assertEquals(2, db().getAdStatisticsBeanDao().count());
        int before = AdConfigEndpoints.UPLOADS.size();
        int[] uploaded = {-1};
        // uploadStatistics reports how many rows it sent. Afterwards the rows are gone from the
        // database. Two uploads are recorded in AdConfigEndpoints.UPLOADS, the one starting
        // addBounded: before the one starting addEventBounded:.
        new AdServerPresenter(app).uploadStatistics(rows -> uploaded[0] = rows);
        await(() -> uploaded[0] >= 0);
        assertEquals(2, uploaded[0]);
        assertEquals(0, db().getAdStatisticsBeanDao().count());
        List<String> sent = AdConfigEndpoints.UPLOADS.subList(before, AdConfigEndpoints.UPLOADS.size());
        assertEquals(2, sent.size());
        assertTrue(sent.get(0).startsWith("addBounded:"));
        assertTrue(sent.get(1).startsWith("addEventBounded:"));
    }

    @Test
    public void xiaomiHuaweiAndAgdLoadsReportBack() throws Exception {
        // Three positions on sources 19, 22 and 21; the last has an empty place id and is expected
        // to fail.
        db().getAdConfigListBeanDao().insertInTx(Arrays.asList(
                config(9005, 19, "mi-interstitial", 1, 20000101, 20991231),
                config(9006, 22, "hw-reward", 1, 20000101, 20991231),
                config(9007, 21, "", 1, 20000101, 20991231)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdFactory factory = YyAdManager.getAdFactory(activity);
        YyAd[] mi = new YyAd[1];
        factory.setAdInteractionListener(new IAdInteractionListener() {
            @Override public void adReady(SdkInfo s, int code, YyAd ad) { events.add("ready " + s.getSource()); mi[0] = ad; }
            @Override public void adFail(SdkInfo s, int code, String msg) { events.add("fail " + s.getSource()); }
            @Override public void adShow(SdkInfo s, int code) { events.add("show " + s.getSource()); }
            @Override public void adClick(SdkInfo s, int code) { }
            @Override public void adDismissed(SdkInfo s, int code) { }
            @Override public void startRequestAd(int code, SdkInfo s, int attempt) { }
        });
        factory.setAdRewardVideoListener(new IAdRewardVideoListener() {
            @Override public void adSuccess(SdkInfo s, int code, YyAd ad) { events.add("loaded " + s.getSource()); }
            @Override public void adFail(SdkInfo s, int code, String msg) { events.add("fail " + msg); }
            @Override public void adShow(SdkInfo s, int code) { }
            @Override public void startRequestAd(int code, SdkInfo s, int attempt) { }
            @Override public void adSkip(SdkInfo s, int code) { }
            @Override public void adRewardVerify(SdkInfo s, int code, List<?> rewards) { }
            @Override public void adClick(SdkInfo s, int code) { }
            @Override public void adClose(SdkInfo s, int code) { }
        });
        factory.getInteraction2(9005, 9005, 1);
        factory.getRewardVideo(9006, 9006, "", "", 1);
        factory.getInteraction2(9007, 9007, 1);
        await(() -> events.size() == 3);
        // Each source reports through the listener of its ad kind: ready for the interstitial,
        // loaded for the reward video, fail for the empty place id.
        assertTrue(events.toString(), events.containsAll(Arrays.asList("ready xiaomi", "loaded huawei", "fail AGD")));
        // The interstitial kept from adReady can be shown, and adShow follows after one idle of
        // the looper.
        assertTrue(mi[0].show(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.contains("show xiaomi"));
    }

    @Test
    public void adUtilsRequestsReachTheNetworksAndCacheTheAds() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdUtils.AdLoadCallback callback = new AdUtils.AdLoadCallback() {
            @Override public void onLoaded() { events.add("loaded"); }
            @Override public void onError(String err) { events.add("error " + err); }
        };
        // AdUtils caches each loaded ad under its position (1006 and 1004). getCachedAd returns it
        // with the source that served it.
        AdUtils.requestAd(activity, new AdConfigBean(1, 50, 1006, 6), callback);
        AdUtils.requestAd(activity, new AdConfigBean(2, 51, 1004, 4), callback);
        await(() -> events.size() == 2);
        assertEquals(Arrays.asList("loaded", "loaded"), events);
        assertEquals("BAIDU", AdUtils.getCachedAd(1006).getSdkInfo().getSource());
        assertEquals("TENCENT", AdUtils.getCachedAd(1004).getSdkInfo().getSource());
    }

    @Test
    public void adUtilsFailsTheCallbackOfAnAdTypeItCannotShow() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // showAd rejects this config's ad type during the call, giving onFail "showAd ad type not
        // support", so nothing is awaited.
        AdUtils.showAd(activity, new AdConfigBean(3, 52, 1089, 2), new AdUtils.AdShowCallback() {
            @Override public void onShow() { events.add("show"); }
            @Override public void onReport(EcpmBean bean) { }
            @Override public void onReportResult(EcpmBean bean, boolean isRewarded) { }
            @Override public void onFail(String err) { events.add("fail " + err); }
            @Override public void onClick() { }
        });
        assertEquals(Collections.singletonList("fail showAd ad type not support"), events);
    }
}
