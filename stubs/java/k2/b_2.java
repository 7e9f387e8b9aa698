// Stand-in for Play services' parcel helper: writes a nullable Parcelable with its presence flag.
package k2;

import android.os.Parcel;
import android.os.Parcelable;

public class b_2 {
    public static void b(Parcel p, Parcelable v) {
        p.writeTypedObject(v, 0);
    }
}
