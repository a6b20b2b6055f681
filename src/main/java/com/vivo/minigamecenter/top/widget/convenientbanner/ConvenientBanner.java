/*
 * Wraps a ViewPager2 whose adapter reads this view's data list and holder creator; setPages and
 * setCanLoop refresh that adapter, then jump to the starting page. Looping gives the pager
 * LOOP_ROUNDS copies of the data and starts halfway, so paging either way runs a long stretch
 * before reaching an end. Each adapter position maps back to a data index by modulo, and that
 * index is what clicks report.
 */
package com.vivo.minigamecenter.top.widget.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.vivo.minigamecenter.top.widget.convenientbanner.holder.CBViewHolderCreator;
import com.vivo.minigamecenter.top.widget.convenientbanner.holder.Holder;
import com.vivo.minigamecenter.top.widget.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel of pages, one per data item, made by the holders of a CBViewHolderCreator. With loop on,
 * paging past the last page comes back to the first (and the other way round).
 */
public class ConvenientBanner<T> extends FrameLayout {
    /**
     * With three items and loop on, the pager holds 3000 pages and starts on page 1500, which is
     * data index 0.
     */
    private static final int LOOP_ROUNDS = 1000;

    private final ViewPager2 mViewPager;
    /**
     * setPages copies the caller's items into this list, so later changes to the caller's list are
     * not seen.
     */
    private final List<T> mDatas = new ArrayList<>();
    private CBViewHolderCreator<?> mHolderCreator;
    private OnItemClickListener mOnItemClickListener;
    private boolean mCanLoop = true;
    private int mScrollDuration;

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.setAdapter(new PageAdapter());
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator<?> holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // The count is refreshed before setCurrentItem, because ViewPager2 clamps the jump to the
        // current page count.
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(firstItem(), false);
        return this;
    }

    private int firstItem() {
        // The halfway start lets the user scroll backward as well. Since it is a multiple of the
        // size, it always lands on data index 0; with empty data or loop off the pager starts at
        // 0.
        return mCanLoop && !mDatas.isEmpty() ? mDatas.size() * (LOOP_ROUNDS / 2) : 0;
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        mViewPager.getAdapter().notifyDataSetChanged();
        mViewPager.setCurrentItem(firstItem(), false);
        return this;
    }

    public ConvenientBanner<T> setManualPageable(boolean manualPageable) {
        mViewPager.setUserInputEnabled(manualPageable);
        return this;
    }

    /** The time one page turn takes, in milliseconds. */
    public void setScrollDuration(int scrollDuration) {
        mScrollDuration = scrollDuration;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    /** The data position of the page shown. */
    public int getCurrentItem() {
        // Reduces the pager page modulo the data size, so page 1501 with three items is index 1;
        // with no data there is no page, and -1 is returned.
        return mDatas.isEmpty() ? -1 : mViewPager.getCurrentItem() % mDatas.size();
    }

    private final class PageHolder extends RecyclerView.ViewHolder {
        final Holder<T> holder;

        PageHolder(View view, Holder<T> holder) {
            super(view);
            this.holder = holder;
        }
    }

    private final class PageAdapter extends RecyclerView.Adapter<PageHolder> {
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View view = holder.createView(parent.getContext());
            // ViewPager2 requires pages that fill it and throws otherwise, so each page is forced
            // to MATCH_PARENT.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new PageHolder(view, holder);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder pageHolder, int position) {
            // Maps the looped page to a data index, for example page 1504 of three items binds
            // data 1504 % 3 = 1. Binding only happens while getItemCount is nonzero, which needs
            // data.
            int dataPosition = position % mDatas.size();
            pageHolder.holder.updateUI(pageHolder.itemView.getContext(), dataPosition, mDatas.get(dataPosition));
            pageHolder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(dataPosition);
                }
            });
        }

        @Override
        public int getItemCount() {
            if (mHolderCreator == null || mDatas.isEmpty()) {
                return 0;
            }
            return mCanLoop ? mDatas.size() * LOOP_ROUNDS : mDatas.size();
        }
    }
}
