/*
 * Binds the views of the fragment_cgyb_mine layout to typed fields, so callers can reach them
 * without repeated lookups. The static inflate overloads build the view tree from the layout
 * resource and pass its root to bind. bind looks up every required view by ID and casts it to its
 * expected class. If a view is absent, it throws a NullPointerException naming the first ID it
 * could not find. Only a successful bind reaches the private constructor, so the public fields of
 * a constructed instance refer to views found under the same root, which getRoot returns as the
 * ViewBinding interface requires.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.ym.mfjdq.R;

public final class FragmentCgybMineBinding implements ViewBinding {
  /**
   * Top of the bound tree. bind casts the view it is given to ConstraintLayout, so the layout's
   * root element has to be one, or the cast fails before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field holds a view found by ID inside rootView. bind never passes null here,
   * because a null lookup ends bind before the constructor runs.
   */
  @NonNull
  public final ShapeConstraintLayout cslIngotsMiddle;

  @NonNull
  public final ShapeConstraintLayout cslWithdrawLeft;

  @NonNull
  public final RelativeLayout dialogClose;

  @NonNull
  public final ImageView iconRandowWithdrawlTripSee;

  @NonNull
  public final ImageView iconWhiteRight;

  @NonNull
  public final ImageView imgCenterLocation;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ImageView imgWithdrawLeft;

  @NonNull
  public final ImageView ivAlipayHand;

  @NonNull
  public final ImageView ivExtra;

  @NonNull
  public final ImageView ivWechatHand;

  @NonNull
  public final LinearLayout llYuanbao;

  /**
   * bind casts this lookup to ProgressBar, so a subclass of ProgressBar declared in the layout
   * under progress_current_number still binds.
   */
  @NonNull
  public final ProgressBar progressCurrentNumber;

  /**
   * Declared as ShapeRecyclerView from the shape library. If the layout declares a plain
   * RecyclerView under this ID, bind throws ClassCastException rather than the missing-view
   * exception.
   */
  @NonNull
  public final ShapeRecyclerView recyclerViewWithdraw;

  @NonNull
  public final ShapeConstraintLayout rewardCashView;

  @NonNull
  public final RelativeLayout rlFristTrip;

  @NonNull
  public final RelativeLayout rltRedPacketAnimationParentView;

  @NonNull
  public final ShapeConstraintLayout shapeWithdrawExplanation;

  @NonNull
  public final TextView tvAlipayWithdraw;

  @NonNull
  public final TextView tvCurrentAnswerNotify;

  @NonNull
  public final TextView tvCurrentAnswerNumber;

  @NonNull
  public final TextView tvCurrentCashGain;

  @NonNull
  public final TextView tvCurrentTips;

  @NonNull
  public final TextView tvCurrentYuanbaoGain;

  @NonNull
  public final TextView tvDivider;

  /**
   * Unlike most text fields here, this one is a ShapeTextView. A plain TextView under tv_ingots_bg
   * would make bind's cast fail.
   */
  @NonNull
  public final ShapeTextView tvIngotsBg;

  @NonNull
  public final TextView tvNotationContent;

  @NonNull
  public final TextView tvProgressCopy;

  @NonNull
  public final TextView tvRedbagNum;

  @NonNull
  public final TextView tvRedbagNumPre;

  @NonNull
  public final TextView tvRedpacketNumber;

  @NonNull
  public final TextView tvRedpacktTrip;

  @NonNull
  public final TextView tvWechatWithdraw;

  @NonNull
  public final TextView tvWithdrawExplanation;

  @NonNull
  public final TextView tvWithdrawRecord;

  @NonNull
  public final TextView tvWithdrawRule;

  /**
   * Private, so instances come only from bind after every lookup has succeeded. It receives each
   * view bind located, in bind's lookup order, and the assignments below decide which of them
   * become public fields.
   */
  private FragmentCgybMineBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeRelativeLayout btnWithdrawlRight, @NonNull ConstraintLayout clHighlight,
      @NonNull ConstraintLayout container, @NonNull ShapeConstraintLayout cslIngotsMiddle,
      @NonNull ShapeConstraintLayout cslWithdrawLeft, @NonNull RelativeLayout dialogClose,
      @NonNull ImageView iconMineRedbagNumPre,
      @NonNull ImageView iconRandowWithdrawlTripSee, @NonNull ImageView iconWhiteRight,
      @NonNull ImageView imgCenterLocation, @NonNull ImageView imgCenterYuanBao,
      @NonNull ImageView imgIngotsLocation, @NonNull ImageView imgIngotsWithdraw,
      @NonNull ImageView imgRight, @NonNull ImageView imgWithdrawLeft,
      @NonNull ImageView ivAlipayHand, @NonNull ImageView ivExtra, @NonNull ImageView ivWechatHand,
      @NonNull LinearLayout llRb, @NonNull LinearLayout llYuanbao,
      @NonNull ProgressBar progressCurrentNumber,
      @NonNull ProgressBar progressCurrentNumberTrip, @NonNull ShapeRecyclerView recyclerViewWithdraw,
      @NonNull ShapeConstraintLayout rewardCashView, @NonNull RelativeLayout rlFristTrip,
      @NonNull RelativeLayout rlGuide, @NonNull RelativeLayout rltIngotsAnimationParentView,
      @NonNull RelativeLayout rltRedPacketAnimationParentView,
      @NonNull ShapeLinearLayout shapeNotationParent,
      @NonNull ShapeConstraintLayout shapeWithdrawExplanation,
      @NonNull ShapeLinearLayout slCotent, @NonNull ShapeConstraintLayout slTirpBottom,
      @NonNull ShapeRelativeLayout srlSelectType, @NonNull TextView tvAlipayWithdraw,
      @NonNull TextView tvCurrentAnswerNotify, @NonNull TextView tvCurrentAnswerNumber,
      @NonNull TextView tvCurrentAnswerNumberTrip, @NonNull TextView tvCurrentCashGain,
      @NonNull TextView tvCurrentTips, @NonNull TextView tvCurrentYuanbaoGain,
      @NonNull TextView tvDivider, @NonNull TextView tvHint, @NonNull ShapeTextView tvIngotsBg,
      @NonNull ShapeTextView tvIngotsWithdraw, @NonNull TextView tvNotationContent,
      @NonNull TextView tvProgressCopy, @NonNull TextView tvRedbagNum,
      @NonNull TextView tvRedbagNumPre, @NonNull TextView tvRedpacketNumber,
      @NonNull TextView tvRedpacktTrip, @NonNull TextView tvWechatWithdraw,
      @NonNull TextView tvWithdrawExplanation, @NonNull TextView tvWithdrawExplanationTrip,
      @NonNull ShapeTextView tvWithdrawRight, @NonNull TextView tvWithdrawRecord,
      @NonNull TextView tvWithdrawRule) {
    // Plain reference assignment: no view is copied or moved, so the fields point at the same
    // objects that live in the tree under rootView.
    this.rootView = rootView;
    this.cslIngotsMiddle = cslIngotsMiddle;
    this.cslWithdrawLeft = cslWithdrawLeft;
    this.dialogClose = dialogClose;
    this.iconRandowWithdrawlTripSee = iconRandowWithdrawlTripSee;
    this.iconWhiteRight = iconWhiteRight;
    this.imgCenterLocation = imgCenterLocation;
    this.imgRight = imgRight;
    this.imgWithdrawLeft = imgWithdrawLeft;
    this.ivAlipayHand = ivAlipayHand;
    this.ivExtra = ivExtra;
    this.ivWechatHand = ivWechatHand;
    this.llYuanbao = llYuanbao;
    this.progressCurrentNumber = progressCurrentNumber;
    this.recyclerViewWithdraw = recyclerViewWithdraw;
    this.rewardCashView = rewardCashView;
    this.rlFristTrip = rlFristTrip;
    this.rltRedPacketAnimationParentView = rltRedPacketAnimationParentView;
    this.shapeWithdrawExplanation = shapeWithdrawExplanation;
    this.tvAlipayWithdraw = tvAlipayWithdraw;
    this.tvCurrentAnswerNotify = tvCurrentAnswerNotify;
    this.tvCurrentAnswerNumber = tvCurrentAnswerNumber;
    this.tvCurrentCashGain = tvCurrentCashGain;
    this.tvCurrentTips = tvCurrentTips;
    this.tvCurrentYuanbaoGain = tvCurrentYuanbaoGain;
    this.tvDivider = tvDivider;
    this.tvIngotsBg = tvIngotsBg;
    this.tvNotationContent = tvNotationContent;
    this.tvProgressCopy = tvProgressCopy;
    this.tvRedbagNum = tvRedbagNum;
    this.tvRedbagNumPre = tvRedbagNumPre;
    this.tvRedpacketNumber = tvRedpacketNumber;
    this.tvRedpacktTrip = tvRedpacktTrip;
    this.tvWechatWithdraw = tvWechatWithdraw;
    this.tvWithdrawExplanation = tvWithdrawExplanation;
    this.tvWithdrawRecord = tvWithdrawRecord;
    this.tvWithdrawRule = tvWithdrawRule;
  }

  /**
   * Returns the stored root without inspecting it. It is the same object bind received, or the one
   * inflate created.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and attachToParent false, LayoutInflater has no parent to build layout
   * parameters from and leaves the root detached. The caller must add getRoot to a container
   * itself.
   */
  @NonNull
  public static FragmentCgybMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because addView is called
   * on it below. With false, parent may be null and serves only to give the root layout parameters
   * that suit its type.
   */
  @NonNull
  public static FragmentCgybMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the return value the inflated root itself, since LayoutInflater
    // returns the parent instead when asked to attach. bind needs the root, so attaching is done
    // by hand next.
    View root = inflater.inflate(R.layout.fragment_cgyb_mine, parent, false);
    // Attaching happens before bind. If bind then throws for a missing view, the tree has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached. Its lookups search only the root's
    // own subtree, so attachment does not change the result.
    return bind(root);
  }

  @NonNull
  public static FragmentCgybMineBinding bind(@NonNull View rootView) {
    // Every view below is required; the first one missing is reported by its resource name.
    int id;
    // The labeled block is a single exit for every failed lookup. A break skips the constructor
    // call and lands on the error path after the block, while a full pass returns from inside it.
    missingId: {
      // id is set before each lookup, so at any break it still holds the ID that produced null.
      // For example, if btn_withdrawl_right is found but cl_highlight is not, the break in the
      // second check leaves id equal to R.id.cl_highlight.
      id = R.id.btn_withdrawl_right;
      ShapeRelativeLayout btnWithdrawlRight = (ShapeRelativeLayout) rootView.findViewById(id);
      if (btnWithdrawlRight == null) {
        break missingId;
      }

      id = R.id.cl_highlight;
      ConstraintLayout clHighlight = (ConstraintLayout) rootView.findViewById(id);
      if (clHighlight == null) {
        break missingId;
      }

      // No lookup here: container is the root itself, cast to ConstraintLayout. If the root is
      // another ViewGroup type, this line throws ClassCastException, not the missing-view
      // exception.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.csl_ingots_middle;
      ShapeConstraintLayout cslIngotsMiddle = (ShapeConstraintLayout) rootView.findViewById(id);
      if (cslIngotsMiddle == null) {
        break missingId;
      }

      id = R.id.csl_withdraw_left;
      ShapeConstraintLayout cslWithdrawLeft = (ShapeConstraintLayout) rootView.findViewById(id);
      if (cslWithdrawLeft == null) {
        break missingId;
      }

      id = R.id.dialog_close;
      RelativeLayout dialogClose = (RelativeLayout) rootView.findViewById(id);
      if (dialogClose == null) {
        break missingId;
      }

      id = R.id.icon_mine_redbag_num_pre;
      ImageView iconMineRedbagNumPre = (ImageView) rootView.findViewById(id);
      if (iconMineRedbagNumPre == null) {
        break missingId;
      }

      id = R.id.icon_randow_withdrawl_trip_see;
      ImageView iconRandowWithdrawlTripSee = (ImageView) rootView.findViewById(id);
      if (iconRandowWithdrawlTripSee == null) {
        break missingId;
      }

      id = R.id.icon_white_right;
      ImageView iconWhiteRight = (ImageView) rootView.findViewById(id);
      if (iconWhiteRight == null) {
        break missingId;
      }

      id = R.id.img_center_location;
      ImageView imgCenterLocation = (ImageView) rootView.findViewById(id);
      if (imgCenterLocation == null) {
        break missingId;
      }

      // Lookups go by resource ID only, and the local names are free, as here where
      // img_center_yuanbao is held in imgCenterYuanBao. Renaming the XML ID means changing the
      // R.id reference, not the variable.
      id = R.id.img_center_yuanbao;
      ImageView imgCenterYuanBao = (ImageView) rootView.findViewById(id);
      if (imgCenterYuanBao == null) {
        break missingId;
      }

      id = R.id.img_ingots_location;
      ImageView imgIngotsLocation = (ImageView) rootView.findViewById(id);
      if (imgIngotsLocation == null) {
        break missingId;
      }

      id = R.id.img_ingots_withdraw;
      ImageView imgIngotsWithdraw = (ImageView) rootView.findViewById(id);
      if (imgIngotsWithdraw == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = (ImageView) rootView.findViewById(id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.img_withdraw_left;
      ImageView imgWithdrawLeft = (ImageView) rootView.findViewById(id);
      if (imgWithdrawLeft == null) {
        break missingId;
      }

      id = R.id.iv_alipay_hand;
      ImageView ivAlipayHand = (ImageView) rootView.findViewById(id);
      if (ivAlipayHand == null) {
        break missingId;
      }

      id = R.id.iv_extra;
      ImageView ivExtra = (ImageView) rootView.findViewById(id);
      if (ivExtra == null) {
        break missingId;
      }

      id = R.id.iv_wechat_hand;
      ImageView ivWechatHand = (ImageView) rootView.findViewById(id);
      if (ivWechatHand == null) {
        break missingId;
      }

      id = R.id.ll_rb;
      LinearLayout llRb = (LinearLayout) rootView.findViewById(id);
      if (llRb == null) {
        break missingId;
      }

      id = R.id.ll_yuanbao;
      LinearLayout llYuanbao = (LinearLayout) rootView.findViewById(id);
      if (llYuanbao == null) {
        break missingId;
      }

      id = R.id.progress_current_number;
      ProgressBar progressCurrentNumber = (ProgressBar) rootView.findViewById(id);
      if (progressCurrentNumber == null) {
        break missingId;
      }

      // progress_current_number_trip is required on its own, apart from progress_current_number.
      // Both must exist in the layout even though only the first is kept as a field.
      id = R.id.progress_current_number_trip;
      ProgressBar progressCurrentNumberTrip = (ProgressBar) rootView.findViewById(id);
      if (progressCurrentNumberTrip == null) {
        break missingId;
      }

      id = R.id.recycler_view_withdraw;
      ShapeRecyclerView recyclerViewWithdraw = (ShapeRecyclerView) rootView.findViewById(id);
      if (recyclerViewWithdraw == null) {
        break missingId;
      }

      id = R.id.reward_cash_view;
      ShapeConstraintLayout rewardCashView = (ShapeConstraintLayout) rootView.findViewById(id);
      if (rewardCashView == null) {
        break missingId;
      }

      id = R.id.rl_frist_trip;
      RelativeLayout rlFristTrip = (RelativeLayout) rootView.findViewById(id);
      if (rlFristTrip == null) {
        break missingId;
      }

      id = R.id.rl_guide;
      RelativeLayout rlGuide = (RelativeLayout) rootView.findViewById(id);
      if (rlGuide == null) {
        break missingId;
      }

      id = R.id.rlt_ingots_animation_parent_view;
      RelativeLayout rltIngotsAnimationParentView = (RelativeLayout) rootView.findViewById(id);
      if (rltIngotsAnimationParentView == null) {
        break missingId;
      }

      // The resource ID rlt_red_packed_animation_parent_view is spelled differently from the field
      // rltRedPacketAnimationParentView. Searching the layout for the field's spelling will not
      // find it.
      id = R.id.rlt_red_packed_animation_parent_view;
      RelativeLayout rltRedPacketAnimationParentView = (RelativeLayout) rootView.findViewById(id);
      if (rltRedPacketAnimationParentView == null) {
        break missingId;
      }

      id = R.id.shape_notation_parent;
      ShapeLinearLayout shapeNotationParent = (ShapeLinearLayout) rootView.findViewById(id);
      if (shapeNotationParent == null) {
        break missingId;
      }

      id = R.id.shape_withdraw_explanation;
      ShapeConstraintLayout shapeWithdrawExplanation = (ShapeConstraintLayout) rootView.findViewById(id);
      if (shapeWithdrawExplanation == null) {
        break missingId;
      }

      id = R.id.sl_cotent;
      ShapeLinearLayout slCotent = (ShapeLinearLayout) rootView.findViewById(id);
      if (slCotent == null) {
        break missingId;
      }

      id = R.id.sl_tirp_bottom;
      ShapeConstraintLayout slTirpBottom = (ShapeConstraintLayout) rootView.findViewById(id);
      if (slTirpBottom == null) {
        break missingId;
      }

      id = R.id.srl_select_type;
      ShapeRelativeLayout srlSelectType = (ShapeRelativeLayout) rootView.findViewById(id);
      if (srlSelectType == null) {
        break missingId;
      }

      id = R.id.tv_alipay_withdraw;
      TextView tvAlipayWithdraw = (TextView) rootView.findViewById(id);
      if (tvAlipayWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_current_answer_notify;
      TextView tvCurrentAnswerNotify = (TextView) rootView.findViewById(id);
      if (tvCurrentAnswerNotify == null) {
        break missingId;
      }

      id = R.id.tv_current_answer_number;
      TextView tvCurrentAnswerNumber = (TextView) rootView.findViewById(id);
      if (tvCurrentAnswerNumber == null) {
        break missingId;
      }

      id = R.id.tv_current_answer_number_trip;
      TextView tvCurrentAnswerNumberTrip = (TextView) rootView.findViewById(id);
      if (tvCurrentAnswerNumberTrip == null) {
        break missingId;
      }

      id = R.id.tv_current_cash_gain;
      TextView tvCurrentCashGain = (TextView) rootView.findViewById(id);
      if (tvCurrentCashGain == null) {
        break missingId;
      }

      id = R.id.tv_current_tips;
      TextView tvCurrentTips = (TextView) rootView.findViewById(id);
      if (tvCurrentTips == null) {
        break missingId;
      }

      id = R.id.tv_current_yuanbao_gain;
      TextView tvCurrentYuanbaoGain = (TextView) rootView.findViewById(id);
      if (tvCurrentYuanbaoGain == null) {
        break missingId;
      }

      id = R.id.tv_divider;
      TextView tvDivider = (TextView) rootView.findViewById(id);
      if (tvDivider == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_ingots_bg;
      ShapeTextView tvIngotsBg = (ShapeTextView) rootView.findViewById(id);
      if (tvIngotsBg == null) {
        break missingId;
      }

      id = R.id.tv_ingots_withdraw;
      ShapeTextView tvIngotsWithdraw = (ShapeTextView) rootView.findViewById(id);
      if (tvIngotsWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_notation_content;
      TextView tvNotationContent = (TextView) rootView.findViewById(id);
      if (tvNotationContent == null) {
        break missingId;
      }

      id = R.id.tv_progress_copy;
      TextView tvProgressCopy = (TextView) rootView.findViewById(id);
      if (tvProgressCopy == null) {
        break missingId;
      }

      id = R.id.tv_redbag_num;
      TextView tvRedbagNum = (TextView) rootView.findViewById(id);
      if (tvRedbagNum == null) {
        break missingId;
      }

      id = R.id.tv_redbag_num_pre;
      TextView tvRedbagNumPre = (TextView) rootView.findViewById(id);
      if (tvRedbagNumPre == null) {
        break missingId;
      }

      id = R.id.tv_redpacket_number;
      TextView tvRedpacketNumber = (TextView) rootView.findViewById(id);
      if (tvRedpacketNumber == null) {
        break missingId;
      }

      id = R.id.tv_redpackt_trip;
      TextView tvRedpacktTrip = (TextView) rootView.findViewById(id);
      if (tvRedpacktTrip == null) {
        break missingId;
      }

      id = R.id.tv_wechat_withdraw;
      TextView tvWechatWithdraw = (TextView) rootView.findViewById(id);
      if (tvWechatWithdraw == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_explanation;
      TextView tvWithdrawExplanation = (TextView) rootView.findViewById(id);
      if (tvWithdrawExplanation == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_explanation_trip;
      TextView tvWithdrawExplanationTrip = (TextView) rootView.findViewById(id);
      if (tvWithdrawExplanationTrip == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_right;
      ShapeTextView tvWithdrawRight = (ShapeTextView) rootView.findViewById(id);
      if (tvWithdrawRight == null) {
        break missingId;
      }

      // The same spelling gap applies here and in the next lookup: the XML IDs tv_withdrawl_record
      // and tv_withdrawl_rule back the fields tvWithdrawRecord and tvWithdrawRule.
      id = R.id.tv_withdrawl_record;
      TextView tvWithdrawRecord = (TextView) rootView.findViewById(id);
      if (tvWithdrawRecord == null) {
        break missingId;
      }

      id = R.id.tv_withdrawl_rule;
      TextView tvWithdrawRule = (TextView) rootView.findViewById(id);
      if (tvWithdrawRule == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. Arguments must follow the
      // constructor's parameter order. Because long runs of neighbours share a type, such as the
      // TextView arguments, swapping two of them still compiles and binds the wrong views.
      return new FragmentCgybMineBinding((ConstraintLayout) rootView, btnWithdrawlRight,
          clHighlight, container, cslIngotsMiddle, cslWithdrawLeft, dialogClose,
          iconMineRedbagNumPre, iconRandowWithdrawlTripSee, iconWhiteRight, imgCenterLocation,
          imgCenterYuanBao, imgIngotsLocation, imgIngotsWithdraw, imgRight, imgWithdrawLeft,
          ivAlipayHand, ivExtra, ivWechatHand, llRb, llYuanbao, progressCurrentNumber,
          progressCurrentNumberTrip, recyclerViewWithdraw, rewardCashView, rlFristTrip, rlGuide,
          rltIngotsAnimationParentView, rltRedPacketAnimationParentView, shapeNotationParent,
          shapeWithdrawExplanation, slCotent, slTirpBottom, srlSelectType, tvAlipayWithdraw,
          tvCurrentAnswerNotify, tvCurrentAnswerNumber, tvCurrentAnswerNumberTrip,
          tvCurrentCashGain, tvCurrentTips, tvCurrentYuanbaoGain, tvDivider, tvHint, tvIngotsBg,
          tvIngotsWithdraw, tvNotationContent, tvProgressCopy, tvRedbagNum, tvRedbagNumPre,
          tvRedpacketNumber, tvRedpacktTrip, tvWechatWithdraw, tvWithdrawExplanation,
          tvWithdrawExplanationTrip, tvWithdrawRight, tvWithdrawRecord, tvWithdrawRule);
    }
    // Runs only after a break. getResourceName returns the full name in package:type/entry form,
    // so a missing cl_highlight is reported as id/cl_highlight after its package. If id is not a
    // known resource, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not as an inflation error, and no binding
    // object is created on this path.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
