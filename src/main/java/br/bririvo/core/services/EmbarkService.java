/*
 * Runs a foreground service that reads stop, route, trip and warning-lead-time values from its
 * start intent and launches an EmbarkNotifier coroutine on the IO dispatcher. onCreate registers
 * the notification channel and keeps a notifier helper. Each onStartCommand replaces any running
 * job with a new one, or stops the service when there is no intent. onDestroy cancels the job.
 */
package br.bririvo.core.services;

import notification.NotificationBuilder;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.lifecycle.H_2;

import br.bririvo.core.R;

import boarding.ForegroundHelper;
import app.boarding.EmbarkNotifier;

public final class EmbarkService extends Service {
    @Override
    public final void onCreate() {
        // Channels are required from Android O; the channel id also serves as its visible name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(this.channelId, this.channelId, NotificationManager.IMPORTANCE_DEFAULT);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
        // The helper built with code 16 only parses agency config and is discarded, while the one
        // built with code 15 registers the channel and is stored.
        H_2 clientHolder = new H_2((Object) this, 15);
        new H_2(this, 16).parseAgencyConfig();

        clientHolder.createNotificationChannel(this.channelId, this.channelName);
        this.notifier = clientHolder;
    }


    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // From Android Q the service goes foreground with a priority-1 embark warning notification
        // before the intent is examined.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NotificationBuilder builder = new NotificationBuilder(this, this.channelId);
            builder.contentTitle = NotificationBuilder.limitLength(getString(R.string.embark_warning_title));
            builder.notification.icon = R.drawable.ic_bririvo_notification;
            builder.priority = 1;
            ForegroundHelper.startForeground(this, this.notificationId, builder.build());
        }

        // A missing extra gives -1, so these fields are null only when the intent is null.
        this.stopId = intent != null ? Long.valueOf(intent.getLongExtra("stopId", -1)) : null;
        this.routeId = intent != null ? Long.valueOf(intent.getLongExtra("routeId", -1)) : null;
        this.tripId = intent != null ? Long.valueOf(intent.getLongExtra("tripId", -1)) : null;
        this.minutesBeforeWarning = intent != null ? Long.valueOf(intent.getLongExtra("minutesBeforeWarning", -1)) : null;

        // minutesBeforeWarning is not checked here; it is null under the same condition as the
        // three ids.
        if (this.stopId != null && this.routeId != null && this.tripId != null) {
            // All four fields are set before this launch. The notifier receives this service and
            // can read them.
            // A new start replaces the run of an earlier one.
            if (this.job != null) this.job.cancel(null);
            // A new scope with its own supervisor job is created on each start, so this job
            // reference is the only way to stop that notifier.
            this.job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new EmbarkNotifier(this, null));
        } else {
            stopSelf();
        }

        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Nothing else ties the notifier's scope to the service, so this cancel ends it on
        // destruction.
        if (this.job != null) this.job.cancel(null);
    }

    public final String channelId = "EMBARK_CHANNEL_SERVICE_ID";
    public final String channelName = "Embark service notification";
    public final int notificationId = 9999;
    public H_2 notifier;
    private Job job;
    /**
     * This is 3, the same number as IMPORTANCE_DEFAULT used for the channel in onCreate.
     */
    public final int importance = 3;

    public Long stopId;

    public Long routeId;

    public Long tripId;

    /**
     * The warning lead time from the intent, or -1 when the extra was absent.
     */
    public Long minutesBeforeWarning;
}
