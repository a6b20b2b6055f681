/*
 * Drives the VIP purchase page under Robolectric against StubServer. Each test logs in a fresh
 * visitor whose tab config holds only the mine tab, opens MainActivity on tab type 4 and taps
 * through to the package list. Tests then act on the page and check results on two sides: the
 * views, toasts and dialogs on screen, and the orders the server recorded on the visitor's User.
 * Preferences written through SpHelper set up each case (bound pay accounts, member type, saved
 * offer windows), and the main looper is idled after each step so posted work and replies land
 * before any assertion.
 */
package com.ym.mfjdq.server;

import static com.ym.mfjdq.server.MineTabTest.logInVisitor;
import static com.ym.mfjdq.server.MineTabTest.waitUntil;
import static com.ym.mfjdq.tools.Toasts.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.a.a;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.ym.mfjdq.R;
import com.ym.mfjdq.wxapi.WXPayEntryActivity;
import com.zenvora.nmhj.app.YoYoApplication;
import com.zenvora.nmhj.app.util.SpHelper;
import com.zenvora.nmhj.app.util.WxLoginHelper;
import com.zenvora.nmhj.ui.activity.MainActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The VIP page from the mine tab: packages, paying (which ends unpaid), and the purchase checks. */
@RunWith(RobolectricTestRunner.class)
public class OpenVipTest {
  /**
   * The server's record of the logged-in visitor; its orders list grows as the page places orders,
   * so tests wait on its size.
   */
  private AppEndpoints.User user;
  private MainActivity activity;

