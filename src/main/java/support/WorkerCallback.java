/*
 * Posts each push message as a notification, giving NotificationBuilder the
 * PushNotificationWorkManager id, passing title and body through NotificationBuilder.limitLength,
 * and using the launcher icon. Notifications are keyed by the hash of the message id, so a
 * repeated id replaces the earlier notification and a null id uses 0.
 */
package support;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import br.bririvo.R;
import br.bririvo.core.work_manager.PushNotificationWorkManager;

import java.util.Objects;

import model.TopicMessage;
import notification.NotificationBuilder;
import notifications.MessageHandler;

/** Posts push messages as notifications for the push worker or job (owner); a link opens when tapped. */
public final class WorkerCallback implements MessageHandler {
    private final Context context;

    public WorkerCallback(Object owner, int kind) {
        // A PushNotificationWorkManager owner lends its context field. Any other owner, such as
        // the job service, must itself be a Context or the cast throws.
        this.context = owner instanceof PushNotificationWorkManager ? ((PushNotificationWorkManager) owner).context : (Context) owner;
    }

    @Override
    public void handle(TopicMessage message) {
        NotificationBuilder builder = new NotificationBuilder(context, "PushNotificationWorkManager");
        builder.contentTitle = NotificationBuilder.limitLength(message.title);
        builder.contentText = NotificationBuilder.limitLength(message.body);
        builder.notification.icon = R.mipmap.ic_launcher;
        android.app.Notification notification = builder.build();
        if (message.link != null) {
            Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(message.link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The tap intent is set on the built notification directly, and every message uses
            // request code 0.
            notification.contentIntent = PendingIntent.getActivity(context, 0, open, PendingIntent.FLAG_IMMUTABLE);
        }
        context.getSystemService(NotificationManager.class).notify(Objects.hashCode(message.id), notification);
    }
}
