/*
 * Drives the app's method channel from the Dart side through AppTest, with a fresh activity
 * started before each test. Plain queries use call, which reads the first reply once the looper
 * has idled. Calls that wait on the user or on another screen use send instead. Their reply list
 * stays empty until answerPermissions or onActivityResult delivers the answer. The location test
 * depends on its order: the foreground grant comes first, and a GPS request is expected only after
 * a background grant.
 */
package br.bririvo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.ContentResolver;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.accessibility.AccessibilityManager;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ChannelTest extends AppTest {
    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;

    @Before
    public void start() {
        startApp();
    }

    @Test
    public void plainCallsAnswerAtOnce() {
        assertEquals("Following your bus", call("GET_STRING_RESOURCE", Map.of("resourceName", "embark_warning_title")));
        // An unknown resource name and null arguments both answer null, not an error.
        assertNull(call("GET_STRING_RESOURCE", Map.of("resourceName", "no_such_string")));
        assertNull(call("GET_STRING_RESOURCE", null));
        // The tracking permission request answers null at once and shows no permission dialog.
        assertNull(call("REQUEST_APP_TRACKING_PERMISSION", null));
    }

    @Test
    public void accessibilityNeedsSpokenFeedbackWithTouchExploration() {
        ContentResolver resolver = activity.getContentResolver();
        // These secure settings alone are not enough. The manager shadow has no enabled service
        // yet, so the first check still answers false.
        Settings.Secure.putInt(resolver, "accessibility_enabled", 1);
        Settings.Secure.putString(resolver, "enabled_accessibility_services", "a/.Reader");
        Settings.Secure.putInt(resolver, "touch_exploration_enabled", 1);
        AccessibilityManager manager = activity.getSystemService(AccessibilityManager.class);
        shadowOf(manager).setTouchExplorationEnabled(true);
        assertEquals(false, call("CHECK_ACCESSIBILITY", null));
        // Once the manager lists an enabled service the check becomes true. Setting touch
        // exploration to 0 in settings then turns it false, even though the manager shadow still
        // reports touch exploration as on.
        shadowOf(manager).setEnabledAccessibilityServiceList(Collections.singletonList(new AccessibilityServiceInfo()));
        assertEquals(true, call("CHECK_ACCESSIBILITY", null));
        Settings.Secure.putInt(resolver, "touch_exploration_enabled", 0);
        assertEquals(false, call("CHECK_ACCESSIBILITY", null));
    }

    @Test
    public void appSettingsAnswerOnceWhenClosed() {
        List<Object> replies = send("OPEN_APP_SETTINGS", null);
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened.intent.getAction());
        assertEquals("package:br.bririvo", opened.intent.getDataString());
        // Nothing is replied while the settings screen is still open.
        assertEquals(Collections.emptyList(), replies);
        activity.onActivityResult(opened.requestCode, 0, null);
        // A second result for the same request code adds nothing, so the single reply stays
        // single.
        activity.onActivityResult(opened.requestCode, 0, null);
        assertEquals(Collections.singletonList(null), replies);
    }

    @Test
    public void locationPermissionsAreAskedAndAnswered() {
        assertEquals(false, call("IS_LOCATION_GRANTED", null));
        List<Object> replies = send("REQUEST_PERMISSION_LOCATION", null);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(9990, request.requestCode);
        assertArrayEquals(new String[]{FINE, Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);
        answerPermissions(true);
        // The grant reaches the pending REQUEST_PERMISSION_LOCATION call as one true reply.
        assertEquals(Collections.singletonList(true), replies);
        assertEquals(true, call("IS_LOCATION_GRANTED", null));
        assertEquals(false, call("IS_LOCATION_ALWAYS_GRANTED", null));

        replies = send("REQUEST_PERMISSION_LOCATION_ALWAYS", null);
        request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(9989, request.requestCode);
        assertArrayEquals(new String[]{FINE, Manifest.permission.ACCESS_BACKGROUND_LOCATION}, request.requestedPermissions);
        // A denial answers the pending call with false, and no GPS location request is started.
        answerPermissions(false);
        LocationManager locations = activity.getSystemService(LocationManager.class);
        assertEquals(Collections.singletonList(false), replies);
        assertEquals(0, shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).size());

        // After a denial the app asks again. Only this grant leads to exactly one GPS location
        // request.
        replies = send("REQUEST_PERMISSION_LOCATION_ALWAYS", null);
        answerPermissions(true);
        assertEquals(Collections.singletonList(true), replies);
        assertEquals(true, call("IS_LOCATION_ALWAYS_GRANTED", null));
        assertEquals(1, shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void notificationPermissionCheckFollowsTheGrant() {
        // The answer flips right after the grant, so the check reads the current grant on each
        // call rather than a stored answer.
        assertEquals(false, call("PUSH_NOTIFICATION_PERMISSION_CHECK", null));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        assertEquals(true, call("PUSH_NOTIFICATION_PERMISSION_CHECK", null));
    }
}
