/*
 * Exercises the push-notification path under Robolectric: Dart's permission request through
 * AppTest's send, the unique work and job a grant schedules, how a stopped worker closes its
 * socket, and how the topic socket client joins topics and turns messages into notifications.
 * Several tests swap the live Socket for an anonymous subclass that records calls, and they wait
 * on empty tasks so queued work has run before asserting.
 */
package br.bririvo;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import br.bririvo.core.job_service.PushNotificationJobService;
import br.bririvo.core.work_manager.PushNotificationWorkManager;
import concurrent.BackgroundRunner;
import helpers.WorkScheduler;
import io.socket.client.Manager;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import push.socket.SocketEventHandler;
import push.socket.TopicSocketClient;
import support.WorkerCallback;
import work.OneTimeRequest;
import workimpl.WorkManagerCore;

public class PushTest extends AppTest {
    /**
     * The unique work name the push work is kept under; pushWork looks up specs by it and the stop
     * test cancels by it.
     */
    private static final String TAG = WorkScheduler.INSTANCE.tag;

    /** Dart asks for the push permission and the user answers. */
    private List<Object> request(boolean grant) {
        // Callers read the returned replies only after answerPermissions has given the user's
        // answer.
        List<Object> replies = send("PUSH_NOTIFICATION_PERMISSION_REQUEST", null);
        answerPermissions(grant);
        return replies;
    }

    private List<OneTimeRequest> pushWork(WorkManagerCore work) throws Exception {
        // Waiting on an empty task submitted to the work executor lets earlier queued scheduling
        // settle before the specs for TAG are read.
        work.taskExecutor.submit(() -> {}).get();
        return work.database.workSpecDao().forName(TAG);
    }

    @Test
    public void grantSchedulesPushJobAndOneUniqueWork() throws Exception {
        startApp();
        WorkManagerCore work = WorkManagerCore.getInstance(activity);
        // Parking the work executor on a semaphore makes both grants below queue their scheduling
        // before any of it runs, so the test shows that two grants still yield one unique work.
        Semaphore hold = new Semaphore(0);
        work.taskExecutor.execute(hold::acquireUninterruptibly);
        // The first grant answers Dart with a single true.
        assertEquals(List.of(true), request(true));
        request(true);
        // Releasing the semaphore lets the queued scheduling from both grants run.
        hold.release();
        List<OneTimeRequest> specs = pushWork(work);
        // One spec under TAG, so the second grant did not add another.
        assertEquals(1, specs.size());
        assertEquals(3, specs.get(0).state);
        // A non-null runningTask shows the worker has already started.
        assertNotNull(((PushNotificationWorkManager) specs.get(0).worker).runningTask);
        // Job id 1 must also be pending, backed by PushNotificationJobService.
        assertEquals(PushNotificationJobService.class.getName(),
                activity.getSystemService(JobScheduler.class).getPendingJob(1).getService().getClassName());
        // Stops the work started above.
        work.stopAll();
    }

    @Test
    public void denialAnswersFalseAndSchedulesNothing() {
        startApp();
        assertEquals(List.of(false), request(false));
        // Neither a pending job nor any described work may exist after a denial.
        assertTrue(activity.getSystemService(JobScheduler.class).getAllPendingJobs().isEmpty());
        assertTrue(WorkManagerCore.getInstance(activity).describe().isEmpty());
    }

    @Test
    public void stoppedWorkClosesItsConnectionOnceInTheBackground() throws Exception {
        startApp();
        request(true);
        WorkManagerCore work = WorkManagerCore.getInstance(activity);
        PushNotificationWorkManager worker = (PushNotificationWorkManager) pushWork(work).get(0).worker;
        List<Thread> closedOn = new ArrayList<>();
        Socket socket = worker.runningTask.connection;
        // Wraps the live socket so each close is recorded with its calling thread and still closes
        // the real one.
        worker.runningTask.connection = new Socket(new Manager(), "/", null) {
            @Override
            public Socket close() {
                closedOn.add(Thread.currentThread());
                return socket.close();
            }
        };
        // Both the unique-work stop and a direct onStopped call happen, yet only one close may
        // follow from them.
        work.stopUniqueWork(TAG);
        worker.onStopped();
        // BackgroundRunner has one thread, so waiting on an empty task waits for any close handed
        // to it earlier.
        BackgroundRunner.executor.submit(() -> {}).get();
        assertEquals(1, closedOn.size());
        // The close must not run on the main looper's thread.
        assertNotSame(Looper.getMainLooper().getThread(), closedOn.get(0));
    }

    @Test
    public void connectJoinsKnownTopicsAndOnlyJsonMessagesNotify() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("FlutterSharedPreferences", 0);
        // Seeds the Flutter preferences the client reads for the project id and the device and
        // ecobonuz uuids.
        prefs.edit().putString("flutter.project", "{\"projectId\":7}").putString("flutter.uuidDevice", "d1")
                .putString("flutter.uuidEcobonuz", "e1").commit();
        TopicSocketClient client = new TopicSocketClient(app, "bririvo", new WorkerCallback(app, 2));
        // Closes the client's own connection, then swaps in a socket that records each emitted
        // event and its first argument instead of sending.
        client.connection.close();
        List<String> joined = new ArrayList<>();
        client.socket = new Socket(new Manager(), "/", null) {
            @Override
            public Emitter emit(String event, Object... args) {
                joined.add(event + " " + args[0]);
                return this;
            }
        };
        // The handler made with 1 joins topics, as the expected list shows: with projectId 7 and
        // both uuids it joins four, bririvo plus the projectId, uuid and ecobonuz topics.
        new SocketEventHandler(client, 1).call(new Object[0]);
        // With projectId 0 and no device uuid, the second join yields only bririvo and
        // bririvo-ecobonuz-e1.
        prefs.edit().putString("flutter.project", "{\"projectId\":0}").remove("flutter.uuidDevice").commit();
        new SocketEventHandler(client, 1).call(new Object[0]);
        assertEquals(List.of("join_topic bririvo", "join_topic bririvo-projectId-7", "join_topic bririvo-uuid-d1",
                "join_topic bririvo-ecobonuz-e1", "join_topic bririvo", "join_topic bririvo-ecobonuz-e1"), joined);

        // The handler made with 3 handles messages: a JSONObject with title, body and link posts a
        // notification, while a plain string posts nothing.
        SocketEventHandler message = new SocketEventHandler(client, 3);
        message.call(new Object[] {new JSONObject("{\"title\":\"Strike\",\"body\":\"No buses\",\"link\":\"https://x.org/n\"}")});
        message.call(new Object[] {"not json"});
        List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification, whose title, text and content intent data come from the JSON
        // fields.
        assertEquals(1, posted.size());
        assertEquals("Strike", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("No buses", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
        assertEquals("https://x.org/n", shadowOf(posted.get(0).contentIntent).getSavedIntent().getDataString());
    }
}