  /**
   * Runs before every test; the nanoTime device name gives each test its own visitor, so orders
   * from one test are not counted in another.
   */
  @Before
  public void openVip() throws Exception {
    StubServer.start();
    user = logInVisitor("vip-test-" + System.nanoTime(), "{\"tabConfig\":[{\"tabType\":4,\"tabName\":\"mine\"}]}");
    activity = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("tabType", 4)).setup().get();
    // Tapping iv_extra on the mine tab opens the VIP page; the wait holds until its card list
    // exists with exactly three packages, which the tests index into (position 2 is the auto-renew
    // card).
    click(R.id.iv_extra);
    waitUntil(() -> activity.findViewById(R.id.vipRecyclerView) != null
        && ((RecyclerView) activity.findViewById(R.id.vipRecyclerView)).getAdapter().getItemCount() == 3);
  }

  /** Clicks within 500 ms of the last handled one are dropped. */
  private void click(int id) throws InterruptedException {
    // Sleeping 510 ms of real time lets the previous click's 500 ms window lapse so this click
    // counts; idling the main looper afterwards runs the work the click posted.
    Thread.sleep(510);
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private String price() {
    return ((TextView) activity.findViewById(R.id.tv_price)).getText().toString();
  }

  @Test
  public void customerServiceOpensItsWebPage() throws Exception {
    click(R.id.btn_customer_service);
    waitUntil(() -> activity.findViewById(R.id.web_view) != null);
    assertEquals("会员客服", ((TextView) activity.findViewById(R.id.web_title)).getText().toString());
    assertTrue(shadowOf((android.webkit.WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl()
        .contains("/h5/kefu/"));
  }

  @Test
  public void alipayPaymentMakesAnOrderAndEndsUnpaid() throws Exception {
    // The first card is selected when the page opens, so its price shows before any tap.
    assertEquals("￥19.9", price());
    // With Alipay marked bound, the tap skips the auth step that checksBeforePaying exercises and
    // goes straight to ordering.
    SpHelper.INSTANCE.putBoolean("is_bind_alipay", true);
    click(R.id.btn_pay);
    waitUntil(() -> user.orders.size() == 1);
    JsonObject order = user.orders.get(0);
    // The recorded order carries payType "1" for the default Alipay choice and configId "1" for
    // the default card.
    assertEquals("1", order.get("payType").getAsString());
    assertEquals("1", order.get("configId").getAsString());
    assertFalse(order.get("paid").getAsBoolean());
    // The short wait and idle let the unpaid answer reach the page before the second tap.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    // The unpaid answer ends the attempt: the next tap orders again instead of "paying, please wait".
    click(R.id.btn_pay);
    waitUntil(() -> user.orders.size() == 2);
    // memberType still reads the default 0 because no paid answer arrived.
    assertEquals(0, SpHelper.INSTANCE.getInt("memberType", 0));
  }

  @Test
  public void autoRenewCardAsksForARecurringOrder() throws Exception {
    RecyclerView cards = activity.findViewById(R.id.vipRecyclerView);
    // Measuring and laying out the list by hand creates view holders, so
    // findViewHolderForAdapterPosition has one to return for position 2.
    cards.measure(1080, 1920);
    cards.layout(0, 0, 1080, 1920);
    cards.findViewHolderForAdapterPosition(2).itemView.performClick();
    // Selecting the third card puts its recurring terms into the agreement text.
    assertTrue(((TextView) activity.findViewById(R.id.tv_agreement)).getText().toString().contains("￥15/30天"));
    SpHelper.INSTANCE.putBoolean("is_bind_alipay", true);
    click(R.id.btn_pay);
    // With the agreement box unchecked the tap only toasts; no order reaches the server until the
    // box is checked.
    assertEquals("请先同意协议", toastText());
    ((android.widget.CheckBox) activity.findViewById(R.id.check_agree)).setChecked(true);
    click(R.id.btn_pay);
    waitUntil(() -> user.orders.size() == 1);
    assertTrue(user.orders.get(0).get("autoRenew").getAsBoolean());
  }

  @Test
  public void checksBeforePaying() throws Exception {
    // An unbound Alipay account logs in first: the auth sign is requested, and the stand-in SDK cancels.
    click(R.id.btn_pay);
    // The fixed wait gives any order request time to arrive; none does, because no bound account
    // exists yet.
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(user.orders.isEmpty());

    SpHelper.INSTANCE.putBoolean("is_bind_alipay", true);
    // memberType 6 makes the tap stop at the lifetime-member toast, before any order.
    SpHelper.INSTANCE.putInt("memberType", 6);
    click(R.id.btn_pay);
    assertEquals("您已经是终身会员，无需再购买", toastText());
    Thread.sleep(300);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(user.orders.isEmpty());
  }

  @Test
  public void wechatPaymentNeedsWechatAndAPaidAnswerShowsSuccess() throws Exception {
    click(R.id.layout_wx_pay);
    // Selecting WeChat alone shows no toast; the binding matters only at pay time.
    assertEquals(null, toastText());
    SpHelper.INSTANCE.putBoolean("is_bind_wx", true);
    click(R.id.btn_pay);
    waitUntil(() -> user.orders.size() == 1);
    assertEquals("2", user.orders.get(0).get("payType").getAsString());
    // The order reaches the server first; the client check and its toast follow.
    waitUntil(() -> "您还未安装微信客户端".equals(toastText()));

    // Only a test answers paid: WeChat's callback posts 0.
    YoYoApplication.appViewModelInstance.wxPayResult().setValue(0);
    shadowOf(Looper.getMainLooper()).idle();
    // The latest dialog is the one the paid answer opened, and its title confirms success.
    TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title);
    assertEquals("开通成功", title.getText().toString());
  }

  @Test
  public void wechatsCancelledPaymentAnswerShowsPayFail() throws Exception {
    click(R.id.layout_wx_pay);
    // WeChat's answer as its SDK checks it: the resp's bundle, WeChat's token and package, the SDK's checksum (a.a).
    PayResp resp = new PayResp();
    // -2 is the WeChat SDK's user-cancel code.
    resp.errCode = -2;
    Bundle bundle = new Bundle();
    resp.toBundle(bundle);
    String content = "weixin://sendresp?appid=" + WxLoginHelper.WX_APP_ID;
    Intent answer = new Intent().setClassName("com.ym.mfjdq", WXPayEntryActivity.class.getName()).putExtras(bundle)
        .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_mmessage_content", content)
        .putExtra("_mmessage_sdkVersion", Build.SDK_INT).putExtra("_mmessage_appPackage", "com.tencent.mm")
        .putExtra("_mmessage_checksum", a.a(content, Build.SDK_INT, "com.tencent.mm"));
    // The entry activity has to be exported for WeChat to start it from outside the app.
    assertTrue(activity.getPackageManager().resolveActivity(answer, 0).activityInfo.exported);
    // Starting WXPayEntryActivity with this answer makes it finish itself, and the pay-fail dialog
    // is then the latest shown.
    WXPayEntryActivity payEntry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(payEntry.isFinishing());
    TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title);
    assertEquals("支付失败", title.getText().toString());
  }

  @Test
  public void anOfferThatRunsOutRenewsTheWindowOfItsOwnCardType() throws Exception {
    // The month card (type 1, the first card) has 15 s left; the year card's window comes first in the saved list.
    long end = System.currentTimeMillis() + 15_000;
    SpHelper.INSTANCE.putString("Preferentia_End_list", "[{\"cardType\":2,\"endTime\":0,\"isOpenActivity\":true,\"preferentialHour\":1},"
        + "{\"cardType\":1,\"endTime\":" + end + ",\"isOpenActivity\":true,\"preferentialHour\":2}]");
    // Leaving offers the discount again; accepting reloads the saved windows and counts the month card down.
    click(R.id.btn_back);
    // Confirming the leave dialog's offer reloads the saved windows.
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_confirm).performClick();
    waitUntil(() -> activity.findViewById(R.id.layout_count_down).getVisibility() == View.VISIBLE);
    // The month card shows its offer price while its window runs.
    assertEquals("￥14.90", price());
    // Advancing the looper 16 s passes the 15 s end, so the countdown finishes and the price
    // returns to 19.90.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(16));
    assertEquals("￥19.90", price());
    String saved = SpHelper.INSTANCE.getString("Preferentia_End_list");
    com.google.gson.JsonArray windows = com.google.gson.JsonParser.parseString(saved).getAsJsonArray();
    // The first entry (card type 2) keeps endTime 0, while the month card's window moves more than
    // an hour past its old end: the renewal went to the matching card type, not to the list's
    // first entry.
    assertEquals(0L, windows.get(0).getAsJsonObject().get("endTime").getAsLong());
    assertTrue(windows.get(1).getAsJsonObject().get("endTime").getAsLong() > end + 3_600_000);
  }
}
