/*
 * Holds typed references to the views of the fragment_small_theater_single layout, so calling code
 * can reach them without its own findViewById lookups. inflate builds the layout from
 * R.layout.fragment_small_theater_single and hands the root to bind. bind looks up each required
 * id under that root in a fixed order, then passes everything it found to the private constructor,
 * which copies the views into final public fields. getRoot returns the top-level ConstraintLayout.
 * A binding is either complete or never created: if any looked-up view is absent, bind throws
 * instead of returning a partly filled object.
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
 * The constructor is private, so instances come only from bind, directly or through inflate, and
 * every field was therefore found non-null before the object existed.
 */
public final class FragmentSmallTheaterSingleBinding implements ViewBinding {
  /**
   * This is the same View object passed to bind, cast to ConstraintLayout, and it is exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Resolved from R.id.banner_view; BannerViewPager is the com.zhpan.bannerview type, so the
   * layout must declare that class at this id.
   */
  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final LinearLayout btCloseRecentlyWatch;

  /**
   * ShapeTextView and the other Shape* field types come from com.hjq.shape rather than the
   * platform widgets, so code using these fields works against those classes.
   */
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
   * Resolved from the camelCase id R.id.hotPlayRecyclerView; the layout must declare a
   * com.yanzhenjie SwipeRecyclerView there, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final SwipeRecyclerView hotPlayRecyclerView;

  /**
   * Typed as the project's CustomRecyclerView rather than a plain RecyclerView, so the view at
   * R.id.hotVideoRecyclerView must be that class or a subclass of it.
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
   * ExoPlayer's PlayerView found at R.id.my_card_video_view; bind only locates it and sets no
   * player on it.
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

  /**
   * The field name is derived from the id recently_watch_numer, so renaming one means renaming the
   * other to keep the lookup working.
   */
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
   * Platform ViewFlipper resolved from R.id.view_barrage and held as-is, with no flipping started
   * here.
   */
  @NonNull
  public final ViewFlipper viewBarrage;

