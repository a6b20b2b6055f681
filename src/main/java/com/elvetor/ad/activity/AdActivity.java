package com.elvetor.ad.activity;

import android.app.Activity;
import android.content.Context;

/** An activity that is never started, over the app's context, for networks that insist on an Activity to load with. */
public class AdActivity extends Activity {
    public AdActivity(Context context) {
        attachBaseContext(context);
    }
}
