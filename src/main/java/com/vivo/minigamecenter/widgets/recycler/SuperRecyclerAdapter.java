/*
 * Keeps an untyped list of rows and resolves each position's view type, holder and click wiring.
 * getItemCount and getItemViewType both first decide whether a status view takes over the whole
 * list, then whether a load-more footer follows the data, so any position past the data is the
 * footer. Data rows get holders from the delegate registered for their type, while status and
 * footer rows use NoOpViewHolder around views this adapter owns. The load-more state lives in the
 * AbsLoadingMoreView and is moved by the scroll listener and by the finish, error and no-more
 * calls.
 */
package com.vivo.minigamecenter.widgets.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.minigamecenter.widgets.recycler.listener.Listener;
import com.vivo.minigamecenter.widgets.recycler.loadmore.AbsLoadingMoreView;
import com.vivo.minigamecenter.widgets.recycler.support.EnumStatusView;
import com.vivo.minigamecenter.widgets.recycler.support.NoOpViewHolder;
import com.vivo.minigamecenter.widgets.recycler.util.RVUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter of IViewType items: each item's view type picks the delegate registered with addItemType.
 * While the status view is open and a status is shown, the list shows only that view (loading, load
 * failed or empty); new data clears the status. With load more open, a footer row shows the loading
 * more view, and scrolling to it asks the load-more listener for the next page.
 */
public class SuperRecyclerAdapter<T, VH extends BaseViewHolder<?>> extends RecyclerView.Adapter<VH> {

    protected Context mContext;
    private final DelegateScheduler mDelegateScheduler = new DelegateScheduler();
    /**
     * Starts empty and is never null, because both setDataList overloads swap null for a new list.
     */
    private ArrayList mDataList = new ArrayList();

    private boolean mOpenLoadMore;
    /**
     * Starts true, so load more needs only isOpenLoadMore, a loading-more view and data to run.
     */
    private boolean mValidLoadMore = true;
    private AbsLoadingMoreView mLoadingMoreView;
    private Listener.LoadMoreListener mLoadMoreListener;

    private boolean mOpenStatusView;
    /**
     * Zero means no status. Data changes through setDataList and addData reset it to zero, while
     * removeData and changeData leave it as it is.
     */
    private int mStatus;
    private View mLoadingView;
    private View mLoadFailedView;
    private View mDataEmptyView;

    private Listener.OnItemClickListener<?> mItemClickListener;
    private Listener.OnItemChildClickListener<?> mItemChildClickListener;
    private Listener.OnItemLongClickListener<?> mItemLongClickListener;

    public void addItemType(int itemType, ItemViewDelegate<? extends BaseViewHolder<?>> delegate) {
        mDelegateScheduler.addItemViewDelegate(itemType, delegate);
    }

    public ArrayList getDataList() {
        return mDataList;
    }

    public void setDataList(ArrayList dataList) {
        // This overload keeps the caller's list itself, so later changes by the caller alter the
        // rows without a notify; the List overload below copies instead.
        mDataList = dataList == null ? new ArrayList() : dataList;
        mStatus = 0;
        notifyDataSetChanged();
    }

    public void setDataList(List<?> dataList) {
        mDataList = dataList == null ? new ArrayList() : new ArrayList(dataList);
        mStatus = 0;
        notifyDataSetChanged();
    }

    /**
     * A null collection adds nothing but still clears the status and refreshes.
     */
    public void addData(Collection list) {
        if (list != null) {
            mDataList.addAll(list);
        }
        mStatus = 0;
        notifyDataSetChanged();
    }

    public void addData(Object item) {
        addData(item, mDataList.size());
    }

    public void addData(Object item, int index) {
        // Clamps the index into 0..size, so -5 inserts first and 99 on a three-row list appends at
        // index 3.
        mDataList.add(Math.min(Math.max(index, 0), mDataList.size()), item);
        mStatus = 0;
        notifyDataSetChanged();
    }

    public void removeData(int index) {
        // Out-of-range indices are ignored, and the status is kept.
        if (index >= 0 && index < mDataList.size()) {
            mDataList.remove(index);
            notifyDataSetChanged();
        }
    }

    public void changeData(Object item, int index) {
        if (index >= 0 && index < mDataList.size()) {
            mDataList.set(index, item);
            notifyItemChanged(index);
        }
    }

