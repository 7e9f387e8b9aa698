/*
 * Robolectric tests that start the embark and disembark services, feed them GPS fixes, and read
 * back the notifications they post; other tests cover isWithin and parseAgencyConfig. waitFor
 * polls a condition for up to 10 seconds, idling the main looper every 20 ms so that posted work
 * and location callbacks run. Notifications are read back by channel and id as title|text.
 */
package app.boarding

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.lifecycle.H_2
import boarding.Banner
import boarding.BrandingInfo
import boarding.Agency
import boarding.LimitsInfo
import boarding.ProjectInfo
import boarding.RechargeInfo
import boarding.RechargeLimits
import br.bririvo.core.services.DisembarkService
import br.bririvo.core.services.EmbarkService
import device.LocationProvider
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// Services run against the stub transit server (BRIRIVO_SERVER); trip 1001 runs stops 101..105 about 400 m apart.
@RunWith(RobolectricTestRunner::class)
class BoardingTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use looks up the NotificationManager shadow afresh.
     */
    private val nm get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun grant() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // LocationProvider is a process-wide object, so the fix left by an earlier test is cleared
        // here.
        LocationProvider.lastLocation = null
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Gives up at the deadline without failing; the assertion that follows reports the
        // failure.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // A last idle runs whatever was posted after the final check.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : Service> start(cls: Class<T>, stop: Long, trip: Long): T {
        val intent = Intent(app, cls).putExtra("stopId", stop).putExtra("routeId", 10L).putExtra("tripId", trip)
            .putExtra("minutesBeforeWarning", 0L)
        // Creates the service and delivers one start with flags 0 and start id 1.
        return Robolectric.buildService(cls, intent).create().startCommand(0, 1).get()
    }

    /** Moves the device along the trip's line, as its GPS would report it. */
    private fun moveTo(lat: Double) {
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = -46.633; time = System.currentTimeMillis() }
        )
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Null when nothing is shown under that channel and id.
     */
    private fun shown(channel: String, id: Int) = nm.getNotification(channel, id)?.extras?.let {
        "${it.getCharSequence(Notification.EXTRA_TITLE)}|${it.getCharSequence(Notification.EXTRA_TEXT)}"
    }

    @Test
    fun embarkPostsTheTripThenTheStop() {
        val service = start(EmbarkService::class.java, 103, 1001)
        waitFor { shadowOf(service).isStoppedBySelf }
        // Id 1 carries the trip line as title and the headsign as text; id 2 carries the embark
        // title and the stop message.
        assertEquals("101 - Centro - Estação Norte|Estação Norte", shown(service.channelId, 1))
        assertEquals("Following your bus|Your bus is arriving at Mercado Municipal", shown(service.channelId, 2))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun embarkWithoutMatchingTripPostsNothing() {
        val service = start(EmbarkService::class.java, 103, 4242)
        waitFor { shadowOf(service).isStoppedBySelf }
        assertTrue(shadowOf(service).isStoppedBySelf)
        // With trip 4242 at stop 103, neither id is posted.
        assertNull(shown(service.channelId, 1) ?: shown(service.channelId, 2))
        // findMatchingTrip also returns null for stop 999, route 10 and trip 1001.
        assertNull(runBlocking { H_2(service as Any, 15).findMatchingTrip(999, 10, 1001) })
    }

    @Test
    fun disembarkAlertsAlongTheTrip() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val service = start(DisembarkService::class.java, 104, 1001)
        val ch = service.channelId
        // Each latitude is 0.0036° (about 400 m) further north. Every fix must raise the next
        // alert id before the next move: two stops, next stop, arrival.
        listOf(-23.5464 to 1, -23.5428 to 2, -23.5392 to 3).forEach { (lat, id) ->
            moveTo(lat)
            waitFor { shown(ch, id) != null }
        }
        assertEquals("Following your trip|2 stops to your destination", shown(ch, 1))
        assertEquals("Following your trip|Your stop is next", shown(ch, 2))
        assertEquals("Following your trip|You have arrived at your stop", shown(ch, 3))
        waitFor { shadowOf(service).isStoppedBySelf }
        assertTrue(shadowOf(service).isStoppedBySelf)

        // Clears the alerts above so that the null check below sees only what the stop-999 service
        // posts.
        app.getSystemService(NotificationManager::class.java)!!.cancelAll()
        val off = start(DisembarkService::class.java, 999, 1001)
        waitFor { shadowOf(off).isStoppedBySelf }
        assertTrue(shadowOf(off).isStoppedBySelf)
        assertNull(shown(ch, 1) ?: shown(ch, 2) ?: shown(ch, 3))
    }

    @Test
    fun disembarkRestartedOrDestroyedEndsTheEarlierTracking() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val trip = { stop: Long -> Intent(app, DisembarkService::class.java).putExtra("stopId", stop).putExtra("tripId", 1001L) }
        val controller = Robolectric.buildService(DisembarkService::class.java, trip(104)).create().startCommand(0, 1)
        val ch = controller.get().channelId
        moveTo(-23.5464)
        waitFor { shown(ch, 1) != null }
        // Restarting for stop 999 stops the service, and the fix that follows must post nothing
        // under id 2.
        controller.withIntent(trip(999)).startCommand(0, 2)
        waitFor { shadowOf(controller.get()).isStoppedBySelf }
        moveTo(-23.5428)
        // The sleep and idle give a late alert time to show before the test asserts that it is
        // absent.
        Thread.sleep(1000); shadowOf(Looper.getMainLooper()).idle()
        assertNull(shown(ch, 2))

        // Restarting for stop 104 must post id 2 without a new fix being sent.
        controller.withIntent(trip(104)).startCommand(0, 3)
        waitFor { shown(ch, 2) != null }
        // After destroy, the arrival fix must post nothing.
        controller.destroy()
        moveTo(-23.5392)
        Thread.sleep(1000); shadowOf(Looper.getMainLooper()).idle()
        assertNull(shown(ch, 3))
    }

    @Test
    fun isWithinUsesGreatCircleDistance() {
        // 0.00216° of latitude is about 240 m and 0.00234° is about 260 m, on either side of the
        // 250 m limit.
        assertTrue(isWithin(-23.55 to -46.633, -23.54784 to -46.633, 250.0))
        assertFalse(isWithin(-23.55 to -46.633, -23.54766 to -46.633, 250.0))
    }

    @Test
    fun agencyConfigFromFlutterPreferences() {
        val store = H_2(app, 16)
        // Nothing is stored under flutter.project yet, so the parser returns null.
        assertNull(store.parseAgencyConfig())
        // The Flutter shared_preferences plugin keeps its values in this file, under keys prefixed
        // with flutter.
        val prefs = app.getSharedPreferences("FlutterSharedPreferences", 0)
        prefs.edit().putString("flutter.project", """{"projectId":7,"name":"Bririvo","lat":-23.55,"supportAlerts":true,
            "agencies":[{"agencyId":3,"name":"Azul","lat":-23.5,"lon":-46.6}],
            "recharge":{"enabled":true,"external":"x","limits":{"pix":{"min":5,"max":200}}},
            "branding":{"duration":4,"banners":[{"url":"https://b","image":"b.png"}]}}""").commit()
        // Missing keys become null fields, and the absent credit limit is null. Whole numbers
        // compare as Int, so they must be parsed as Int.
        val expected = ProjectInfo(
            7, null, "Bririvo", null, null, -23.55, null, null, true, null, null, null, null, null, null,
            listOf(Agency(3, "Azul", -23.5, -46.6)), RechargeInfo(true, "x", RechargeLimits(LimitsInfo(5, 200), null)),
            BrandingInfo(4, listOf(Banner("https://b", "b.png")))
        )
        assertEquals(expected, store.parseAgencyConfig())
        prefs.edit().putString("flutter.project", "{broken").commit()
        // Malformed JSON is not caught; the JSONException reaches the caller.
        assertThrows(JSONException::class.java) { store.parseAgencyConfig() }
    }
}
