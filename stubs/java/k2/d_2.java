// Stand-in for Play services location's one-shot listener: completes the Task with the first Location.
package k2;

import android.location.Location;
import android.location.LocationListener;

public class d_2 implements LocationListener {
    private final w2.f_2 b;

    public d_2(j_2 a, w2.f_2 b) {
        this.b = b;
    }

    public void onLocationChanged(Location l) {
        b.c(l);
    }
}
