/*
 * Declares the contract between a host screen and a game service that renders a mini game off
 * screen. RemotePresenter carries host calls in: game init, surface, touch, focus, activity
 * lifecycle and teardown. RemoteCallback and LocalCallback carry events back, and ActionType lists
 * the key strings, numeric action codes and result codes exchanged. It holds only interfaces and
 * constants, with no behaviour.
 */
package com.vivo.game.minigame.manger;

import android.view.MotionEvent;
import android.view.Surface;
import android.view.ViewGroup;

public class OffscreenContract {

    /**
     * Local-side callback with a single snapshot notification, kept separate from the remote game
     * events.
     */
    public interface LocalCallback {
        void onSnapshotCb();
    }

    /**
     * Game-side events delivered back to the host: runtime errors, install success or failure,
     * create, init and destroy, and preview assets.
     */
    public interface RemoteCallback {
        void onGameRuntimeException(Exception exception);

        void onGameInstalled(String appId, String engineVersion, String zipHash, String extensibleInfo);

        void onGameInstalledFailed(int reason, int errorCode);

        void onGameCreated();

        void onGameInited();

        void onGameDestroy();

        void onPreviewInfo(String appId, String cover, String screenshotPaths, String permission);
    }

    /**
     * Host-to-game commands; the onActivity methods mirror the host Activity lifecycle, while
     * destroyGame and killGame are separate teardown calls.
     */
    public interface RemotePresenter {
        void setCallback(RemoteCallback callback);

        void initGame(final ViewGroup vGroup, String appId, String pkgName, String targetType, boolean autoReport);

        void startGame(final Surface surface, int width, int height);

        void onTouchEvent(final MotionEvent event);

        void onWindowFocusChanged(final boolean hasWindowFocus);

        void installGame();

        void onActivityStart();

        void onActivityResume();

        void onActivityPause();

        void onActivityStop();

        void onActivityDestroy();

        void destroyGame();

        void killGame();

        void sendExtensibleInfo(String extensibleInterface, String extensibleInterfaceValue);
    }

    /**
     * Client action codes (1 to 14, with init at 11 and focus at 12) and to-client codes (1 to 6)
     * share values, so a number is only meaningful together with its direction; the error codes
     * mix positive and negative values.
     */
    public interface ActionType {

        /**
         * ACTION_EXTRA_HAS_WINDOW_FOCUS and ACTION_EXTRA_EXTENSIBLE_INFO do not follow the extra_
         * prefix pattern, so refer to the constants instead of building keys by hand.
         */
        String ACTION_EXTRA_SURFACE = "extra_surface";
        String ACTION_EXTRA_TOUCH_EVENT = "extra_event";
        String ACTION_EXTRA_WIDTH = "extra_width";
        String ACTION_EXTRA_HEIGHT = "extra_height";
        String ACTION_EXTRA_HOST_WIDTH = "extra_host_width";
        String ACTION_EXTRA_HOST_HEIGHT = "extra_host_height";
        String ACTION_EXTRA_HAS_WINDOW_FOCUS = "hasWindowFocus";
        String ACTION_EXTRA_CHANNEL_INFO = "extra_channel_info";
        String ACTION_EXTRA_APP_ID = "extra_app_id";
        String ACTION_EXTRA_SOURCE_APP_ID = "extra_source_app_id";
        String ACTION_EXTRA_SOURCE_PACKAGE = "extra_source_package";
        String ACTION_EXTRA_SOURCE_TYPE = "extra_source_type";
        //参数值keepLive，传true保活游戏进程
        String ACTION_EXTRA_KEEP_LIVE = "extra_keep_live";
        String ACTION_EXTRA_EXTENSIBLE_INFO = "extensibleInfo";
        //appId
        String ACTION_EXTRA_APPLICATION_ID = "extra_application_id";

        //点击游戏，初始化
        int CLIENT_ACTION_INIT_TYPE = 11;
        //在游戏的onStart中来调用
        int CLIENT_ACTION_START_TYPE = 1;
        //在游戏的onResume中来调用
        int CLIENT_ACTION_RESUME_TYPE = 2;
        //在游戏的onPause中来调用
        int CLIENT_ACTION_PAUSE_TYPE = 3;
        //在游戏的onStop中来调用
        int CLIENT_ACTION_STOP_TYPE = 4;
        //在游戏的onDestroy中来调用
        int CLIENT_ACTION_DESTROY_TYPE = 5;
        //杀游戏
        int CLIENT_ACTION_KILL_GAME_TYPE = 6;
        //触控消息类型
        int CLIENT_ACTION_TOUCH_EVENT = 7;
        //SurfaceView绘图
        int CLIENT_ACTION_SURFACE_CREATED = 8;
        //SurfaceView绘图
        int CLIENT_ACTION_SURFACE_CHANGED = 9;
        //SurfaceView绘图
        int CLIENT_ACTION_SURFACE_DESTROYED = 10;
        //窗口焦点变化
        int CLIENT_ACTION_HAS_WINDOW_FOCUS = 12;
        //游戏开始
        int CLIENT_ACTION_GAME_START_TYPE = 13;
        //扩展接口
        int CLIENT_ACTION_EXTENSIBLE_INTERFACE = 14;


        //服务端启动Runtime成功后回调
        int TO_CLIENT_RUNTIME_CREATED_TYPE = 1;
        //游戏Apk安装情况
        int TO_CLIENT_PACKAGE_INSTALLED_TYPE = 2;
        //游戏Apk安装失败
        int TO_CLIENT_PACKAGE_INSTALLED_FAILED = 3;
        //游戏引擎异常
        int TO_CLIENT_RUNTIME_EXCEPTION = 4;
        //预览图信息
        int TO_CLIENT_PREVIEW_INFO = 5;
        //截图回调
        int TO_CLIENT_SNAPSHOT_CB = 6;

        //游戏异常
        int GAME_ERROR_UNKOWN = -101;
        //包不可用
        int GAME_ERROR_PACKAGE_UNAVAILABLE = 301;
        //包不兼容
        int PACKAGE_INCOMPATIBLE = 111;
        //游戏保活
        int GAME_IS_ALIVE = -1001;
        //游戏 sourceApp 不同
        int GAME_SERVICE_DIFF_ID = -1002;
        //未授权
        int GAME_SERVICE_UNAUTHORIZED = -1003;
    }

    /**
     * Currently holds one key, UNION_EXT_INFO, for common message attributes; sendExtensibleInfo
     * takes an interface name and its value as separate strings.
     */
    public interface ExtensibleInfoType {

        //消息通用属性
        String UNION_EXT_INFO = "union_ext_info";

    }
}
