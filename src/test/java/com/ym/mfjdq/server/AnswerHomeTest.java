package com.ym.mfjdq.server;

import static com.ym.mfjdq.server.MineTabTest.logInVisitor;
import static com.ym.mfjdq.server.ApprovalTabsTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.ym.mfjdq.R;
import com.zenvora.nmhj.app.YoYoApplication;
import com.zenvora.nmhj.app.util.SpHelper;
import com.zenvora.nmhj.app.util.TimeUtil;
import com.zenvora.nmhj.home.customview.AnswerItemView;
import com.zenvora.nmhj.ui.activity.MainActivity;
import com.zenvora.nmhj.ui.widget.dialog.AnswerRewardDialog;
import com.zenvora.nmhj.ui.widget.dialog.CheckInHintDialog;
import com.zenvora.nmhj.ui.widget.dialog.DoubleRewardDialog;
import com.zenvora.nmhj.ui.widget.dialog.EverydayWithdrawDialog;
import com.zenvora.nmhj.utils.AdConfigManager;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The review build's answer home (the draw-video feed with its quizzes), against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AnswerHomeTest {
  private AppEndpoints.User user;
  private MainActivity activity;

  @Before
  public void openHome() throws Exception {
    StubServer.start();
    // the click guard outlives each test while the looper's clock starts again: an earlier test's click is let lapse
    ReflectionHelpers.setStaticField(TimeUtil.class, "lastClick", 0L);
    user = logInVisitor("answer-" + System.nanoTime(), "{\"tabConfig\":[{\"tabType\":1,\"tabName\":\"answer\"}]}");
    SpHelper.INSTANCE.putBoolean("wx_login_status", true);
    YoYoApplication.getInstance().init(true, false);
    AdConfigManager.getInstance().initAdConfig(RuntimeEnvironment.getApplication());
    waitUntil(() -> AdConfigManager.getInstance().getAdConfig(9) != null, () -> "no ad config");
    activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tabType", 1)).setup().get();
    // the feed's settings start the red-packet ring; the answer totals set the cash a right answer earns
    waitUntil(() -> text(R.id.tv_red_packet_count).equals("0/3") && !text(R.id.tv_withdraw_left).isEmpty(),
        () -> text(R.id.tv_red_packet_count) + " " + text(R.id.tv_withdraw_left));
  }

  private String text(int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void rightAnswerEarnsCashAndWrongAnswerResetsTheStreak() throws Exception {
    double cash = user.userHaveCashNum;
    activity.findViewById(R.id.draw_video_entry).performClick();
    waitUntil(() -> activity.findViewById(R.id.item1) != null, () -> "no quiz");
    // page 0's right option is the first
    activity.findViewById(R.id.item1).performClick();
    waitUntil(() -> user.userHaveCashNum > cash && text(R.id.tv_right_num).equals("1"),
        () -> user.userHaveCashNum + " " + text(R.id.tv_right_num));
    assertEquals(cash + 0.05, user.userHaveCashNum, 0.0001);
    assertEquals(1, AnswerItemView.sRightNumber);
    // an answered quiz turns to the next video after 5 s; page 1's right option is the second
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    waitUntil(() -> activity.findViewById(R.id.item1) != null, () -> "no quiz");
    activity.findViewById(R.id.item1).performClick();
    waitUntil(() -> user.totalAnswers == 2 && text(R.id.tv_error_num).equals("1"), () -> user.totalAnswers + " " + text(R.id.tv_error_num));
    assertEquals(cash + 0.05, user.userHaveCashNum, 0.0001);
    assertEquals(0, AnswerItemView.sRightNumber);
  }

  @Test
  public void redPacketRingFillsAndItsRewardIsClaimed() throws Exception {
    ProgressBar laps = activity.findViewById(R.id.pb_red_packet);
    activity.findViewById(R.id.video_red_packet_layout).performClick();
    assertTrue(ShadowDialog.getLatestDialog() == null);
    for (int lap = 1; lap <= 3; lap++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
      assertEquals(lap, laps.getProgress());
    }
    assertEquals("3/3", text(R.id.tv_red_packet_count));
    double cash = user.userHaveCashNum;
    Thread.sleep(510);
    activity.findViewById(R.id.video_red_packet_layout).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(String.valueOf(dialog), dialog instanceof AnswerRewardDialog);
    dialog.findViewById(R.id.btn_dialog_cancel).performClick();
    waitUntil(() -> user.userHaveCashNum > cash, () -> String.valueOf(user.userHaveCashNum));
  }

  @Test
  public void theRedPacketPopsUpByItselfAMinuteAfterTheFeedOpens() throws Exception {
    // the countdown starts a minute after the view is set up and runs the feed's first popup time, 5 s
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(66));
    assertTrue(String.valueOf(ShadowDialog.getLatestDialog()), ShadowDialog.getLatestDialog() instanceof AnswerRewardDialog);
  }

  @Test
  public void doubleRewardComesThroughTwoRewardAds() throws Exception {
    int ingots = user.userHaveYuanBaoNum;
    activity.findViewById(R.id.relive_double_layout).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4)); // the reward video plays 3 s
    waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DoubleRewardDialog, () -> String.valueOf(ShadowDialog.getLatestDialog()));
    assertTrue(user.userHaveYuanBaoNum > ingots);
    int afterFirst = user.userHaveYuanBaoNum;
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_primary).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    waitUntil(() -> user.userHaveYuanBaoNum > afterFirst, () -> String.valueOf(user.userHaveYuanBaoNum));
    // the double's report puts the cash at 1.29; the label shows the gain over the 0.5 shown before
    waitUntil(() -> text(R.id.tv_cash_reward).equals("+0.79元"), () -> text(R.id.tv_cash_reward));
  }

  @Test
  public void everydayWithdrawAndAlipaySignOpenTheirDialogs() throws Exception {
    activity.findViewById(R.id.everyday_withdraw_layout).performClick();
    assertTrue(ShadowDialog.getLatestDialog() instanceof EverydayWithdrawDialog);
    ShadowDialog.getLatestDialog().dismiss();
    Thread.sleep(510);
    // the sign info loads with the home page; a click before it has come only asks for it again
    waitUntil(() -> {
      activity.findViewById(R.id.alipay_window).performClick();
      return ShadowDialog.getLatestDialog() instanceof CheckInHintDialog;
    }, () -> String.valueOf(ShadowDialog.getLatestDialog()));
  }
}
