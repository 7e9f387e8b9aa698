// Stand-in for Play services location's listener transport: forwards the service's Locations to the held listener.
package Y0;

import android.location.Location;
import android.location.LocationListener;

public class v_2 {
    private final V1.h_2 a;

    public v_2(V1.h_2 a, int kind, w2.f_2 f) {
        this.a = a;
    }

    public void d(Location l) {
        ((LocationListener) a.a).onLocationChanged(l);
    }
}
