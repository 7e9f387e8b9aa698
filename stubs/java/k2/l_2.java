// Stand-in for Play services location's parcelable LocationReceiver: type, listener binders, PendingIntent and tag.
package k2;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class l_2 implements Parcelable {
    private final int a;
    private final IBinder b;
    private final IBinder c;
    private final PendingIntent d;
    private final String e;

    public l_2(int a, IBinder b, IBinder c, PendingIntent d, String e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Fields go out bare, without the SafeParcelWriter headers the real class writes.
     */
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(a);
        p.writeStrongBinder(b);
        p.writeStrongBinder(c);
        p.writeTypedObject(d, flags);
        p.writeString(e);
    }
}
