/*
 * Robolectric tests open MainActivity on the mine tab, or ComplaintActivity, as a new visitor and
 * check both the screen and what StubServer holds for that user in AppEndpoints.USERS: cash,
 * ingots, withdrawals and complaints. logInVisitor, also used by AnswerHomeTest, logs the visitor
 * in and writes its token, id and tab config to SpHelper; it runs before any activity is built.
 * waitUntil here only runs main-looper work that is already due, unlike the version in
 * ApprovalTabsTest, which also moves the clock on. Clicks that the mine tab handles go through
 * click, which waits past its 500 ms guard.
 */
package com.ym.mfjdq.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.ym.mfjdq.R;
import com.zenvora.nmhj.app.YoYoApplication;
import com.zenvora.nmhj.app.util.SpHelper;
import com.zenvora.nmhj.data.model.bean.UserInfoVo22;
import com.zenvora.nmhj.network.NetworkApi;
import com.zenvora.nmhj.ui.activity.ComplaintActivity;
import com.zenvora.nmhj.ui.activity.MainActivity;
import com.zenvora.nmhj.ui.widget.StarBar;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab's withdrawals and the complaint form, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
  private AppEndpoints.User user;

  @Before
  public void logIn() throws Exception {
    StubServer.start();
    user = logInVisitor("mine-test-" + System.nanoTime(), "{\"tabConfig\":[{\"tabType\":4,\"tabName\":\"mine\"}]}");
  }

  /** A new visitor logged in at the stand-in server and stored as the login page stores it, with this tab config. */
  static AppEndpoints.User logInVisitor(String device, String tabConfig) {
    // blockingFirst waits on the test thread for the login reply.
    UserInfoVo22 info = NetworkApi.INSTANCE.getService().visitorLogin(device).blockingFirst().getData();
    SpHelper.INSTANCE.putString("token", info.getUserInfoVo().getToken());
    SpHelper.INSTANCE.putString("uuid", String.valueOf(info.getUserInfoVo().getId()));
    SpHelper.INSTANCE.putString("tabCofig", tabConfig);
    // The server keys its users by "visitor:" plus the device, which gives the record that the
    // assertions read directly.
    return AppEndpoints.USERS.get("visitor:" + device);
  }

  static void waitUntil(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
      Thread.sleep(20);
      // idle runs only tasks already due; the real sleep leaves time for background replies to be
      // posted.
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue("timed out", done.getAsBoolean());
  }

  private MainActivity openMine() throws InterruptedException {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tabType", 4)).setup().get();
    TextView cash = activity.findViewById(R.id.tv_redbag_num);
    RecyclerView amounts = activity.findViewById(R.id.recycler_view_withdraw);
    // The tab is ready once the new visitor's cash of 0.50 and the four withdraw amounts have
    // loaded.
    waitUntil(() -> cash.getText().toString().equals("0.50") && amounts.getAdapter().getItemCount() == 4);
    return activity;
  }

  private static void chooseAmount(MainActivity activity, int index) {
    RecyclerView amounts = activity.findViewById(R.id.recycler_view_withdraw);
    // Measuring and laying out by hand gives the list a size, so it creates view holders; without
    // a layout findViewHolderForAdapterPosition returns null.
    amounts.measure(1080, 1920);
    amounts.layout(0, 0, 1080, 1920);
    amounts.findViewHolderForAdapterPosition(index).itemView.performClick();
  }

  /** The mine tab drops a click within 500 ms of the last one it handled. */
  private static void click(View view) throws InterruptedException {
    Thread.sleep(510);
    view.performClick();
  }

  private static String tips(MainActivity activity) {
    return ((TextView) activity.findViewById(R.id.tv_current_tips)).getText().toString();
  }

  @Test
  public void alipayWithdrawReachesTheServerAndShowsInTheRecords() throws Exception {
    MainActivity activity = openMine();
    // A new visitor starts with 12000 ingots, shown with their worth in cash.
    assertEquals("12000（约1.20元）", ((TextView) activity.findViewById(R.id.tv_ingots_bg)).getText().toString());
    // Amount 0 is 0.3, so the withdrawal takes the cash from 0.50 to 0.20.
    chooseAmount(activity, 0);
    click(activity.findViewById(R.id.tv_alipay_withdraw));
    TextView cash = activity.findViewById(R.id.tv_redbag_num);
    waitUntil(() -> cash.getText().toString().equals("0.20"));
    assertEquals("提现成功", tips(activity));
    assertEquals(0.2, user.userHaveCashNum, 1e-9);

    click(activity.findViewById(R.id.tv_withdrawl_record));
    waitUntil(() -> ShadowDialog.getLatestDialog() != null
        && ShadowDialog.getLatestDialog().findViewById(R.id.ll_withdraw_records) != null);
    Dialog records = ShadowDialog.getLatestDialog();
    // The record just made is the first row of the records dialog.
    TextView row = (TextView) ((android.view.ViewGroup) records.findViewById(R.id.ll_withdraw_records)).getChildAt(0);
    assertTrue(row.getText().toString(), row.getText().toString().endsWith("0.3元 支付宝提现 提现成功"));
  }

  @Test
  public void withdrawsTheCodeRefusesNeverReachTheServer() throws Exception {
    MainActivity activity = openMine();
    // With no amount chosen, the tab asks for one.
    click(activity.findViewById(R.id.tv_wechat_withdraw));
    assertEquals("请选择提现金额", tips(activity));
    // Amount 2 is more than the 0.50 cash, so the tab refuses this time.
    chooseAmount(activity, 2);
    click(activity.findViewById(R.id.tv_wechat_withdraw));
    assertEquals("余额不足，无法提现", tips(activity));
    // The sleep and idle give any request time to arrive before the server's withdrawals are
    // checked empty.
    Thread.sleep(200);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(user.withdrawals.isEmpty());
  }

  @Test
  public void ingotsWithdrawAskedByAnotherTabUsesTheIngots() throws Exception {
    // The flag in the app-wide view model is set before the tab opens, so the tab starts in ingots
    // mode.
    YoYoApplication.appViewModelInstance.getShowIngotsWithdraw().setValue(true);
    MainActivity activity = openMine();
    assertEquals("提现来源：元宝", ((TextView) activity.findViewById(R.id.tv_progress_copy)).getText().toString());
    chooseAmount(activity, 1);
    click(activity.findViewById(R.id.tv_wechat_withdraw));
    // Amount 1 takes the ingots from 12000 to 2000, i.e. 10000 ingots, while the cash stays at
    // 0.5.
    waitUntil(() -> user.userHaveYuanBaoNum == 2000);
    JsonObject record = user.withdrawals.get(0);
    // Type 2 marks the withdrawal as coming from ingots.
    assertEquals(2, record.get("type").getAsInt());
    assertEquals(0.5, user.userHaveCashNum, 1e-9);
  }

  @Test
  public void cashWithdrawAskedOnTheTaskTabOpensTheMineTab() throws Exception {
    // Two tabs, task and mine, with the activity opening on task.
    SpHelper.INSTANCE.putString("tabCofig", "{\"tabConfig\":[{\"tabType\":2,\"tabName\":\"task\"},{\"tabType\":4,\"tabName\":\"mine\"}]}");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tabType", 2)).setup().get();
    // The task tab's withdraw button switches to the mine tab in cash mode.
    click(activity.findViewById(R.id.btn_task_to_withdrawl));
    waitUntil(() -> activity.findViewById(R.id.tv_progress_copy) != null);
    assertEquals("提现来源：现金", ((TextView) activity.findViewById(R.id.tv_progress_copy)).getText().toString());
    // The withdraw dialog flag is left false after the switch.
    assertEquals(false, YoYoApplication.appViewModelInstance.getShowWithdrawDialog().getValue());
  }

  @Test
  public void backFromTheVipPageShowsTheMineTabAgain() throws Exception {
    SpHelper.INSTANCE.putString("tabCofig", "{\"tabConfig\":[{\"tabType\":2,\"tabName\":\"task\"},{\"tabType\":4,\"tabName\":\"mine\"}]}");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tabType", 2)).setup().get();
    ((ViewGroup) activity.findViewById(R.id.main_tab_bar)).getChildAt(1).performClick();
    // Clicking the second entry of the tab bar shows the mine tab, whose extra icon opens the VIP
    // page.
    waitUntil(() -> activity.findViewById(R.id.iv_extra) != null);
    click(activity.findViewById(R.id.iv_extra));
    waitUntil(() -> activity.findViewById(R.id.vipRecyclerView) != null);
    // Back from the VIP page must bring the mine tab back, found again by its extra icon.
    activity.getOnBackPressedDispatcher().onBackPressed();
    waitUntil(() -> activity.findViewById(R.id.iv_extra) != null);
  }

  private ComplaintActivity openComplaint() {
    return Robolectric.buildActivity(ComplaintActivity.class).setup().get();
  }

  @Test
  public void complaintIsKeptByTheServer() throws Exception {
    ComplaintActivity activity = openComplaint();
    RecyclerView types = activity.findViewById(R.id.rv_complaint_type);
    types.measure(1080, 1920);
    types.layout(0, 0, 1080, 1920);
    // Types 2 and 0 are chosen; the server keeps them as one string of two labels joined by a
    // comma.
    types.findViewHolderForAdapterPosition(2).itemView.performClick();
    types.findViewHolderForAdapterPosition(0).itemView.performClick();
    ((StarBar) activity.findViewById(R.id.star_bar)).getChildAt(4).performClick();
    ((TextView) activity.findViewById(R.id.et_description)).setText("video stops");
    ((TextView) activity.findViewById(R.id.et_contact)).setText("13800000000");
    // The form finishes itself once the server has accepted the complaint, which is what the wait
    // looks for.
    activity.findViewById(R.id.btn_submit).performClick();
    waitUntil(activity::isFinishing);
    JsonObject complaint = user.complaints.get(0);
    // Clicking the fifth star gives an evaluation of 5.
    assertEquals(5, complaint.get("experienceEvaluation").getAsInt());
    assertEquals("\u529f\u80fd\u95ee\u9898,\u5e7f\u544a\u592a\u591a", complaint.get("problemType").getAsString());
    assertEquals("video stops", complaint.get("problemDescription").getAsString());
    assertEquals("13800000000", complaint.get("contact").getAsString());
  }

  @Test
  public void complaintWithoutTypeOrDescriptionIsRefused() throws Exception {
    ComplaintActivity activity = openComplaint();
    // The first submit has no type and no description.
    activity.findViewById(R.id.btn_submit).performClick();
    RecyclerView types = activity.findViewById(R.id.rv_complaint_type);
    types.measure(1080, 1920);
    types.layout(0, 0, 1080, 1920);
    types.findViewHolderForAdapterPosition(1).itemView.performClick();
    // The second has a type but still no description.
    activity.findViewById(R.id.btn_submit).performClick();
    ((TextView) activity.findViewById(R.id.et_description)).setText("x".repeat(161));
    // The third has a 161-character description.
    activity.findViewById(R.id.btn_submit).performClick();
    // The sleep and idle give any request time to arrive before checking that the form stayed open
    // and nothing was kept.
    Thread.sleep(200);
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(activity.isFinishing());
    assertTrue(user.complaints.isEmpty());
  }

  @Test
  public void customerServiceEntryShowsAsTheConfigSays() throws Exception {
    ComplaintActivity activity = openComplaint();
    View service = activity.findViewById(R.id.tv_customer_service);
    // The customer-service entry shows only once the config has loaded and says to show it.
    waitUntil(() -> service.getVisibility() == View.VISIBLE);
    service.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // The dialog shows the service contact taken from the config.
    assertEquals("客服微信：kefu_wx_01", ((TextView) dialog.findViewById(R.id.tv_service_wx)).getText().toString());
  }
}
