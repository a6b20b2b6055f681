/*
 * Collects typed references to the answer-home views in one pass. bind casts the given root to
 * FrameLayout and hands it to the private constructor, which calls the generic find once per
 * field. find takes its return type from the field being assigned, so a view of another class
 * fails with ClassCastException at that assignment. Four included sections are wrapped in Include
 * or one of its two subclasses. Each wrapper keeps the section's root, and each subclass also
 * looks up one more view below that root. inflate creates the layout detached, adds it to the
 * parent when asked, then binds it.
 */
package com.zenvora.nmhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ym.mfjdq.R;
import com.zenvora.nmhj.ui.widget.BarrageView;
import org.libpag.PAGView;

/**
 * Typed access to the views of R.layout.fragment_toutiao_video_shell, the answer home: its entry windows, the
 * red-packet ring and counters, the reward tips and the draw feed's container. Some views stand under two or three
 * fields (the red-packet progress and its count), as the fragment reads them. bind throws when a view is absent.
 */
public final class FragmentToutiaoVideoShellBinding implements ViewBinding {
  /**
   * The FrameLayout passed to bind, returned by getRoot; every other lookup starts from it.
   */
  @NonNull
  private final FrameLayout rootView;
  /**
   * Declared as plain View, so any view class under this id is accepted; the same holds for each
   * field typed View here.
   */
  @NonNull
  public final View alipayWindowBg;
  @NonNull
  public final View alipayReceived;
  @NonNull
  public final View wechatWindow;
  @NonNull
  public final View wechatIcon;
  /**
   * PAGView comes from the libpag library; the id must name that class or a subclass.
   */
  @NonNull
  public final PAGView alipayPag;
  @NonNull
  public final TextView alipayMoney;
  @NonNull
  public final TextView wechatMoney;
  @NonNull
  public final TextView withdrawText;
  @NonNull
  public final TextView wechatTip;
  @NonNull
  public final ImageView guideWechat;
  @NonNull
  public final ImageView guideAlipay;
  @NonNull
  public final ImageView guideIngots;
  @NonNull
  public final View viewRewardTip;
  /**
   * The RelativeLayout type is enforced by the cast at assignment, so changing this view's class
   * in the layout breaks bind.
   */
  @NonNull
  public final RelativeLayout rltIngotsAnimationParentView;
  @NonNull
  public final ImageView imgIngots;
  @NonNull
  public final ImageView imgIngotsWithdraw;
  @NonNull
  public final View redPacketLayout;
  @NonNull
  public final View redPacketIcon;
  @NonNull
  public final TextView redPacketText;
  @NonNull
  public final View tipCloseView;
  @NonNull
  public final View tipLayout;
  @NonNull
  public final View luckyGoldIcon;
  @NonNull
  public final View videoRedPacketLayout;
  @NonNull
  public final View cashLayout;
  @NonNull
  public final View cashIcon;
  @NonNull
  public final View drawVideoEntry;
  @NonNull
  public final View alipayWindow;
  @NonNull
  public final View everydayWithdrawLayout;
  @NonNull
  public final View sideEntryView;
  @NonNull
  public final View wechatTaskLayout;
  /**
   * Looked up under its own id, like the two progress fields after it. Each id must name a
   * ProgressBar or a subclass, or the assignment throws ClassCastException.
   */
  @NonNull
  public final ProgressBar pbRedPacket;
  @NonNull
  public final ProgressBar redPacketProgressSmall;
  @NonNull
  public final ProgressBar cpvRedPacket;
  @NonNull
  public final TextView tvRedPacketCount;
  @NonNull
  public final FrameLayout flRedPacket;
  @NonNull
  public final View redPacketAnchor;
  @NonNull
  public final View leftEntry;
  @NonNull
  public final RelativeLayout rltRedPackedAnimationParentView;
  @NonNull
  public final ImageView imgWithdrawLeft;
  @NonNull
  public final View redPacketAnimationLayout;
  @NonNull
  public final View withdrawEntryView;
  @NonNull
  public final View doubleRewardTag;
  @NonNull
  public final View guideLayout;
  @NonNull
  public final TextView rewardAmountText;
  /**
   * A project widget; the view under barrage_view must be that class or a subclass.
   */
  @NonNull
  public final BarrageView barrageView;
  /**
   * Typed CheckBox like switchBarrage below, so both ids must name checkable views of that class.
   */
  @NonNull
  public final CheckBox barrageInputCheck;
  @NonNull
  public final TextView tvAddCash;
  @NonNull
  public final TextView tvWithdrawLeft;
  @NonNull
  public final TextView tvRightNum;
  @NonNull
  public final TextView tvErrorNum;
  @NonNull
  public final TextView tvAddIngots;
  @NonNull
  public final TextView tvIngotsBg;
  @NonNull
  public final View clIngots;
  @NonNull
  public final View llAddIngots;
  @NonNull
  public final View answerActivityView;
  @NonNull
  public final View luckyGoldCover;
  @NonNull
  public final View rewardCashView;
  @NonNull
  public final View yuanbaoRewardView;
  @NonNull
  public final TextView tvWatchAdYuanbao;
  @NonNull
  public final TextView tvCashReward;
  @NonNull
  public final TextView tvYuanbaoReward;
  @NonNull
  public final CheckBox switchBarrage;
  @NonNull
  public final View layoutInitFail;
  @NonNull
  public final View llContent;
  @NonNull
  public final View imgCenterRightEverydayWithdraw;
  @NonNull
  public final View layoutGoldWindow;
  @NonNull
  public final View layoutRedbagWindow;
  @NonNull
  public final View layoutShortVideoWindow;
  @NonNull
  public final View layoutEverydayWindow;
  @NonNull
  public final View imgLuckyGold;
  /**
   * Include keeps only the root of the included section; the views inside it are reached through
   * that root.
   */
  @NonNull
  public final Include layoutReward;
  @NonNull
  public final Include reliveDoubleLayout;
  /**
   * Besides its root, this wrapper also resolves ivHand inside the section.
   */
  @NonNull
  public final IncludeHand cslCenterRightDoubleAward;
  @NonNull
  public final IncludeTip redPacketTipLayout;
  /** An included layout: its root, and the views the fragment reads in it. */
  public static class Include {
    /**
     * The view found under the include's id; find already checked it is not null.
     */
    @NonNull
    public final View root;

