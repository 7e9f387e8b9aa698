/*
 * One class serves several callback roles, and each method casts target to the type its role
 * needs. The roles are a database helper factory, a method-channel handler for the main activity,
 * a key-event reply, a view visitor, a future resolver, and task success and failure listeners.
 * The constructor fixes target and kind, and only onSuccess reads kind. Each instance must
 * therefore be built with a target that fits the callback it is registered as, or the cast fails
 * when the callback runs. Most of the logic is in onMethodCall, which dispatches by method name to
 * resource lookup, accessibility checks, permission requests, location queries and service starts.
 */
package app.input;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputConnection;

import app.transit.EventCallback;

import br.bririvo.MainActivity;
import br.bririvo.core.services.DisembarkService;
import br.bririvo.core.services.EmbarkService;

import bridge.CallContext;

import common.Base;

import compat.Wrapper;

import concurrent.FutureCompleter;
import concurrent.FutureResolver;

import config.OpenHelperConfig;

import content.ContentInfoBuilder;
import content.ContentInfoBuilderImpl;
import content.ViewContent;

import db.OpenHelper;
import db.OpenHelperFactory;

import device.LocationCallback;
import device.LocationProvider;
import device.NotificationPermission;

import events.AppEvent;

import handlers.DatabaseCallback;
import handlers.KeyEventResponseHandler;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.util.ViewUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.Deferred;

import listeners.CompletionListener;

import org.json.JSONException;
import org.json.JSONObject;

import sqlite.DatabaseOpenHelper;

import tasks.FailureListener;
import tasks.SuccessListener;

import widget.EditTextView;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects the behaviour
 * and {@code target} holds the object the callbacks act on.
 */
