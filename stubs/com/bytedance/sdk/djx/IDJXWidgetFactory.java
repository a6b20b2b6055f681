// Stand-in for the Pangle short-drama (DJX) SDK (not served by any registry): called members only; a drama card is a plain placeholder.
package com.bytedance.sdk.djx;

import android.content.Context;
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

public class IDJXWidgetFactory {
    /** The card of a drama (ids above 0 exist): a placeholder that plays when started and pauses when paused. */
    public void loadDramaCard(DJXWidgetDramaCardParams params, int dramaId, Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (dramaId <= 0) {
                callback.onError(-1, "no drama " + dramaId);
                return;
            }
            callback.onSuccess(new Card(params, dramaId));
        });
    }

    /** The app the cards' views are made in (the SDK finds it itself). */
    private static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private final class Card implements IDJXElement {
        private final DJXDrama drama = new DJXDrama();
        private final IDJXDramaCardListener listener;
        private final DJXWidgetDramaCardParams params;
        private TextView view;
        private boolean played;

        Card(DJXWidgetDramaCardParams params, int dramaId) {
            this.params = params;
            listener = params.listener != null ? params.listener : new IDJXDramaCardListener() {};
            drama.id = dramaId;
            drama.title = "Drama " + dramaId;
        }

        private Map<String, Object> map() {
            Map<String, Object> map = new HashMap<>();
            map.put("drama_id", drama.id);
            return map;
        }

        @Override public DJXDrama getDrama() { return drama; }

        @Override
        public View getView() {
            if (view == null) {
                view = new TextView(app());
                view.setText(drama.title);
                view.setTextColor(Color.WHITE);
                view.setGravity(Gravity.CENTER);
                view.setBackgroundColor(Color.rgb(0x30, 0x30, 0x30));
                view.setOnClickListener(params.clickListener);
            }
            return view;
        }

        @Override public void destroy() { }

        @Override public void setMute(boolean mute) { }

        @Override
        public void pause() {
            listener.onDJXVideoPause(map());
        }

        @Override
        public void start() {
            if (played) {
                listener.onDJXVideoContinue(map());
            } else {
                played = true;
                listener.onDJXVideoPlay(map());
            }
        }
    }

    public interface Callback {
        void onSuccess(IDJXElement element);

        void onError(int code, String msg);
    }
}
