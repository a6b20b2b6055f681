// Stand-in for the Pangle content (DP) SDK of draw videos with quizzes (not served by any registry): called members only; a video is a plain placeholder.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DPSdk {
    private static boolean started;
    private static final IDPWidgetFactory FACTORY = new IDPWidgetFactory();

    public static void init(Context context, String configName, Object config) {}

    /** Starts the SDK; it answers on the main thread. */
    public static void start(StartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            started = true;
            if (listener != null) {
                listener.onStartComplete(true, "");
            }
        });
    }

    public static boolean isStartSuccess() { return started; }

    public static IDPWidgetFactory factory() { return FACTORY; }

    public interface StartListener {
        void onStartComplete(boolean success, String message);
    }
}
