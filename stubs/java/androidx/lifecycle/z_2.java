// Stand-in for androidx LiveData: a value ("not set" until the first one) and its observers.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;
import arch.LinkedEntry;
import arch.LinkedEntryMap;

public class z_2 {
    public static final Object k = new Object();
    public final LinkedEntryMap b = new LinkedEntryMap();
    public int c;
    public volatile Object e = k;

    public static void a(String method) {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Cannot invoke " + method + " on a background thread");
    }

    // Called when the first observer becomes active.
    protected void onActive() {
    }

    public void postValue(Object value) {
        new Handler(Looper.getMainLooper()).post(() -> {
            e = value;
            for (LinkedEntry entry = b.start; entry != null; entry = entry.next) ((y_2) entry.value).dispatch(value);
        });
    }
}
