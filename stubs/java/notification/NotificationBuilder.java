// Stand-in for androidx NotificationCompat.Builder: keeps title, text, icon and priority and builds the platform Notification.
package notification;

import android.app.Notification;
import android.content.Context;

public class NotificationBuilder {
    private final Context context;
    private final String channelId;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public Notification notification = new Notification();
    public int priority;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public static CharSequence limitLength(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    /**
     * Only title, text, small icon and priority are carried over; NotificationCompat copies every
     * field set on it.
     */
    @SuppressWarnings("deprecation")
    public Notification build() {
        return new Notification.Builder(context, channelId)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setSmallIcon(notification.icon)
                .setPriority(priority)
                .build();
    }
}
