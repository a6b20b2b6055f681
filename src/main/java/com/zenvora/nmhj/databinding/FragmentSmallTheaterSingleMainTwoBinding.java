/*
 * Holds typed references to the views of the fragment_small_theater_single_main_two layout, so
 * callers can reach them without calling findViewById again. A caller either inflates the layout
 * through one of the two inflate methods, both of which end in bind, or hands an already inflated
 * root straight to bind. bind looks up each required id in a fixed order. It stops at the first id
 * that is absent and throws with that id's resource name. Only when every lookup succeeds does it
 * call the private constructor, which copies the found views into public final fields that getRoot
 * and callers read afterwards.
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

/**
 * Implements ViewBinding so that code working with any binding can call getRoot without knowing
 * this layout. Instances come only from the static factories, because the constructor is private.
 */
public final class FragmentSmallTheaterSingleMainTwoBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, typed as ShapeConstraintLayout because bind casts the view it
   * receives to that type. It stays private and is reached through getRoot.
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
  public final ImageView imgSignIn;

  @NonNull
  public final ImageView imgWithdrawLeft;

  @NonNull
  public final LinearLayout llChest;

  @NonNull
  public final LinearLayout llRb;

  @NonNull
  public final LinearLayout llTopMenu;

  @NonNull
  public final LinearLayout llVideoTj;

  @NonNull
  public final LinearLayout llVideoTx;

  @NonNull
  public final LinearLayout llVideoZj;

  @NonNull
  public final LinearLayout llVideoZq;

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
   * Despite its tv prefix this is a ViewFlipper, which shows one child at a time and has no
   * setText, so any text shown in it lives in its child views.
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

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final PAGView vipPAGView;

  /**
   * Declared after the other fields yet assigned second in the constructor. Field order carries no
   * meaning here; only the parameter order used by bind matters.
   */
  @NonNull
  public final ShapeRelativeLayout btnWithdrawlRight;

  /**
   * Private so that every instance comes from bind, which has already checked each argument for
   * null. The parameter list is positional, so adding or reordering a view means changing this
   * signature and the call at the end of bind together.
   */
  private FragmentSmallTheaterSingleMainTwoBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull LinearLayout btCloseRecentlyWatch, @NonNull ShapeTextView btContinueWatch,
      @NonNull TextView btnAllClassfiy, @NonNull ShapeLinearLayout btnHotRank,
      @NonNull TextView btnRecord, @NonNull ImageView btnSearch,
      @NonNull ShapeLinearLayout btnSignIn, @NonNull ShapeTextView btnWithdrawl,
      @NonNull ShapeRelativeLayout btnWithdrawlRight, @NonNull RecyclerView classifyMenuRecyclerView,
      @NonNull ImageView iconSearch, @NonNull ImageView iconSmallTheaterSingleMianSearchTrip,
      @NonNull ImageView iconVipImgTrip, @NonNull ImageView imgCenterLocation,
      @NonNull ImageView imgCenterYuanbao, @NonNull ImageView imgChest,
      @NonNull ImageView imgIngotsLocation, @NonNull ImageView imgSignIn,
      @NonNull ImageView imgWithdrawLeft, @NonNull LinearLayout llChest,
      @NonNull LinearLayout llRb, @NonNull LinearLayout llTopMenu,
      @NonNull LinearLayout llVideoRecommed, @NonNull LinearLayout llVideoTj,
      @NonNull LinearLayout llVideoTx, @NonNull LinearLayout llVideoZj,
      @NonNull LinearLayout llVideoZq, @NonNull LinearLayout llYuanbao,
      @NonNull PAGView pagChest, @NonNull ImageView recentlyWatchImg,
      @NonNull RelativeLayout recentlyWatchItem, @NonNull TextView recentlyWatchName,
      @NonNull TextView recentlyWatchNumer, @NonNull ShapeConstraintLayout rewardCashView,
      @NonNull RelativeLayout rltIngotsAnimationParentView,
      @NonNull RelativeLayout rltRedPackedAnimationParentView, @NonNull ShapeLinearLayout slTop,
      @NonNull ViewFlipper tvBroadcast, @NonNull TextView tvCurrentCashGain,
      @NonNull TextView tvCurrentYuanbaoGain, @NonNull TextView tvOpenChest,
      @NonNull TextView tvRedpacketNumber, @NonNull ViewPager2 viewPager,
      @NonNull PAGView vipPAGView) {
    // Plain assignments only: no listener, adapter or content is set here, so configuring the
    // views is left to the caller after binding.
    this.rootView = rootView;
    this.btnWithdrawlRight = btnWithdrawlRight;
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
    this.imgSignIn = imgSignIn;
    this.imgWithdrawLeft = imgWithdrawLeft;
    this.llChest = llChest;
    this.llRb = llRb;
    this.llTopMenu = llTopMenu;
    this.llVideoTj = llVideoTj;
    this.llVideoTx = llVideoTx;
    this.llVideoZj = llVideoZj;
    this.llVideoZq = llVideoZq;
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
   * Returns the layout's own root, not its parent, even when inflate attached it to a container.
   */
  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater has nothing to build layout params from, and the
   * root's layout_width and layout_height attributes take effect only once it is added to a
   * container.
   */
  @NonNull
  public static FragmentSmallTheaterSingleMainTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach branch calls addView
   * on it.
   */
  @NonNull
  public static FragmentSmallTheaterSingleMainTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching. Passing parent still lets the inflater build
    // fitting layout params for the root. Not attaching keeps the return value as the layout root
    // rather than the parent, which is the view bind must receive.
    View root = inflater.inflate(R.layout.fragment_small_theater_single_main_two, parent, false);
    if (attachToParent) {
      // Attached by hand after inflation; addView(View) keeps the layout params the child already
      // carries from the inflate call above.
      parent.addView(root);
    }
    // bind runs after attaching, so if an id is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts a freshly inflated root or one inflated elsewhere. The root itself must be a
   * ShapeConstraintLayout, or the cast in the final return throws ClassCastException, and that
   * happens only after all lookups have succeeded.
   */
  @NonNull
  public static FragmentSmallTheaterSingleMainTwoBinding bind(@NonNull View rootView) {
    // id always holds the identifier of the lookup being tried, so after a break it names exactly
    // the view that was missing.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call to the error path
    // below without nesting. Control leaves the block normally only through a break, because its
    // last statement returns.
    missingId: {
      id = R.id.bt_close_recently_watch;
      // findViewById searches rootView and its descendants. The assignment casts the result to the
      // declared type, so a view of another class under this id throws ClassCastException instead
      // of taking the null path.
      LinearLayout btCloseRecentlyWatch = rootView.findViewById(id);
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

      // Required like every other lookup here. Removing icon_search from the layout makes bind
      // throw with its name, so layout edits must be matched by edits to this method.
      id = R.id.icon_search;
      ImageView iconSearch = rootView.findViewById(id);
      if (iconSearch == null) {
        break missingId;
      }

      id = R.id.icon_small_theater_single_mian_search_trip;
      ImageView iconSmallTheaterSingleMianSearchTrip = rootView.findViewById(id);
      if (iconSmallTheaterSingleMianSearchTrip == null) {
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

      id = R.id.img_sign_in;
      ImageView imgSignIn = rootView.findViewById(id);
      if (imgSignIn == null) {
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

      id = R.id.ll_video_recommed;
      LinearLayout llVideoRecommed = rootView.findViewById(id);
      if (llVideoRecommed == null) {
        break missingId;
      }

      id = R.id.ll_video_tj;
      LinearLayout llVideoTj = rootView.findViewById(id);
      if (llVideoTj == null) {
        break missingId;
      }

      id = R.id.ll_video_tx;
      LinearLayout llVideoTx = rootView.findViewById(id);
      if (llVideoTx == null) {
        break missingId;
      }

      id = R.id.ll_video_zj;
      LinearLayout llVideoZj = rootView.findViewById(id);
      if (llVideoZj == null) {
        break missingId;
      }

      id = R.id.ll_video_zq;
      LinearLayout llVideoZq = rootView.findViewById(id);
      if (llVideoZq == null) {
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

      // The lookup order decides which missing id gets reported. For example, if both viewPager
      // and vipPAGView were absent, only viewPager's name would appear in the exception, since the
      // search stops at the first null.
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

      // Reached only when all lookups returned non-null. Arguments are positional and must match
      // the constructor exactly. Many share a type, such as the LinearLayout and ImageView
      // parameters, so a swapped pair would still compile but wire the wrong views.
      return new FragmentSmallTheaterSingleMainTwoBinding((ShapeConstraintLayout) rootView,
          btCloseRecentlyWatch, btContinueWatch, btnAllClassfiy, btnHotRank, btnRecord, btnSearch,
          btnSignIn, btnWithdrawl, btnWithdrawlRight, classifyMenuRecyclerView, iconSearch,
          iconSmallTheaterSingleMianSearchTrip, iconVipImgTrip, imgCenterLocation, imgCenterYuanbao,
          imgChest, imgIngotsLocation, imgSignIn, imgWithdrawLeft, llChest, llRb, llTopMenu,
          llVideoRecommed, llVideoTj, llVideoTx, llVideoZj, llVideoZq, llYuanbao, pagChest,
          recentlyWatchImg, recentlyWatchItem, recentlyWatchName, recentlyWatchNumer,
          rewardCashView, rltIngotsAnimationParentView, rltRedPackedAnimationParentView, slTop,
          tvBroadcast, tvCurrentCashGain, tvCurrentYuanbaoGain, tvOpenChest, tvRedpacketNumber,
          viewPager, vipPAGView);
    }
    // getResourceName returns the full package:type/entry form, for example a name ending in
    // id/viewPager, so the message identifies the view. It throws Resources.NotFoundException if
    // these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a binding with absent views.
    // The exception passes unchanged through inflate to whoever started the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
