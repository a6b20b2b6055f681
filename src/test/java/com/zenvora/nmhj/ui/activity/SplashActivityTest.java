/*
 * Robolectric tests of SplashActivity's start paths. On a first start they cover the privacy
 * dialog, agreeing, declining, and the login dialog with its buttons. On later starts they cover a
 * saved login with or without a splash ad, a tab config that fails to load, and a missing token.
 * Each test starts StubServer, stores preferences through SpHelper where a later start is needed,
 * builds the activity and polls with waitFor until a dialog shows or an activity starts. Results
 * are read from the latest showing dialog, the next started intent, stored preferences and the
 * latest toast's text.
 */
package com.zenvora.nmhj.ui.activity;

import static com.ym.mfjdq.tools.Toasts.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import com.ym.mfjdq.R;
import com.ym.mfjdq.server.StubServer;
import com.zenvora.nmhj.app.YoYoApplication;
import com.zenvora.nmhj.app.util.SpHelper;
import com.zenvora.nmhj.ui.widget.dialog.NetErrorDialog;
import com.zenvora.nmhj.ui.widget.dialog.UserLicenseDialog;
import com.zenvora.nmhj.ui.widget.dialog.WxLoginFullScreenDialog;
import com.zenvora.nmhj.utils.AdConfigManager;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;
import io.reactivex.schedulers.Schedulers;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

  @Before
  public void startServer() throws Exception {
    // Runs before every test; the net-error test also calls it again after pointing the app at
    // another address.
    StubServer.start();
  }

  /** Ends the timers and requests a test left running, so none reaches a later test. */
  @After
  public void stopTimers() {
    Schedulers.shutdown();
    Schedulers.start();
  }

  /** Lets real time pass for the app's timers and requests, running the main looper, until the condition holds. */
  private static void waitFor(BooleanSupplier condition, double seconds) throws InterruptedException {
    // Polls in 50 ms steps of both real sleep and main-looper time, stopping as soon as the
    // condition holds; for example, 8 seconds allows up to 160 steps. It never fails on its own
    // when time runs out, so callers assert the condition afterwards.
    for (long t = 0; t < seconds * 1000 && !condition.getAsBoolean(); t += 50) {
      Thread.sleep(50);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
  }

  /** A user who agreed and logged in on an earlier start. */
  private static void saveLogin() {
    SpHelper.INSTANCE.putBoolean("is_user_agree", true);
    SpHelper.INSTANCE.putString("token", "saved-token");
    SpHelper.INSTANCE.putString("uuid", "1");
  }

  private static void loadAdConfig(int place) throws InterruptedException {
    // Initialises the app before asking for the ad config, then waits up to 5 s for the given
    // place to have a config.
    YoYoApplication.instance.init(true, false);
    AdConfigManager.getInstance().initAdConfig(RuntimeEnvironment.getApplication());
    waitFor(() -> AdConfigManager.getInstance().getAdConfig(place) != null, 5);
  }

  private static Dialog dialog() {
    // Only the newest dialog counts, and only while it shows, so a dismissed newest dialog gives
    // null even if an older one still shows.
    Dialog dialog = ShadowDialog.getLatestDialog();
    return dialog != null && dialog.isShowing() ? dialog : null;
  }

  private static String started() {
    // peek leaves the intent in the queue, so repeated calls keep returning the first activity
    // started, or null if none was.
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    return next == null ? null : next.getComponent().getClassName();
  }

  @Test
  public void firstStartShowsThePrivacyDialogAndAcceptingLogsInAsVisitorThenOffersTheLogin() throws Exception {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    // On a first start nothing is stored yet, so the privacy dialog shows straight from setup.
    assertTrue(dialog() instanceof UserLicenseDialog);

    dialog().findViewById(R.id.btn_agree).performClick();
    assertTrue(SpHelper.INSTANCE.getBoolean("is_user_agree", false));
    waitFor(() -> dialog() instanceof WxLoginFullScreenDialog, 8);

    // The default 10000 comes back only when no token is stored, so this asserts that a different
    // token was saved.
    assertFalse("10000".equals(SpHelper.INSTANCE.getString("token", "10000")));
    assertNotNull(SpHelper.INSTANCE.getString("KEY_LOCAL_CONFIG", null));
    assertTrue(dialog() instanceof WxLoginFullScreenDialog);
    // The login is only offered here, so the splash must still be running.
    assertFalse(splash.isFinishing());
  }

  @Test
  public void withTheFirstStartLoginSwitchedOffTheVisitorLoginWaitsForTheLocalConfigThenOpensTheMainScreen()
      throws Exception {
    // Copies the stub data tree into a temp directory with the switch turned off. The replace
    // matches only that exact spacing, so a file written as "firstStartLoginSwitch":1 would stay
    // unchanged.
    Path data = Files.createTempDirectory("stub-data");
    Path from = Paths.get("stubs/data");
    try (Stream<Path> files = Files.walk(from)) {
      for (Path file : (Iterable<Path>) files::iterator) {
        Path to = data.resolve(from.relativize(file).toString());
        if (Files.isDirectory(file)) {
          Files.createDirectories(to);
        } else {
          Files.write(to, new String(Files.readAllBytes(file), StandardCharsets.UTF_8)
              .replace("\"firstStartLoginSwitch\": 1", "\"firstStartLoginSwitch\": 0").getBytes(StandardCharsets.UTF_8));
        }
      }
    }
    // Set only while the activity starts and is waited on, then cleared in finally so later tests
    // run without it.
    System.setProperty("stub.data", data.toString());
    try {
      Robolectric.buildActivity(SplashActivity.class).setup();
      dialog().findViewById(R.id.btn_agree).performClick();
      waitFor(() -> started() != null, 10);
    } finally {
      System.clearProperty("stub.data");
    }
    assertEquals(MainActivity.class.getName(), started());
    assertNull(dialog());
  }

  @Test
  public void decliningThePrivacyDialogEndsTheApp() throws Exception {
    Robolectric.buildActivity(SplashActivity.class).setup();
    // The security manager records the exit code and turns System.exit into a SecurityException.
    // The empty checkPermission lets every other check pass, including putting the old manager
    // back in finally.
    SecurityManager before = System.getSecurityManager();
    // -1 marks that exit was never called, so the final assertion can tell no exit apart from
    // exit(0).
    int[] status = {-1};
    System.setSecurityManager(new SecurityManager() {
      @Override public void checkExit(int code) {
        status[0] = code;
        throw new SecurityException("exit");
      }

      @Override public void checkPermission(Permission perm) {}
    });
    try {
      dialog().findViewById(R.id.btn_cancel).performClick();
    } catch (SecurityException expected) {
      // System.exit was called
    } finally {
      System.setSecurityManager(before);
    }
    assertEquals(0, status[0]);
  }

  @Test
  public void visitorLoginFromTheLoginDialogOpensTheMainScreenWithTheTabConfig() throws Exception {
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    dialog().findViewById(R.id.btn_agree).performClick();
    waitFor(() -> dialog() instanceof WxLoginFullScreenDialog, 8);

    dialog().findViewById(R.id.btn_visitor_login).performClick();
    waitFor(() -> started() != null, 5);

    assertEquals(MainActivity.class.getName(), started());
    // Opening the main screen also finishes the splash and leaves the tab config stored under
    // tabCofig.
    assertTrue(splash.isFinishing());
    assertNotNull(SpHelper.INSTANCE.getString("tabCofig", null));
  }

  @Test
  public void theLoginDialogsWeChatAndAlipayButtonsAnswerAsWhenTheAppsAreNotInstalled() throws Exception {
    Robolectric.buildActivity(SplashActivity.class).setup();
    dialog().findViewById(R.id.btn_agree).performClick();
    waitFor(() -> dialog() instanceof WxLoginFullScreenDialog, 8);
    Dialog login = dialog();

    login.findViewById(R.id.btn_wx_login).performClick();
    // A single idle of the main looper is enough before reading the WeChat toast.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("您还未安装微信客户端", toastText());

    login.findViewById(R.id.btn_alipay_login).performClick();
    // A condition that never holds makes waitFor just let 1.5 s pass, 30 steps. This gives the
    // Alipay click time to act before the checks that the dialog stayed, nothing was bound and no
    // activity started.
    waitFor(() -> false, 1.5);
    assertTrue(login.isShowing());
    assertFalse(SpHelper.INSTANCE.getBoolean("is_bind_alipay", false));
    assertNull(started());
  }

  @Test
  public void aLaterStartWithASavedLoginShowsTheLaunchScenesSplashAdThenTheMainScreen() throws Exception {
    saveLogin();
    // The intent carries no scene extra; place 1's config is loaded before the activity is built.
    loadAdConfig(1);

    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
    assertNull(dialog());
    waitFor(() -> SpHelper.INSTANCE.getInt("ad_show_splash", 0) > 0, 5);
    // ad_show_splash counts the splash ads shown: exactly one is expected, with the ad view filled
    // and no activity started yet.
    assertEquals(1, SpHelper.INSTANCE.getInt("ad_show_splash", 0));
    assertTrue(((ViewGroup) splash.findViewById(R.id.splash_view)).getChildCount() > 0);
    assertNull(started());

    waitFor(() -> started() != null, 10);
    assertEquals(MainActivity.class.getName(), started());
  }

  @Test
  public void aLaterStartWithoutAnAdConfigForItsSceneGoesStraightToTheMainScreen() throws Exception {
    saveLogin();
    // No ad config is loaded and scene 999 is passed.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
        .putExtra(SplashActivity.KEY_AD_SCENES, 999);
    Robolectric.buildActivity(SplashActivity.class, intent).setup();
    assertNull(dialog());

    waitFor(() -> started() != null, 5);
    assertEquals(MainActivity.class.getName(), started());
  }

  @Test
  public void aLaterStartWhoseScenesAdIsNotASplashAdGoesToTheMainScreen() throws Exception {
    saveLogin();
    loadAdConfig(89);
    // place 89's ad has type 2, not the splash type 1
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
        .putExtra(SplashActivity.KEY_AD_SCENES, 89);
    Robolectric.buildActivity(SplashActivity.class, intent).setup();

    waitFor(() -> started() != null, 5);
    assertEquals(MainActivity.class.getName(), started());
  }

  @Test
  public void aTabConfigThatCannotBeLoadedShowsTheNetErrorDialogWhoseRetryOpensTheMainScreen() throws Exception {
    saveLogin();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
        .putExtra(SplashActivity.KEY_AD_SCENES, 0);
    // The app.server property points at local port 9 while the activity starts; the test expects
    // the net error dialog and no started activity.
    System.setProperty("app.server", "http://127.0.0.1:9/");
    try {
      Robolectric.buildActivity(SplashActivity.class, intent).setup();
      waitFor(() -> dialog() instanceof NetErrorDialog, 5);
      assertTrue(dialog() instanceof NetErrorDialog);
      assertNull(started());
    } finally {
      // StubServer is started again in finally, before the retry click that must then open the
      // main screen.
      StubServer.start();
    }

    dialog().findViewById(R.id.btn_retry).performClick();
    waitFor(() -> started() != null, 5);
    assertEquals(MainActivity.class.getName(), started());
  }

  @Test
  public void aLaterStartWithoutASavedLoginStaysWithTheCodesToast() throws Exception {
    // Agreement is stored but no token or uuid, and scene 0 is passed.
    SpHelper.INSTANCE.putBoolean("is_user_agree", true);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
        .putExtra(SplashActivity.KEY_AD_SCENES, 0);
    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    // One idle runs what setup posted, which is enough for the toast to show.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals("登录异常，请重启APP", toastText());
    assertNull(started());
    assertFalse(splash.isFinishing());
  }
}