  /**
   * Receives every view bind found, but keeps fields only for some. btnAllHot,
   * flShortVideoCardItem, hotPlayItem, hotVideoItem, iconHotPlay, iconHotVideo, iconRecentlyWatch,
   * iconRecentlyWatchAll and rlShortVideoCardTitle are accepted and not stored, yet they must
   * still exist for bind to reach this call.
   */
  private FragmentSmallTheaterSingleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerView, @NonNull LinearLayout btCloseRecentlyWatch,
      @NonNull ShapeTextView btContinueWatch, @NonNull LinearLayout btnAllHot,
      @NonNull LinearLayout btnAllRank, @NonNull TextView btnAllRecord,
      @NonNull ShapeLinearLayout btnCollectCardShortVideo,
      @NonNull ShapeLinearLayout btnNextShortvideo, @NonNull FrameLayout flShortVideoCard,
      @NonNull ImageView flShortVideoCardImg, @NonNull RelativeLayout flShortVideoCardItem,
      @NonNull RelativeLayout hotPlayItem, @NonNull SwipeRecyclerView hotPlayRecyclerView,
      @NonNull ShapeRelativeLayout hotVideoItem,
      @NonNull CustomRecyclerView hotVideoRecyclerView, @NonNull ImageView iconExclusiveTrip,
      @NonNull ImageView iconHotPlay, @NonNull ImageView iconHotVideo,
      @NonNull ImageView iconRecentlyWatch, @NonNull ImageView iconRecentlyWatchAll,
      @NonNull ImageView imgMyCardVideoViewVolume, @NonNull ImageView imgShortVideoListRank,
      @NonNull ImageView imgShortVideoListRankRight, @NonNull ImageView imgShortVideoStatus,
      @NonNull ShapeLinearLayout llRankItem, @NonNull LinearLayout llRankItemClassfiyName,
      @NonNull PlayerView myCardVideoView, @NonNull NestedScrollView nestedScrollView,
      @NonNull ImageView recentlyWatchImg, @NonNull RelativeLayout recentlyWatchItem,
      @NonNull TextView recentlyWatchName, @NonNull TextView recentlyWatchNumer,
      @NonNull CustomRecyclerView recentlyWatchRecyclerView,
      @NonNull ShapeRelativeLayout rlCardShortvideo, @NonNull RelativeLayout rlMyCardVideoView,
      @NonNull LinearLayout rlShortVideoCardTitle, @NonNull ShapeRelativeLayout rlViewBarrage,
      @NonNull RelativeLayout rltRecentlyWatch,
      @NonNull ShapeRelativeLayout scrollRecentlyProgressBar,
      @NonNull ShapeRelativeLayout scrollRecentlyProgressBarItem,
      @NonNull SwipeRecyclerView selectedVideoRecyclerView, @NonNull TextView shortVideoCardDesc,
      @NonNull RecyclerView shortVideoCardTagRecyclerView, @NonNull TextView shortVideoCardTitle,
      @NonNull ShapeLinearLayout slClassfiyName, @NonNull TextView tvClassfiyName,
      @NonNull TextView tvRankContent, @NonNull TextView tvShortVideoStatus,
      @NonNull ViewFlipper viewBarrage) {
    this.rootView = rootView;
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
   * Satisfies ViewBinding by returning the exact view that bind received, which is the hierarchy
   * in which every field lives.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the layout root gets no parent-derived LayoutParams and is never attached;
   * the caller decides where getRoot() goes.
   */
  @NonNull
  public static FragmentSmallTheaterSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentSmallTheaterSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching is wanted. With true, LayoutInflater
    // returns the parent instead of the inflated root, and bind would then search the wrong view
    // and cast it to ConstraintLayout. The parent is still passed so that the root's layout
    // attributes are resolved against it.
    View root = inflater.inflate(R.layout.fragment_small_theater_single, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, so root stays the layout's own top view whichever way
      // attachToParent is set.
      parent.addView(root);
    }
    // All lookups go through bind, so inflate and bind fail in exactly the same way when the
    // layout lacks a view.
    return bind(root);
  }

  /**
   * rootView must be the layout's top ConstraintLayout. It is cast only at the end, so another
   * type raises ClassCastException after every lookup has already succeeded.
   */
  @NonNull
  public static FragmentSmallTheaterSingleBinding bind(@NonNull View rootView) {
    // id always holds the id currently being looked up, so when a break leaves the block it still
    // names the view that was not found.
    int id;
    // Labeled block: each break missingId skips the remaining lookups and the return, landing on
    // the error path after the block. The label and the String variable later named missingId live
    // in separate namespaces and do not clash.
    missingId: {
      id = R.id.banner_view;
      // findViewById searches rootView itself and its descendants, so a view with this id anywhere
      // else in the window is not seen.
      BannerViewPager bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.bt_close_recently_watch;
      LinearLayout btCloseRecentlyWatch = rootView.findViewById(id);
      if (btCloseRecentlyWatch == null) {
        break missingId;
      }

      id = R.id.bt_continue_watch;
      ShapeTextView btContinueWatch = rootView.findViewById(id);
      if (btContinueWatch == null) {
        break missingId;
      }

      // btn_all_hot is required even though the binding keeps no field for it, so removing it from
      // the layout makes bind throw.
      id = R.id.btn_all_hot;
      LinearLayout btnAllHot = rootView.findViewById(id);
      if (btnAllHot == null) {
        break missingId;
      }

      // Worked case: if the layout lacks btn_all_rank, the four earlier lookups succeed, id
      // becomes R.id.btn_all_rank, findViewById returns null, and the exception message ends with
      // that id's name.
      id = R.id.btn_all_rank;
      LinearLayout btnAllRank = rootView.findViewById(id);
      if (btnAllRank == null) {
        break missingId;
      }

      id = R.id.btn_all_record;
      TextView btnAllRecord = rootView.findViewById(id);
      if (btnAllRecord == null) {
        break missingId;
      }

      id = R.id.btn_collect_card_shortVideo;
      ShapeLinearLayout btnCollectCardShortVideo = rootView.findViewById(id);
      if (btnCollectCardShortVideo == null) {
        break missingId;
      }

      id = R.id.btn_next_shortvideo;
      ShapeLinearLayout btnNextShortvideo = rootView.findViewById(id);
      if (btnNextShortvideo == null) {
        break missingId;
      }

      id = R.id.fl_short_video_card;
      FrameLayout flShortVideoCard = rootView.findViewById(id);
      if (flShortVideoCard == null) {
        break missingId;
      }

      id = R.id.fl_short_video_card_img;
      ImageView flShortVideoCardImg = rootView.findViewById(id);
      if (flShortVideoCardImg == null) {
        break missingId;
      }

      // fl_short_video_card_item is checked only for presence; it is passed on but never stored.
      id = R.id.fl_short_video_card_item;
      RelativeLayout flShortVideoCardItem = rootView.findViewById(id);
      if (flShortVideoCardItem == null) {
        break missingId;
      }

      id = R.id.hot_play_item;
      RelativeLayout hotPlayItem = rootView.findViewById(id);
      if (hotPlayItem == null) {
        break missingId;
      }

      id = R.id.hotPlayRecyclerView;
      SwipeRecyclerView hotPlayRecyclerView = rootView.findViewById(id);
      if (hotPlayRecyclerView == null) {
        break missingId;
      }

      id = R.id.hot_video_item;
      ShapeRelativeLayout hotVideoItem = rootView.findViewById(id);
      if (hotVideoItem == null) {
        break missingId;
      }

      id = R.id.hotVideoRecyclerView;
      CustomRecyclerView hotVideoRecyclerView = rootView.findViewById(id);
      if (hotVideoRecyclerView == null) {
        break missingId;
      }

      id = R.id.icon_exclusive_trip;
      ImageView iconExclusiveTrip = rootView.findViewById(id);
      if (iconExclusiveTrip == null) {
        break missingId;
      }

      // icon_hot_play, like icon_hot_video, icon_recently_watch and icon_recently_watch_all below,
      // is looked up only to enforce its presence.
      id = R.id.icon_hot_play;
      ImageView iconHotPlay = rootView.findViewById(id);
      if (iconHotPlay == null) {
        break missingId;
      }

      id = R.id.icon_hot_video;
      ImageView iconHotVideo = rootView.findViewById(id);
      if (iconHotVideo == null) {
        break missingId;
      }

      id = R.id.icon_recently_watch;
      ImageView iconRecentlyWatch = rootView.findViewById(id);
      if (iconRecentlyWatch == null) {
        break missingId;
      }

      id = R.id.icon_recently_watch_all;
      ImageView iconRecentlyWatchAll = rootView.findViewById(id);
      if (iconRecentlyWatchAll == null) {
        break missingId;
      }

      id = R.id.img_my_card_video_view_volume;
      ImageView imgMyCardVideoViewVolume = rootView.findViewById(id);
      if (imgMyCardVideoViewVolume == null) {
        break missingId;
      }

      id = R.id.img_short_video_list_rank;
      ImageView imgShortVideoListRank = rootView.findViewById(id);
      if (imgShortVideoListRank == null) {
        break missingId;
      }

      id = R.id.img_short_video_list_rank_right;
      ImageView imgShortVideoListRankRight = rootView.findViewById(id);
      if (imgShortVideoListRankRight == null) {
        break missingId;
      }

      id = R.id.img_short_video_status;
      ImageView imgShortVideoStatus = rootView.findViewById(id);
      if (imgShortVideoStatus == null) {
        break missingId;
      }

      id = R.id.ll_rank_item;
      ShapeLinearLayout llRankItem = rootView.findViewById(id);
      if (llRankItem == null) {
        break missingId;
      }

      id = R.id.ll_rank_item_classfiy_name;
      LinearLayout llRankItemClassfiyName = rootView.findViewById(id);
      if (llRankItemClassfiyName == null) {
        break missingId;
      }

      // Only located here; no ExoPlayer instance is created or attached, so code using
      // myCardVideoView must supply a player itself.
      id = R.id.my_card_video_view;
      PlayerView myCardVideoView = rootView.findViewById(id);
      if (myCardVideoView == null) {
        break missingId;
      }

      // The NestedScrollView is fetched by id like any other view; bind does not rely on it being
      // the root, which is the ConstraintLayout.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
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

      id = R.id.recentlyWatchRecyclerView;
      CustomRecyclerView recentlyWatchRecyclerView = rootView.findViewById(id);
      if (recentlyWatchRecyclerView == null) {
        break missingId;
      }

      id = R.id.rl_card_shortvideo;
      ShapeRelativeLayout rlCardShortvideo = rootView.findViewById(id);
      if (rlCardShortvideo == null) {
        break missingId;
      }

      id = R.id.rl_my_card_video_view;
      RelativeLayout rlMyCardVideoView = rootView.findViewById(id);
      if (rlMyCardVideoView == null) {
        break missingId;
      }

      // rl_short_video_card_title is declared as LinearLayout despite its prefix, so the cast
      // follows the layout's actual class and not the name.
      id = R.id.rl_short_video_card_title;
      LinearLayout rlShortVideoCardTitle = rootView.findViewById(id);
      if (rlShortVideoCardTitle == null) {
        break missingId;
      }

      id = R.id.rl_view_barrage;
      ShapeRelativeLayout rlViewBarrage = rootView.findViewById(id);
      if (rlViewBarrage == null) {
        break missingId;
      }

      id = R.id.rlt_recently_watch;
      RelativeLayout rltRecentlyWatch = rootView.findViewById(id);
      if (rltRecentlyWatch == null) {
        break missingId;
      }

      // Mixed-case ids such as scroll_recently_ProgressBar must match the layout exactly, because
      // resource ids are case-sensitive.
      id = R.id.scroll_recently_ProgressBar;
      ShapeRelativeLayout scrollRecentlyProgressBar = rootView.findViewById(id);
      if (scrollRecentlyProgressBar == null) {
        break missingId;
      }

      id = R.id.scroll_recently_ProgressBar_item;
      ShapeRelativeLayout scrollRecentlyProgressBarItem = rootView.findViewById(id);
      if (scrollRecentlyProgressBarItem == null) {
        break missingId;
      }

      // The layout must declare the SwipeRecyclerView class here too; a plain RecyclerView at this
      // id would fail the assignment.
      id = R.id.selectedVideoRecyclerView;
      SwipeRecyclerView selectedVideoRecyclerView = rootView.findViewById(id);
      if (selectedVideoRecyclerView == null) {
        break missingId;
      }

      id = R.id.short_video_card_desc;
      TextView shortVideoCardDesc = rootView.findViewById(id);
      if (shortVideoCardDesc == null) {
        break missingId;
      }

      id = R.id.shortVideoCardTagRecyclerView;
      RecyclerView shortVideoCardTagRecyclerView = rootView.findViewById(id);
      if (shortVideoCardTagRecyclerView == null) {
        break missingId;
      }

      id = R.id.short_video_card_title;
      TextView shortVideoCardTitle = rootView.findViewById(id);
      if (shortVideoCardTitle == null) {
        break missingId;
      }

      id = R.id.sl_classfiy_name;
      ShapeLinearLayout slClassfiyName = rootView.findViewById(id);
      if (slClassfiyName == null) {
        break missingId;
      }

      id = R.id.tv_classfiy_name;
      TextView tvClassfiyName = rootView.findViewById(id);
      if (tvClassfiyName == null) {
        break missingId;
      }

      id = R.id.tv_rank_content;
      TextView tvRankContent = rootView.findViewById(id);
      if (tvRankContent == null) {
        break missingId;
      }

      id = R.id.tv_short_video_status;
      TextView tvShortVideoStatus = rootView.findViewById(id);
      if (tvShortVideoStatus == null) {
        break missingId;
      }

      // Last lookup in the chain; reaching the return below means every id resolved.
      id = R.id.view_barrage;
      ViewFlipper viewBarrage = rootView.findViewById(id);
      if (viewBarrage == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type,
      // such as ImageView or TextView, so swapping two of them would still compile but wire fields
      // to the wrong views.
      return new FragmentSmallTheaterSingleBinding((ConstraintLayout) rootView, bannerView,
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
          viewBarrage);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message identifies the missing view instead of a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers handling failures from bind or
    // inflate must expect that type rather than a dedicated exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
