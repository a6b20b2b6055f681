package com.zenvora.nmhj.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import com.vivo.game.distribute.IDistributeGameLauncher;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's launcher of the mini-game center's games: it hands the game to the quick-game platform app
 * by its deep link vminigame://app/APP_ID, with the source (this app, where the game was started from,
 * and the channel) in __SRC__.
 */
public class MiniGameLauncher implements IDistributeGameLauncher {
    static final String PLATFORM_PACKAGE = "com.vivo.hybrid";
    private static final String TAG = "MiniGameLauncher";

    @Override
    public void launcher(Context context, String appId, String sourceAppId, String channelInfo, boolean isMiniGame) {
        JSONObject source = new JSONObject();
        try {
            source.put("packageName", context.getPackageName());
            source.put("type", sourceAppId);
            source.put("channelInfo", channelInfo);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vminigame://app/" + appId)
                .buildUpon().appendQueryParameter("__SRC__", source.toString()).build());
        intent.setPackage(PLATFORM_PACKAGE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "quick-game platform not installed, " + appId + " not started");
        }
    }
}
