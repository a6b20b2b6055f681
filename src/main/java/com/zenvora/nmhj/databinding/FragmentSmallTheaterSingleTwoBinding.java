/*
 * Binds the views of the fragment_small_theater_single_two layout to typed, non-null fields so
 * callers can reach them without doing their own lookups. A caller either inflates the layout
 * through one of the inflate overloads, both of which end in bind, or hands an already inflated
 * tree straight to bind. bind looks up each required id under the root in a fixed order, casts
 * each result to its expected widget class and, once all are found, passes them to the private
 * constructor, which stores them. If any lookup returns null the method stops at that id and
 * throws with the id's resource name, so a binding that is returned has every field set.
 */
package com.zenvora.nmhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.layout.ShapeRelativeLayout;
import com.hjq.shape.view.ShapeTextView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.ym.mfjdq.R;
import com.zenvora.nmhj.ui.widget.CustomRecyclerView;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Instances are immutable holders. Every field is final and assigned once in the constructor, and
 * the constructor is only reached from bind.
 */
public final class FragmentSmallTheaterSingleTwoBinding implements ViewBinding {
  /**
   * This is the top view of the inflated layout, exposed only through getRoot. bind casts the
   * passed view to ConstraintLayout, so a layout whose root is a different class fails there with
   * a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a BannerViewPager from the zhpan bannerview library. Like every public field below, it
   * cannot be null in a returned binding, because bind builds one only after each lookup found its
   * view.
   */
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final LinearLayout btCloseRecentlyWatch;

  @NonNull
  public final ShapeTextView btContinueWatch;

  @NonNull
  public final LinearLayout btnAllRank;

  @NonNull
  public final TextView btnAllRecord;

  @NonNull
  public final ShapeLinearLayout btnCollectCardShortVideo;

  @NonNull
  public final ShapeLinearLayout btnNextShortvideo;

  @NonNull
  public final FrameLayout flShortVideoCard;

  @NonNull
  public final ImageView flShortVideoCardImg;

  /**
   * This field is typed as SwipeRecyclerView, not plain RecyclerView, so the cast in bind only
   * passes if the layout declares that class or a subclass of it for this id.
   */
  @NonNull
  public final SwipeRecyclerView hotPlayRecyclerView;

  /**
   * CustomRecyclerView is the project's own widget class, and the XML must use it or a subclass
   * for the cast in bind to succeed.
   */
  @NonNull
  public final CustomRecyclerView hotVideoRecyclerView;

  @NonNull
  public final ImageView iconExclusiveTrip;

  @NonNull
  public final ImageView imgMyCardVideoViewVolume;

  @NonNull
  public final ImageView imgShortVideoListRank;

  @NonNull
  public final ImageView imgShortVideoListRankRight;

  @NonNull
  public final ImageView imgShortVideoStatus;

  @NonNull
  public final ShapeLinearLayout llRankItem;

  @NonNull
  public final LinearLayout llRankItemClassfiyName;

  /**
   * This is ExoPlayer's UI PlayerView. The binding only holds the view, so giving it a player and
   * releasing that player is left to whoever uses the binding.
   */
  @NonNull
  public final PlayerView myCardVideoView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final ImageView recentlyWatchImg;

  @NonNull
  public final RelativeLayout recentlyWatchItem;

  @NonNull
  public final TextView recentlyWatchName;

  @NonNull
  public final TextView recentlyWatchNumer;

  @NonNull
  public final CustomRecyclerView recentlyWatchRecyclerView;

  @NonNull
  public final ShapeRelativeLayout rlCardShortvideo;

  @NonNull
  public final RelativeLayout rlMyCardVideoView;

  @NonNull
  public final ShapeRelativeLayout rlViewBarrage;

  @NonNull
  public final RelativeLayout rltRecentlyWatch;

  @NonNull
  public final ShapeRelativeLayout scrollRecentlyProgressBar;

  @NonNull
  public final ShapeRelativeLayout scrollRecentlyProgressBarItem;

  @NonNull
  public final SwipeRecyclerView selectedVideoRecyclerView;

  @NonNull
  public final TextView shortVideoCardDesc;

  /**
   * This one is a plain RecyclerView, so any RecyclerView subclass declared in the XML for this id
   * also satisfies the cast in bind.
   */
  @NonNull
  public final RecyclerView shortVideoCardTagRecyclerView;

