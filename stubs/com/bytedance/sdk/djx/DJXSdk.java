// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, not served): its drama card is a plain
// placeholder view naming the drama; start, pause and the end of an episode call the card's listener as the SDK
// would (play, then continue after a pause; completion when finish() is called).
package com.bytedance.sdk.djx;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaCardListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.params.DJXWidgetDramaCardParams;
import java.util.HashMap;
import java.util.Map;

public final class DJXSdk {
    private DJXSdk() {}

    public static IDJXWidgetFactory factory() {
        // A card is made from any positive id at once, with no request, so the drama's title,
        // total and cover stay unset, unlike the SDK, which loads the drama before answering.
        return (params, dramaId, callback) -> new Handler(Looper.getMainLooper()).post(() -> {
            if (dramaId <= 0) {
                callback.onError(-1, "no drama " + dramaId);
                return;
            }
            Card card = new Card(params, dramaId);
            callback.onSuccess(card);
            if (params.autoPlay) {
                card.start();
            }
        });
    }

    /** A drama card: a placeholder view; its playback state drives the listener. */
    public static final class Card implements IDJXElement {
        private final DJXWidgetDramaCardParams params;
        private final DJXDrama drama = new DJXDrama();
        private TextView view;
        private boolean started;
        private boolean playing;
        public boolean muted;

        Card(DJXWidgetDramaCardParams params, int dramaId) {
            this.params = params;
            drama.id = dramaId;
            drama.index = 1;
            muted = params.muteDefault;
        }

        private IDJXDramaCardListener listener() {
            return params.listener != null ? params.listener : new IDJXDramaCardListener() {};
        }

        private Map<String, Object> event() {
            Map<String, Object> map = new HashMap<>();
            map.put("drama_id", drama.id);
            map.put("index", drama.index);
            return map;
        }

        @Override
        public DJXDrama getDrama() {
            return drama;
        }

        @Override
        public View getView() {
            if (view == null) {
                view = new TextView(android.app.ActivityThread.currentApplication());
                view.setText("短剧 " + drama.id + " 第" + drama.index + "集");
                view.setGravity(Gravity.CENTER);
                view.setTextColor(Color.WHITE);
                view.setBackgroundColor(Color.DKGRAY);
                view.setMinHeight(320);
                view.setOnClickListener(params.clickListener);
            }
            return view;
        }

        @Override
        public void start() {
            if (playing) {
                return;
            }
            playing = true;
            if (started) {
                listener().onDJXVideoContinue(event());
            } else {
                started = true;
                listener().onDJXVideoPlay(event());
            }
        }

        @Override
        public void pause() {
            if (playing) {
                playing = false;
                listener().onDJXVideoPause(event());
            }
        }

        @Override
        public void setMute(boolean mute) {
            // Only the flag changes, since nothing plays here; in the SDK this mutes the episode's
            // sound.
            muted = mute;
        }

        /** The episode played to its end. */
        public void finish() {
            // Here an episode ends only when this is called, while the SDK fires these events
            // itself when playback reaches the end.
            playing = false;
            listener().onDJXVideoOver(event());
            listener().onDJXVideoCompletion(event());
        }

        @Override
        public void destroy() {
            playing = false;
        }
    }
}
