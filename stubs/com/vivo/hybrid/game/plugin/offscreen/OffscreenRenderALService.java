// Stand-in for the render service of the quick-game platform app com.vivo.hybrid (another app, a game engine
// that can't be had): it answers the off-screen manager's Messenger protocol and renders nothing.
package com.vivo.hybrid.game.plugin.offscreen;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;
import org.json.JSONException;
import org.json.JSONObject;

public class OffscreenRenderALService {
    private static final String TAG = "OffscreenRenderService";

    /** The service of the first game process: installs the game the host names, starts it on the host's surface. */
    public static class GameAL0 extends Service {
        private String sourceAppId;
        private String appId;

        private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                Bundle data = msg.obj instanceof Bundle ? (Bundle) msg.obj : null;
                if (msg.what == 11) {
                    install(msg.replyTo, data == null ? null : data.getString("gamekey"));
                } else if (msg.what == 13 && appId != null) {
                    Log.i(TAG, appId + " started on " + data.getParcelable("extra_surface") + " "
                            + data.getInt("extra_width") + "x" + data.getInt("extra_height"));
                    reply(msg.replyTo, 1, null);
                } else if (msg.what == 6) {
                    Log.i(TAG, appId + " killed");
                    appId = null;
                } else {
                    Log.d(TAG, "message " + msg.what + " " + data);
                }
            }
        });

        @Override
        public IBinder onBind(Intent intent) {
            sourceAppId = intent.getStringExtra("extra_source_app_id");
            return messenger.getBinder();
        }

        private void install(Messenger host, String gameKey) {
            Bundle out = new Bundle();
            try {
                JSONObject key = new JSONObject(gameKey);
                if (!key.optString("extra_source_app_id").equals(sourceAppId)) {
                    JSONObject reason = new JSONObject().put("errorCode", -1002).put("installStatus", -1002);
                    out.putString("gamekey", reason.toString());
                    reply(host, 3, out);
                    return;
                }
                appId = key.getString("extra_app_id");
                out.putString("appId", appId);
                out.putString("appName", appId);
                out.putString("iconUrl", "");
                out.putString("orientation", "portrait");
                reply(host, 2, out);
            } catch (JSONException | NullPointerException e) {
                reply(host, 3, out);
            }
        }

        private void reply(Messenger host, int what, Bundle data) {
            try {
                host.send(Message.obtain(null, what, data));
            } catch (RemoteException e) {
                Log.e(TAG, "host gone", e);
            }
        }
    }
}
