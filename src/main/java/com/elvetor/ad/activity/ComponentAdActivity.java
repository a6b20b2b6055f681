/*
 * Builds an activity object by plain construction, so that SDK calls which demand an activity can
 * be given one without the system launching it. Each constructor attaches a base context and then
 * writes the SDK application into Activity's private mApplication field by reflection. Later
 * context and service lookups answer from that base context first. Window and window-manager
 * lookups fall back to the activity that ActivityManager reports as current.
 */
package com.elvetor.ad.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ComponentActivity;

import com.elvetor.ad.confusion.AdSdkInitializer;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.XLog;

import java.lang.reflect.Field;

@SuppressLint("RestrictedApi")
public class ComponentAdActivity extends ComponentActivity {

    /**
     * Context that lookups start from: the SDK application for the no-argument constructor, or the
     * caller's context for the other constructor. getApplicationContext returns it unchanged.
     */
    Context baseContext;

    public ComponentAdActivity() {
        super();
        baseContext = AdSdkInitializer.application;
        // ContextWrapper lets the base context be set only once, so each constructor calls
        // attachBaseContext exactly once.
        attachBaseContext(AdSdkInitializer.application);
        injectApplication(AdSdkInitializer.application);
    }

    // Walks up the class hierarchy until the given class is reached
    private Class<?> findSuperclassOf(Class<?> clazz, Class<?> sign) {
        // The walk checks the class and its direct superclass before recursing, so it stops as
        // soon as Activity is met. If Activity is never met, getSuperclass reaches null and the
        // next call throws NullPointerException, which injectApplication catches.
        if (clazz == sign) {
            return clazz;
        }
        final Class<?> superclass = clazz.getSuperclass();
        XLog.e("ComponentAdActivity", "getClassJ  cls = " + clazz + ", superclass = " + superclass);
        if (superclass == sign) {
            return superclass;
        }
        return findSuperclassOf(superclass, sign);
    }

    /**
     * mApplication is declared on Activity, and getDeclaredField does not search superclasses, so
     * the field is looked up on the Activity class itself. Any reflective failure is caught and
     * only logged, which leaves the field as it was.
     */
    private void injectApplication(Application application) {
        try {
            final Class<?> clazzB = this.getClass();
            final Class<?> clazzA = findSuperclassOf(clazzB, Activity.class);
            XLog.e("ComponentAdActivity", "setApplication clazzA : " + clazzA);
            final Field fieldApplication = clazzA.getDeclaredField("mApplication");
            fieldApplication.setAccessible(true);
            fieldApplication.set(this, application);
            // Reads the field back only to log the value that was stored.
            final Object fieldApplicationValue = fieldApplication.get(this);
            XLog.e("ComponentAdActivity", "setApplication  fieldApplication get= " + fieldApplicationValue);
        } catch (Throwable throwable) {
            XLog.e("ComponentAdActivity", "setApplication  Throwable " + throwable);
        }
    }

    @Override
    public Context getApplicationContext() {
        return baseContext;
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        // The base context is asked first. The inherited activity lookup runs only when the base
        // context returns null, so a service the base context provides always wins.
        final Object systemService = baseContext.getSystemService(name);
        XLog.e("ComponentAdActivity", "getSystemService name = " + name + ", object = " + systemService);
        if (systemService == null) {
            final Object systemService2 = super.getSystemService(name);
            XLog.e("ComponentAdActivity", "getSystemService name = " + name + ", object2 = " + systemService2);
            return systemService2;
        }
        return systemService;
    }

    /**
     * Same setup as the no-argument constructor, except that lookups start from the given context.
     * mApplication still receives the SDK application.
     */
    public ComponentAdActivity(Context baseContext) {
        this.baseContext = baseContext;
        attachBaseContext(baseContext);
        injectApplication(AdSdkInitializer.application);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return null;
    }

    @Override
    public Window getWindow() {
        // When this instance has no window of its own, the current activity's window is borrowed,
        // but only while that activity is not finishing. Otherwise null is returned.
        Window window = super.getWindow();
        if (window == null) {
            Activity activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity != null && !activity.isFinishing()) {
                window = (activity.getWindow());
            }
        }
        XLog.d("ComponentAdActivity", "getWindow : " + window);
        return window;
    }

    @Override
    public WindowManager getWindowManager() {
        // Same fallback as getWindow, applied to the window manager.
        WindowManager wm = super.getWindowManager();
        if (wm == null) {
            Activity activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity != null && !activity.isFinishing()) {
                wm = (activity.getWindowManager());
            }
        }
        XLog.d("ComponentAdActivity", "getWindowManager : " + wm);
        return wm;
    }
}
