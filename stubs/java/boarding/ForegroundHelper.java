// Stand-in for androidx ServiceCompat.startForeground: puts the service in the foreground with its notification.
package boarding;

import android.app.Notification;
import android.app.Service;
import android.content.pm.ServiceInfo;
import android.os.Build;

public final class ForegroundHelper {
    public static void startForeground(Service service, int id, Notification notification) {
        if (Build.VERSION.SDK_INT >= 29) {
            service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST);
        } else {
            service.startForeground(id, notification);
        }
    }
}
