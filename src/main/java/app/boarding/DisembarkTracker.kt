/*
 * Watches the rider's position during a trip and alerts them as the destination stop nears;
 * DisembarkService runs an instance as a coroutine body. run first fetches the trip's stops and
 * locates the destination, stopping the service if the trip, the stop list or the destination is
 * missing. It then polls the last known location every 300 ms and treats the highest-index stop
 * within the threshold radius as the nearest stop. It alerts at two stops left, at one stop left
 * and on reaching the target, then stops the service. The index and flag fields carry state
 * between polling rounds.
 */
package app.boarding

import android.os.Build
import app.transit.TransitApi
import br.bririvo.R
import app.transit.StopPoint
import app.transit.TripDetails
import br.bririvo.core.services.DisembarkService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

class DisembarkTracker(
    private val service: DisembarkService
) : suspend (CoroutineScope) -> Unit {
    // The form that DisembarkService hands to the coroutine launcher.
    constructor(service: DisembarkService, completion: Continuation<*>?) : this(service)

    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    private var stops: List<StopPoint>? = null
    private var targetStop: StopPoint? = null

    /**
     * Position of the destination in the stop list; indexOfFirst gives -1 when no stop id matches,
     * which ends the run.
     */
    private var targetIndex = 0
    /**
     * Carried over between rounds, so when no stop is in range the previous nearest index stays.
     */
    private var nearestIndex = 0

    /**
     * One-shot flags, so each count-based alert fires once even though the loop keeps polling.
     */
    private var alertSent = false
    private var nearAlertSent = false

    suspend fun run(scope: CoroutineScope) {
        val tripDetails = TransitApi(service, 1).fetch(service.tripId!!) as TripDetails?
        if (tripDetails == null) { service.stopSelf(); return }
        stops   = tripDetails.stops
        val list = stops ?: run { service.stopSelf(); return }

        // Índice da parada de destino
        targetIndex = list.indexOfFirst { it.stopId?.toLong() == service.stopId }
        if (targetIndex < 0) { service.stopSelf(); return }
        targetStop  = list[targetIndex]

        // Below Android Q the tracking notice is shown here; on newer versions this code shows
        // none.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            service.notifier?.showNotification(
                service.getString(R.string.message_disembark_tracking),
                null,
                service.channelId,
                service.notificationId
            )
        }

        while (true) {
            val loc = service.locationProvider.lastLocation
            val user = if (loc != null) Pair(loc.latitude, loc.longitude) else Pair(0, 0)
            val th   = service.thresholdMeters

            // índice da última parada dentro do raio em torno do usuário
            list.forEachIndexed { i, s ->
                val p = Pair(s.lat ?: 0.0, s.lng ?: 0.0)
                // Later indices overwrite earlier ones, so with stops 3 and 4 both in range,
                // nearestIndex becomes 4.
                if (isWithin(user, p, th)) nearestIndex = i
            }

            // For example, target 7 and nearest 5 give 2 stops left; once the rider passes the
            // target, the count clamps to 0 instead of going negative.
            val stopsLeft = (targetIndex - nearestIndex).coerceAtLeast(0)
            val userAtTarget = targetStop!!.let {
                val p = Pair(it.lat ?: 0.0, it.lng ?: 0.0)
                isWithin(user, p, th)
            }

            // ---------- Alertas baseados em QUANTIDADE de paradas ----------
            when {
                // (1) Dois pontos antes
                !alertSent && stopsLeft == 2 -> {
                    // Alerts are launched on the main dispatcher without blocking the loop; when
                    // takes only the first matching branch, so each round starts at most one
                    // alert.
                    scope.launch(Dispatchers.Main) { sendArrivalAlert(service, stopsLeft) }
                    alertSent = true
                }

                // (2) Um ponto antes
                !nearAlertSent && stopsLeft == 1 -> {
                    scope.launch(Dispatchers.Main) { sendNearAlert(service) }
                    nearAlertSent = true
                    alertSent = true          // garante que o alerta-2 não dispare depois
                }

                // (3) Chegou ao destino
                userAtTarget -> {
                    val target = targetStop!!
                    if (isWithin(user, Pair(target.lat ?: 0.0, target.lng ?: 0), th)) {
                        scope.launch(Dispatchers.Main) { sendFinalAlert(service) }
                        // Gives the launched final alert a second before the loop exits and the
                        // service stops.
                        delay(1000)
                        break
                    }
                }
            }

            delay(300)
        }

        service.stopSelf()
    }
}
