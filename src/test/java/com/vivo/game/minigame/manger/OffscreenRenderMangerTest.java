/*
 * Drives OffscreenRenderManger under Robolectric against a GameAL0 service created in the test,
 * and records each callback the manager reports as a short string in an ordered events list. Each
 * test gets a manager from manager() and may register the platform package and service binding
 * with installPlatform. It then calls initGame and installGame, idling the main looper so posted
 * work runs before the events are compared. The three cases are the full bind, install, render and
 * destroy path, a service bound for another source app id, and a device without the platform
 * package.
 */
package com.vivo.game.minigame.manger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.TextureView;
import android.widget.FrameLayout;
import com.vivo.game.minigame.R;
import com.vivo.hybrid.game.plugin.offscreen.OffscreenRenderALService;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OffscreenRenderMangerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Ordered log of callback names. Tests compare the whole list, so an extra, missing or
     * reordered callback fails the assertion.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Each RemoteCallback method becomes a string in events, with the app id or the error codes
     * appended. For example, onGameInstalledFailed(-1002, -1002) is recorded as "failed -1002
     * -1002".
     */
    private OffscreenRenderManger manager() {
        OffscreenRenderManger manager = new OffscreenRenderManger(app);
        manager.setCallback(new OffscreenContract.RemoteCallback() {
            @Override public void onGameRuntimeException(Exception exception) { events.add("exception"); }
            @Override public void onGameInstalled(String appId, String appName, String iconUrl, String orientation) {
                events.add("installed " + appId);
            }
            @Override public void onGameInstalledFailed(int errorCode, int installStatus) {
                events.add("failed " + errorCode + " " + installStatus);
            }
            @Override public void onGameCreated() { events.add("created"); }
            @Override public void onGameInited() { events.add("inited"); }
            @Override public void onGameDestroy() { events.add("destroy"); }
            @Override public void onPreviewInfo(String appId, String appName, String iconUrl, String orientation) {
                events.add("preview " + appId);
            }
        });
        return manager;
    }

    private static void idle() {
        // Runs every task queued on the main looper. Work the manager posts there, such as the
        // bound service's connection, only happens when the test idles.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The quick-game platform installed, and the host's vivo app id in its manifest. */
    private void installPlatform(String serviceSourceAppId) {
        // Registering a package under the platform's name makes the platform present.
        // unsupportedDeviceGetsTheToast skips this step and gets the unsupported toast instead.
        PackageInfo hybrid = new PackageInfo();
        hybrid.packageName = "com.vivo.hybrid";
        shadowOf(app.getPackageManager()).installPackage(hybrid);
        // Puts "host-1" into the test app's own manifest meta-data. A service bound with the same
        // source app id succeeds, and any other id fails the install.
        Bundle meta = new Bundle();
        meta.putString("com.vivo.minigame.APP_ID", "host-1");
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
        // A real GameAL0 instance is created, so the binder the manager talks to runs the
        // service's own code.
        OffscreenRenderALService.GameAL0 service = Robolectric.setupService(OffscreenRenderALService.GameAL0.class);
        // Any bindService to this component receives this binder, which was built from an intent
        // carrying serviceSourceAppId as its extra.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.vivo.hybrid", OffscreenRenderALService.GameAL0.class.getName()),
                service.onBind(new Intent().putExtra("extra_source_app_id", serviceSourceAppId)));
    }

    @Test
    public void bindsInstallsStartsOnTheSurfaceAndDestroys() {
        installPlatform("host-1");
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        OffscreenRenderManger manager = manager();

        manager.initGame(container, "game-7", "top", "channel", true);
        idle();
        manager.installGame();
        idle();
        // After a successful install the container's first child is a TextureView. Robolectric
        // creates no real surface, so the test fires the listener itself with a 320x640 size.
        TextureView surfaceView = (TextureView) container.getChildAt(0);
        surfaceView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 640);
        idle();
        // The touch and the pause add no events; only init, install, create and destroy appear in
        // the expected list.
        manager.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        manager.onActivityPause();
        manager.destroyGame();
        idle();

        assertEquals(Arrays.asList("inited", "installed game-7", "created", "destroy"), events);
        // The service logs, under the tag OffscreenRenderService, a line that starts with the game
        // id and ends with the surface size given above.
        assertTrue(ShadowLog.getLogsForTag("OffscreenRenderService").stream()
                .anyMatch(l -> l.msg.startsWith("game-7 started on") && l.msg.endsWith("320x640")));
    }

    @Test
    public void serviceOfAnotherSourceAppFailsTheInstall() {
        // "other-app" does not match the "host-1" in the manifest, so install reports -1002 as
        // both error code and status.
        installPlatform("other-app");
        FrameLayout container = new FrameLayout(app);
        OffscreenRenderManger manager = manager();

        manager.initGame(container, "game-7", "top", "channel", false);
        idle();
        manager.installGame();
        idle();

        assertEquals(Arrays.asList("inited", "failed -1002 -1002"), events);
        // A failed install adds no surface view to the container.
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void unsupportedDeviceGetsTheToast() {
        // No platform package is registered here. initGame shows the toast and reports "destroy"
        // at once, with no looper idling needed.
        manager().initGame(new FrameLayout(app), "game-7", "top", "channel", true);

        assertEquals(app.getString(R.string.minigame_mini_game_engine_not_support), ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("destroy"), events);
    }
}
