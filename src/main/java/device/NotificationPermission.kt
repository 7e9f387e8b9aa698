/*
 * Requires the app-level notification switch to be on. From Android 13 (Tiramisu) on, the
 * POST_NOTIFICATIONS runtime permission is also required; earlier versions check only the switch.
 */
package device

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/** Whether the app may post notifications. */
object NotificationPermission {
    @JvmStatic
    fun isGranted(context: Context): Boolean =
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled() &&
            (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
}
