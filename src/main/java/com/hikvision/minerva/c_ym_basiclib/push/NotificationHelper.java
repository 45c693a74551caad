/*
 * Builds and posts one system notification that opens the home activity when tapped, choosing a
 * builder by API level. show fills the title, text and icon from a NotificationBean and wraps a
 * launch intent that carries the caller's origin string. It posts the result under a fixed id, so
 * each new push replaces the one before instead of stacking. The NotificationManager is fetched
 * lazily from the wrapped context and cached for later calls on the same helper.
 */
package com.hikvision.minerva.c_ym_basiclib.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.hikvision.minerva.c_ym_basiclib.push.bean.NotificationBean;

public class NotificationHelper extends ContextWrapper {

    /**
     * Cached by getNotificationManager and null until its first use.
     */
    private NotificationManager notificationManager;
    /**
     * Holds the last notification built; every branch of show assigns it before it is posted.
     */
    private Notification notification;

    public NotificationHelper(Context context) {
        super(context);
    }

    public void show(Context context, NotificationBean bean, String from) {
        Intent intent = new Intent();

        // 打开APP的方式
        intent.setClassName(context, "com.hikvision.minerva.b_ym_basicfun.function.home.MainActivity");
        // Stored under the key FROM for the launched activity; it is null when the push has no
        // extra (see PushHandler.showNotification).
        intent.putExtra("FROM", from);

        // Request code 0 with FLAG_CANCEL_CURRENT cancels and replaces any earlier pending intent
        // for the same target, so a tap delivers the latest FROM value rather than a stale one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        // From API 26 a notification must name an existing channel, so the channel is registered
        // with high importance, lights and vibration before building, on every call.
        if (Build.VERSION.SDK_INT >= 26) {
            String id = "com.hivision.minerva";
            String name = "ANDROID_CHANNEL_MINERVA";

            NotificationChannel mChannel;

            mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
            mChannel.enableLights(true);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.GREEN);
            mChannel.enableVibration(true);
            // Android reads the pattern as a delay followed by alternating on and off durations in
            // milliseconds.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            getNotificationManager().createNotificationChannel(mChannel);
            Notification.Builder builder = new Notification.Builder(context, id);
            builder.setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(bean.getTitle())
                    .setContentText(bean.getText())
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setSmallIcon(bean.getNotificationIcon())
                    .setWhen(System.currentTimeMillis());
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationCompat.Builder compatBuilder = new NotificationCompat.Builder(context);
            compatBuilder.setContentTitle(bean.getTitle())
                    .setContentText(bean.getText())
                    .setSmallIcon(bean.getNotificationIcon())
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setWhen(System.currentTimeMillis());
            notification = compatBuilder.build();
        } else {
            Notification.Builder builder = new Notification.Builder(context);
            builder.setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(bean.getTitle())
                    .setContentText(bean.getText())
                    .setOngoing(false)
                    .setSmallIcon(bean.getNotificationIcon())
                    .setWhen(System.currentTimeMillis());
            notification = builder.build();
        }

        if (notification != null) {
            // With id 1 and no tag, posting again replaces the previous notification from this or
            // any other instance of the helper.
            getNotificationManager().notify(1, notification);
        }
    }

    /**
     * Uses getSystemService of the context given to the constructor, not the context passed to
     * show.
     */
    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
}
