/*
 * Gives a fragment typed references to the small-theater layout: its top and bottom sections, the
 * recent-play area, three recycler lists, a swipeable list and the scroll container. inflate
 * creates the layout detached, attaches it when asked and calls bind. bind resolves all thirteen
 * ids in one loop and stops at the first one that is absent. It then casts each found view to its
 * field type by array position and passes them to the constructor, which only stores them.
 */
package com.zenvora.nmhj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.ym.mfjdq.R;

/**
 * Typed access to the views of R.layout.fragment_small_theater_single_approval. bind throws when a
 * view is absent, naming its id.
 */
public final class FragmentSmallTheaterSingleApprovalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutRecentPlay;

  @NonNull
  public final LinearLayout layoutRecentRecord;

  @NonNull
  public final TextView tvRecentAll;

  @NonNull
  public final TextView ivCloseRecent;

  @NonNull
  public final TextView tvContinuePlay;

  @NonNull
  public final TextView tvHotRankMore;

  @NonNull
  public final RecyclerView rvWatchRecord;

  @NonNull
  public final RecyclerView rvHotDrama;

  @NonNull
  public final RecyclerView rvHotPlay;

  @NonNull
  public final SwipeRecyclerView rvShortVideo;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stores the views in the same order the bind loop produced them; no lookup or check happens
   * here.
   */
  private FragmentSmallTheaterSingleApprovalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTop, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutRecentPlay, @NonNull LinearLayout layoutRecentRecord,
      @NonNull TextView tvRecentAll, @NonNull TextView ivCloseRecent,
      @NonNull TextView tvContinuePlay, @NonNull TextView tvHotRankMore,
      @NonNull RecyclerView rvWatchRecord, @NonNull RecyclerView rvHotDrama,
      @NonNull RecyclerView rvHotPlay, @NonNull SwipeRecyclerView rvShortVideo,
      @NonNull NestedScrollView scrollView) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.layoutBottom = layoutBottom;
    this.layoutRecentPlay = layoutRecentPlay;
    this.layoutRecentRecord = layoutRecentRecord;
    this.tvRecentAll = tvRecentAll;
    this.ivCloseRecent = ivCloseRecent;
    this.tvContinuePlay = tvContinuePlay;
    this.tvHotRankMore = tvHotRankMore;
    this.rvWatchRecord = rvWatchRecord;
    this.rvHotDrama = rvHotDrama;
    this.rvHotPlay = rvHotPlay;
    this.rvShortVideo = rvShortVideo;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSmallTheaterSingleApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSmallTheaterSingleApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so bind gets the layout root itself. Attaching
    // happens on the next step, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_small_theater_single_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSmallTheaterSingleApprovalBinding bind(@NonNull View rootView) {
    // The order of this array fixes each view's index, for example views[0] is layout_top and
    // views[12] is scroll_view. The casts in the constructor call below depend on that order, so
    // any id added or moved here must be matched there.
    int[] ids = {R.id.layout_top, R.id.layout_bottom, R.id.layout_recent_play,
        R.id.layout_recent_record, R.id.tv_recent_all, R.id.iv_close_recent, R.id.tv_continue_play,
        R.id.tv_hot_rank_more, R.id.rv_watch_record, R.id.rv_hot_drama, R.id.rv_hot_play,
        R.id.rv_short_video, R.id.scroll_view};
    // Sized from ids, so the loop and the array can never differ in length.
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // Looks each id up anywhere under rootView, including nested children.
      views[i] = rootView.findViewById(ids[i]);
      if (views[i] == null) {
        // The name is resolved only on failure, so a successful bind does no extra resource
        // lookups.
        String missingId = rootView.getResources().getResourceName(ids[i]);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }
    }
    // The root is cast directly, so it must be the layout's top-level LinearLayout. Each element
    // is then cast by its position; a view of another class at any index throws
    // ClassCastException.
    return new FragmentSmallTheaterSingleApprovalBinding((LinearLayout) rootView,
        (LinearLayout) views[0], (LinearLayout) views[1], (LinearLayout) views[2],
        (LinearLayout) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6],
        (TextView) views[7], (RecyclerView) views[8], (RecyclerView) views[9],
        (RecyclerView) views[10], (SwipeRecyclerView) views[11], (NestedScrollView) views[12]);
  }
}
