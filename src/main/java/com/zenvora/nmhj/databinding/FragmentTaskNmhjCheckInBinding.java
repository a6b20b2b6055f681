/*
 * Binds the views of the fragment_task_nmhj_check_in layout to typed fields, so callers reach each
 * child without their own findViewById calls. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already inflated root to bind, and both inflate paths end in
 * bind. bind looks up each required id in a fixed order, then either builds the binding or throws,
 * naming the first id it could not find. The constructor receives every view bind found but keeps
 * only part of them as public fields. The others are checked for presence and then dropped, and
 * the root is held privately behind getRoot.
 */
package com.zenvora.nmhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.ym.mfjdq.R;

import org.libpag.PAGView;

/**
 * Instances only hold references: every field is final and set once in the private constructor, so
 * the view set cannot change after bind returns and a fresh binding is needed for a fresh
 * inflation.
 */
public final class FragmentTaskNmhjCheckInBinding implements ViewBinding {
  /**
   * Holds the layout's top view as cast in bind, so the layout root must really be a
   * ShapeConstraintLayout or bind fails with a ClassCastException after all lookups succeed.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeLinearLayout btnTaskToWithdrawl;

  @NonNull
  public final ShapeLinearLayout btnTaskToWithdrawlTwo;

  @NonNull
  public final ShapeTextView btnWithdrawl;

  /**
   * One of two separate RecyclerViews in this layout; it is found by its own id and is distinct
   * from recyclerViewTask below.
   */
  @NonNull
  public final RecyclerView checkInRecyclerView;

  @NonNull
  public final ShapeRelativeLayout cslWithdrawLeft;

  @NonNull
  public final TextView daySpeed;

  @NonNull
  public final ImageView imgAccountNumber;

  @NonNull
  public final ImageView imgCenterLocation;

  @NonNull
  public final ImageView imgChest;

  @NonNull
  public final ImageView imgIngotsLocation;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llChest;

  @NonNull
  public final LinearLayout llRb;

  @NonNull
  public final LinearLayout llYuanbao;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * View from the libpag library, found like the others; only the reference is kept here, and
   * nothing in this class loads or plays content on it.
   */
  @NonNull
  public final PAGView pagChest;

  @NonNull
  public final ProgressBar progressVideoNumber;

  @NonNull
  public final RecyclerView recyclerViewTask;

  /**
   * Same class as the root but a separate child found by its own id, so it must not be confused
   * with getRoot.
   */
  @NonNull
  public final ShapeConstraintLayout rewardCashView;

  /**
   * Kept as a field, while rlt_ingots_animation_parent_view is only checked for presence in bind
   * and never stored.
   */
  @NonNull
  public final RelativeLayout rltRedPackedAnimationParentView;

  @NonNull
  public final ShapeConstraintLayout shapeCslHeadView;

  @NonNull
  public final ShapeConstraintLayout shapeCslVideoReward;

  @NonNull
  public final ShapeLinearLayout shapeLltTodayRewardBtnParent;

  @NonNull
  public final ImageView showImg1;

  @NonNull
  public final ImageView showImg2;

  @NonNull
  public final ImageView showImg3;

  @NonNull
  public final ShapeConstraintLayout slTopMenuTwo;

  @NonNull
  public final TextView tvAccountNumber;

  @NonNull
  public final TextView tvAccountNumberTwo;

  @NonNull
  public final TextView tvCurrentCashGain;

  @NonNull
  public final TextView tvCurrentYuanbaoGain;

  @NonNull
  public final TextView tvGoAnswer;

  @NonNull
  public final ShapeTextView tvIngotsBg;

  @NonNull
  public final TextView tvOpenChest;

  @NonNull
  public final ShapeTextView tvPoint;

  /**
   * Declared as ShapeLinearLayout, so only layout methods are available on it and TextView methods
   * are not.
   */
  @NonNull
  public final ShapeLinearLayout tvSignIn;

  @NonNull
  public final TextView tvVideoNumber;

  @NonNull
  public final TextView tvVideoReward;

  @NonNull
  public final TextView tvWithdrawLeft;

