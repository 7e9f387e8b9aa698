package events

/** An event that the Dart side reports, sent on to the events API. */
class AppEvent(val eventType: String, val eventName: String, val url: String, val data: Map<String, Any?>?)
