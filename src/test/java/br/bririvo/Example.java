/*
 * Replays a JSON script against the started app and prints what happens, so a run reads as a log
 * rather than passing or failing on assertions. Each step is handled by its kind. After every
 * step, actAsAndroid starts the services the app launched, runs newly scheduled jobs and prints
 * new work entries, notifications and stopped services. The printed set is shared by all steps, so
 * each item is reported once per run. The services list keeps every started service so that a
 * later pass can see one stop itself.
 */
package br.bririvo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.compat.JsonUtils;

import workimpl.WorkManagerCore;

/**
 * The README's start: runs the steps of the JSON file named by -Dsteps against the app, playing Dart, the user
 * and Android. Steps: {"call": METHOD, "args": {...}, "permission": "granted"|"denied"}, {"wait": ms},
 * {"location": {"lat": .., "lng": ..}}, {"publish": {"topic": .., "message": ..}}, and
 * {"preferences": {key: text}}, stored as the Flutter side stores them. Not a test of the suite.
 */
public class Example extends AppTest {
    /**
     * Keys of everything already reported: job id strings, work descriptions, notification lines
     * and the service objects themselves.
     */
    private final Set<Object> printed = new HashSet<>();
    private final List<Service> services = new ArrayList<>();
    /**
     * getLastRequestedPermission keeps returning the same request. Remembering the one answered
     * stops a later call step from answering it again.
     */
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void run() throws Exception {
        // Paths.get throws on a null path, so a run without the steps property fails here, before
        // the app starts.
        JSONArray steps = new JSONArray(new String(Files.readAllBytes(Paths.get(System.getProperty("steps")))));
        startApp();
        Context app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < steps.length(); i++) {
            JSONObject step = steps.getJSONObject(i);
            if (step.has("call")) {
                // A step without args sends null. Otherwise its JSON object is turned into a Map
                // for the method call.
                Object args = step.has("args") ? JsonUtils.toMap(step.getJSONObject("args")) : null;
                List<Object> replies = send(step.getString("call"), args);
                // Answering right after the send lets a call that asked for permission get its
                // reply within the same step. The answer defaults to granted, and an empty reply
                // list prints as pending.
                answerUser(step.optString("permission", "granted"));
                System.out.println("call " + step.getString("call") + " -> " + (replies.isEmpty() ? PENDING : replies));
            } else if (step.has("wait")) {
                // Waiting follows the wall clock and idles the main looper every 50 ms. For
                // example, {"wait": 200} gives about four idles.
                long end = System.currentTimeMillis() + step.getLong("wait");
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(50);
                    idle();
                }
            } else if (step.has("location")) {
                Location location = new Location(LocationManager.GPS_PROVIDER);
                location.setLatitude(step.getJSONObject("location").getDouble("lat"));
                location.setLongitude(step.getJSONObject("location").getDouble("lng"));
                location.setTime(System.currentTimeMillis());
                // The fix goes through the LocationManager shadow to whatever the app registered
                // for GPS updates.
                shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
                System.out.println("device location " + location.getLatitude() + "," + location.getLongitude());
            } else if (step.has("preferences")) {
                JSONObject preferences = step.getJSONObject("preferences");
                android.content.SharedPreferences.Editor editor = app.getSharedPreferences("FlutterSharedPreferences", 0).edit();
                for (java.util.Iterator<String> keys = preferences.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Each key gets a "flutter." prefix and is stored as text. For example,
                    // {"project": "..."} is stored as flutter.project.
                    editor.putString("flutter." + key, preferences.getString(key));
                }
                // commit writes synchronously, so the values are there for the steps that follow.
                editor.commit();
                System.out.println("Flutter stored " + preferences.names());
            } else if (step.has("publish")) {
                JSONObject publish = step.getJSONObject("publish");
                // The whole publish object, topic and message, is posted as a JSON body. Only the
                // response code is printed, so an error status does not stop the run.
                HttpURLConnection connection = (HttpURLConnection) new URL(System.getenv("BRIRIVO_SERVER") + "/publish").openConnection();
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(publish.toString().getBytes(StandardCharsets.UTF_8));
                }
                System.out.println("published to " + publish.getString("topic") + ": " + connection.getResponseCode());
            }
            // Runs after every step, including steps of an unknown kind, which are otherwise
            // ignored.
            actAsAndroid(app);
        }
        // After the last step the work core's stopAll runs, and one more pass reports what
        // changed.
        WorkManagerCore.getInstance(app).stopAll();
        actAsAndroid(app);
    }

    /** Answers a permission request as the step says, and closes a settings screen the app opened. */
    private void answerUser(String permission) {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        // An identity check: only a request not yet answered gets an answer.
        if (request != null && request != answered) {
            answered = request;
            System.out.println("user " + permission + " " + String.join(", ", request.requestedPermissions));
            answerPermissions(permission.equals("granted"));
        }
        ShadowActivity.IntentForResult opened = shadow.getNextStartedActivityForResult();
        // A permission request also shows up as an activity started for result with a
        // REQUEST_PERMISSIONS action. That one is skipped because answerPermissions already
        // answered it. Any other screen is closed as canceled, one per call step.
        if (opened != null && !opened.intent.getAction().endsWith("REQUEST_PERMISSIONS")) {
            System.out.println("screen opened " + opened.intent.getAction() + " " + opened.intent.getData() + ", closed by the user");
            activity.onActivityResult(opened.requestCode, Activity.RESULT_CANCELED, null);
        }
        idle();
    }

    /** Runs the services and jobs the app asked for, and prints what it posted, scheduled and enqueued. */
    private void actAsAndroid(Context app) throws Exception {
        // Drains every recorded service start. Each service is built from the class named in its
        // intent and given onStartCommand with flags 0 and start id 1, then kept in services.
        for (Intent intent; (intent = shadowOf((android.app.Application) app).getNextStartedService()) != null; ) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
            services.add(service);
            System.out.println("service started " + type.getSimpleName());
        }
        // Pending jobs are listed on every pass, but the id key makes each job run only once per
        // run.
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            // The app's job reads nothing from its parameters, so none are made.
            if (printed.add("job " + job.getId())) {
                System.out.println("job scheduled " + job.getId() + " " + job.getService().getClassName());
                JobService service = (JobService) Robolectric.buildService(Class.forName(job.getService().getClassName()).asSubclass(Service.class)).create().get();
                // Prints onStartJob's return value.
                System.out.println("job " + job.getId() + " run: " + service.onStartJob(null));
            }
        }
        for (String work : WorkManagerCore.getInstance(app).describe()) {
            if (printed.add(work)) {
                System.out.println("work " + work);
            }
        }
        // Idling first lets notifications posted by looper work from this pass show up below.
        idle();
        for (Notification n : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            String line = "notification \"" + n.extras.getCharSequence(Notification.EXTRA_TITLE) + "\" \""
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"";
            if (printed.add(line)) {
                System.out.println(line);
            }
        }
        for (Service service : services) {
            // A service is reported on the first pass after it stops itself, with its object as
            // the key.
            if (shadowOf(service).isStoppedBySelf() && printed.add(service)) {
                System.out.println("service stopped " + service.getClass().getSimpleName());
            }
        }
    }
}
