/*
 * Posts the boarding and alighting notifications for the embark and disembark services, and tests
 * whether two points lie within a distance. Every post goes through the service's notifier on the
 * service's channel and is skipped when the notifier is null. The three disembark alerts share one
 * title and differ only in text and id.
 */
package app.boarding

import br.bririvo.R
import br.bririvo.core.services.DisembarkService
import br.bririvo.core.services.EmbarkService
import app.transit.TripStopTimes
import kotlin.jvm.internal.Ref
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

// Each alert has its own id (tagged by the service's channel) so that none replaces another.
fun buildEmbarkNotification(service: EmbarkService, trip: TripStopTimes, message: Ref.ObjectRef<CharSequence>) {
    // The Ref's current element becomes the title and the trip headsign becomes the text, so the
    // caller must fill the Ref before calling.
    service.notifier?.showNotification(message.element.toString(), trip.headsign, service.channelId, 1)
}

fun sendEmbarkNotification(service: EmbarkService, message: Ref.ObjectRef<CharSequence>) {
    service.notifier?.showNotification(
        service.getString(R.string.embark_warning_title), message.element.toString(), service.channelId, 2
    )
}

fun sendArrivalAlert(service: DisembarkService, stops: Int) =
    disembarkAlert(service, service.getString(R.string.message_disembark_two_stops, stops), 1)

fun sendNearAlert(service: DisembarkService) =
    disembarkAlert(service, service.getString(R.string.message_disembark_next_stop), 2)

fun sendFinalAlert(service: DisembarkService) =
    disembarkAlert(service, service.getString(R.string.message_disembark_arrived), 3)

private fun disembarkAlert(service: DisembarkService, text: String, id: Int) {
    service.notifier?.showNotification(service.getString(R.string.disembark_warning_title), text, service.channelId, id)
}

// Great-circle (haversine) distance between two (lat, lng) points in degrees.
fun isWithin(a: Pair<Number, Number>, b: Pair<Number, Number>, meters: Double): Boolean {
    val lat1 = Math.toRadians(a.first.toDouble())
    val lat2 = Math.toRadians(b.first.toDouble())
    val dLat = lat2 - lat1
    val dLng = Math.toRadians(b.second.toDouble() - a.second.toDouble())
    val h = sin(dLat / 2) * sin(dLat / 2) + cos(lat1) * cos(lat2) * sin(dLng / 2) * sin(dLng / 2)
    // With R = 6371000 m the distance is 2R·asin(√h). The <= comparison counts a point exactly at
    // the limit as within.
    return 2 * 6371000.0 * asin(sqrt(h)) <= meters
}
