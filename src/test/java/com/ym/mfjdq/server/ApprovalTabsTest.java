/*
 * A Robolectric test logs in a new visitor at StubServer before each test and stores the token,
 * the user id and a tab config in SpHelper, then opens MainActivity on the theater tab. waitUntil,
 * also used by AnswerHomeTest, alternates real sleeps with advancing the main looper's clock until
 * a condition holds. The test checks the sizes of the tab's lists, the continue-play intent built
 * from a saved drama record and closing the recent-play panel.
 */
package com.ym.mfjdq.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.ym.mfjdq.R;
import com.zenvora.nmhj.app.util.SpHelper;
import com.zenvora.nmhj.data.model.bean.UserInfoVo22;
import com.zenvora.nmhj.network.NetworkApi;
import com.zenvora.nmhj.ui.activity.MainActivity;
import com.zenvora.nmhj.ui.activity.ShortVideoDetailApprovalActivity;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The review build's tabs of the main screen, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTabsTest {
  @Before
  public void logIn() throws Exception {
    StubServer.start();
    // nanoTime makes each device id distinct, so every test gets a new visitor with no records of
    // its own.
    UserInfoVo22 info = NetworkApi.INSTANCE.getService().visitorLogin("approval-" + System.nanoTime()).blockingFirst().getData();
    SpHelper.INSTANCE.putString("token", info.getUserInfoVo().getToken());
    SpHelper.INSTANCE.putString("uuid", String.valueOf(info.getUserInfoVo().getId()));
    // The config lists a single tab, type 18.
    SpHelper.INSTANCE.putString("tabCofig", "{\"tabConfig\":[{\"tabType\":18,\"tabName\":\"theater\"}]}");
  }

  /** Lets the main looper's clock run (lazy loads wait 300 ms) until done. */
  static void waitUntil(BooleanSupplier done, java.util.function.Supplier<String> state) throws InterruptedException {
    // At most 250 rounds, each a 20 ms real sleep that lets background threads finish and 20 ms of
    // looper time that runs delayed main-thread posts, about 5 s in all.
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }
    // The state supplier is read only for the failure message, to show what the condition last
    // saw.
    assertTrue("timed out: " + state.get(), done.getAsBoolean());
  }

  private static int count(MainActivity activity, int id) {
    RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(id)).getAdapter();
    // -1 sets a list whose adapter is not yet set apart from an empty one in the failure text.
    return adapter == null ? -1 : adapter.getItemCount();
  }

  @Test
  public void theaterTabShowsItsListsAndContinuesTheRecentDrama() throws Exception {
    // A record for drama 1003 at index 4 is saved first, so the tab has a recent drama to
    // continue.
    NetworkApi.INSTANCE.getService().saveDramaRecord(1003L, "t", "", 1, 20, 4, "", "", "", "", 0).blockingFirst();
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tabType", 18)).setup().get();
    // Waits for six hot plays, the one saved watch record and at least one hot drama; the failure
    // text also shows the short-video count.
    waitUntil(() -> count(activity, R.id.rv_hot_play) == 6
        && count(activity, R.id.rv_watch_record) == 1
        && count(activity, R.id.rv_hot_drama) > 0, () -> count(activity, R.id.rv_hot_play) + " " + count(activity, R.id.rv_short_video)
        + " " + count(activity, R.id.rv_watch_record) + " " + count(activity, R.id.rv_hot_drama));
    // page 1 (six dramas) fills the grid; the list below takes the pages from 2 on
    assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_recent_record).getVisibility());

    activity.findViewById(R.id.tv_continue_play).performClick();
    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(ShortVideoDetailApprovalActivity.class.getName(), started.getComponent().getClassName());
    // The drama extra is JSON; finding id 1003 and index 4 in it shows the saved record was passed
    // on.
    assertTrue(started.getStringExtra("drama"), started.getStringExtra("drama").contains("\"id\":1003"));
    assertTrue(started.getStringExtra("drama").contains("\"index\":4"));

    Thread.sleep(510); // a second click within 500 ms is dropped
    activity.findViewById(R.id.iv_close_recent).performClick();
    // The close button hides the whole recent-play panel.
    assertEquals(View.GONE, activity.findViewById(R.id.layout_recent_play).getVisibility());
  }
}