  @NonNull
  public final TextView tvWithdrawLeftTwo;

  @NonNull
  public final TextView tvWithdrawlPeopleNumber;

  /**
   * Private, so bind is the only way to build an instance. Parameters arrive in the order bind
   * passes them. Several share a type, such as the many TextViews, so reordering arguments would
   * still compile but would wire the wrong views. Parameters with no matching field, such as
   * btnHotRank or svHighLight, are accepted and discarded.
   */
  private FragmentTaskNmhjCheckInBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull ShapeLinearLayout btnHotRank, @NonNull ShapeLinearLayout btnTaskToWithdrawl,
      @NonNull ShapeLinearLayout btnTaskToWithdrawlTwo, @NonNull ShapeTextView btnWithdrawl,
      @NonNull RecyclerView checkInRecyclerView, @NonNull ShapeConstraintLayout cslIngotsMiddle,
      @NonNull ShapeRelativeLayout cslWithdrawLeft, @NonNull TextView daySpeed,
      @NonNull TextView daySpeedNumber, @NonNull ImageView iconTaskDiaryTaskCenter,
      @NonNull ImageView imgAccountNumber, @NonNull ImageView imgCenterLocation,
      @NonNull ImageView imgCenterYuanbao, @NonNull ImageView imgChest,
      @NonNull ImageView imgIngotsLocation, @NonNull ImageView imgIngotsWithdraw,
      @NonNull ImageView imgWithdrawLeft, @NonNull ImageView ivPlay, @NonNull LinearLayout llChest,
      @NonNull LinearLayout llRb, @NonNull LinearLayout llTopMenu, @NonNull LinearLayout llYuanbao,
      @NonNull NestedScrollView nestedScrollView, @NonNull PAGView pagChest,
      @NonNull ProgressBar progressVideoNumber,
      @NonNull ShapeLinearLayout progressVideoNumberItem,
      @NonNull RecyclerView recyclerViewTask, @NonNull ShapeConstraintLayout rewardCashView,
      @NonNull RelativeLayout rlShowImg,
      @NonNull RelativeLayout rltIngotsAnimationParentView,
      @NonNull RelativeLayout rltRedPackedAnimationParentView,
      @NonNull ShapeConstraintLayout shapeCslHeadView,
      @NonNull ShapeConstraintLayout shapeCslVideoReward,
      @NonNull ShapeLinearLayout shapeLltTodayRewardBtnParent, @NonNull ImageView showImg1,
      @NonNull ImageView showImg2, @NonNull ImageView showImg3,
      @NonNull ShapeLinearLayout slBottomContent, @NonNull ShapeConstraintLayout slTopMenu,
      @NonNull ShapeConstraintLayout slTopMenuTwo, @NonNull ShapeView svHighLight,
      @NonNull TextView topBg1, @NonNull TextView topBg2, @NonNull TextView tvAccountNumber,
      @NonNull TextView tvAccountNumberLine, @NonNull TextView tvAccountNumberLineTwo,
      @NonNull TextView tvAccountNumberTwo, @NonNull TextView tvAccountTitle,
      @NonNull TextView tvCashTitle, @NonNull TextView tvCurrentCashGain,
      @NonNull TextView tvCurrentYuanbaoGain, @NonNull TextView tvDayTask,
      @NonNull TextView tvGoAnswer, @NonNull ShapeTextView tvIngotsBg,
      @NonNull ShapeTextView tvIngotsWithdraw, @NonNull TextView tvOpenChest,
      @NonNull ShapeTextView tvPoint, @NonNull ShapeLinearLayout tvSignIn,
      @NonNull TextView tvVideoNumber, @NonNull TextView tvVideoReward,
      @NonNull TextView tvWithdrawLeft, @NonNull TextView tvWithdrawLeftTwo,
      @NonNull TextView tvWithdrawlPeopleNumber) {
    // No null checks happen here, because bind has already rejected every missing view before
    // calling this constructor.
    this.rootView = rootView;
    this.btnTaskToWithdrawl = btnTaskToWithdrawl;
    this.btnTaskToWithdrawlTwo = btnTaskToWithdrawlTwo;
    this.btnWithdrawl = btnWithdrawl;
    this.checkInRecyclerView = checkInRecyclerView;
    this.cslWithdrawLeft = cslWithdrawLeft;
    this.daySpeed = daySpeed;
    this.imgAccountNumber = imgAccountNumber;
    this.imgCenterLocation = imgCenterLocation;
    this.imgChest = imgChest;
    this.imgIngotsLocation = imgIngotsLocation;
    this.ivPlay = ivPlay;
    this.llChest = llChest;
    this.llRb = llRb;
    this.llYuanbao = llYuanbao;
    this.nestedScrollView = nestedScrollView;
    this.pagChest = pagChest;
    this.progressVideoNumber = progressVideoNumber;
    this.recyclerViewTask = recyclerViewTask;
    this.rewardCashView = rewardCashView;
    this.rltRedPackedAnimationParentView = rltRedPackedAnimationParentView;
    this.shapeCslHeadView = shapeCslHeadView;
    this.shapeCslVideoReward = shapeCslVideoReward;
    this.shapeLltTodayRewardBtnParent = shapeLltTodayRewardBtnParent;
    this.showImg1 = showImg1;
    this.showImg2 = showImg2;
    this.showImg3 = showImg3;
    this.slTopMenuTwo = slTopMenuTwo;
    this.tvAccountNumber = tvAccountNumber;
    this.tvAccountNumberTwo = tvAccountNumberTwo;
    this.tvCurrentCashGain = tvCurrentCashGain;
    this.tvCurrentYuanbaoGain = tvCurrentYuanbaoGain;
    this.tvGoAnswer = tvGoAnswer;
    this.tvIngotsBg = tvIngotsBg;
    this.tvOpenChest = tvOpenChest;
    this.tvPoint = tvPoint;
    this.tvSignIn = tvSignIn;
    this.tvVideoNumber = tvVideoNumber;
    this.tvVideoReward = tvVideoReward;
    this.tvWithdrawLeft = tvWithdrawLeft;
    this.tvWithdrawLeftTwo = tvWithdrawLeftTwo;
    this.tvWithdrawlPeopleNumber = tvWithdrawlPeopleNumber;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ShapeConstraintLayout, so callers can
   * use that class's methods without casting.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false. The root's layout parameters are then
   * not resolved against any parent, and the caller must add the returned root to a container
   * itself.
   */
  @NonNull
  public static FragmentTaskNmhjCheckInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly.
   * With a parent and false, the parent only supplies layout parameters.
   */
  @NonNull
  public static FragmentTaskNmhjCheckInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. LayoutInflater then returns
    // the layout's own root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_task_nmhj_check_in, parent, false);
    // Attaches by hand after inflation so the parent gains the child while root still refers to
    // the layout root, not the container.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths funnel into bind, so a layout missing any required id fails here just as
    // a direct bind call would.
    return bind(root);
  }

  @NonNull
  public static FragmentTaskNmhjCheckInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Labeled block used as a single exit: any failed lookup breaks out past the return to the
    // error code below, with id still holding the id that failed. Lookups stop at the first
    // absence. If both ll_chest and tv_point were missing, only ll_chest would be reported, and
    // fixing it would then expose tv_point.
    missingId: {
      // Checked first but never stored: this view has to exist in the layout even though no field
      // exposes it.
      id = R.id.btn_hot_rank;
      // findViewById is generic and the result is cast to the declared type on assignment. A view
      // with this id but of an unrelated class throws ClassCastException instead of taking the
      // missing-id path.
      ShapeLinearLayout btnHotRank = rootView.findViewById(id);
      if (btnHotRank == null) {
        break missingId;
      }

      id = R.id.btn_task_to_withdrawl;
      ShapeLinearLayout btnTaskToWithdrawl = rootView.findViewById(id);
      if (btnTaskToWithdrawl == null) {
        break missingId;
      }

      id = R.id.btn_task_to_withdrawl_two;
      ShapeLinearLayout btnTaskToWithdrawlTwo = rootView.findViewById(id);
      if (btnTaskToWithdrawlTwo == null) {
        break missingId;
      }

      id = R.id.btn_withdrawl;
      ShapeTextView btnWithdrawl = rootView.findViewById(id);
      if (btnWithdrawl == null) {
        break missingId;
      }

      id = R.id.checkInRecyclerView;
      RecyclerView checkInRecyclerView = rootView.findViewById(id);
      if (checkInRecyclerView == null) {
        break missingId;
      }

      // Presence check only; the view is passed to the constructor and dropped there.
      id = R.id.csl_ingots_middle;
      ShapeConstraintLayout cslIngotsMiddle = rootView.findViewById(id);
      if (cslIngotsMiddle == null) {
        break missingId;
      }

      id = R.id.csl_withdraw_left;
      ShapeRelativeLayout cslWithdrawLeft = rootView.findViewById(id);
      if (cslWithdrawLeft == null) {
        break missingId;
      }

      id = R.id.day_speed;
      TextView daySpeed = rootView.findViewById(id);
      if (daySpeed == null) {
        break missingId;
      }

      id = R.id.day_speed_number;
      TextView daySpeedNumber = rootView.findViewById(id);
      if (daySpeedNumber == null) {
        break missingId;
      }

      id = R.id.icon_task_diary_task_center;
      ImageView iconTaskDiaryTaskCenter = rootView.findViewById(id);
      if (iconTaskDiaryTaskCenter == null) {
        break missingId;
      }

      id = R.id.img_account_number;
      ImageView imgAccountNumber = rootView.findViewById(id);
      if (imgAccountNumber == null) {
        break missingId;
      }

      id = R.id.img_center_location;
      ImageView imgCenterLocation = rootView.findViewById(id);
      if (imgCenterLocation == null) {
        break missingId;
      }

      id = R.id.img_center_yuanbao;
      ImageView imgCenterYuanbao = rootView.findViewById(id);
      if (imgCenterYuanbao == null) {
        break missingId;
      }

      id = R.id.img_chest;
      ImageView imgChest = rootView.findViewById(id);
      if (imgChest == null) {
        break missingId;
      }

      id = R.id.img_ingots_location;
      ImageView imgIngotsLocation = rootView.findViewById(id);
      if (imgIngotsLocation == null) {
        break missingId;
      }

      id = R.id.img_ingots_withdraw;
      ImageView imgIngotsWithdraw = rootView.findViewById(id);
      if (imgIngotsWithdraw == null) {
        break missingId;
      }

      id = R.id.img_withdraw_left;
      ImageView imgWithdrawLeft = rootView.findViewById(id);
      if (imgWithdrawLeft == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_chest;
      LinearLayout llChest = rootView.findViewById(id);
      if (llChest == null) {
        break missingId;
      }

      id = R.id.ll_rb;
      LinearLayout llRb = rootView.findViewById(id);
      if (llRb == null) {
        break missingId;
      }

      // Checked but not stored, like the other container lookups that have no field.
      id = R.id.ll_top_menu;
      LinearLayout llTopMenu = rootView.findViewById(id);
      if (llTopMenu == null) {
        break missingId;
      }

      id = R.id.ll_yuanbao;
      LinearLayout llYuanbao = rootView.findViewById(id);
      if (llYuanbao == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.pag_chest;
      PAGView pagChest = rootView.findViewById(id);
      if (pagChest == null) {
        break missingId;
      }

      // The progress bar and the progress_video_number_item container below are separate ids. Only
      // the bar is kept as a field.
      id = R.id.progress_video_number;
      ProgressBar progressVideoNumber = rootView.findViewById(id);
      if (progressVideoNumber == null) {
        break missingId;
      }

      id = R.id.progress_video_number_item;
      ShapeLinearLayout progressVideoNumberItem = rootView.findViewById(id);
      if (progressVideoNumberItem == null) {
        break missingId;
      }

      id = R.id.recycler_view_task;
      RecyclerView recyclerViewTask = rootView.findViewById(id);
      if (recyclerViewTask == null) {
        break missingId;
      }

      id = R.id.reward_cash_view;
      ShapeConstraintLayout rewardCashView = rootView.findViewById(id);
      if (rewardCashView == null) {
        break missingId;
      }

      // Checked for presence only; the show_img_1 to show_img_3 images looked up later are kept as
      // fields.
      id = R.id.rl_show_img;
      RelativeLayout rlShowImg = rootView.findViewById(id);
      if (rlShowImg == null) {
        break missingId;
      }

      id = R.id.rlt_ingots_animation_parent_view;
      RelativeLayout rltIngotsAnimationParentView = rootView.findViewById(id);
      if (rltIngotsAnimationParentView == null) {
        break missingId;
      }

      id = R.id.rlt_red_packed_animation_parent_view;
      RelativeLayout rltRedPackedAnimationParentView = rootView.findViewById(id);
      if (rltRedPackedAnimationParentView == null) {
        break missingId;
      }

      id = R.id.shape_csl_head_view;
      ShapeConstraintLayout shapeCslHeadView = rootView.findViewById(id);
      if (shapeCslHeadView == null) {
        break missingId;
      }

      id = R.id.shape_csl_video_reward;
      ShapeConstraintLayout shapeCslVideoReward = rootView.findViewById(id);
      if (shapeCslVideoReward == null) {
        break missingId;
      }

      id = R.id.shape_llt_today_reward_btn_parent;
      ShapeLinearLayout shapeLltTodayRewardBtnParent = rootView.findViewById(id);
      if (shapeLltTodayRewardBtnParent == null) {
        break missingId;
      }

      id = R.id.show_img_1;
      ImageView showImg1 = rootView.findViewById(id);
      if (showImg1 == null) {
        break missingId;
      }

      id = R.id.show_img_2;
      ImageView showImg2 = rootView.findViewById(id);
      if (showImg2 == null) {
        break missingId;
      }

      id = R.id.show_img_3;
      ImageView showImg3 = rootView.findViewById(id);
      if (showImg3 == null) {
        break missingId;
      }

      id = R.id.sl_bottom_content;
      ShapeLinearLayout slBottomContent = rootView.findViewById(id);
      if (slBottomContent == null) {
        break missingId;
      }

      id = R.id.sl_top_menu;
      ShapeConstraintLayout slTopMenu = rootView.findViewById(id);
      if (slTopMenu == null) {
        break missingId;
      }

      id = R.id.sl_top_menu_two;
      ShapeConstraintLayout slTopMenuTwo = rootView.findViewById(id);
      if (slTopMenuTwo == null) {
        break missingId;
      }

      // The only ShapeView looked up; it is required to exist but not exposed.
      id = R.id.sv_high_light;
      ShapeView svHighLight = rootView.findViewById(id);
      if (svHighLight == null) {
        break missingId;
      }

      id = R.id.top_bg1;
      TextView topBg1 = rootView.findViewById(id);
      if (topBg1 == null) {
        break missingId;
      }

      id = R.id.top_bg2;
      TextView topBg2 = rootView.findViewById(id);
      if (topBg2 == null) {
        break missingId;
      }

      id = R.id.tv_account_number;
      TextView tvAccountNumber = rootView.findViewById(id);
      if (tvAccountNumber == null) {
        break missingId;
      }

      id = R.id.tv_account_number_line;
      TextView tvAccountNumberLine = rootView.findViewById(id);
      if (tvAccountNumberLine == null) {
        break missingId;
      }

      id = R.id.tv_account_number_line_two;
      TextView tvAccountNumberLineTwo = rootView.findViewById(id);
      if (tvAccountNumberLineTwo == null) {
        break missingId;
      }

      id = R.id.tv_account_number_two;
      TextView tvAccountNumberTwo = rootView.findViewById(id);
      if (tvAccountNumberTwo == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = rootView.findViewById(id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_cash_title;
      TextView tvCashTitle = rootView.findViewById(id);
      if (tvCashTitle == null) {
        break missingId;
      }

      id = R.id.tv_current_cash_gain;
      TextView tvCurrentCashGain = rootView.findViewById(id);
      if (tvCurrentCashGain == null) {
        break missingId;
      }

      id = R.id.tv_current_yuanbao_gain;
      TextView tvCurrentYuanbaoGain = rootView.findViewById(id);
      if (tvCurrentYuanbaoGain == null) {
        break missingId;
      }

      id = R.id.tv_day_task;
      TextView tvDayTask = rootView.findViewById(id);
      if (tvDayTask == null) {
        break missingId;
      }

      id = R.id.tv_go_answer;
      TextView tvGoAnswer = rootView.findViewById(id);
      if (tvGoAnswer == null) {
        break missingId;
      }

      id = R.id.tv_ingots_bg;
      ShapeTextView tvIngotsBg = rootView.findViewById(id);
      if (tvIngotsBg == null) {
        break missingId;
      }

      id = R.id.tv_ingots_withdraw;
      ShapeTextView tvIngotsWithdraw = rootView.findViewById(id);
      if (tvIngotsWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_open_chest;
      TextView tvOpenChest = rootView.findViewById(id);
      if (tvOpenChest == null) {
        break missingId;
      }

      id = R.id.tv_point;
      ShapeTextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      // Looked up as ShapeLinearLayout to match its field, so the layout must declare this id on a
      // view of that class or a compatible one.
      id = R.id.tv_sign_in;
      ShapeLinearLayout tvSignIn = rootView.findViewById(id);
      if (tvSignIn == null) {
        break missingId;
      }

      id = R.id.tv_video_number;
      TextView tvVideoNumber = rootView.findViewById(id);
      if (tvVideoNumber == null) {
        break missingId;
      }

      id = R.id.tv_video_reward;
      TextView tvVideoReward = rootView.findViewById(id);
      if (tvVideoReward == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_left;
      TextView tvWithdrawLeft = rootView.findViewById(id);
      if (tvWithdrawLeft == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_left_two;
      TextView tvWithdrawLeftTwo = rootView.findViewById(id);
      if (tvWithdrawLeftTwo == null) {
        break missingId;
      }

      // Last lookup. Construction happens only after it succeeds, so a binding is never built with
      // any required view absent.
      id = R.id.tv_withdrawl_people_number;
      TextView tvWithdrawlPeopleNumber = rootView.findViewById(id);
      if (tvWithdrawlPeopleNumber == null) {
        break missingId;
      }

      // Casts rootView, not a looked-up child, to the root class. The argument list mirrors the
      // constructor's parameter order one for one.
      return new FragmentTaskNmhjCheckInBinding((ShapeConstraintLayout) rootView, btnHotRank,
          btnTaskToWithdrawl, btnTaskToWithdrawlTwo, btnWithdrawl, checkInRecyclerView,
          cslIngotsMiddle, cslWithdrawLeft, daySpeed, daySpeedNumber, iconTaskDiaryTaskCenter,
          imgAccountNumber, imgCenterLocation, imgCenterYuanbao, imgChest, imgIngotsLocation,
          imgIngotsWithdraw, imgWithdrawLeft, ivPlay, llChest, llRb, llTopMenu, llYuanbao,
          nestedScrollView, pagChest, progressVideoNumber, progressVideoNumberItem, recyclerViewTask,
          rewardCashView, rlShowImg, rltIngotsAnimationParentView, rltRedPackedAnimationParentView,
          shapeCslHeadView, shapeCslVideoReward, shapeLltTodayRewardBtnParent, showImg1, showImg2,
          showImg3, slBottomContent, slTopMenu, slTopMenuTwo, svHighLight, topBg1, topBg2,
          tvAccountNumber, tvAccountNumberLine, tvAccountNumberLineTwo, tvAccountNumberTwo,
          tvAccountTitle, tvCashTitle, tvCurrentCashGain, tvCurrentYuanbaoGain, tvDayTask,
          tvGoAnswer, tvIngotsBg, tvIngotsWithdraw, tvOpenChest, tvPoint, tvSignIn, tvVideoNumber,
          tvVideoReward, tvWithdrawLeft, tvWithdrawLeftTwo, tvWithdrawlPeopleNumber);
    }
    // Reached only through a break, so id is the first id whose lookup returned null.
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. A
    // missing tv_point therefore yields a name ending in id/tv_point rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, which keeps the @NonNull return contract of bind and of
    // both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
