/*
 * Holds typed references to the views of the VIP purchase screen, so a fragment can reach them
 * without repeated lookups. inflate builds the layout detached, adds it to the parent when asked,
 * and hands the root to bind. bind looks up each view by id, casts it to the type its field
 * declares and passes all of them to the private constructor, which only stores them. A view whose
 * class differs from the declared type throws ClassCastException during bind.
 */
package com.zenvora.nmhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.ym.mfjdq.R;
import com.zenvora.nmhj.ui.widget.CustomRecyclerView;

/** Typed access to the views of R.layout.fragment_open_vip; bind throws for the first view the layout lacks. */
public final class FragmentOpenVipBinding implements ViewBinding {
  /**
   * The layout's root, cast in bind and returned by getRoot; every other field is a descendant
   * found under it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView autoRenewTip;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnCustomerService;

  @NonNull
  public final TextView btnGuide;

  @NonNull
  public final TextView btnPay;

  @NonNull
  public final CheckBox checkAgree;

  @NonNull
  public final ImageView ivAliIcon;

  @NonNull
  public final ImageView ivAliSelect;

  @NonNull
  public final ImageView ivWxIcon;

  @NonNull
  public final ImageView ivWxSelect;

  @NonNull
  public final ShapeConstraintLayout layoutAliPay;

  @NonNull
  public final LinearLayout layoutCountDown;

  @NonNull
  public final LinearLayout layoutDramaTip;

  @NonNull
  public final ShapeConstraintLayout layoutWxPay;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDramaTip;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final CustomRecyclerView vipRecyclerView;

  private FragmentOpenVipBinding(@NonNull ConstraintLayout rootView, TextView autoRenewTip, TextView btnBack, TextView btnCustomerService, TextView btnGuide, TextView btnPay, CheckBox checkAgree, ImageView ivAliIcon, ImageView ivAliSelect, ImageView ivWxIcon, ImageView ivWxSelect, ShapeConstraintLayout layoutAliPay, LinearLayout layoutCountDown, LinearLayout layoutDramaTip, ShapeConstraintLayout layoutWxPay, TextView tvAgreement, TextView tvDiscount, TextView tvDramaTip, TextView tvHour, TextView tvMinute, TextView tvPrice, TextView tvSecond, CustomRecyclerView vipRecyclerView) {
    this.rootView = rootView;
    this.autoRenewTip = autoRenewTip;
    this.btnBack = btnBack;
    this.btnCustomerService = btnCustomerService;
    this.btnGuide = btnGuide;
    this.btnPay = btnPay;
    this.checkAgree = checkAgree;
    this.ivAliIcon = ivAliIcon;
    this.ivAliSelect = ivAliSelect;
    this.ivWxIcon = ivWxIcon;
    this.ivWxSelect = ivWxSelect;
    this.layoutAliPay = layoutAliPay;
    this.layoutCountDown = layoutCountDown;
    this.layoutDramaTip = layoutDramaTip;
    this.layoutWxPay = layoutWxPay;
    this.tvAgreement = tvAgreement;
    this.tvDiscount = tvDiscount;
    this.tvDramaTip = tvDramaTip;
    this.tvHour = tvHour;
    this.tvMinute = tvMinute;
    this.tvPrice = tvPrice;
    this.tvSecond = tvSecond;
    this.vipRecyclerView = vipRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes are not turned into layout params for
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is never asked to attach, so bind always receives the layout's own root.
    // Passing parent still lets the root's layout params be built for that container.
    View root = inflater.inflate(R.layout.fragment_open_vip, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenVipBinding bind(@NonNull View rootView) {
    // The root is cast, not looked up, so bind must be given the layout's top view and not a
    // child; a root of another type throws ClassCastException. The arguments are evaluated left to
    // right, so the order of this list decides which missing id is reported.
    return new FragmentOpenVipBinding((ConstraintLayout) rootView,
        (TextView) find(rootView, R.id.auto_renew_tip),
        (TextView) find(rootView, R.id.btn_back),
        (TextView) find(rootView, R.id.btn_customer_service),
        (TextView) find(rootView, R.id.btn_guide),
        (TextView) find(rootView, R.id.btn_pay),
        (CheckBox) find(rootView, R.id.check_agree),
        (ImageView) find(rootView, R.id.iv_ali_icon),
        (ImageView) find(rootView, R.id.iv_ali_select),
        (ImageView) find(rootView, R.id.iv_wx_icon),
        (ImageView) find(rootView, R.id.iv_wx_select),
        (ShapeConstraintLayout) find(rootView, R.id.layout_ali_pay),
        (LinearLayout) find(rootView, R.id.layout_count_down),
        (LinearLayout) find(rootView, R.id.layout_drama_tip),
        (ShapeConstraintLayout) find(rootView, R.id.layout_wx_pay),
        (TextView) find(rootView, R.id.tv_agreement),
        (TextView) find(rootView, R.id.tv_discount),
        (TextView) find(rootView, R.id.tv_drama_tip),
        (TextView) find(rootView, R.id.tv_hour),
        (TextView) find(rootView, R.id.tv_minute),
        (TextView) find(rootView, R.id.tv_price),
        (TextView) find(rootView, R.id.tv_second),
        (CustomRecyclerView) find(rootView, R.id.vipRecyclerView));
  }

  /**
   * findViewById searches rootView and all of its descendants.
   */
  private static View find(View rootView, int id) {
    View view = rootView.findViewById(id);
    if (view == null) {
      // getResourceName turns the numeric id into its package:type/name form, so the message names
      // the missing view in readable form.
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
    return view;
  }
}
