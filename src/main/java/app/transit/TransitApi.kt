/*
 * Wraps the departures API client around one fixed mode, and fetch picks the endpoint from that
 * mode. Mode 0 queries stop departures, and any other mode queries trip details, in both cases
 * with the given id and v=2. Responses are decoded from UTF-8 bytes into maps via toMap. Each
 * field is read with a safe cast, so a missing or wrongly typed value becomes null rather than
 * failing. Headers are assembled once in the constructor from base headers plus JSON stored in
 * shared preferences, and getBaseUrl and getHeaders hand these to the base ApiClient.
 */
package app.transit

import android.content.Context
import android.graphics.Color
import app.compat.toMap
import config.AppConfig
import org.json.JSONObject

class TransitApi(
    private val context: Context,
    private val mode: Int,
) : ApiClient(context) {
    private val baseUrl = "https://departures.example/api"

    // Extra headers stored as JSON by the Flutter side of the app
    private val headers = baseHeaders + context
        .getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        .getString("flutter." + AppConfig.carriersConfigKey, null)
        ?.let { JSONObject(it).toMap() }
        .orEmpty()

    override fun getBaseUrl(): String {
        return baseUrl
    }

    /**
     * Returns the map built at construction, so a change to the stored carriers JSON is only seen
     * by a TransitApi created afterwards.
     */
    override fun getHeaders(): Map<String, Any> {
        return headers
    }

    override suspend fun execute(request: ApiRequest): ApiResponse {
        context.getSharedPreferences("FlutterSharedPreferences", Context.MODE_PRIVATE)
        return super.execute(request)
    }

    // Mode 0 loads the departures of a stop, any other mode the details of a trip
    @Suppress("UNCHECKED_CAST")
    suspend fun fetch(transitId: Long?): Any? {
        // The result type depends on mode: a Pair of stop and trip lists for 0, a TripDetails or
        // null otherwise, so callers must cast it.
        return when (mode) {
            0 -> {
                // Here transitId is sent as stop_id and is placed in the query map even when null.
                val response = execute(
                    ApiRequest(
                        "/departures",
                        query = mapOf(
                            "v" to 2,
                            "stop_id" to transitId,
                        )
                    )
                )

                // Both lists start empty, so a failed request or a missing stops or trips array
                // still yields a Pair of two empty lists rather than null.
                var stops = listOf<StopInfo>()
                var trips = listOf<TripStopTimes>()

                if (response.success) {
                    // The body is cast to raw bytes; a body of another type would throw
                    // ClassCastException here.
                    val json = JSONObject(String(response.body as ByteArray, Charsets.UTF_8)).toMap()

                    (json["stops"] as? List<Map<String, Any?>>)?.let {
                        stops = it.map { map ->
                            StopInfo(
                                stopId = map["stopId"] as? Number,
                                name = map["name"] as? String,
                                platformCode = map["platformCode"] as? String,
                                tzOffset = map["tzOffset"] as? Number,
                                type = (map["type"] as? Number)?.let { type ->
                                    when (type.toInt()) {
                                        // Numeric route codes map to RouteType; codes without a
                                        // branch, such as 9 or 10, give null, as does a
                                        // non-numeric value.
                                        0 -> RouteType.tram
                                        1 -> RouteType.subway
                                        2 -> RouteType.rail
                                        3 -> RouteType.bus
                                        4 -> RouteType.ferry
                                        5 -> RouteType.cableTram
                                        6 -> RouteType.aerialLift
                                        7 -> RouteType.funicular
                                        8 -> RouteType.pointOfSale
                                        11 -> RouteType.trolleybus
                                        12 -> RouteType.monorail
                                        else -> null
                                    }
                                },
                                locationType = (map["locationType"] as? Number)?.let { type ->
                                    when (type.toInt()) {
                                        // Location codes 0, 1, 2, 4 and 5 are mapped; 3 or any
                                        // other value gives null.
                                        0 -> LocationType.stopOrPlatform
                                        1 -> LocationType.station
                                        2 -> LocationType.enterOrExit
                                        4 -> LocationType.boardingArea
                                        5 -> LocationType.pointOfSale
                                        else -> null
                                    }
                                },
                            )
                        }
                    }

                    (json["trips"] as? List<Map<String, Any?>>)?.let {
                        // Each trip map becomes one TripStopTimes; the colour is resolved first
                        // because it needs its own parsing and error handling.
                        trips = it.map { map ->
                            val color = (map["color"] as? String)?.let {
                                try {
                                    // Six hex digits, or seven with a leading #, get an ff alpha
                                    // prefix: "1A2B3C" and "#1A2B3C" both become #ff1A2B3C, fully
                                    // opaque. Other lengths pass through with a single #, so
                                    // "801A2B3C" keeps its own alpha.
                                    if (it.length == 6 || it.length == 7) {
                                        Color.parseColor("#ff${it.replace("#", "")}")
                                    } else {
                                        Color.parseColor("#${it.replace("#", "")}")
                                    }
                                } catch (e: Exception) {
                                    // An unparseable colour becomes null instead of aborting the
                                    // whole response. An example is a seven-character string
                                    // without #, which leaves nine digits.
                                    null
                                }
                            }

                            // Every field is optional, and departures is null when the array is
                            // absent. Each departure's time, gpsTime and cutTime strings go
                            // through parseTime.
                            TripStopTimes(
                                tripId = map["tripId"] as? Number,
                                stopId = map["stopId"] as? Number,
                                headsign = map["headsign"] as? String,
                                directionId = map["directionId"] as? Number,
                                routeId = map["routeId"] as? Number,
                                shortName = map["shortName"] as? String,
                                longName = map["longName"] as? String,
                                color = color,
                                ac = map["ac"] as? Boolean,
                                price = (map["price"])?.let { parsePrice(it.toString()) },
                                stopSequence = map["stopSequence"] as? Number,
                                departures = (map["departures"] as? List<Map<String, Any?>>)?.map { pos ->
                                    Departure(
                                        tripFeedId = pos["tripFeedId"] as? String,
                                        time = (pos["time"] as? String)?.let { parseTime(it) },
                                        nextDay = pos["nextDay"] as? Boolean,
                                        wa = pos["wa"] as? Boolean,
                                        ac = pos["ac"] as? Boolean,
                                        bikes = pos["bikes"] as? Boolean,
                                        extra = pos["extra"] as? Boolean,
                                        stopId = pos["stopId"] as? Number,
                                        positionAge = pos["positionAge"] as? Number,
                                        vehicleId = pos["vehicleId"] as? String,
                                        gpsTime = (pos["gpsTime"] as? String)?.let { parseTime(it) },
                                        bearing = pos["bearing"] as? Number,
                                        delay = pos["delay"] as? Number,
                                        stopSequence = pos["stopSequence"] as? Number,
                                        cutTime = (pos["cutTime"] as? String)?.let { parseTime(it) },
                                    )
                                }
                            )
                        }
                    }
                }

                Pair(stops, trips)
            }
            else -> {
                // In this branch the same id is sent as trip_id.
                val response = execute(
                    ApiRequest(
                        "/trip-details",
                        query = mapOf(
                            "v" to 2,
                            "trip_id" to transitId,
                        )
                    )
                )

                // Unlike mode 0, a failed trip-details request returns null rather than an empty
                // object.
                if (response.success) {
                    val json = JSONObject(String(response.body as ByteArray, Charsets.UTF_8)).toMap()

                    // The shape is kept as the raw string. Price is converted to its string form
                    // before parsePrice, so numeric and string prices both reach it.
                    TripDetails(
                        tripName = json["tripName"] as? String,
                        routeName = json["routeName"] as? String,
                        shape = json["shape"] as? String,
                        tzOffset = json["tzOffset"] as? Number,
                        price = (json["price"])?.let { parsePrice(it.toString()) },
                        stops = (json["stops"] as? List<Map<String, Any?>>)?.map { map ->
                            StopPoint(
                                stopId = map["stopId"] as? Number,
                                lat = map["lat"] as? Number,
                                lng = map["lng"] as? Number,
                                name = map["name"] as? String,
                                interval = map["interval"] as? Number,
                            )
                        }
                    )
                } else {
                    null
                }
            }
        }
    }
}
