// Stand-in for Play services CurrentLocationRequest: max age, granularity, priority, duration, bypass, throttle, work source.
package o2;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

public class a_2 implements Parcelable {
    public long l;
    public int m;
    public int n;
    public long o;
    public boolean p;
    public int q;
    public WorkSource r;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel d, int flags) {
        d.writeLong(l);
        d.writeInt(m);
        d.writeInt(n);
        d.writeLong(o);
        d.writeBoolean(p);
        d.writeInt(q);
        d.writeTypedObject(r, flags);
    }
}