public final class ChannelHandler implements OpenHelperFactory, MethodChannel.MethodCallHandler, BasicMessageChannel.Reply,
        ViewUtils.ViewVisitor, FutureResolver, SuccessListener, FailureListener {

    /**
     * Only onSuccess reads this: 7 routes the value to a LocationCallback, and any other number
     * routes it to an EventCallback.
     */
    public final int kind;

    /**
     * Each method casts this differently: Deferred, Context, EditTextView, Function1,
     * MainActivity, another ChannelHandler or a Class array.
     */
    public final Object target;

    public ChannelHandler(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Registers a CompletionListener on the Deferred target so the completer is settled when the
     * job finishes. Because invokeImmediately is true, the listener runs right away if the job has
     * already completed. The returned value is a fixed string, not the job's result.
     */
    @Override
    public Object attachCompleter(FutureCompleter completer) {
        Deferred job = (Deferred) target;
        CompletionListener listener = new CompletionListener(completer, 3, job);
        job.invokeOnCompletion(false, true, listener);
        return "Deferred.asListenableFuture";
    }

    @Override
    public void onSuccess(Object value) {
        // Kind 7 hands the value to a LocationCallback target. Every other kind hands it to an
        // EventCallback target.
        switch (this.kind) {
            case 7:
                ((LocationCallback) target).handle(value);
                break;
            default:
                ((EventCallback) target).handle(value);
                break;
        }
    }

    @Override
    public OpenHelper create(OpenHelperConfig config) {
        // The target must be a Context. config.callback must be a DatabaseCallback and config.name
        // a String, or the casts throw.
        Context context = (Context) this.target;
        DatabaseCallback callback = (DatabaseCallback) config.callback;
        String name = (String) config.name;
        // Null and empty names are both rejected before any helper is created.
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new DatabaseOpenHelper(context, name, callback, true, true);
    }

    /**
     * Turns content from an input method into a ContentInfo and offers it to the EditTextView
     * target. It returns true only when performReceiveContent returns null. ContentInputConnection
     * treats true as handled and falls back to the wrapped connection on false.
     */
    public boolean commitInputContent(Wrapper contentInfo, int flags, Bundle bundle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            // Only when the input method asks for read-URI permission: permission is requested
            // first, and a failure logs and returns false so the caller falls back.
            if ((flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
                try {
                    ((InputContentSource) contentInfo.value).requestPermission();
                } catch (Exception e) {
                    Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                    return false;
                }
                Parcelable parcelable = (Parcelable) ((InputContentSource) contentInfo.value).unwrap();
                // The incoming bundle is copied rather than changed, and the raw InputContentInfo
                // is put into the copy under the extra key.
                if (bundle == null) {
                    bundle = new Bundle();
                } else {
                    bundle = new Bundle(bundle);
                }
                bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            }
        }
        InputContentSource source = (InputContentSource) contentInfo.value;
        // The clip holds the content URI together with the source's description. The link URI and
        // the extras are set on the builder instead.
        ClipData clipData = new ClipData(source.getDescription(), new ClipData.Item(source.getContentUri()));
        ContentInfoBuilder builder;
        // From API 31 a Wrapper builds the info, and earlier releases fill ContentInfoBuilderImpl
        // directly. Both use source 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new Wrapper(clipData, 2);
        } else {
            ContentInfoBuilderImpl builderImpl = new ContentInfoBuilderImpl();
            builderImpl.clip = clipData;
            builderImpl.source = 2;
            builder = builderImpl;
        }
        builder.setLinkUri(source.getLinkUri());
        builder.setExtras(bundle);

        return ViewContent.performReceiveContent((EditTextView) this.target, builder.build()) == null;
    }

    @Override
    public void onFailure(Exception exception) {
        // Logs the exception text, then invokes the Function1 target with null so it is still
        // called on failure.
        String value = exception.toString();
        Log.d("BusAppLoggerNative=", value);
        ((Function1) this.target).invoke(null);
    }

    /**
     * Dispatches on call.method. Most branches reply at once. OPEN_APP_SETTINGS and the permission
     * requests instead store result in MainActivity.pendingResults under a request code and launch
     * a system screen, sending no reply here. GET_LOCATION also sends no reply itself and passes
     * callContext, which holds result, to its callback. Any unknown method gets notImplemented.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Map map;

        final MainActivity activity = (MainActivity) this.target;
        final CallContext callContext = new CallContext(activity, call, result);
        final LinkedHashMap pending = MainActivity.pendingResults;

        String method = call.method;

        final Object arguments = call.arguments;

        // Non-map arguments leave map null. Every branch that reads arguments checks for null and
        // treats missing keys or wrong types as absent.
        if (arguments instanceof Map) {
            map = (Map) arguments;
        } else {
            map = null;
        }
        if (Objects.equals(method, "GET_STRING_RESOURCE")) {
            Object resourceValue = map != null ? map.get("resourceName") : null;
            String resourceName = resourceValue instanceof String ? (String) resourceValue : null;
            // Replies null when the name is missing or not a String. It also replies null when
            // getIdentifier returns 0, meaning no string resource has that name.
            if (resourceName == null) {
                result.success(null);
            } else {
                int identifier = activity.getResources().getIdentifier(resourceName, "string", activity.getPackageName());
                if (identifier == 0) {
                    result.success(null);
                } else {
                    String string = activity.getString(identifier);
                    result.success(string);
                }
            }
        } else if (Objects.equals(method, "CHECK_ACCESSIBILITY")) {
            AccessibilityManager accessibilityManager = activity.getSystemService(AccessibilityManager.class);
            ContentResolver contentResolver = activity.getContentResolver();
            String enabledServices = Settings.Secure.getString(contentResolver, "enabled_accessibility_services");
            // Counts as on only if the secure setting equals 1 and at least one service is listed.
            boolean accessibilityEnabled = Settings.Secure.getInt(contentResolver, "accessibility_enabled", 0) == 1
                    && enabledServices != null && enabledServices.length() != 0;
            boolean isTouchExplorationEnabled = accessibilityManager.isTouchExplorationEnabled();
            boolean touchExplorationSetting = Settings.Secure.getInt(activity.getContentResolver(), "touch_exploration_enabled", 0) == 1;
            List enabledAccessibilityServiceList = accessibilityManager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN);

            // True only when all four checks agree. For example, the settings on and services
            // listed but no spoken-feedback service enabled gives false.
            if (!accessibilityEnabled || !isTouchExplorationEnabled || !touchExplorationSetting || enabledAccessibilityServiceList.isEmpty()) {
                result.success(false);
            } else {
                result.success(true);
            }
        } else if (Objects.equals(method, "REQUEST_APP_TRACKING_PERMISSION")) {
            // Answered with null at once; no permission request is made.
            result.success(null);
        } else if (Objects.equals(method, "OPEN_APP_SETTINGS")) {
            // The result is stored under REQUEST_CODE_APP_SETTINGS, the same code passed to
            // startActivityForResult, and no reply is sent here.
            pending.put(MainActivity.REQUEST_CODE_APP_SETTINGS, result);
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, MainActivity.REQUEST_CODE_APP_SETTINGS);
        } else {
            // Every remaining branch that needs location uses the provider held by callContext.
            final LocationProvider locationProvider = callContext.locationProvider;
            if (Objects.equals(method, "EVENT")) {
                if (map == null) {
                    result.success(null);
                } else {
                    Object eventTypeValue = map.get("eventType");
                    String eventType = eventTypeValue instanceof String ? (String) eventTypeValue : null;
                    // A missing or non-String eventType, eventName or url becomes an empty string.
                    // A missing or non-map data stays null.
                    if (eventType == null) {
                        eventType = "";
                    }
                    Object eventNameValue = map.get("eventName");
                    String eventName = eventNameValue instanceof String ? (String) eventNameValue : null;
                    if (eventName == null) {
                        eventName = "";
                    }
                    Object urlValue = map.get("url");
                    String url = urlValue instanceof String ? (String) urlValue : null;
                    if (url == null) {
                        url = "";
                    }
                    Object dataValue = map.get("data");
                    Map data = dataValue instanceof Map ? (Map) dataValue : null;

                    // The channel reply is sent as soon as fetchLocation returns, not from the
                    // EventCallback.
                    locationProvider.fetchLocation(activity, new EventCallback(callContext, 2, new AppEvent(eventType, eventName, url, data)));
                    result.success(null);
                }
            } else if (Objects.equals(method, "GET_LOCATION")) {
                // No reply here: the LocationCallback receives callContext, which carries result.
                locationProvider.fetchLocation(activity, new LocationCallback(callContext, 1));
            } else if (Objects.equals(method, "IS_LOCATION_GRANTED")) {
                result.success(locationProvider.isLocationGranted(activity));
            } else if (Objects.equals(method, "IS_LOCATION_ALWAYS_GRANTED")) {
                // Before API 29 background location is not a separate permission, so true is
                // reported.
                result.success(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? locationProvider.isBackgroundLocationGranted(activity) : true);
            } else if (Objects.equals(method, "REQUEST_PERMISSION_LOCATION")) {
                // As with app settings, the result waits in pending under the request code passed
                // to requestPermissions.
                pending.put(MainActivity.REQUEST_CODE_LOCATION, result);
                Base.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, MainActivity.REQUEST_CODE_LOCATION);
            } else if (Objects.equals(method, "REQUEST_PERMISSION_LOCATION_ALWAYS")) {
                // From API 29 background access is requested with its own code. Older releases ask
                // the provider to request permission and reply null at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    pending.put(MainActivity.REQUEST_CODE_BACKGROUND_LOCATION, result);
                    Base.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION"}, MainActivity.REQUEST_CODE_BACKGROUND_LOCATION);
                } else {
                    locationProvider.requestLocationPermission(activity);
                    result.success(null);
                }
            } else if (Objects.equals(method, "EMBARK")) {
                Intent embarkIntent = new Intent(activity, EmbarkService.class);

                // Each id is widened to a Long. A missing or non-numeric value, or a null map,
                // puts a null extra. For example, Integer 12 becomes 12L, and 12.9 also becomes
                // 12L because longValue truncates.
                Object stopValue = map != null ? map.get("stopId") : null;
                Number stopId = stopValue instanceof Number ? (Number) stopValue : null;
                embarkIntent.putExtra("stopId", stopId != null ? Long.valueOf(stopId.longValue()) : null);

                Object routeValue = map != null ? map.get("routeId") : null;
                Number routeId = routeValue instanceof Number ? (Number) routeValue : null;
                embarkIntent.putExtra("routeId", routeId != null ? Long.valueOf(routeId.longValue()) : null);

                Object tripValue = map != null ? map.get("tripId") : null;
                Number tripId = tripValue instanceof Number ? (Number) tripValue : null;
                embarkIntent.putExtra("tripId", tripId != null ? Long.valueOf(tripId.longValue()) : null);

                Object warningValue = map != null ? map.get("minutesBeforeWarning") : null;
                Number minutesBeforeWarning = warningValue instanceof Number ? (Number) warningValue : null;
                embarkIntent.putExtra("minutesBeforeWarning", minutesBeforeWarning != null ? Long.valueOf(minutesBeforeWarning.longValue()) : null);

                // From API 26 the service is started as a foreground service. Older releases call
                // startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(embarkIntent);
                } else {
                    activity.startService(embarkIntent);
                }
                // Replies as soon as the start request is issued, without waiting for the service.
                result.success(null);
            } else if (Objects.equals(method, "DISEMBARK")) {
                // Same id handling as EMBARK, but without the minutesBeforeWarning extra.
                Intent disembarkIntent = new Intent(activity, DisembarkService.class);

                Object stopValue = map != null ? map.get("stopId") : null;
                Number stopId = stopValue instanceof Number ? (Number) stopValue : null;
                disembarkIntent.putExtra("stopId", stopId != null ? Long.valueOf(stopId.longValue()) : null);

                Object routeValue = map != null ? map.get("routeId") : null;
                Number routeId = routeValue instanceof Number ? (Number) routeValue : null;
                disembarkIntent.putExtra("routeId", routeId != null ? Long.valueOf(routeId.longValue()) : null);

                Object tripValue = map != null ? map.get("tripId") : null;
                Number tripId = tripValue instanceof Number ? (Number) tripValue : null;
                disembarkIntent.putExtra("tripId", tripId != null ? Long.valueOf(tripId.longValue()) : null);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    activity.startForegroundService(disembarkIntent);
                } else {
                    activity.startService(disembarkIntent);
                }
                result.success(null);
            } else if (Objects.equals(method, "PUSH_NOTIFICATION_PERMISSION_CHECK")) {
                result.success(NotificationPermission.isGranted(activity));
            } else if (Objects.equals(method, "PUSH_NOTIFICATION_PERMISSION_REQUEST")) {
                // Notification permission is requested at runtime only from API 33. Earlier
                // releases just report the current state.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pending.put(MainActivity.REQUEST_CODE_NOTIFICATIONS, result);
                    Base.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, MainActivity.REQUEST_CODE_NOTIFICATIONS);
                } else {
                    result.success(NotificationPermission.isGranted(activity));
                }
            } else {
                // Reached by any method name not matched above.
                result.notImplemented();
            }
        }
    }

    @Override
    public void reply(Object message) {
        // A null message or a JSONException leaves handled false, and onResponse still runs after
        // either path.
        boolean handled = false;
        if (message != null) {
            try {
                handled = ((JSONObject) message).getBoolean("handled");
            } catch (JSONException e) {
                Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
            }
        }
        ((KeyEventResponseHandler) ((ChannelHandler) this.target).target).onResponse(handled);
    }

    @Override
    public boolean run(View view) {
        // The target must be a Class array. The boolean returned comes straight from ViewUtils.b.
        return ViewUtils.b((Class[]) this.target, view);
    }
}
