/*
 * Adapts OffscreenGameServiceManager to the RemotePresenter contract by forwarding every call,
 * with the same arguments, to one instance built in the constructor. It adds setLocalCallback,
 * which the contract lacks, so hosts that need the snapshot callback must hold this concrete type
 * rather than the interface.
 */
package com.vivo.game.minigame.manger;

import android.content.Context;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.ViewGroup;

public class OffscreenRenderManger implements OffscreenContract.RemotePresenter {

    /**
     * The only presenter; it is set once in the constructor and never replaced, so all callbacks
     * and commands go to the same service manager instance.
     */
    private OffscreenGameServiceManager offscreenRenderPresenter;

    public OffscreenRenderManger(Context context) {
        // Passes the application context, so the service manager does not hold the caller's
        // Activity from this call.
        offscreenRenderPresenter = new OffscreenGameServiceManager(context.getApplicationContext());
    }

    @Override
    public void setCallback(OffscreenContract.RemoteCallback callback) {
        offscreenRenderPresenter.setCallback(callback);
    }

    public void setLocalCallback(OffscreenContract.LocalCallback callback) {
        offscreenRenderPresenter.setLocalCallback(callback);
    }

    @Override
    public void initGame(final ViewGroup vGroup, String appId, String pkgName, String targetType, boolean autoReport) {
        // No checks or state are added here; any argument validation and call ordering are left to
        // the service manager.
        offscreenRenderPresenter.initGame(vGroup, appId, pkgName, targetType, autoReport);
    }

    @Override
    public void startGame(final Surface surface, int width, int height) {
        offscreenRenderPresenter.startGame(surface, width, height);
    }

    @Override
    public void onTouchEvent(final MotionEvent event) {
        // This layer passes the MotionEvent reference through without copying it.
        offscreenRenderPresenter.onTouchEvent(event);
    }

    @Override
    public void onWindowFocusChanged(final boolean hasWindowFocus) {
        offscreenRenderPresenter.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void installGame() {
        offscreenRenderPresenter.installGame();
    }

    @Override
    public void onActivityStart() {
        offscreenRenderPresenter.onActivityStart();
    }

    @Override
    public void onActivityResume() {
        offscreenRenderPresenter.onActivityResume();
    }

    @Override
    public void onActivityPause() {
        offscreenRenderPresenter.onActivityPause();
    }

    @Override
    public void onActivityStop() {
        offscreenRenderPresenter.onActivityStop();
    }

    @Override
    public void onActivityDestroy() {
        offscreenRenderPresenter.onActivityDestroy();
    }

    @Override
    public void destroyGame() {
        offscreenRenderPresenter.destroyGame();
    }

    @Override
    public void killGame() {
        offscreenRenderPresenter.killGame();
    }

    @Override
    public void sendExtensibleInfo(String extensibleInterface, String extensibleInterfaceValue) {
        offscreenRenderPresenter.sendExtensibleInfo(extensibleInterface, extensibleInterfaceValue);
    }

}
