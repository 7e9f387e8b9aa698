package app.transit

import bridge.CallContext
import events.AppEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Sends the event once the location fetch has ended, with or without a location. */
class EventCallback(private val callContext: CallContext, val kind: Int, private val event: AppEvent) : (Any?) -> Unit {
    fun handle(value: Any?) {
        val context = callContext.activity.applicationContext
        CoroutineScope(Dispatchers.IO).launch { EventTracker(context).sendEvent(event) }
    }

    override fun invoke(value: Any?) = handle(value)
}