    /** A flag only (the home page sets it from a worker thread while parsing): the next data change shows it. */
    public SuperRecyclerAdapter<T, VH> isOpenLoadMore(boolean open) {
        mOpenLoadMore = open;
        return this;
    }

    /** While false, reaching the end asks for no page. */
    public void isValidLoadMore(boolean valid) {
        mValidLoadMore = valid;
    }

    public SuperRecyclerAdapter<T, VH> isOpenStatusView(boolean open) {
        mOpenStatusView = open;
        // Notifies at once so the row count switches between the single status row and the data
        // rows.
        notifyDataSetChanged();
        return this;
    }

    private static View inflate(@LayoutRes int layoutId, Context context) {
        // Inflated against a throwaway FrameLayout without attaching, so the layout's root
        // LayoutParams are kept.
        return LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
    }

    public void setLoadingView(@LayoutRes int layoutId, Context context) {
        mLoadingView = inflate(layoutId, context);
    }

    public void setLoadFailedView(View view) {
        mLoadFailedView = view;
    }

    public void setDataEmptyView(@LayoutRes int layoutId, Context context) {
        mDataEmptyView = inflate(layoutId, context);
    }

    public void setDataEmptyView(View view) {
        mDataEmptyView = view;
    }

    private void showStatus(int status) {
        mStatus = status;
        notifyDataSetChanged();
    }

    public void showLoading() {
        showStatus(EnumStatusView.STATUS_VIEW_LOADING);
    }

    public void showError() {
        showStatus(EnumStatusView.STATUS_VIEW_LOAD_FAILED);
    }

    public void showDataEmpty() {
        showStatus(EnumStatusView.STATUS_VIEW_DATA_EMPTY);
    }

    private View statusView() {
        switch (mStatus) {
            case EnumStatusView.STATUS_VIEW_LOADING:
                return mLoadingView;
            case EnumStatusView.STATUS_VIEW_LOAD_FAILED:
                return mLoadFailedView;
            case EnumStatusView.STATUS_VIEW_DATA_EMPTY:
                return mDataEmptyView;
            default:
                return null;
        }
    }

    private boolean showsStatus() {
        // The status takes over only when the status view is opened and a view was set for the
        // current status; for example, showError with no failed view leaves the data rows shown.
        return mOpenStatusView && statusView() != null;
    }

    private boolean showsLoadMore() {
        // The footer needs data, so an empty list neither shows it nor triggers load more.
        return mOpenLoadMore && mLoadingMoreView != null && !mDataList.isEmpty();
    }

    public void setLoadingMoreView(AbsLoadingMoreView loadingMoreView) {
        mLoadingMoreView = loadingMoreView;
    }