  @NonNull
  public final TextView shortVideoCardTitle;

  @NonNull
  public final ShapeLinearLayout slClassfiyName;

  @NonNull
  public final TextView tvClassfiyName;

  @NonNull
  public final TextView tvRankContent;

  @NonNull
  public final TextView tvShortVideoStatus;

  /**
   * The field is a ViewFlipper, and a subclass of it in the XML would also cast cleanly.
   */
  @NonNull
  public final ViewFlipper viewBarrage;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final LinearLayout llVolume;

  /**
   * The field is declared last, but its lookup sits in the middle of bind. Field order has no
   * effect, because values arrive by constructor parameter position, not by declaration order.
   */
  @NonNull
  public final RelativeLayout flShortVideoCardItem;

  /**
   * The constructor is private, so bind is the only way to get an instance, and that is what
   * guarantees the lookups ran. The parameter order here is the contract with the positional call
   * at the end of bind, and both must change together.
   */
  private FragmentSmallTheaterSingleTwoBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull LinearLayout btCloseRecentlyWatch,
      @NonNull ShapeTextView btContinueWatch, @NonNull LinearLayout btnAllHot,
      @NonNull LinearLayout btnAllRank, @NonNull TextView btnAllRecord,
      @NonNull ShapeLinearLayout btnCollectCardShortVideo,
      @NonNull ShapeLinearLayout btnNextShortvideo, @NonNull FrameLayout flShortVideoCard,
      @NonNull ImageView flShortVideoCardImg, @NonNull RelativeLayout flShortVideoCardItem,
      @NonNull RelativeLayout hotPlayItem, @NonNull SwipeRecyclerView hotPlayRecyclerView,
      @NonNull ShapeRelativeLayout hotVideoItem, @NonNull CustomRecyclerView hotVideoRecyclerView,
      @NonNull ImageView iconExclusiveTrip, @NonNull ImageView iconHotPlay,
      @NonNull ImageView iconHotVideo, @NonNull ImageView iconRecentlyWatch,
      @NonNull ImageView iconRecentlyWatchAll, @NonNull ImageView imgMyCardVideoViewVolume,
      @NonNull ImageView imgShortVideoListRank, @NonNull ImageView imgShortVideoListRankRight,
      @NonNull ImageView imgShortVideoStatus, @NonNull ShapeLinearLayout llRankItem,
      @NonNull LinearLayout llRankItemClassfiyName, @NonNull PlayerView myCardVideoView,
      @NonNull NestedScrollView nestedScrollView, @NonNull ImageView recentlyWatchImg,
      @NonNull RelativeLayout recentlyWatchItem, @NonNull TextView recentlyWatchName,
      @NonNull TextView recentlyWatchNumer, @NonNull CustomRecyclerView recentlyWatchRecyclerView,
      @NonNull ShapeRelativeLayout rlCardShortvideo, @NonNull RelativeLayout rlMyCardVideoView,
      @NonNull LinearLayout rlShortVideoCardTitle, @NonNull ShapeRelativeLayout rlViewBarrage,
      @NonNull RelativeLayout rltRecentlyWatch,
      @NonNull ShapeRelativeLayout scrollRecentlyProgressBar,
      @NonNull ShapeRelativeLayout scrollRecentlyProgressBarItem,
      @NonNull SwipeRecyclerView selectedVideoRecyclerView, @NonNull TextView shortVideoCardDesc,
      @NonNull RecyclerView shortVideoCardTagRecyclerView, @NonNull TextView shortVideoCardTitle,
      @NonNull ShapeLinearLayout slClassfiyName, @NonNull TextView tvClassfiyName,
      @NonNull TextView tvRankContent, @NonNull TextView tvShortVideoStatus,
      @NonNull ViewFlipper viewBarrage, @NonNull ImageView ivCollect, @NonNull TextView tvCollect, @NonNull LinearLayout llVolume) {
    // The assignments follow a different order from the parameters, but each is an independent
    // store into a final field, so reordering them changes nothing.
    this.rootView = rootView;
    this.flShortVideoCardItem = flShortVideoCardItem;
    this.llVolume = llVolume;
    this.tvCollect = tvCollect;
    this.ivCollect = ivCollect;
    this.bannerView = bannerView;
    this.btCloseRecentlyWatch = btCloseRecentlyWatch;
    this.btContinueWatch = btContinueWatch;
    this.btnAllRank = btnAllRank;
    this.btnAllRecord = btnAllRecord;
    this.btnCollectCardShortVideo = btnCollectCardShortVideo;
    this.btnNextShortvideo = btnNextShortvideo;
    this.flShortVideoCard = flShortVideoCard;
    this.flShortVideoCardImg = flShortVideoCardImg;
    this.hotPlayRecyclerView = hotPlayRecyclerView;
    this.hotVideoRecyclerView = hotVideoRecyclerView;
    this.iconExclusiveTrip = iconExclusiveTrip;
    this.imgMyCardVideoViewVolume = imgMyCardVideoViewVolume;
    this.imgShortVideoListRank = imgShortVideoListRank;
    this.imgShortVideoListRankRight = imgShortVideoListRankRight;
    this.imgShortVideoStatus = imgShortVideoStatus;
    this.llRankItem = llRankItem;
    this.llRankItemClassfiyName = llRankItemClassfiyName;
    this.myCardVideoView = myCardVideoView;
    this.nestedScrollView = nestedScrollView;
    this.recentlyWatchImg = recentlyWatchImg;
    this.recentlyWatchItem = recentlyWatchItem;
    this.recentlyWatchName = recentlyWatchName;
    this.recentlyWatchNumer = recentlyWatchNumer;
    this.recentlyWatchRecyclerView = recentlyWatchRecyclerView;
    this.rlCardShortvideo = rlCardShortvideo;
    this.rlMyCardVideoView = rlMyCardVideoView;
    this.rlViewBarrage = rlViewBarrage;
    this.rltRecentlyWatch = rltRecentlyWatch;
    this.scrollRecentlyProgressBar = scrollRecentlyProgressBar;
    this.scrollRecentlyProgressBarItem = scrollRecentlyProgressBarItem;
    this.selectedVideoRecyclerView = selectedVideoRecyclerView;
    this.shortVideoCardDesc = shortVideoCardDesc;
    this.shortVideoCardTagRecyclerView = shortVideoCardTagRecyclerView;
    this.shortVideoCardTitle = shortVideoCardTitle;
    this.slClassfiyName = slClassfiyName;
    this.tvClassfiyName = tvClassfiyName;
    this.tvRankContent = tvRankContent;
    this.tvShortVideoStatus = tvShortVideoStatus;
    this.viewBarrage = viewBarrage;
  }

  /**
   * This satisfies ViewBinding.getRoot and narrows the return type from View to ConstraintLayout
   * through a covariant return.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Each call returns the same instance that bind received or that inflate produced.
    return rootView;
  }

  /**
   * This is for callers that will place the root themselves.
   */
  @NonNull
  public static FragmentSmallTheaterSingleTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so the root's
    // layout_ attributes in the XML are not applied until it is added somewhere.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null. When it is false, parent may still be
   * passed, and it is then used only to resolve the root's layout params.
   */
  @NonNull
  public static FragmentSmallTheaterSingleTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false for attaching. With true, LayoutInflater returns the parent instead
    // of the inflated root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_small_theater_single_two, parent, false);
    // Attaching is done by hand so that the root, not the parent, goes on to bind. A true flag
    // with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached before bind runs. If bind then throws for a missing id, the
    // inflated tree stays inside parent.
    return bind(root);
  }

  /**
   * This also accepts a view inflated elsewhere from the same layout, such as a fragment's view.
   * findViewById searches rootView and its descendants and returns the first view carrying each
   * id, so duplicate ids in the XML bind only the first one found.
   */
  @NonNull
  public static FragmentSmallTheaterSingleTwoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A labeled block lets any failed lookup jump past the return straight to the throw below. The
    // block cannot end normally because its last statement returns, so code after it runs only
    // after a break.
    missingId: {
      // For example, if banner_view is found but bt_close_recently_watch is not, id holds
      // R.id.bt_close_recently_watch when the break happens, and the error names that entry.
      id = R.id.banner_view;
      // The cast is unchecked at compile time. A view with this id but of another class gives a
      // ClassCastException, not the missing-view error.
      BannerViewPager bannerView = (BannerViewPager) rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bt_close_recently_watch;
      LinearLayout btCloseRecentlyWatch = (LinearLayout) rootView.findViewById(id);
      if (btCloseRecentlyWatch == null) {
        break missingId;
      }

      id = R.id.bt_continue_watch;
      ShapeTextView btContinueWatch = (ShapeTextView) rootView.findViewById(id);
      if (btContinueWatch == null) {
        break missingId;
      }

      // The order of lookups decides which id is reported when several are absent. Only the first
      // missing one in this sequence is named.
      id = R.id.btn_all_hot;
      LinearLayout btnAllHot = (LinearLayout) rootView.findViewById(id);
      if (btnAllHot == null) {
        break missingId;
      }

      id = R.id.btn_all_rank;
      LinearLayout btnAllRank = (LinearLayout) rootView.findViewById(id);
      if (btnAllRank == null) {
        break missingId;
      }

      id = R.id.btn_all_record;
      TextView btnAllRecord = (TextView) rootView.findViewById(id);
      if (btnAllRecord == null) {
        break missingId;
      }

      id = R.id.btn_collect_card_shortVideo;
      ShapeLinearLayout btnCollectCardShortVideo = (ShapeLinearLayout) rootView.findViewById(id);
      if (btnCollectCardShortVideo == null) {
        break missingId;
      }

      id = R.id.btn_next_shortvideo;
      ShapeLinearLayout btnNextShortvideo = (ShapeLinearLayout) rootView.findViewById(id);
      if (btnNextShortvideo == null) {
        break missingId;
      }

      id = R.id.fl_short_video_card;
      FrameLayout flShortVideoCard = (FrameLayout) rootView.findViewById(id);
      if (flShortVideoCard == null) {
        break missingId;
      }

      id = R.id.fl_short_video_card_img;
      ImageView flShortVideoCardImg = (ImageView) rootView.findViewById(id);
      if (flShortVideoCardImg == null) {
        break missingId;
      }

      id = R.id.fl_short_video_card_item;
      RelativeLayout flShortVideoCardItem = (RelativeLayout) rootView.findViewById(id);
      if (flShortVideoCardItem == null) {
        break missingId;
      }

      id = R.id.hot_play_item;
      RelativeLayout hotPlayItem = (RelativeLayout) rootView.findViewById(id);
      if (hotPlayItem == null) {
        break missingId;
      }

      // R.id constants are generated from the XML ids, whose spelling and case this code must
      // match exactly. Renaming an id in the layout breaks compilation here rather than failing at
      // runtime.
      id = R.id.hotPlayRecyclerView;
      SwipeRecyclerView hotPlayRecyclerView = (SwipeRecyclerView) rootView.findViewById(id);
      if (hotPlayRecyclerView == null) {
        break missingId;
      }

      id = R.id.hot_video_item;
      ShapeRelativeLayout hotVideoItem = (ShapeRelativeLayout) rootView.findViewById(id);
      if (hotVideoItem == null) {
        break missingId;
      }

      id = R.id.hotVideoRecyclerView;
      CustomRecyclerView hotVideoRecyclerView = (CustomRecyclerView) rootView.findViewById(id);
      if (hotVideoRecyclerView == null) {
        break missingId;
      }

      id = R.id.icon_exclusive_trip;
      ImageView iconExclusiveTrip = (ImageView) rootView.findViewById(id);
      if (iconExclusiveTrip == null) {
        break missingId;
      }

      id = R.id.icon_hot_play;
      ImageView iconHotPlay = (ImageView) rootView.findViewById(id);
      if (iconHotPlay == null) {
        break missingId;
      }

      id = R.id.icon_hot_video;
      ImageView iconHotVideo = (ImageView) rootView.findViewById(id);
      if (iconHotVideo == null) {
        break missingId;
      }

      id = R.id.icon_recently_watch;
      ImageView iconRecentlyWatch = (ImageView) rootView.findViewById(id);
      if (iconRecentlyWatch == null) {
        break missingId;
      }

      id = R.id.icon_recently_watch_all;
      ImageView iconRecentlyWatchAll = (ImageView) rootView.findViewById(id);
      if (iconRecentlyWatchAll == null) {
        break missingId;
      }

      id = R.id.img_my_card_video_view_volume;
      ImageView imgMyCardVideoViewVolume = (ImageView) rootView.findViewById(id);
      if (imgMyCardVideoViewVolume == null) {
        break missingId;
      }

      id = R.id.img_short_video_list_rank;
      ImageView imgShortVideoListRank = (ImageView) rootView.findViewById(id);
      if (imgShortVideoListRank == null) {
        break missingId;
      }

      id = R.id.img_short_video_list_rank_right;
      ImageView imgShortVideoListRankRight = (ImageView) rootView.findViewById(id);
      if (imgShortVideoListRankRight == null) {
        break missingId;
      }

      id = R.id.img_short_video_status;
      ImageView imgShortVideoStatus = (ImageView) rootView.findViewById(id);
      if (imgShortVideoStatus == null) {
        break missingId;
      }

      id = R.id.ll_rank_item;
      ShapeLinearLayout llRankItem = (ShapeLinearLayout) rootView.findViewById(id);
      if (llRankItem == null) {
        break missingId;
      }

      id = R.id.ll_rank_item_classfiy_name;
      LinearLayout llRankItemClassfiyName = (LinearLayout) rootView.findViewById(id);
      if (llRankItemClassfiyName == null) {
        break missingId;
      }

      id = R.id.my_card_video_view;
      // The PlayerView lookup follows the same pattern as the others. A view of another class
      // under this id fails the cast before the null check is reached.
      PlayerView myCardVideoView = (PlayerView) rootView.findViewById(id);
      if (myCardVideoView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      // The NestedScrollView is looked up by id like any other view. It is not the root, so it
      // must sit somewhere under rootView for findViewById to reach it.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recently_watch_img;
      ImageView recentlyWatchImg = (ImageView) rootView.findViewById(id);
      if (recentlyWatchImg == null) {
        break missingId;
      }

      id = R.id.recently_watch_item;
      RelativeLayout recentlyWatchItem = (RelativeLayout) rootView.findViewById(id);
      if (recentlyWatchItem == null) {
        break missingId;
      }

      id = R.id.recently_watch_name;
      TextView recentlyWatchName = (TextView) rootView.findViewById(id);
      if (recentlyWatchName == null) {
        break missingId;
      }

      id = R.id.recently_watch_numer;
      TextView recentlyWatchNumer = (TextView) rootView.findViewById(id);
      if (recentlyWatchNumer == null) {
        break missingId;
      }

      id = R.id.recentlyWatchRecyclerView;
      CustomRecyclerView recentlyWatchRecyclerView = (CustomRecyclerView) rootView.findViewById(id);
      if (recentlyWatchRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_card_shortvideo;
      ShapeRelativeLayout rlCardShortvideo = (ShapeRelativeLayout) rootView.findViewById(id);
      if (rlCardShortvideo == null) {
        break missingId;
      }

      id = R.id.rl_my_card_video_view;
      RelativeLayout rlMyCardVideoView = (RelativeLayout) rootView.findViewById(id);
      if (rlMyCardVideoView == null) {
        break missingId;
      }

      id = R.id.rl_short_video_card_title;
      LinearLayout rlShortVideoCardTitle = (LinearLayout) rootView.findViewById(id);
      if (rlShortVideoCardTitle == null) {
        break missingId;
      }

      id = R.id.rl_view_barrage;
      ShapeRelativeLayout rlViewBarrage = (ShapeRelativeLayout) rootView.findViewById(id);
      if (rlViewBarrage == null) {
        break missingId;
      }

      id = R.id.rlt_recently_watch;
      RelativeLayout rltRecentlyWatch = (RelativeLayout) rootView.findViewById(id);
      if (rltRecentlyWatch == null) {
        break missingId;
      }

      id = R.id.scroll_recently_ProgressBar;
      ShapeRelativeLayout scrollRecentlyProgressBar = (ShapeRelativeLayout) rootView.findViewById(id);
      if (scrollRecentlyProgressBar == null) {
        break missingId;
      }

      id = R.id.scroll_recently_ProgressBar_item;
      // These two lookups use ids that differ only by a suffix. Each is checked on its own, and a
      // missing one reports its own name.
      ShapeRelativeLayout scrollRecentlyProgressBarItem = (ShapeRelativeLayout) rootView.findViewById(id);
      if (scrollRecentlyProgressBarItem == null) {
        break missingId;
      }

      id = R.id.selectedVideoRecyclerView;
      SwipeRecyclerView selectedVideoRecyclerView = (SwipeRecyclerView) rootView.findViewById(id);
      if (selectedVideoRecyclerView == null) {
        break missingId;
      }

      id = R.id.short_video_card_desc;
      TextView shortVideoCardDesc = (TextView) rootView.findViewById(id);
      if (shortVideoCardDesc == null) {
        break missingId;
      }

      id = R.id.shortVideoCardTagRecyclerView;
      RecyclerView shortVideoCardTagRecyclerView = (RecyclerView) rootView.findViewById(id);
      if (shortVideoCardTagRecyclerView == null) {
        break missingId;
      }

      id = R.id.short_video_card_title;
      TextView shortVideoCardTitle = (TextView) rootView.findViewById(id);
      if (shortVideoCardTitle == null) {
        break missingId;
      }

      id = R.id.sl_classfiy_name;
      ShapeLinearLayout slClassfiyName = (ShapeLinearLayout) rootView.findViewById(id);
      if (slClassfiyName == null) {
        break missingId;
      }

      id = R.id.tv_classfiy_name;
      TextView tvClassfiyName = (TextView) rootView.findViewById(id);
      if (tvClassfiyName == null) {
        break missingId;
      }

      id = R.id.tv_rank_content;
      TextView tvRankContent = (TextView) rootView.findViewById(id);
      if (tvRankContent == null) {
        break missingId;
      }

      id = R.id.tv_short_video_status;
      TextView tvShortVideoStatus = (TextView) rootView.findViewById(id);
      if (tvShortVideoStatus == null) {
        break missingId;
      }

      id = R.id.view_barrage;
      // A ViewFlipper subclass in the XML satisfies this cast, but a view of an unrelated class
      // fails with a ClassCastException instead of the missing-view error.
      ViewFlipper viewBarrage = (ViewFlipper) rootView.findViewById(id);
      if (viewBarrage == null) {
        break missingId;
      }

      id = R.id.iv_collect;
      ImageView ivCollect = (ImageView) rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = (TextView) rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      // This is the last check. Passing it means every local looked up above is non-null.
      id = R.id.ll_volume;
      LinearLayout llVolume = (LinearLayout) rootView.findViewById(id);
      if (llVolume == null) {
        break missingId;
      }

      // All arguments are positional and several neighbours share a type, such as the TextView and
      // ImageView runs. Swapping two of the same type would still compile but wire the wrong view
      // to a field, so this list must follow the constructor's parameter order exactly.
      return new FragmentSmallTheaterSingleTwoBinding((ConstraintLayout) rootView, bannerView,
          btCloseRecentlyWatch, btContinueWatch, btnAllHot, btnAllRank, btnAllRecord,
          btnCollectCardShortVideo, btnNextShortvideo, flShortVideoCard, flShortVideoCardImg,
          flShortVideoCardItem, hotPlayItem, hotPlayRecyclerView, hotVideoItem, hotVideoRecyclerView,
          iconExclusiveTrip, iconHotPlay, iconHotVideo, iconRecentlyWatch, iconRecentlyWatchAll,
          imgMyCardVideoViewVolume, imgShortVideoListRank, imgShortVideoListRankRight,
          imgShortVideoStatus, llRankItem, llRankItemClassfiyName, myCardVideoView, nestedScrollView,
          recentlyWatchImg, recentlyWatchItem, recentlyWatchName, recentlyWatchNumer,
          recentlyWatchRecyclerView, rlCardShortvideo, rlMyCardVideoView, rlShortVideoCardTitle,
          rlViewBarrage, rltRecentlyWatch, scrollRecentlyProgressBar, scrollRecentlyProgressBarItem,
          selectedVideoRecyclerView, shortVideoCardDesc, shortVideoCardTagRecyclerView,
          shortVideoCardTitle, slClassfiyName, tvClassfiyName, tvRankContent, tvShortVideoStatus,
          viewBarrage, ivCollect, tvCollect, llVolume);
    }
    // Execution reaches this point only through a break, so id still holds the lookup that failed.
    // getResources().getResourceName returns the package:type/entry form, for example ending in
    // id/ll_volume when only ll_volume is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carrying the resource name is what callers see for any missing
    // required view. No partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
