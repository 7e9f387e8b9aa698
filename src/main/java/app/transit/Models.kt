/*
 * Result shapes of the transit API: stops, departures, trips with their departures, and trip
 * details with the points along the route. Every field is nullable.
 */
package app.transit

/**
 * In ApiClient.execute, success is true only for 2xx codes, and body is the raw response bytes or
 * null.
 */
class ApiResponse(val success: Boolean, val body: Any?)

data class StopInfo(
    val stopId: Number?, val name: String?, val platformCode: String?, val tzOffset: Number?,
    val type: RouteType?, val locationType: LocationType?,
)

data class Departure(
    val tripFeedId: String?, val time: String?, val nextDay: Boolean?, val wa: Boolean?, val ac: Boolean?,
    val bikes: Boolean?, val extra: Boolean?, val stopId: Number?, val positionAge: Number?, val vehicleId: String?,
    val gpsTime: String?, val bearing: Number?, val delay: Number?, val stopSequence: Number?, val cutTime: String?,
)

/**
 * The embark alert uses headsign as its notification text.
 */
data class TripStopTimes(
    val tripId: Number?, val stopId: Number?, val headsign: String?, val directionId: Number?, val routeId: Number?,
    val shortName: String?, val longName: String?, val color: Int?, val ac: Boolean?, val price: Double?,
    val stopSequence: Number?, val departures: List<Departure>?,
)

data class StopPoint(val stopId: Number?, val lat: Number?, val lng: Number?, val name: String?, val interval: Number?)

data class TripDetails(
    val tripName: String?, val routeName: String?, val shape: String?, val tzOffset: Number?, val price: Double?,
    val stops: List<StopPoint>?,
)
