// Stand-in helper shared by the ad-network stand-ins (Baidu, GDT, Pangle, Kuaishou, vivo, Xiaomi, Huawei, AGD,
// the maker's own platform): the plain placeholder ad view and the order in which an ad's callbacks come.
package com.ym.mfjdq.stub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.util.function.Consumer;

public final class AdStandIn {
    /** How long a splash stays before it closes by itself, and how long a video plays before its reward. */
    public static final long SPLASH_MS = 5000;
    public static final long VIDEO_MS = 3000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private AdStandIn() {}

    /** A request with no place id can't be filled: the network answers "no ad". */
    public static boolean noAd(String placeId) {
        return placeId == null || placeId.trim().isEmpty();
    }

    /** A network's start: it succeeds with an app id and fails without. */
    public static void init(String appId, Runnable onSuccess, Consumer<String> onFailed) {
        post(() -> {
            if (noAd(appId)) {
                onFailed.accept("appId empty");
            } else {
                onSuccess.run();
            }
        });
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }

    public static void later(Runnable r, long ms) {
        MAIN.postDelayed(r, ms);
    }

    /** The placeholder: a solid block with the word "Ad"; a click on it runs onClick. */
    public static TextView view(Context context, Runnable onClick) {
        TextView v = new TextView(context);
        v.setText("Ad");
        v.setTextSize(24);
        v.setTextColor(Color.WHITE);
        v.setBackgroundColor(Color.rgb(0x3F, 0x51, 0xB5));
        v.setGravity(Gravity.CENTER);
        v.setMinHeight((int) (120 * context.getResources().getDisplayMetrics().density));
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (onClick != null) {
            v.setOnClickListener(x -> onClick.run());
        }
        return v;
    }

    /** Puts the placeholder into a container in place of what it held. */
    public static View fill(ViewGroup container, Runnable onClick) {
        View v = view(container.getContext(), onClick);
        container.removeAllViews();
        container.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    /**
     * A full-screen ad (interstitial or video) over the activity: onShow now, onClick on a click, and for a video
     * onReward after VIDEO_MS, then it closes and onClose runs. Without a video it closes on back.
     */
    public static Dialog showFullScreen(Activity activity, Runnable onShow, Runnable onClick, Runnable onReward, Runnable onClose) {
        if (activity == null) {
            // no window to show in: the ad plays unseen, its events in the same order
            post(() -> {
                if (onShow != null) {
                    onShow.run();
                }
                later(() -> {
                    if (onReward != null) {
                        onReward.run();
                    }
                    if (onClose != null) {
                        onClose.run();
                    }
                }, VIDEO_MS);
            });
            return null;
        }
        Context context = activity;
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view(context, onClick));
        dialog.setOnDismissListener(d -> {
            if (onClose != null) {
                onClose.run();
            }
        });
        dialog.show();
        if (onShow != null) {
            onShow.run();
        }
        if (onReward != null) {
            later(() -> {
                onReward.run();
                dialog.dismiss();
            }, VIDEO_MS);
        }
        return dialog;
    }
}
