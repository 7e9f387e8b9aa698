package br.bririvo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Starts the app as Android and the Flutter engine do, and plays the Dart side of BRIRIVO_PLUGIN. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    public static final String NOT_IMPLEMENTED = "notImplemented";
    public static final String PENDING = "pending";

    protected MainActivity activity;

    protected MainActivity startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return activity;
    }

    /** Sends a call as Dart does; the list holds every reply given to it, now and later. */
    protected static List<Object> send(String method, Object arguments) {
        List<Object> replies = new ArrayList<>();
        MainActivity.flutterEngine.dartExecutor.send("BRIRIVO_PLUGIN", new MethodCall(method, arguments),
                new MethodChannel.Result() {
                    public void success(Object result) {
                        replies.add(result);
                    }

                    public void error(String code, String message, Object details) {
                        replies.add("error " + code + ": " + message);
                    }

                    public void notImplemented() {
                        replies.add(NOT_IMPLEMENTED);
                    }
                });
        idle();
        return replies;
    }

    /** The first reply to a call, or PENDING when none has come yet. */
    protected static Object call(String method, Object arguments) {
        List<Object> replies = send(method, arguments);
        return replies.isEmpty() ? PENDING : replies.get(0);
    }

    /** Answers the last permission request as the user would; Android then hands the answer to the activity. */
    protected void answerPermissions(boolean granted) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        if (granted) {
            shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        } else {
            shadowOf(activity.getApplication()).denyPermissions(request.requestedPermissions);
            java.util.Arrays.fill(results, -1);
        }
        ReflectionHelpers.setField(activity, "mHasCurrentPermissionsRequest", false);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for up to ten seconds. */
    protected static boolean waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        return condition.getAsBoolean();
    }
}
