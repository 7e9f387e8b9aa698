/*
 * Sends two embark notices; EmbarkService runs an instance as a coroutine body. run looks up a
 * matching trip forecast and stops the service if none is found. It builds the first notice from
 * the route's short and long names. After waiting the configured number of minutes, it puts new
 * text into the shared message holder for a second notice that names the forecast's first element,
 * then stops the service.
 */
package app.boarding

import br.bririvo.R
import br.bririvo.core.services.EmbarkService
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

class EmbarkNotifier(private val service: EmbarkService) : suspend (CoroutineScope) -> Unit {
    // The form that EmbarkService hands to the coroutine launcher.
    constructor(service: EmbarkService, completion: Continuation<*>?) : this(service)

    override suspend fun invoke(scope: CoroutineScope) = run(scope)

    /**
     * Holds the notices' text. Its element is replaced before the first notice may run, so that notice
     * gets a copy.
     */
    private val message = Ref.ObjectRef<CharSequence>()

    suspend fun run(scope: CoroutineScope) {
        val forecast = service.notifier?.findMatchingTrip(
            service.stopId!!, service.routeId!!, service.tripId!!
        ) ?: run { service.stopSelf(); return }

        forecast.apply {
            second.let {
                // For example, short name "42" and long name "Centro" give "42 - Centro"; an empty
                // short name leaves only the long name.
                message.element = it.shortName.orEmpty().let { h ->
                    if (h.isNotEmpty()) "$h - ${it.longName.orEmpty()}" else it.longName.orEmpty()
                }
            }
            val title = Ref.ObjectRef<CharSequence>().apply { element = message.element }
            scope.launch(Dispatchers.Main) { buildEmbarkNotification(service, second, title) }
            // Falls back to importance when minutesBeforeWarning is null; either value is read as
            // minutes.
            delay((service.minutesBeforeWarning ?: service.importance).toLong().minutes)

            message.element = service.getString(
                R.string.message_embark_text,
                first.name.orEmpty()
            )
            scope.launch(Dispatchers.Main) { sendEmbarkNotification(service, message) }
        }

        service.stopSelf()
    }
}
