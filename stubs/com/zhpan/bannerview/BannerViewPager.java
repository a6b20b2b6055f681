// Stand-in for BannerViewPager (com.zhpan.bannerview, not on Maven Central). A ViewPager2 shows the adapter's
// pages, turns them every interval while its lifecycle is resumed, reports page clicks, shows neighbouring pages
// scaled with a margin, and draws a dot indicator.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout implements DefaultLifecycleObserver {

    public interface OnPageClickListener {
        void onPageClick(View clickedView, int position);
    }

    private final ViewPager2 viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BaseBannerAdapter<T> adapter;
    private OnPageClickListener pageClickListener;
    private long interval = 3000;
    private int pageMargin;
    private float pageScale = 1f;
    private int indicatorBottomMargin;
    private int indicatorNormalWidth = 8;
    private int indicatorCheckedWidth = 8;
    private int indicatorHeight = 8;
    private int indicatorGap = 8;
    private int indicatorNormalColor = 0x88FFFFFF;
    private int indicatorCheckedColor = 0xFFFFFFFF;
    private boolean looping;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            int count = adapter == null ? 0 : adapter.getItemCount();
            if (count > 1) viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        setWillNotDraw(false);
    }

    /** Turns pages only while the owner is resumed. */
    public void setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }

    public void setAdapter(BaseBannerAdapter<T> adapter) {
        this.adapter = adapter;
        adapter.pageClickListener = pageClickListener;
        viewPager.setAdapter(adapter);
    }

    /** One style, round-cornered bars. */
    public void setIndicatorStyle(int style) {
    }

    /** The checked bar jumps. */
    public void setIndicatorSlideMode(int mode) {
    }

    /** In px; the bottom margin places the indicator. */
    public void setIndicatorMargin(int left, int top, int right, int bottom) {
        // The left, top and right margins are dropped here, unlike the library, which applies all
        // four margins to its indicator.
        indicatorBottomMargin = bottom;
    }

    /** In px. */
    public void setIndicatorSliderWidth(int normalWidth, int checkedWidth) {
        indicatorNormalWidth = normalWidth;
        indicatorCheckedWidth = checkedWidth;
    }

    /** In px. */
    public void setIndicatorHeight(int height) {
        indicatorHeight = height;
    }

    /** In px. */
    public void setIndicatorSliderGap(int gap) {
        indicatorGap = gap;
    }

    public void setIndicatorSliderColor(int normalColor, int checkedColor) {
        indicatorNormalColor = normalColor;
        indicatorCheckedColor = checkedColor;
    }

    public void setOnPageClickListener(OnPageClickListener listener, boolean disableFastClick) {
        pageClickListener = listener;
        // The disableFastClick flag is ignored, so every click reaches the listener, whereas the
        // library uses it to drop clicks that come too quickly one after another.
        if (adapter != null) adapter.pageClickListener = listener;
    }

    /** In ms. */
    public void setInterval(int millis) {
        interval = millis;
    }

    /** ViewPager2 keeps its own. */
    public void setScrollDuration(int millis) {
    }

    /** In px. */
    public void setPageMargin(int margin) {
        pageMargin = margin;
        applyPageStyle();
    }

    /** In px: how much of the neighbouring pages shows. */
    public void setRevealWidth(int left, int right) {
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        pages.setPadding(left, 0, right, 0);
        pages.setClipToPadding(false);
    }

    /** Neighbouring pages are scaled by pageScale. */
    public void setPageStyle(int style, float pageScale) {
        // The style argument is ignored, so every style only scales the neighbouring pages,
        // whereas the library picks its multi-page layout from this style.
        this.pageScale = pageScale;
        applyPageStyle();
    }

    /** Shows the pages and starts turning them. */
    public void create(List<T> data) {
        adapter.data.clear();
        adapter.data.addAll(data);
        adapter.notifyDataSetChanged();
        viewPager.setOffscreenPageLimit(Math.max(1, data.size()));
        startLoop();
        invalidate();
    }

    private void applyPageStyle() {
        CompositePageTransformer transformer = new CompositePageTransformer();
        transformer.addTransformer(new MarginPageTransformer(pageMargin));
        transformer.addTransformer((page, position) -> {
            float scale = pageScale + (1 - pageScale) * (1 - Math.min(1f, Math.abs(position)));
            page.setScaleY(scale);
        });
        viewPager.setPageTransformer(transformer);
    }

    private void startLoop() {
        handler.removeCallbacks(turnPage);
        looping = true;
        handler.postDelayed(turnPage, interval);
    }

    private void stopLoop() {
        looping = false;
        handler.removeCallbacks(turnPage);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        if (!looping && adapter != null) startLoop();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        stopLoop();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count < 2) return;
        int current = viewPager.getCurrentItem();
        int total = indicatorNormalWidth * (count - 1) + indicatorCheckedWidth + indicatorGap * (count - 1);
        float x = (getWidth() - total) / 2f;
        float bottom = getHeight() - indicatorBottomMargin;
        for (int i = 0; i < count; i++) {
            int width = i == current ? indicatorCheckedWidth : indicatorNormalWidth;
            paint.setColor(i == current ? indicatorCheckedColor : indicatorNormalColor);
            canvas.drawRoundRect(new RectF(x, bottom - indicatorHeight, x + width, bottom),
                    indicatorHeight / 2f, indicatorHeight / 2f, paint);
            x += width + indicatorGap;
        }
    }
}
