// Stand-in for Play services location's binder callback: completes the Task with the Location the service sends.
package k2;

import android.location.Location;
import android.os.Binder;
import android.os.Parcel;

public class f_2 extends Binder {
    private final w2.f_2 a;

    public f_2(w2.f_2 a) {
        this.a = a;
    }

    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        a.c(data.readTypedObject(Location.CREATOR));
        return true;
    }
}
