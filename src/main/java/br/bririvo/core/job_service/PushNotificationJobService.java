package br.bririvo.core.job_service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import config.AppConfig;

import push.socket.TopicSocketClient;

import io.socket.client.Socket;

import socket.ConnectionTask;

import concurrent.BackgroundRunner;

import support.WorkerCallback;

/** The push job (id 1): keeps a topic socket open for the brand, as the push worker does. */
public final class PushNotificationJobService extends JobService {
    public TopicSocketClient client;

    @Override
    public boolean onStartJob(JobParameters params) {
        // Messages are posted on the worker's channel, which this job may run before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("PushNotificationWorkManager", "PushNotificationWorkManager", NotificationManager.IMPORTANCE_DEFAULT));
        }
        client = new TopicSocketClient(this, AppConfig.brand.name(), new WorkerCallback(this, 2));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Socket connection = client.connection;
        if (connection != null) {
            BackgroundRunner.run(new ConnectionTask(connection, 1));
        }
        client.connection = null;
        return false;
    }
}
