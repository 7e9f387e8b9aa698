/*
 * Runs a foreground service that, given stop, route and trip ids in its start intent, launches a
 * DisembarkTracker coroutine on the IO dispatcher with the location provider active. onCreate
 * registers the notification channel and keeps a notifier helper. Each onStartCommand re-reads the
 * ids into public fields and replaces any earlier job, or stops the service when the ids are
 * absent. onDestroy cancels the current job.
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

import device.LocationProvider;

import app.boarding.DisembarkTracker;

public final class DisembarkService extends Service {

    public DisembarkService() {
        this.locationProvider = LocationProvider.INSTANCE;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        Long stopIdValue;
        Long routeIdValue;
        Long tripIdValue;
        // From Android Q onward the service enters the foreground with a priority-1 disembark
        // warning notification, and it does so before the ids are checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NotificationBuilder builder = new NotificationBuilder(this, this.channelId);
            builder.contentTitle = NotificationBuilder.limitLength(getString(R.string.disembark_warning_title));
            builder.notification.icon = R.drawable.ic_bririvo_notification;
            builder.priority = 1;
            ForegroundHelper.startForeground(this, this.notificationId, builder.build());
        }
        if (intent != null) {
            // A missing extra yields -1 rather than null, so the ids are null only when the intent
            // itself is null.
            stopIdValue = Long.valueOf(intent.getLongExtra("stopId", -1));
        } else {
            stopIdValue = null;
        }
        this.stopId = stopIdValue;
        if (intent != null) {
            routeIdValue = Long.valueOf(intent.getLongExtra("routeId", -1));
        } else {
            routeIdValue = null;
        }
        this.routeId = routeIdValue;
        if (intent != null) {
            tripIdValue = Long.valueOf(intent.getLongExtra("tripId", -1));
        } else {
            tripIdValue = null;
        }
        this.tripId = tripIdValue;
        // tripIdValue is the value just stored in this.tripId, so all three checks pass exactly
        // when the intent was non-null.
        if (this.stopId != null && this.routeId != null && tripIdValue != null) {
            // The ids are assigned before this launch. The tracker receives this service and can
            // read them.
            // The tracker polls the provider's last location, so the provider follows the device from here.
            if (this.locationProvider.isLocationGranted(this)) this.locationProvider.onPermissionGranted(this);
            // A new start replaces the run of an earlier one.
            if (this.job != null) this.job.cancel(null);
            // Each start builds a fresh scope with its own supervisor job, so the stored job is
            // the only handle that can cancel this tracker.
            this.job = BuildersKt.launch(CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO())), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DisembarkTracker(this, null));
        } else {
            // With no intent there is nothing to track, so the service ends itself.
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
        // The tracker's scope is not tied to the service lifecycle, so without this cancel it
        // would keep running after destruction.
        if (this.job != null) this.job.cancel(null);
    }

    @Override
    public final void onCreate() {
        // Channels are required from Android O; this one uses the channel id as its display name
        // too.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(this.channelId, this.channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Two helpers are built with codes 15 and 16. The second only parses agency config and is
        // then dropped, while the first registers the named channel and is kept as the notifier.
        H_2 clientHolder = new H_2((Object) this, 15);
        new H_2(this, 16).parseAgencyConfig();
        clientHolder.createNotificationChannel(this.channelId, this.channelName);
        this.notifier = clientHolder;
    }

    public final String channelId = "DISEMBARK_CHANNEL_SERVICE_ID";
    public final String channelName = "Disembark service notification";
    /**
     * This differs from EmbarkService's 9999, so the two foreground notifications do not replace
     * each other.
     */
    public final int notificationId = 9998;
    public final LocationProvider locationProvider;
    public H_2 notifier;
    private Job job;
    /**
     * A fixed 250-meter value, public so code holding this service can read it.
     */
    public final Double thresholdMeters = Double.valueOf(250.0d);

    /**
     * These hold the ids from the latest start: -1 when an extra was missing, null when the intent
     * was null.
     */
    public Long stopId;

    public Long routeId;

    public Long tripId;
}
