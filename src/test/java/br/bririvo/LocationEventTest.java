/*
 * Checks that GET_LOCATION answers with the device position and that EVENT posts one complete
 * event to the server named by BRIRIVO_SERVER. The event test reads the server's /log before and
 * after the call and counts only entries of kind event, so earlier entries do not matter. The
 * stored project, the stored id preference and the simulated location must all be in place before
 * the call, because the posted event is expected to carry them.
 */
package br.bririvo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class LocationEventTest extends AppTest {
    @Test
    public void locationIsAnsweredOrTheFailurePathAnswersNull() {
        startApp();
        // Without location permission the call still replies, with null, instead of staying
        // pending or failing.
        assertNull(call("GET_LOCATION", null));
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location(-23.5, -46.6));
        assertEquals(Map.of("latitude", -23.5, "longitude", -46.6), call("GET_LOCATION", null));
    }

    @Test
    public void eventsReachTheEventsServerWhole() throws Exception {
        startApp();
        activity.getSharedPreferences("FlutterSharedPreferences", 0).edit()
                .putString("flutter.project", "{\"projectId\": 7}").putString("flutter.uuidEcobonuz", "eco-1").commit();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(location(-23.5, -46.6));
        int before = events().size();
        // EVENT with null arguments also answers null. Only one event is expected after both
        // calls.
        assertNull(call("EVENT", null));
        assertNull(call("EVENT", Map.of("eventType", "screen", "eventName", "home", "url", "/home", "data", Map.of("tab", 1))));
        // The event reaches the server later than the reply, so the log is polled for up to ten
        // seconds.
        assertTrue(waitFor(() -> events().size() > before));
        JSONObject received = events().get(before);
        JSONObject event = received.getJSONObject("event");
        assertEquals("local-events-key", received.getJSONObject("headers").getString("api-key"));
        // projectId 7 is read out of the JSON stored under flutter.project. The location is sent
        // as "lat,lng", and data comes back as JSON text.
        assertEquals("screen home /home bririvo 7 eco-1 -23.5,-46.6 Android 1.0.0 {\"tab\":1}",
                String.join(" ", event.getString("eventType"), event.getString("eventName"), event.getString("url"),
                        event.getString("flavor"), event.getString("projectId"), event.getString("uuidEcobonuz"),
                        event.getString("lastKnownLocation"), event.getString("os"), event.getString("version"),
                        event.getString("data")));
        // 36 characters is the length of a hyphenated UUID string.
        assertEquals(36, event.getString("uuidDevice").length());
        assertEquals(before + 1, events().size());
    }

    private static Location location(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    private static List<JSONObject> events() {
        List<JSONObject> events = new ArrayList<>();
        // The \A delimiter makes next() return the whole body at once. Any read or parse failure
        // becomes an AssertionError that fails the test.
        try (Scanner in = new Scanner(new URL(System.getenv("BRIRIVO_SERVER") + "/log").openStream()).useDelimiter("\\A")) {
            JSONArray log = new JSONArray(in.next());
            for (int i = 0; i < log.length(); i++) {
                if (log.getJSONObject(i).getString("kind").equals("event")) {
                    events.add(log.getJSONObject(i));
                }
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return events;
    }
}
