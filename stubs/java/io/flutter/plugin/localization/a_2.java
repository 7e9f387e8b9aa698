// Stand-in for R8's outlined API-26+ helpers: notification channels and the foreground-service start.
package io.flutter.plugin.localization;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

public final class a_2 {
    public static Class<?> s() {
        return NotificationChannel.class;
    }

    public static NotificationChannel r(String id) {
        return new NotificationChannel(id, id, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel c(String id, String name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void k(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void t(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void j(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
