/*
 * Hosts the Flutter UI and carries permission prompts and settings-screen returns back to Dart.
 * configureFlutterEngine keeps the engine in a static field and installs a handler on the
 * BRIRIVO_PLUGIN method channel. The two result callbacks look up a MethodChannel.Result by
 * request code in the shared static pendingResults map, answer it and remove the entry, so each
 * waiting Dart call is answered at most once. When the notification permission is granted,
 * push-notification work is also started, unless work under the scheduler's tag is already
 * enqueued or running.
 */
package br.bririvo;

import activity.FlutterActivity;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import androidx.lifecycle.A_2;
import androidx.lifecycle.B_2;
import androidx.lifecycle.y_2;
import androidx.lifecycle.z_2;
import androidx.work.impl.WorkDatabase_Impl;

import arch.LinkedEntry;
import arch.LinkedEntryMap;

import br.bririvo.core.job_service.PushNotificationJobService;
import br.bririvo.core.work_manager.PushNotificationWorkManager;

import app.input.ChannelHandler;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import engine.FlutterEngine;

import function.MappingFunction;

import device.LocationProvider;
import device.NotificationPermission;
import helpers.WorkScheduler;

import io.flutter.plugin.common.MethodChannel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import livedata.MappedSourceObserver;

import plugins.GeneratedPluginRegister;

import room.RoomQuery;
import room.TableInvalidationTracker;
import room.TrackingLiveData;

import work.OneTimeRequest;
import work.WorkStatus;

import workimpl.UniqueWorkContinuation;
import workimpl.WorkManagerCore;

import workrequest.OneTimeRequestBuilder;

import workspec.LiveDataContainer;
import workspec.WorkSpecDaoImpl;
import workspec.WorkSpecMappers;
import workspec.WorkSpecQueryCallable;

public final class MainActivity extends FlutterActivity {
    /**
     * Three of these codes select a branch in onRequestPermissionsResult. Any other code, such as
     * REQUEST_CODE_APP_SETTINGS, falls to the branch that answers null.
     */
    public static final int REQUEST_CODE_NOTIFICATIONS = 9996;
    public static final int REQUEST_CODE_BACKGROUND_LOCATION = 9989;
    public static final int REQUEST_CODE_LOCATION = 9990;
    public static final int REQUEST_CODE_APP_SETTINGS = 9987;
    /**
     * Held statically, so it outlives this activity instance and is overwritten whenever a new
     * engine is configured.
     */
    public static FlutterEngine flutterEngine = null;

    // Pending channel results, keyed by request code.
    public static final LinkedHashMap<Integer, MethodChannel.Result> pendingResults = new LinkedHashMap<>();
    
    /**
     * Shared singletons. The location provider answers the grant checks below, and
     * workScheduler.tag names both the unique work that is enqueued and the name the work query
     * filters on.
     */
    public final LocationProvider locationProvider = LocationProvider.INSTANCE;
    public final WorkScheduler workScheduler = WorkScheduler.INSTANCE;

    @Override
    public final void configureFlutterEngine(FlutterEngine flutterEngine2) {
        // Registers the generated plugins unless the engine is provided by the host.
        if (!delegate.isFlutterEngineFromHost) {
            GeneratedPluginRegister.registerGeneratedPlugins(flutterEngine2);
        }
        flutterEngine = flutterEngine2;

        // The channel name must match the name the Dart side opens exactly, or Dart calls reach no
        // handler.
        new MethodChannel(flutterEngine2.dartExecutor.binaryMessenger, "BRIRIVO_PLUGIN")
                .setMethodCallHandler(new ChannelHandler(this, 3));
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The super call runs first, so FlutterActivity still passes the result to its plugins
        // before the pending map is consulted.
        super.onActivityResult(requestCode, resultCode, data);
        // The result is null when no Dart call waits on this request code; nothing is then
        // answered.
        MethodChannel.Result result = pendingResults.get(requestCode);

        // The answer is null, because a settings screen returns no value to report.
        if (result != null) {
            result.success(null);
        }

        // Removal runs even when nothing was found. Removing an absent key changes nothing, so a
        // code never lingers after its callback.
        pendingResults.remove(Integer.valueOf(requestCode));
    }
    
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Fetched once for all branches. The removal at the end clears it, except on the early
        // return in the notification branch, which removes it itself.
        MethodChannel.Result result = pendingResults.get(requestCode);

