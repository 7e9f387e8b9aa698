/*
 * Shares one location state across the app. A single listener writes each GPS fix into
 * lastLocation, and fetchLocation answers channel callers from that value. follow registers the
 * listener, and only registers again when the manager differs from the last one used; it is
 * reached from fetchLocation when a location permission is held, or from onPermissionGranted.
 */
package device

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import app.input.ChannelHandler
import br.bririvo.MainActivity
import bridge.CallContext
import common.Base

/**
 * The device's location and the location permissions. Once a location permission is granted it follows the
 * device, keeping the last fix for the readers that poll it.
 */
object LocationProvider {
    /**
     * The listener writes this on the main looper, while any thread calling fetchLocation reads
     * it; tests reset it directly.
     */
    @Volatile
    var lastLocation: Location? = null

    private val listener = LocationListener { lastLocation = it }
    private var followed: LocationManager? = null

    fun isLocationGranted(context: Context): Boolean =
        granted(context, Manifest.permission.ACCESS_FINE_LOCATION) ||
            granted(context, Manifest.permission.ACCESS_COARSE_LOCATION)

    fun isBackgroundLocationGranted(context: Context): Boolean =
        granted(context, Manifest.permission.ACCESS_BACKGROUND_LOCATION)

    fun requestLocationPermission(activity: Activity) {
        Base.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
            MainActivity.REQUEST_CODE_LOCATION
        )
    }

    fun onPermissionGranted(context: Context) {
        follow(context)
    }

    /** Hands the current location to the callback's success role, or, with none, to its failure role. */
    fun fetchLocation(activity: Activity, callback: (Any?) -> Unit) {
        // Without a grant no registration is attempted, and the callback gets the failure at once.
        val location = if (isLocationGranted(activity)) follow(activity) else null
        if (location != null) {
            // A LocationCallback gets kind 7 and any other callback gets kind 2; the failure path
            // always uses 2.
            ChannelHandler(callback, if (callback is LocationCallback) 7 else 2).onSuccess(location)
        } else {
            ChannelHandler(callback, 2).onFailure(IllegalStateException("No location available"))
        }
    }

    /**
     * fetchLocation checks the grant before calling follow, but onPermissionGranted does not, so
     * it must only be called after a grant.
     */
    @SuppressLint("MissingPermission")
    private fun follow(context: Context): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        synchronized(this) {
            // Comparing by identity lets repeated fetches reuse one registration, and the lock
            // keeps two threads from both registering.
            if (followed !== manager) {
                // Zero minimum time and distance ask for every fix. Fixes arrive on the main
                // looper, which tests must idle before lastLocation changes.
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper())
                followed = manager
            }
        }
        // A last known GPS fix, when one exists, overwrites lastLocation so that the first fetch
        // can answer before any update arrives. Otherwise the earlier value is returned.
        manager.getLastKnownLocation(LocationManager.GPS_PROVIDER)?.let { lastLocation = it }
        return lastLocation
    }

    private fun granted(context: Context, permission: String) =
        context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
}

/** Answers GET_LOCATION with the location's latitude and longitude, or null when there is none. */
class LocationCallback(private val callContext: CallContext, val kind: Int) : (Any?) -> Unit {
    fun handle(value: Any?) {
        // A null value passes through as null; a value that is not a Location makes the cast
        // throw.
        val location = value as Location?
        callContext.result.success(location?.let { mapOf("latitude" to it.latitude, "longitude" to it.longitude) })
    }

    override fun invoke(value: Any?) = handle(value)
}