    /**
     * Package-private, so only code in this package can create a wrapper.
     */
    Include(@NonNull View root) {
      this.root = root;
    }

    @NonNull
    public View getRoot() {
      return root;
    }
  }

  /**
   * Searches only inside the wrapped root, so iv_hand must lie within that section; a view with
   * that id elsewhere on the screen is not found.
   */
  public static final class IncludeHand extends Include {
    @NonNull
    public final ImageView ivHand;

    IncludeHand(@NonNull View root) {
      super(root);
      // The generic find infers ImageView from the field's type.
      ivHand = find(root, R.id.iv_hand);
    }
  }

  public static final class IncludeTip extends Include {
    @NonNull
    public final TextView redPacketTip;

    IncludeTip(@NonNull View root) {
      super(root);
      // Like ivHand, red_packet_tip is found only below this wrapper's root.
      redPacketTip = find(root, R.id.red_packet_tip);
    }
  }

  /**
   * T is erased to View at run time, so this cast never fails. The ClassCastException for a wrong
   * type is raised where the caller assigns the result to a typed field.
   */
  @SuppressWarnings("unchecked")
  private static <T extends View> T find(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      // The message carries the package:type/name form of the id, so the missing view can be
      // identified.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return (T) view;
  }

  /**
   * Looks the views up in field order, so the first absent id in this sequence is the one
   * reported. If a lookup throws, the half-built object is never returned.
   */
  private FragmentToutiaoVideoShellBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    alipayWindowBg = find(rootView, R.id.alipay_window_bg);
    alipayReceived = find(rootView, R.id.alipay_received);
    wechatWindow = find(rootView, R.id.wechat_window);
    wechatIcon = find(rootView, R.id.wechat_icon);
    alipayPag = find(rootView, R.id.alipay_pag);
    alipayMoney = find(rootView, R.id.alipay_money);
    wechatMoney = find(rootView, R.id.wechat_money);
    withdrawText = find(rootView, R.id.withdraw_text);
    wechatTip = find(rootView, R.id.wechat_tip);
    guideWechat = find(rootView, R.id.guide_wechat);
    guideAlipay = find(rootView, R.id.guide_alipay);
    guideIngots = find(rootView, R.id.guide_ingots);
    viewRewardTip = find(rootView, R.id.view_reward_tip);
    rltIngotsAnimationParentView = find(rootView, R.id.rlt_ingots_animation_parent_view);
    imgIngots = find(rootView, R.id.img_ingots);
    imgIngotsWithdraw = find(rootView, R.id.img_ingots_withdraw);
    redPacketLayout = find(rootView, R.id.red_packet_layout);
    redPacketIcon = find(rootView, R.id.red_packet_icon);
    redPacketText = find(rootView, R.id.red_packet_text);
    tipCloseView = find(rootView, R.id.tip_close_view);
    tipLayout = find(rootView, R.id.tip_layout);
    luckyGoldIcon = find(rootView, R.id.lucky_gold_icon);
    videoRedPacketLayout = find(rootView, R.id.video_red_packet_layout);
    cashLayout = find(rootView, R.id.cash_layout);
    cashIcon = find(rootView, R.id.cash_icon);
    drawVideoEntry = find(rootView, R.id.draw_video_entry);
    alipayWindow = find(rootView, R.id.alipay_window);
    everydayWithdrawLayout = find(rootView, R.id.everyday_withdraw_layout);
    sideEntryView = find(rootView, R.id.side_entry_view);
    wechatTaskLayout = find(rootView, R.id.wechat_task_layout);
    pbRedPacket = find(rootView, R.id.pb_red_packet);
    redPacketProgressSmall = find(rootView, R.id.red_packet_progress_small);
    cpvRedPacket = find(rootView, R.id.cpv_red_packet);
    tvRedPacketCount = find(rootView, R.id.tv_red_packet_count);
    flRedPacket = find(rootView, R.id.fl_red_packet);
    redPacketAnchor = find(rootView, R.id.red_packet_anchor);
    leftEntry = find(rootView, R.id.left_entry);
    rltRedPackedAnimationParentView = find(rootView, R.id.rlt_red_packed_animation_parent_view);
    imgWithdrawLeft = find(rootView, R.id.img_withdraw_left);
    redPacketAnimationLayout = find(rootView, R.id.red_packet_animation_layout);
    withdrawEntryView = find(rootView, R.id.withdraw_entry_view);
    doubleRewardTag = find(rootView, R.id.double_reward_tag);
    guideLayout = find(rootView, R.id.guide_layout);
    rewardAmountText = find(rootView, R.id.reward_amount_text);
    barrageView = find(rootView, R.id.barrage_view);
    barrageInputCheck = find(rootView, R.id.barrage_input_check);
    tvAddCash = find(rootView, R.id.tv_add_cash);
    tvWithdrawLeft = find(rootView, R.id.tv_withdraw_left);
    tvRightNum = find(rootView, R.id.tv_right_num);
    tvErrorNum = find(rootView, R.id.tv_error_num);
    tvAddIngots = find(rootView, R.id.tv_add_ingots);
    tvIngotsBg = find(rootView, R.id.tv_ingots_bg);
    clIngots = find(rootView, R.id.cl_ingots);
    llAddIngots = find(rootView, R.id.ll_add_ingots);
    answerActivityView = find(rootView, R.id.answer_activity_view);
    luckyGoldCover = find(rootView, R.id.lucky_gold_cover);
    rewardCashView = find(rootView, R.id.reward_cash_view);
    yuanbaoRewardView = find(rootView, R.id.yuanbao_reward_view);
    tvWatchAdYuanbao = find(rootView, R.id.tv_watch_ad_yuanbao);
    tvCashReward = find(rootView, R.id.tv_cash_reward);
    tvYuanbaoReward = find(rootView, R.id.tv_yuanbao_reward);
    switchBarrage = find(rootView, R.id.switch_barrage);
    layoutInitFail = find(rootView, R.id.layout_init_fail);
    llContent = find(rootView, R.id.ll_content);
    imgCenterRightEverydayWithdraw = find(rootView, R.id.img_center_right_everyday_withdraw);
    layoutGoldWindow = find(rootView, R.id.layout_gold_window);
    layoutRedbagWindow = find(rootView, R.id.layout_redbag_window);
    layoutShortVideoWindow = find(rootView, R.id.layout_short_video_window);
    layoutEverydayWindow = find(rootView, R.id.layout_everyday_window);
    imgLuckyGold = find(rootView, R.id.img_lucky_gold);
    // The view found under each of these four ids becomes a wrapper's root, and the two subclasses
    // then search below it.
    layoutReward = new Include(find(rootView, R.id.layout_reward));
    reliveDoubleLayout = new Include(find(rootView, R.id.relive_double_layout));
    cslCenterRightDoubleAward = new IncludeHand(find(rootView, R.id.csl_center_right_double_award));
    redPacketTipLayout = new IncludeTip(find(rootView, R.id.red_packet_tip_layout));
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentToutiaoVideoShellBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentToutiaoVideoShellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater, so bind always receives the layout root. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_toutiao_video_shell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentToutiaoVideoShellBinding bind(@NonNull View rootView) {
    // bind does no lookups itself; a root of another type fails on this cast before any view is
    // searched.
    return new FragmentToutiaoVideoShellBinding((FrameLayout) rootView);
  }
}
