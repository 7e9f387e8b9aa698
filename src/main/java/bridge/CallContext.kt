package bridge

import br.bririvo.MainActivity
import device.LocationProvider
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/** One channel call: the activity it came to, the call, the result that answers it. */
class CallContext(
    @JvmField val activity: MainActivity,
    @JvmField val call: MethodCall,
    @JvmField val result: MethodChannel.Result
) {
    @JvmField
    val locationProvider = LocationProvider
}
