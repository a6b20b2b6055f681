/*
 * Exercises PermissionManager's chain of obtain, permission, onGranted, onDenied and start. When a
 * permission is missing, start opens PermissionActivity, which requests the whole array and sorts
 * the results into the granted and denied callbacks, then finishes. When every permission is
 * already held, onGranted receives them straight away and no activity starts.
 */
package com.vivo.minigamecenter.core.utils.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionManagerTest {

    @Test
    public void asksForMissingPermissionsThroughPermissionActivityAndReportsGrantedAndDenied() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        String[] asked = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA};

        PermissionManager.INSTANCE.obtain(app).permission(asked)
                .onGranted(granted::addAll).onDenied(denied::addAll).start();

        // obtain was given the Application, so the started intent is recorded on the application's
        // shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
        // The activity requests every permission passed, in the given order.
        assertArrayEquals(asked, shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        // READ_PHONE_STATE is also marked as held, matching the grant result passed next.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The results pair with asked by index: the first is granted and the second denied, which
        // puts one entry in each list.
        activity.onRequestPermissionsResult(10009, asked,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals(Collections.singletonList(Manifest.permission.READ_PHONE_STATE), granted);
        assertEquals(Collections.singletonList(Manifest.permission.CAMERA), denied);
        // The activity finishes itself once the results are reported.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void grantsAtOnceWithoutAnActivityWhenAllAreHeld() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        List<String> granted = new ArrayList<>();

        PermissionManager.INSTANCE.obtain(app).permission(new String[] {Manifest.permission.READ_PHONE_STATE})
                .onGranted(granted::addAll).onDenied(list -> { }).start();

        // The callback has already run during start(), with no looper idling, and holds the one
        // held permission.
        assertEquals(Collections.singletonList(Manifest.permission.READ_PHONE_STATE), granted);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
