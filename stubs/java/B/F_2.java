// Stand-in for androidx NotificationManagerCompat: wraps the system NotificationManager.
package B;

import android.app.NotificationManager;
import android.content.Context;

public class F_2 {
    public final NotificationManager a;

    public F_2(Context c) {
        a = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
