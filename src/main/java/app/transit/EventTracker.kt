/*
 * Builds a JSON analytics record from an AppEvent and posts it to the events endpoint through the
 * inherited execute. The record combines the event fields with device, build, brand, project and
 * last-known-location fields. getBaseUrl and getHeaders feed the base client. sendEvent reports
 * the outcome as a Boolean taken from the response's success flag.
 */
package app.transit

import android.content.Context
import android.os.Build
import br.bririvo.R
import androidx.lifecycle.H_2
import config.AppConfig
import device.LocationProvider
import events.AppEvent
import org.json.JSONObject

class EventTracker(
    private val context: Context
) : ApiClient(context) {

    private val baseUrl = "https://events.example/api"

    override fun getBaseUrl(): String {
        return baseUrl
    }

    /**
     * Adds the Api-Key header, read from string resources on every call, on top of the shared base
     * headers.
     */
    override fun getHeaders(): Map<String, Any> {
        return baseHeaders + mapOf(
            "Api-Key" to context.getString(R.string.events_api_key)
        )
    }

    private val appContext: Context = context
    private val deviceIdStore: H_2 = H_2(context, 17)
    private val projectStore: H_2 = H_2(context, 16)
    private val locationProvider = LocationProvider

    suspend fun sendEvent(event: AppEvent): Boolean {
        val location = locationProvider.lastLocation
        val currentLocation = location?.let {
            Pair(it.latitude, it.longitude)
        }
        // True only when a last location exists; the field is then "lat,lng", e.g. "51.5,-0.12",
        // otherwise it is null.
        val isLocationReady = currentLocation?.first != null

        // On a clashing key the right-hand map wins, so "data" ends up as event.data serialised to
        // a JSON string, or null when event.data is null.
        val json = (mapOf(
            "eventType" to event.eventType,
            "eventName" to event.eventName,
            "url" to event.url,
            "data" to event.data,
        ) + mapOf(
            "deviceId" to (Build.MANUFACTURER + " " + Build.MODEL + ";"
                    + "SDK " + Build.VERSION.SDK_INT + ";"
                    + "VERSION (" + Build.VERSION.RELEASE + ")"),
            "flavor" to AppConfig.brand.name,
            "projectId" to projectStore.parseAgencyConfig()?.projectId?.toString(),
            "uuidDevice" to deviceIdStore.getPreference(AppConfig.deviceUUIDKey),
            "uuidEcobonuz" to deviceIdStore.getPreference(AppConfig.ecobonuzUUIDKey),
            "lastKnownLocation" to if (isLocationReady) "${currentLocation?.first},${currentLocation?.second}" else null,
            "os" to "Android",
            "version" to appContext.getString(R.string.app_version),
            "data" to event.data?.let { JSONObject(it).toString() }
        )).let {
            JSONObject(it).apply {
                // Drops the data key entirely when event.data was null.
                if (it["data"] == null) remove("data")
            }
        }

        return execute(
            ApiRequest(
                "/events",
                method = HttpMethod.post,
                json = json
            )
        ).success
    }
}