    /**
     * Asks the listener for the next page when the list is scrolled to its last row while load more
     * is open and idle; after an error, scrolling to the end again asks once more.
     */
    public void setOnLoadMoreListener(RecyclerView recyclerView, Listener.LoadMoreListener listener) {
        mLoadMoreListener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Retry path: after loadMoreError the state stays ERROR until
                // RVUtil.needLoadingMoreWhenError accepts this scroll state, and then
                // startLoadMore moves it to LOADING.
                if (mLoadingMoreView != null && mLoadingMoreView.getCurrentState() == AbsLoadingMoreView.STATE_ERROR
                        && RVUtil.INSTANCE.needLoadingMoreWhenError(rv, newState)) {
                    startLoadMore();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                RecyclerView.LayoutManager manager = rv.getLayoutManager();
                // Fires when the last visible position reaches the final adapter row, which is the
                // footer when shown. Only the IDLE state triggers, so repeated scroll callbacks
                // while a page is loading ask for no more. Only LinearLayoutManager and its
                // subclasses are checked.
                if (manager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) manager).findLastVisibleItemPosition() >= getItemCount() - 1
                        && mLoadingMoreView != null && mLoadingMoreView.getCurrentState() == AbsLoadingMoreView.STATE_IDLE) {
                    startLoadMore();
                }
            }
        });
    }

    private void startLoadMore() {
        // All three must hold: footer shown, load more valid and a listener set. Otherwise the
        // state is left unchanged.
        if (!showsLoadMore() || !mValidLoadMore || mLoadMoreListener == null) {
            return;
        }
        // Set to LOADING before the listener runs. Neither scroll path fires again until
        // loadMoreFinish, loadMoreError or hasNoMore moves it off LOADING.
        mLoadingMoreView.setState(AbsLoadingMoreView.STATE_LOADING);
        mLoadMoreListener.loadMore();
    }

    /**
     * Without a loading-more view, the finish, error and no-more calls do nothing.
     */
    private void setLoadMoreState(int state) {
        if (mLoadingMoreView != null) {
            mLoadingMoreView.setState(state);
        }
    }

    public void loadMoreFinish() {
        setLoadMoreState(AbsLoadingMoreView.STATE_IDLE);
    }

    public void loadMoreError() {
        setLoadMoreState(AbsLoadingMoreView.STATE_ERROR);
    }

    public void hasNoMore() {
        setLoadMoreState(AbsLoadingMoreView.STATE_END);
    }

    public void setItemClickListener(Listener.OnItemClickListener<?> listener) {
        mItemClickListener = listener;
    }

    public void setItemChildClickListener(Listener.OnItemChildClickListener<?> listener) {
        mItemChildClickListener = listener;
    }

    public void setItemLongClickListener(Listener.OnItemLongClickListener<?> listener) {
        mItemLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // A shown status replaces everything with one row, hiding data rows and the footer.
        if (showsStatus()) {
            return 1;
        }
        return mDataList.size() + (showsLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsStatus()) {
            return SuperItemType.VIEW_TYPE_STATUS;
        }
        // Any position past the data is the footer, which exists only while showsLoadMore holds.
        if (position >= mDataList.size()) {
            return SuperItemType.VIEW_TYPE_LOAD_MORE;
        }
        Object item = mDataList.get(position);
        return item instanceof IViewType ? ((IViewType) item).getItemViewType() : SuperItemType.VIEW_TYPE_INVALID;
    }

    /**
     * The adapter reuses the same views across holders, and a view can have only one parent, so it
     * is removed from its old parent first; otherwise addView throws.
     */
    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == SuperItemType.VIEW_TYPE_STATUS) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            // Uses the list's current height so the status view fills the visible area. Before
            // layout that height is 0, so it falls back to MATCH_PARENT.
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getHeight() > 0
                    ? parent.getHeight() : ViewGroup.LayoutParams.MATCH_PARENT));
            return (VH) new NoOpViewHolder(frame);
        }
        if (viewType == SuperItemType.VIEW_TYPE_LOAD_MORE) {
            mLoadingMoreView.resetRootView(mLoadingMoreView.getRootView());
            // The one loading-more view serves every footer holder, so it is taken off any earlier
            // parent before being wrapped.
            return (VH) new NoOpViewHolder(detached(mLoadingMoreView.getRootView()));
        }
        ItemViewDelegate<? extends BaseViewHolder<?>> delegate = mDelegateScheduler.getItemViewDelegateByItemType(viewType);
        if (delegate == null) {
            // A type with no registered delegate gets an empty placeholder view.
            return (VH) new NoOpViewHolder(new View(parent.getContext()));
        }
        return (VH) delegate.createViewHolder(parent);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // Recomputed from the position rather than the holder, so the status branch follows the
        // current mStatus.
        int viewType = getItemViewType(position);
        if (viewType == SuperItemType.VIEW_TYPE_STATUS) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            // The status shown now may differ from the one bound before, for example loading then
            // failed, so the frame is emptied and the current view added.
            frame.removeAllViews();
            frame.addView(detached(statusView()), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        if (viewType == SuperItemType.VIEW_TYPE_LOAD_MORE) {
            return;
        }
        IViewType item = (IViewType) mDataList.get(position);
        holder.onBindData(item, position);
        // Listeners are set, or cleared with null, on every bind so a recycled holder does not
        // keep a previous row's listener; each receives the item, view, bound position and view
        // type.
        holder.itemView.setOnClickListener(mItemClickListener == null ? null
                : v -> ((Listener.OnItemClickListener) mItemClickListener).onItemClick(item, v, position, viewType));
        holder.itemView.setOnLongClickListener(mItemLongClickListener == null ? null
                : v -> ((Listener.OnItemLongClickListener) mItemLongClickListener).onItemLongClick(item, v, position, viewType));
        // Each child click target from the holder gets the item, the row view and the clicked
        // child, or has its listener cleared when none is set.
        if (holder.getClickableViews() != null) {
            for (View child : holder.getClickableViews()) {
                child.setOnClickListener(mItemChildClickListener == null ? null
                        : v -> ((Listener.OnItemChildClickListener) mItemChildClickListener)
                                .onItemChildClick(item, holder.itemView, v, position, viewType));
            }
        }
    }
}
