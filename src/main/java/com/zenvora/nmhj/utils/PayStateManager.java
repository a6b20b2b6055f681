package com.zenvora.nmhj.utils;

import android.content.Context;

/** Whether a payment is under way, kept across the app's screens. */
public final class PayStateManager {
    private static final PayStateManager INSTANCE = new PayStateManager();

    private PayStateManager() {}

    public static PayStateManager getInstance() {
        return INSTANCE;
    }

    public void setPaying(Context context, boolean paying) {
        context.getSharedPreferences("pay_state", Context.MODE_PRIVATE).edit().putBoolean("paying", paying).apply();
    }
}
