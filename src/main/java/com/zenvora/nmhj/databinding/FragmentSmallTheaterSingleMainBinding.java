/*
 * Binds a fixed set of views from the fragment_small_theater_single_main layout to typed, public
 * fields so callers can reach them without their own lookups. Callers either inflate the layout
 * through one of the inflate overloads or pass an already inflated root to bind; both paths end in
 * bind. bind looks up each required ID in a set order and, only if every lookup succeeds, hands
 * all the views to the private constructor. The first ID that cannot be found stops the lookups
 * and raises a NullPointerException naming that resource, so no half-filled binding is ever
 * returned.
 */
package com.zenvora.nmhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.ym.mfjdq.R;

import org.libpag.PAGView;

public final class FragmentSmallTheaterSingleMainBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and exposed only through getRoot; bind casts the
   * root it is given to this type, so a root of any other class fails with a ClassCastException
   * before construction.
   */
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final LinearLayout btCloseRecentlyWatch;

  @NonNull
  public final ShapeTextView btContinueWatch;

  @NonNull
  public final TextView btnAllClassfiy;

  @NonNull
  public final ShapeLinearLayout btnHotRank;

  @NonNull
  public final TextView btnRecord;

  @NonNull
  public final ImageView btnSearch;

  @NonNull
  public final ShapeLinearLayout btnSignIn;

  @NonNull
  public final ShapeTextView btnWithdrawl;

  @NonNull
  public final RecyclerView classifyMenuRecyclerView;

  @NonNull
  public final ImageView iconVipImgTrip;

  @NonNull
  public final ImageView imgCenterLocation;

  @NonNull
  public final ImageView imgChest;

  @NonNull
  public final ImageView imgIngotsLocation;

  @NonNull
  public final ImageView imgWithdrawLeft;

  @NonNull
  public final LinearLayout llChest;

  @NonNull
  public final LinearLayout llRb;

  @NonNull
  public final LinearLayout llTopMenu;

  /**
   * Animation view from the libpag library; it is held here only as a reference and nothing in
   * this class starts, stops or loads it.
   */
  @NonNull
  public final PAGView pagChest;

  @NonNull
  public final ImageView recentlyWatchImg;

  @NonNull
  public final RelativeLayout recentlyWatchItem;

  @NonNull
  public final TextView recentlyWatchName;

  @NonNull
  public final TextView recentlyWatchNumer;

  @NonNull
  public final ShapeConstraintLayout rewardCashView;

  @NonNull
  public final RelativeLayout rltRedPackedAnimationParentView;

  /**
   * ViewFlipper is a ViewAnimator, so only one of its children shows at a time; this class fills
   * in no children.
   */
  @NonNull
  public final ViewFlipper tvBroadcast;

  @NonNull
  public final TextView tvCurrentCashGain;

  @NonNull
  public final TextView tvCurrentYuanbaoGain;

  @NonNull
  public final TextView tvOpenChest;

  @NonNull
  public final TextView tvRedpacketNumber;

  /**
   * Held as a plain reference; its adapter and pages must be set up by whoever uses the binding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final PAGView vipPAGView;

  @NonNull
  public final ImageView btnTopEntry;

  @NonNull
  public final ImageView btnSideEntry;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null; the non-null annotations rely on that check.
   */
  private FragmentSmallTheaterSingleMainBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull LinearLayout btCloseRecentlyWatch, @NonNull ShapeTextView btContinueWatch,
      @NonNull TextView btnAllClassfiy, @NonNull ShapeLinearLayout btnHotRank,
      @NonNull TextView btnRecord, @NonNull ImageView btnSearch,
      @NonNull ShapeLinearLayout btnSignIn, @NonNull ShapeTextView btnWithdrawl,
      @NonNull ShapeRelativeLayout btnWithdrawlRight, @NonNull RecyclerView classifyMenuRecyclerView,
      @NonNull ImageView iconSearch, @NonNull ImageView iconVipImgTrip,
      @NonNull ImageView imgCenterLocation, @NonNull ImageView imgCenterYuanbao,
      @NonNull ImageView imgChest, @NonNull ImageView imgIngotsLocation,
      @NonNull ImageView imgWithdrawLeft, @NonNull LinearLayout llChest, @NonNull LinearLayout llRb,
      @NonNull LinearLayout llTopMenu, @NonNull LinearLayout llYuanbao, @NonNull PAGView pagChest,
      @NonNull ImageView recentlyWatchImg, @NonNull RelativeLayout recentlyWatchItem,
      @NonNull TextView recentlyWatchName, @NonNull TextView recentlyWatchNumer,
      @NonNull ShapeConstraintLayout rewardCashView,
      @NonNull RelativeLayout rltIngotsAnimationParentView,
      @NonNull RelativeLayout rltRedPackedAnimationParentView, @NonNull ShapeLinearLayout slTop,
      @NonNull ViewFlipper tvBroadcast, @NonNull TextView tvCurrentCashGain,
      @NonNull TextView tvCurrentYuanbaoGain, @NonNull TextView tvOpenChest,
      @NonNull TextView tvRedpacketNumber, @NonNull ViewPager2 viewPager,
      @NonNull PAGView vipPAGView, @NonNull ImageView btnTopEntry, @NonNull ImageView btnSideEntry) {
    // Stores the views in final fields, so each binding stays tied to the single view tree it was
    // built from for its whole life.
    this.rootView = rootView;
    this.btnSideEntry = btnSideEntry;
    this.btnTopEntry = btnTopEntry;
    this.btCloseRecentlyWatch = btCloseRecentlyWatch;
    this.btContinueWatch = btContinueWatch;
    this.btnAllClassfiy = btnAllClassfiy;
    this.btnHotRank = btnHotRank;
    this.btnRecord = btnRecord;
    this.btnSearch = btnSearch;
    this.btnSignIn = btnSignIn;
    this.btnWithdrawl = btnWithdrawl;
    this.classifyMenuRecyclerView = classifyMenuRecyclerView;
    this.iconVipImgTrip = iconVipImgTrip;
    this.imgCenterLocation = imgCenterLocation;
    this.imgChest = imgChest;
    this.imgIngotsLocation = imgIngotsLocation;
    this.imgWithdrawLeft = imgWithdrawLeft;
    this.llChest = llChest;
    this.llRb = llRb;
    this.llTopMenu = llTopMenu;
    this.pagChest = pagChest;
    this.recentlyWatchImg = recentlyWatchImg;
    this.recentlyWatchItem = recentlyWatchItem;
    this.recentlyWatchName = recentlyWatchName;
    this.recentlyWatchNumer = recentlyWatchNumer;
    this.rewardCashView = rewardCashView;
    this.rltRedPackedAnimationParentView = rltRedPackedAnimationParentView;
    this.tvBroadcast = tvBroadcast;
    this.tvCurrentCashGain = tvCurrentCashGain;
    this.tvCurrentYuanbaoGain = tvCurrentYuanbaoGain;
    this.tvOpenChest = tvOpenChest;
    this.tvRedpacketNumber = tvRedpacketNumber;
    this.viewPager = viewPager;
    this.vipPAGView = vipPAGView;
  }

  /**
   * Returns the same object bind received as rootView, so a fragment can return it directly from
   * onCreateView.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the root gets no layout params from a container and
   * is not attached anywhere.
   */
  @NonNull
  public static FragmentSmallTheaterSingleMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmallTheaterSingleMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so LayoutInflater returns the layout's own root
    // rather than the parent; that root is what bind needs to cast and search.
    View root = inflater.inflate(R.layout.fragment_small_theater_single_main, parent, false);
    // Attachment is done by hand after inflating; if attachToParent is true while parent is null,
    // addView is called on null and throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate overloads reach here, so an inflated layout gets the same presence checks as a
    // root passed to bind directly.
    return bind(root);
  }

  /**
   * Requires rootView to be the layout's own root: findViewById searches that view and its
   * descendants, and the root itself is cast to ShapeConstraintLayout when the binding is built.
   */
  @NonNull
  public static FragmentSmallTheaterSingleMainBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup; it is set before each findViewById so that, after a
    // break, it still names the view that was not found.
    int id;
    // A labeled block gives a single exit for every failed lookup: each break jumps past the
    // return to the shared error code below, so no other cleanup is needed.
    missingId: {
      id = R.id.bt_close_recently_watch;
      // The result type comes from the local variable, so a view found under this ID that is not a
      // LinearLayout throws a ClassCastException here rather than a NullPointerException.
      LinearLayout btCloseRecentlyWatch = rootView.findViewById(id);
      // Each check is the same: if the ID is absent from the tree, stop here; lookups after this
      // one are never tried.
      if (btCloseRecentlyWatch == null) {
        break missingId;
      }

      id = R.id.bt_continue_watch;
      ShapeTextView btContinueWatch = rootView.findViewById(id);
      if (btContinueWatch == null) {
        break missingId;
      }

      id = R.id.btn_all_classfiy;
      TextView btnAllClassfiy = rootView.findViewById(id);
      if (btnAllClassfiy == null) {
        break missingId;
      }

      id = R.id.btn_hot_rank;
      ShapeLinearLayout btnHotRank = rootView.findViewById(id);
      if (btnHotRank == null) {
        break missingId;
      }

      id = R.id.btn_record;
      TextView btnRecord = rootView.findViewById(id);
      if (btnRecord == null) {
        break missingId;
      }

      id = R.id.btn_search;
      ImageView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btn_sign_in;
      ShapeLinearLayout btnSignIn = rootView.findViewById(id);
      if (btnSignIn == null) {
        break missingId;
      }

      id = R.id.btn_withdrawl;
      ShapeTextView btnWithdrawl = rootView.findViewById(id);
      if (btnWithdrawl == null) {
        break missingId;
      }

      // This view is still required, so removing it from the layout makes bind throw even though
      // none of the public fields refer to it.
      id = R.id.btn_withdrawl_right;
      ShapeRelativeLayout btnWithdrawlRight = rootView.findViewById(id);
      if (btnWithdrawlRight == null) {
        break missingId;
      }

      id = R.id.classifyMenuRecyclerView;
      RecyclerView classifyMenuRecyclerView = rootView.findViewById(id);
      if (classifyMenuRecyclerView == null) {
        break missingId;
      }

      id = R.id.icon_search;
      ImageView iconSearch = rootView.findViewById(id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.icon_vip_img_trip;
      ImageView iconVipImgTrip = rootView.findViewById(id);
      if (iconVipImgTrip == null) {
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

      id = R.id.img_withdraw_left;
      ImageView imgWithdrawLeft = rootView.findViewById(id);
      if (imgWithdrawLeft == null) {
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

      id = R.id.pag_chest;
      PAGView pagChest = rootView.findViewById(id);
      if (pagChest == null) {
        break missingId;
      }

      id = R.id.recently_watch_img;
      ImageView recentlyWatchImg = rootView.findViewById(id);
      if (recentlyWatchImg == null) {
        break missingId;
      }

      id = R.id.recently_watch_item;
      RelativeLayout recentlyWatchItem = rootView.findViewById(id);
      if (recentlyWatchItem == null) {
        break missingId;
      }

      id = R.id.recently_watch_name;
      TextView recentlyWatchName = rootView.findViewById(id);
      if (recentlyWatchName == null) {
        break missingId;
      }

      id = R.id.recently_watch_numer;
      TextView recentlyWatchNumer = rootView.findViewById(id);
      if (recentlyWatchNumer == null) {
        break missingId;
      }

      id = R.id.reward_cash_view;
      ShapeConstraintLayout rewardCashView = rootView.findViewById(id);
      if (rewardCashView == null) {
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

      id = R.id.sl_top;
      ShapeLinearLayout slTop = rootView.findViewById(id);
      if (slTop == null) {
        break missingId;
      }

      // Looked up as a ViewFlipper despite the tv prefix, so the layout entry must be a
      // ViewFlipper (or subclass) or this assignment throws.
      id = R.id.tv_broadcast;
      ViewFlipper tvBroadcast = rootView.findViewById(id);
      if (tvBroadcast == null) {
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

      id = R.id.tv_open_chest;
      TextView tvOpenChest = rootView.findViewById(id);
      if (tvOpenChest == null) {
        break missingId;
      }

      id = R.id.tv_redpacket_number;
      TextView tvRedpacketNumber = rootView.findViewById(id);
      if (tvRedpacketNumber == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vipPAGView;
      PAGView vipPAGView = rootView.findViewById(id);
      if (vipPAGView == null) {
        break missingId;
      }

      // The last two lookups cast the result explicitly; as with the others, a view of another
      // type under the ID fails with a ClassCastException.
      id = R.id.btn_top_entry;
      ImageView btnTopEntry = (ImageView) rootView.findViewById(id);
      if (btnTopEntry == null) {
        break missingId;
      }

      id = R.id.btn_side_entry;
      ImageView btnSideEntry = (ImageView) rootView.findViewById(id);
      if (btnSideEntry == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded, so every argument passed to the constructor is
      // non-null.
      return new FragmentSmallTheaterSingleMainBinding((ShapeConstraintLayout) rootView,
          btCloseRecentlyWatch, btContinueWatch, btnAllClassfiy, btnHotRank, btnRecord, btnSearch,
          btnSignIn, btnWithdrawl, btnWithdrawlRight, classifyMenuRecyclerView, iconSearch,
          iconVipImgTrip, imgCenterLocation, imgCenterYuanbao, imgChest, imgIngotsLocation,
          imgWithdrawLeft, llChest, llRb, llTopMenu, llYuanbao, pagChest, recentlyWatchImg,
          recentlyWatchItem, recentlyWatchName, recentlyWatchNumer, rewardCashView,
          rltIngotsAnimationParentView, rltRedPackedAnimationParentView, slTop, tvBroadcast,
          tvCurrentCashGain, tvCurrentYuanbaoGain, tvOpenChest, tvRedpacketNumber, viewPager,
          vipPAGView, btnTopEntry, btnSideEntry);
    }
    // Turns the numeric ID into its full resource name, such as package:id/name, for the message;
    // this needs rootView's Resources, and an ID unknown to them throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing view only: if bt_close_recently_watch and btn_record were both
    // absent, only bt_close_recently_watch would be named in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
