/*
 * Runs a game in a separately bound service and shows it inside a host ViewGroup, talking to that
 * service only through Messenger messages with integer codes. initGame binds the service, and
 * onServiceConnected stores serviceMessenger and reports onGameInited; the caller then calls
 * installGame. The first install (2) or preview (5) reply requests a surface: a TextureView is
 * added to the container, and once its surface exists startGame hands the Surface and size over.
 * Replies arrive on replyMessenger's handler and handleRemoteMessage turns them into
 * RemoteCallback calls. Every outgoing send is silently dropped while serviceMessenger is null,
 * that is, before connection or after unbinding.
 */
package com.vivo.game.minigame.manger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.vivo.game.minigame.R;
import com.vivo.game.minigame.utils.HybridUtil;
import com.vivo.game.minigame.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class OffscreenGameServiceManager implements OffscreenContract.RemotePresenter {
    /**
     * Whether a surface attach has been requested or a surface is live; it keeps repeated install
     * or preview replies from attaching twice, and it is cleared when the surface is destroyed, so
     * the next such reply attaches again.
     */
    private boolean installed = false;

    private Context context;
    private String appId;
    private ViewGroup container;
    private OffscreenContract.RemoteCallback callback;
    private OffscreenContract.LocalCallback localCallback;
    private Messenger serviceMessenger;
    private boolean keepAlive;
    private ImageView snapshotView;
    /**
     * The Handler is built without an explicit Looper, so it uses the Looper of the thread that
     * creates this object, and remote replies are handled on that thread; that thread must already
     * have a Looper.
     */
    @SuppressLint("HandlerLeak")
    private Messenger replyMessenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            handleRemoteMessage(msg);
        }
    });
    private Handler handler;
    private TextureView textureView;
    private String sourceType;
    private String channelInfo;
    private boolean stopped = false;
    /**
     * Connecting stores the remote messenger, which enables every send; disconnecting runs
     * unbindRemoteService while the messenger is still set, so the unbind and the onGameDestroy
     * notification happen before it is cleared.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            LogUtils.i("GameServiceManagerImp", "onServiceConnected " + name.toString());
            serviceMessenger = new Messenger(service);
            notifyGameInited();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            LogUtils.i("GameServiceManagerImp", "onServiceDisconnected " + name.toString());
            unbindRemoteService();
            serviceMessenger = null;
        }
    };
    /**
     * Set true only when a surface first becomes available; onActivityStart checks it before
     * re-attaching after a stop.
     */
    private boolean hasSurface = false;

    OffscreenGameServiceManager(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * With an existing TextureView, as after a stop and restart, it reuses its SurfaceTexture at
     * the current measured size and posts the surface-available message 50 ms after startGame.
     * Otherwise it creates the view and waits for its listener, which does the same work without
     * the delay.
     */
    private void attachSurface() {
        if (textureView != null) {
            final int width = textureView.getMeasuredWidth();
            final int height = textureView.getMeasuredHeight();
            Surface surface = new Surface(textureView.getSurfaceTexture());
            startGame(surface, width, height);
            // The local Surface wrapper is released once startGame has handed the bundle to the
            // messenger.
            surface.release();
            if (handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendSurfaceAvailable(width, height);
                    }
                }, 50);
            }
        } else {
            textureView = new TextureView(container.getContext());
            // Added at full size; a snapshot added later sits above it because later children draw
            // on top.
            container.addView(textureView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

                @Override
                public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
                    // Marks the surface live so that later install or preview replies do not
                    // request another attach.
                    installed = true;
                    Surface surface = new Surface(surfaceTexture);
                    startGame(surface, i, i2);
                    surface.release();
                    sendSurfaceAvailable(i, i2);
                    hasSurface = true;
                }

                @Override
                public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
                    sendSurfaceSize(i, i2);
                }

                @Override
                public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                    installed = false;
                    sendSurfaceDestroyed();
                    return true;
                }

                @Override
                public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

                }
            });
            textureView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    onTouchEvent(event);
                    // All touches on the game view are consumed here and forwarded to the service,
                    // so none reach views below it.
                    return true;
                }
            });
        }
    }

    /**
     * The snapshot placeholder is removed as soon as the service reports the game created,
     * uncovering the TextureView; removal happens even when no callback is set.
     */
    private void handleGameCreated() {
        if (snapshotView != null) {
            container.removeView(snapshotView);
            snapshotView = null;
        }
        if (callback == null) {
            return;
        }
        callback.onGameCreated();
    }

    private void notifyGameDestroy() {
        if (callback == null) {
            return;
        }
        callback.onGameDestroy();
    }

    @Override
    public void destroyGame() {
        killGame();
        unbindRemoteService();
    }

    @Override
    public void initGame(ViewGroup container, String appId, String sourceType, String channelInfo, boolean keepLive) {
        // Both early exits show a toast and report onGameDestroy without binding, so none of the
        // fields below are set.
        if (!HybridUtil.isSupportOffscreen(context)) {
            Toast.makeText(context, context.getString(R.string.minigame_mini_game_engine_not_support), Toast.LENGTH_LONG).show();
            if (null != callback) {
                callback.onGameDestroy();
            }
            return;
        }

        if (TextUtils.isEmpty(appId)) {
            Toast.makeText(context, context.getString(R.string.minigame_mini_game_name_is_empty), Toast.LENGTH_LONG).show();
            if (null != callback) {
                callback.onGameDestroy();
            }
            return;
        }
        this.container = container;
        this.appId = appId;
        this.sourceType = sourceType;
        this.channelInfo = channelInfo;
        this.keepAlive = keepLive;
        // The bind helper returns true whenever it issues the bind request, so -102 here only
        // covers its own argument or app id checks, not a refused binding.
        boolean suc = bindGameService("com.vivo.hybrid",
                "com.vivo.hybrid.game.offscreen.action.Render",
                "com.vivo.hybrid.game.plugin.offscreen.OffscreenRenderALService$GameAL0");
        if (!suc && callback != null) {
            callback.onGameInstalledFailed(-102, -102);
        }
    }

    /**
     * Builds a JSON game key from the ids given to initGame and sends it as one string under
     * "gamekey" with code 11. It does nothing while the service is not connected.
     */
    @Override
    public void installGame() {
        JSONObject gameKeyObj;
        try {
            gameKeyObj = new JSONObject();
            gameKeyObj.put("extra_app_id", appId);
            gameKeyObj.put("extra_source_package", context.getPackageName());
            gameKeyObj.put("extra_source_app_id", HybridUtil.getVivoAppId(context));
            gameKeyObj.put("extra_source_type", sourceType);
            gameKeyObj.put("extra_channel_info", channelInfo);

            try {
                // Host window size is added only when the container's context is an Activity. Any
                // failure while reading it is swallowed, leaving both size keys out while the rest
                // of the key is still sent.
                int windowWidth = 0;
                int windowHeight = 0;
                DisplayMetrics metrics = new DisplayMetrics();
                if (container != null) {
                    Context context = container.getContext();
                    if (context instanceof Activity) {
                        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        windowWidth = metrics.widthPixels;
                        windowHeight = metrics.heightPixels;
                        gameKeyObj.put("extra_host_width", windowWidth);
                        gameKeyObj.put("extra_host_height", windowHeight);
                    }
                }
            } catch (Exception e) {
            }
            Bundle bundle = new Bundle();
            bundle.putString("gamekey", gameKeyObj.toString());
            sendMessage(11, bundle);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void killGame() {
        LogUtils.d("GameServiceManagerImp", "xxxa killGame ");
        sendCommand(6);
    }

    @Override
    public void onActivityDestroy() {
        LogUtils.d("GameServiceManagerImp", "xxxa onActivityDestroy ");
        // Drops pending posted work, such as a queued attachSurface or the delayed
        // surface-available message, so nothing touches the views after the activity is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        sendCommand(5);

    }

    @Override
    public void onActivityPause() {
        sendCommand(3);
    }

    @Override
    public void onActivityResume() {
        sendCommand(2);
    }

    @Override
    public void onActivityStart() {
        // Re-attaching happens only on a start that follows a stop, and only if a surface had been
        // reached before; the start command itself is sent every time.
        if (stopped) {
            stopped = false;
            LogUtils.i("GameServiceManagerImp", "xxxa onActivityStart ");
            if (hasSurface) {
                requestAttachSurface();
            }
        }
        sendCommand(1);
    }

    @Override
    public void onActivityStop() {
        stopped=true;
        LogUtils.d("GameServiceManagerImp", "xxxa onActivityStop ");
        sendCommand(4);
    }

    /**
     * 主工程通知子进程调用触摸事件
     */
    @Override
    public void onTouchEvent(MotionEvent ev) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_event", ev);
        sendMessage(7, bundle);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("hasWindowFocus", hasFocus);
        sendMessage(12, bundle);
    }

    /**
     * 扩展接口。提供给主工程和子进程一个通用交流途径.提供灵活性。
     *
     */
    @Override
    public void sendExtensibleInfo(String type, String jsonMsg) {
        Bundle bundle = new Bundle();
        JSONObject extensibleInfo = new JSONObject();
        try {
            extensibleInfo.put("type", type);
            extensibleInfo.put("data", jsonMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bundle.putString("extensibleInfo", extensibleInfo.toString());
        sendMessage(14, bundle);
    }

    @Override
    public void setCallback(OffscreenContract.RemoteCallback callback) {
        this.callback = callback;
    }

    /**
     * Bundles the Surface, its size, keepAlive, channelInfo and the host package under code 13;
     * the size comes from the measured view or from the listener's callback.
     */
    @Override
    public void startGame(Surface surface, int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_surface", surface);
        bundle.putInt("extra_width", width);
        bundle.putInt("extra_height", height);
        bundle.putBoolean("extra_keep_live", keepAlive);
        bundle.putString("extra_channel_info", channelInfo);
        bundle.putString("extra_application_id", context.getPackageName());
        sendMessage(13, bundle);
    }

    private void notifyGameInited() {
        if (callback == null) {
            return;
        }

        callback.onGameInited();
    }

    /**
     * Attachment is always posted to the main looper, so view creation runs on the UI thread even
     * when triggered from a reply.
     */
    private void requestAttachSurface() {
        LogUtils.i("GameServiceManagerImp", "setRemoteSurface ");
        if (handler==null){
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                attachSurface();
            }
        });
    }

    private void sendSurfaceSize(int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_width", width);
        bundle.putInt("extra_height", height);
        sendMessage(9, bundle);
    }

    private void notifyInstallFailed(int errorCode, int installStatus) {
        if (callback == null) {
            return;
        }

        callback.onGameInstalledFailed(errorCode, installStatus);
    }

    /**
     * The callback hears of every install reply, but only the first one after a surface loss
     * requests an attach.
     */
    private void notifyGameInstalled(String appId, String appName, String iconUrl, String orientation) {
        if (callback != null) {
            callback.onGameInstalled(appId, appName, iconUrl, orientation);
        }
        if (!installed) {
            installed = true;
            LogUtils.i("GameServiceManagerImp", "onGameInstalled ");
            requestAttachSurface();
        }
    }

    private void handleRemoteMessage(Message msg) {
        final int what = msg.what;

        // With no callback set, every reply is dropped, including snapshots and the install or
        // preview replies that start surface attachment.
        if (callback == null) {
            return;
        }

        if (5 == what) {
            final Bundle bundle = (Bundle) msg.obj;
            if (bundle != null) {
                String appId = bundle.getString("appId");
                String appName = bundle.getString("appName");
                String iconUrl = bundle.getString("iconUrl");
                String orientation = bundle.getString("orientation");
                notifyPreviewInfo(appId, appName, iconUrl, orientation);
            }
        } else if (3 == what) {
            // Failure details arrive as a JSON string under "gamekey"; for example {"errorCode":5}
            // yields errorCode 5 and installStatus -100, while a missing or malformed string
            // yields -100 for both.
            final Bundle bundle = (Bundle) msg.obj;
            String reason = null;
            if (bundle != null) {
                reason = bundle.getString("gamekey");
            }
            int errorCode = -100;
            int installStatus = -100;
            if (!TextUtils.isEmpty(reason)) {
                try {
                    JSONObject obj = new JSONObject(reason);
                    errorCode = obj.optInt("errorCode", -100);
                    installStatus = obj.optInt("installStatus", -100);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            notifyInstallFailed(errorCode, installStatus);
        } else if (4 == what) {
            final Bundle bundle = (Bundle) msg.obj;
            if (bundle != null) {
                // The remote side sends the exception as a Serializable; it is passed on as
                // received, possibly null.
                Exception ex = (Exception) bundle.getSerializable("exception");
                notifyRuntimeException(ex);
            }
        } else if (2 == what) {
            final Bundle bundle = (Bundle) msg.obj;
            if (bundle != null) {
                String appId = bundle.getString("appId");
                String appName = bundle.getString("appName");
                String iconUrl = bundle.getString("iconUrl");
                String orientation = bundle.getString("orientation");
                notifyGameInstalled(appId, appName, iconUrl, orientation);
            }
        } else if (1 == what) {
            handleGameCreated();
        } else if (6 == what) {
            final Bundle bundle = (Bundle) msg.obj;
            if (bundle != null) {
                // A null snapshot bitmap is ignored by showSnapshot.
                Bitmap bitmap = (Bitmap) bundle.getParcelable("snapshot");
                showSnapshot(bitmap);
            }
        }
    }

    private void sendSurfaceAvailable(int width, int height) {
        Bundle bundle = new Bundle();
        bundle.putInt("extra_width", width);
        bundle.putInt("extra_height", height);
        sendMessage(8, bundle);
    }

    private void sendSurfaceDestroyed() {
        sendCommand(10);
    }

    /**
     * 绑定子进程
     */
    private boolean bindGameService(String pkg, String action, String cls) {
        if (TextUtils.isEmpty(pkg)
                || TextUtils.isEmpty(action)
                || TextUtils.isEmpty(cls)) {
            return false;
        }

        Intent srvIntent = new Intent();
        srvIntent.setAction(action);
        srvIntent.setPackage(context.getPackageName());
        String vivoAppId = HybridUtil.getVivoAppId(context);
        if (TextUtils.isEmpty(vivoAppId)) {
            LogUtils.e("GameServiceManagerImp", "vivo app id cannot be null");
            return false;
        }
        srvIntent.putExtra("extra_source_app_id", vivoAppId);
        srvIntent.setComponent(new ComponentName(pkg, cls));
        // BIND_AUTO_CREATE starts the service if needed; the boolean result of bindService is not
        // checked, and connection is reported later through serviceConnection.
        context.bindService(srvIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        return true;
    }


    /**
     * 发送键值对给子进程
     */
    private void sendMessage(int action, Bundle bundle) {
        if (serviceMessenger == null) {
            return;
        }
        try {
            Message message = Message.obtain();
            message.what = action;
            message.obj = bundle;
            message.replyTo = replyMessenger;
            serviceMessenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送通知给子进程
     */
    private void sendCommand(int action) {
        if (serviceMessenger == null) {
            return;
        }
        try {
            Message message = Message.obtain();
            message.what = action;
            message.replyTo = replyMessenger;
            serviceMessenger.send(message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 解绑远程服务
     */
    private void unbindRemoteService() {
        // Guarding on serviceMessenger makes a second call a no-op, so onGameDestroy is reported
        // at most once per connection.
        if (serviceConnection != null
                && serviceMessenger != null) {

            context.unbindService(serviceConnection);
            serviceMessenger = null;
            notifyGameDestroy();
        }
    }

    public void setLocalCallback(OffscreenContract.LocalCallback callback) {
        this.localCallback = callback;
    }

    /**
     * Preview info triggers the same first-time surface attach as an install reply, so a game can
     * start rendering before installation finishes.
     */
    private void notifyPreviewInfo(String appId, String appName, String iconUrl, String orientation) {
        if (callback != null) {
            callback.onPreviewInfo(appId, appName, iconUrl, orientation);
        }
        if (!installed) {
            installed = true;
            LogUtils.i("GameServiceManagerImp", "onPreviewInfo ");
            requestAttachSurface();
        }
    }

    /**
     * The view is removed and re-added so it ends up as the topmost child, covering the game until
     * handleGameCreated removes it. The local callback is told only after a snapshot is actually
     * shown.
     */
    private void showSnapshot(Bitmap bitmap) {
        if (container != null && bitmap != null) {
            if (snapshotView == null) {
                snapshotView = new ImageView(container.getContext());
            }
            container.removeView(snapshotView);
            BitmapDrawable drawable = new BitmapDrawable(container.getResources(), bitmap);
            snapshotView.setImageDrawable(drawable);
            container.addView(snapshotView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (localCallback == null) {
                return;
            }
            localCallback.onSnapshotCb();
        }
    }

    /**
     * Null callbacks are already filtered in handleRemoteMessage; this check covers direct calls.
     */
    private void notifyRuntimeException(Exception ex) {
        if (callback == null) {
            return;
        }

        callback.onGameRuntimeException(ex);
    }
}
