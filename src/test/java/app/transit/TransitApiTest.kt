/*
 * Checks TransitApi fetches. With 0 as the second constructor argument, fetch returns a pair of
 * stop and trip lists for a stop id. With 1, it returns one trip's details.
 */
package app.transit

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Needs the stub server (BRIRIVO_SERVER).
@RunWith(RobolectricTestRunner::class)
class TransitApiTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun departuresOfAStop() = runBlocking {
        // fetch is cast to Pair and destructured, so a result of any other type fails here before
        // any assertion runs.
        val (stops, trips) = TransitApi(app, 0).fetch(103) as Pair<*, *>
        assertEquals(listOf(StopInfo(103, "Mercado Municipal", null, -180, RouteType.bus, LocationType.stopOrPlatform)), stops)
        // Trip ids are expected in ascending order, so trips[3] below is trip 3001.
        assertEquals(listOf(1001, 1002, 2001, 3001), (trips as List<TripStopTimes>).map { it.tripId })
        val departure = Departure("T3001", "08:04", false, true, true, false, false, 103, null, null, null, null, 0, 2, null)
        assertEquals(
            TripStopTimes(3001, 103, "Hospital", 0, 30, "", "Circular Hospital", 0xff188038.toInt(), true, 3.8, 2, listOf(departure)),
            trips[3]
        )
        // An unknown stop gives two empty lists, not null.
        assertEquals(Pair(emptyList<Any>(), emptyList<Any>()), TransitApi(app, 0).fetch(999))
    }

    @Test
    fun tripDetails() = runBlocking {
        val trip = TransitApi(app, 1).fetch(2001) as TripDetails
        assertEquals(Triple("Centro", "202 - Estação Norte - Centro", 4.5), Triple(trip.tripName, trip.routeName, trip.price))
        assertEquals(StopPoint(104, -23.5392, -46.633, "Hospital", 3), trip.stops!![1])
        // Stops are expected from 105 down to 101, which is why index 1 above is stop 104.
        assertEquals(listOf(105, 104, 103, 102, 101), trip.stops!!.map { it.stopId })
        // An unknown trip id gives null, unlike the empty pair that an unknown stop gives.
        assertNull(TransitApi(app, 1).fetch(9))
    }
}