        if (requestCode == REQUEST_CODE_BACKGROUND_LOCATION) {
            // Background location became a separate permission in API 29. Below that, the
            // foreground grant counts as enough, so this reports that grant.
            boolean hasBgLocation = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? this.locationProvider.isBackgroundLocationGranted(this) : this.locationProvider.isLocationGranted(this);

            if (result != null) {
                result.success(hasBgLocation);
            }
            if (hasBgLocation) {
                this.locationProvider.onPermissionGranted(this);
            }
        } else if (requestCode == REQUEST_CODE_LOCATION) {
            // Only reports the current grant. Unlike the background branch, no follow-up action is
            // taken.
            boolean hasLocation = this.locationProvider.isLocationGranted(this);

            if (result != null) {
                result.success(hasLocation);
            }
        } else if (requestCode == REQUEST_CODE_NOTIFICATIONS) {
            boolean notificationsGranted = NotificationPermission.isGranted(this);

            if (result != null) {
                result.success(notificationsGranted);
            }
            if (notificationsGranted) {
                // The steps up to the list check build a live query over work specs named by the
                // tag, attach it to a new mediator and read the mediator's current value to decide
                // whether the push work is already active.
                WorkManagerCore workManager = WorkManagerCore.getInstance(this);
                String tag = workScheduler.tag;
                WorkSpecDaoImpl workSpecDao = workManager.database.workSpecDao();
                // The single ? placeholder takes the unique work name, and the argument count 1
                // matches it. The query selects every work spec whose workname row carries that
                // name.
                RoomQuery statement = RoomQuery.acquire(1, "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)");

                statement.bindString(1, tag);

                TableInvalidationTracker invalidationTracker = workSpecDao.database.invalidationTracker;

                // Changes to any of these tables would make the tracked query run again.
                String[] tableNames = {"WorkTag", "WorkProgress", "workspec", "workname"};

                WorkSpecQueryCallable callable = new WorkSpecQueryCallable(workSpecDao, statement, 0);

                // Each resolved name must be found, lowercased with Locale.US, in the tracker's
                // lookup. Otherwise an IllegalArgumentException is thrown before any LiveData is
                // built.
                String[] resolvedTableNames = invalidationTracker.resolveTableNames(tableNames);
                for (String tableName : resolvedTableNames) {
                    Map map = invalidationTracker.tableIdLookup;
                    Locale locale = Locale.US;
                    String tableNameLowerCase = tableName.toLowerCase(locale);
                    if (!map.containsKey(tableNameLowerCase)) {
                        throw new IllegalArgumentException("There is no table with name ".concat(tableName));
                    }
                }
                LiveDataContainer container = invalidationTracker.liveDataContainer;

                TrackingLiveData liveData = new TrackingLiveData(
                    (WorkDatabase_Impl) container.database,
                    container,
                    callable,
                    resolvedTableNames
                );
                MappingFunction mapper = WorkSpecMappers.workInfoMapper;
                Object lock = new Object();
                B_2 mediatorLiveData = new B_2();
                LinkedEntryMap liveDataSet = new LinkedEntryMap();
                mediatorLiveData.l = liveDataSet;
                // The observer applies workInfoMapper to each query result, using the work
                // manager's task executor and the lock created above.
                MappedSourceObserver sourceObserver = new MappedSourceObserver(workManager.taskExecutor, lock, mapper, mediatorLiveData);
                A_2 source = new A_2(liveData, sourceObserver);
                // A hit yields the source already registered for this LiveData. A miss appends a
                // new entry at the tail of the doubly linked list, increases the size, and leaves
                // existing as null.
                LinkedEntry existingEntry = liveDataSet.get(liveData);
                Object existing;
                if (existingEntry != null) {
                    existing = existingEntry.value;
                } else {
                    LinkedEntry newEntry = new LinkedEntry(liveData, source);
                    liveDataSet.size++;
                    LinkedEntry lastEntry = liveDataSet.end;
                    if (lastEntry == null) {
                        liveDataSet.start = newEntry;
                        liveDataSet.end = newEntry;
                    } else {
                        lastEntry.next = newEntry;
                        newEntry.previous = lastEntry;
                        liveDataSet.end = newEntry;
                    }
                    existing = null;
                }
                A_2 existingSource = (A_2) existing;
                // The same LiveData may be added again only with the same observer.
                if (existingSource != null && existingSource.m != sourceObserver) {
                    throw new IllegalArgumentException(
                        "This source was already added with the different observer");
                }
                // The source is observed at once only when it is new and the mediator's c field is
                // above zero. Otherwise it stays registered without an observer.
                if (existingSource == null && mediatorLiveData.c > 0) {
                    z_2.a("observeForever");
                    y_2 observerWrapper = new y_2(liveData, source);
                    if (liveData.b.putIfAbsent(source, observerWrapper) == null) {
                        observerWrapper.a(true);
                    }
                }
                // z_2.k marks a value that was never set and is treated like null. Null then
                // becomes an empty list, so the check below finds nothing active and scheduling
                // goes ahead.
                Object data = mediatorLiveData.e;
                if (data == z_2.k) {
                    data = null;
                }
                List<WorkStatus> workInfoList = (List<WorkStatus>) data;
                if (workInfoList == null) {
                    workInfoList = EmptyList.INSTANCE;
                }

                // Work that is already enqueued or running is not scheduled again.
                if (!workInfoList.isEmpty()) {
                    Iterator<WorkStatus> iterator = workInfoList.iterator();
                    while (true) {
                        if (iterator.hasNext()) {
                            WorkStatus workInfo = iterator.next();
                            int state = workInfo.state;
                            // Only states 1 and 2 stop scheduling, and every other state is
                            // skipped. Example: for a list holding states 3 then 2, the loop
                            // returns at the second entry.
                            if (state != 2 && state != 1) continue;

                            // Needed here because the return skips the removal at the end of the
                            // method.
                            pendingResults.remove(Integer.valueOf(requestCode));
                            return;
                        } else {
                            break;
                        }
                    }
                }
                ComponentName componentName = new ComponentName(this, PushNotificationJobService.class);
                // Job id 1 is fixed, so scheduling again replaces a pending job with that id. The
                // job has no minimum delay, a deadline of 1800000 ms (30 minutes), needs any
                // network and persists across reboots.
                JobInfo jobInfo = new JobInfo.Builder(1, componentName).setMinimumLatency(0L).setOverrideDeadline(1800000L).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).setPersisted(true).build();
                JobScheduler jobScheduler = this.getSystemService(JobScheduler.class);

                jobScheduler.schedule(jobInfo);

                // The same push work is also enqueued in WorkManager as unique work named by the
                // tag, which is the name the workname query above matches on a later grant.
                OneTimeRequestBuilder requestBuilder = new OneTimeRequestBuilder(PushNotificationWorkManager.class);

                ((LinkedHashSet) requestBuilder.tags).add(workScheduler.tag);

                OneTimeRequest workRequest = requestBuilder.build();

                WorkManagerCore workManager2 = WorkManagerCore.getInstance(this);
                List requests = CollectionsKt.listOf(workRequest);

                new UniqueWorkContinuation(workManager2, workScheduler.tag, 1, requests).enqueue();
            }
        } else {
            // Codes with no branch of their own still get a null answer, so their Dart call
            // completes instead of staying pending.
            if (result != null) {
                result.success(null);
            }
        }

        pendingResults.remove(Integer.valueOf(requestCode));
    }
}
