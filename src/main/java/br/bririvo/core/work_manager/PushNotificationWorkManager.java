/*
 * Runs as a WorkManager worker that creates a TopicSocketClient for the configured brand name and
 * reports success immediately. The client is kept in a field so that, when the work is stopped,
 * its open socket connection can be handed to a background task and all references are cleared.
 * The constructor registers a notification channel named after the class.
 */
package br.bririvo.core.work_manager;

import work.SuccessResult;
import work.WorkResult;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import concurrent.BackgroundRunner;

import config.AppConfig;

import support.WorkerCallback;

import io.socket.client.Socket;

import socket.ConnectionTask;

import push.socket.TopicSocketClient;

public final class PushNotificationWorkManager extends Worker {
    public final String logTag;
    public final Context context;


    public PushNotificationWorkManager(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

        this.context = context;

        // Splitting this name on "." gives five parts, and the last one,
        // "PushNotificationWorkManager", becomes the channel id and name.
        String className = "br.bririvo.core.work_manager.PushNotificationWorkManager";
        String delimiter = ".";

        // Split the class name by the delimiter and keep its last part
        String lastWord = CollectionsKt.last(StringsKt.split(className, new String[]{delimiter}, false, 0));

        // The tag matches lastWord, the channel's id.
        this.logTag = "PushNotificationWorkManager";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(lastWord, lastWord, NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);

            notificationManager.createNotificationChannel(notificationChannel);
        }
    }

    public TopicSocketClient runningTask;

    @Override
    public final WorkResult doWork() {
        // The client is stored so that onStopped can reach its connection; WorkerCallback receives
        // this worker with code 2.
        runningTask = new TopicSocketClient(this.context, AppConfig.brand.name(), new WorkerCallback(this, 2));
        // Success is returned right after the client is built, without waiting on the connection.
        return new SuccessResult();
    }

    @Override
    public final void onStopped() {
        if (runningTask != null) {
            // The connection may be null if the client never opened one, and the null check skips
            // the handoff in that case.
            Socket connection = runningTask.connection;
            if (connection != null) {
                // Hand the open connection over to a background task
                BackgroundRunner.run(new ConnectionTask(connection, 1));
            }
            // Clearing the field keeps the client from still referencing the socket that the
            // background task now has.
            runningTask.connection = null;
        }

        // This runs even when no task existed, leaving the worker without a client before the
        // framework's own stop handling.
        runningTask = null;

        super.onStopped();
    }

}
