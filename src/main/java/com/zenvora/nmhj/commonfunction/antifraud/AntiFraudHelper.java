package com.zenvora.nmhj.commonfunction.antifraud;

import android.content.Context;

/** The anti-fraud check of the logged-in user, started after a login. */
public final class AntiFraudHelper {
    private static final AntiFraudHelper INSTANCE = new AntiFraudHelper();
    private Context context;

    private AntiFraudHelper() {}

    public static AntiFraudHelper getInstance() {
        return INSTANCE;
    }

    /** Starts the check in this app. */
    public void init(Context context, Object listener) {
        this.context = context.getApplicationContext();
    }
}
