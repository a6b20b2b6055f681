// Stand-in for the Pangle content (DP) SDK of draw videos with quizzes (not served by any registry): called members only; a video is a plain placeholder.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The feed: one placeholder video per page, the quiz view the app makes below it, pages turned by setCurrentPage. */
class DrawWidget implements IDPWidget {
    private final IDPDrawListener listener;
    private final Page fragment = new Page();
    private int page;

    DrawWidget(DPWidgetDrawParams params) {
        listener = params.listener != null ? params.listener : new IDPDrawListener() {};
        fragment.widget = this;
    }

    @Override
    public Fragment getFragment() { return fragment; }

    /**
     * Empty here, so the feed neither pauses nor reports a pause, whereas the SDK pauses the
     * playing video.
     */
    @Override
    public void pauseForWatchTogether() {}

    @Override
    public void resumeForWatchTogether() {
        listener.onDPVideoContinue(params());
    }

    @Override
    public void setCurrentPage(int page) {
        this.page = page;
        show();
    }

    private Map<String, Object> params() {
        Map<String, Object> map = new HashMap<>();
        map.put("group_id", 1000L + page);
        return map;
    }

    void show() {
        FrameLayout root = fragment.root;
        if (root == null) {
            return;
        }
        root.removeAllViews();
        TextView video = new TextView(root.getContext());
        video.setText("Video " + (page + 1));
        video.setTextColor(Color.WHITE);
        video.setGravity(Gravity.CENTER);
        video.setBackgroundColor(Color.rgb(0x30, 0x30, 0x30));
        root.addView(video, new FrameLayout.LayoutParams(-1, -1));
        View quiz = listener.onCreateQuizView(root);
        Map<String, Object> params = params();
        if (quiz != null) {
            root.addView(quiz, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
            // The answer here is page % 2 (0 on page 4, 1 on page 5), and the handler drops any
            // reported option, unlike the SDK, where a quiz and its answer come with the served
            // video.
            listener.onQuizBindData(quiz, Arrays.asList("A", "B"), page % 2, -1, option -> { }, params);
        }
        listener.onDPPageChange(page, params);
        listener.onDPVideoPlay(params);
    }

    public static class Page extends Fragment {
        DrawWidget widget;
        FrameLayout root;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
            root = new FrameLayout(inflater.getContext());
            if (widget != null) {
                List<Map<String, Object>> feed = new ArrayList<>();
                feed.add(widget.params());
                widget.listener.onDPRequestSuccess(feed);
                widget.listener.onDPRefreshFinish();
                widget.show();
            }
            return root;
        }
    }
}
