/*
 * Clears a posted notification when the user taps it, using its id and the system
 * NotificationManager. One shared instance serves all callers.
 */
package com.zenvora.nmhj.commonfunction.notification;

import android.app.NotificationManager;
import android.content.Context;

/** The app's notifications: a clicked one is removed. */
public final class NotificationNewUtils {
    private static final NotificationNewUtils INSTANCE = new NotificationNewUtils();

    private NotificationNewUtils() {}

    public static NotificationNewUtils getInstance() {
        return INSTANCE;
    }

    /**
     * noticeId must be the id the notification was posted with; cancelling an id that is not
     * showing has no effect.
     */
    public void onNotificationClick(Context context, int noticeId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null service means the tap is ignored.
        if (manager != null) {
            manager.cancel(noticeId);
        }
    }
}
