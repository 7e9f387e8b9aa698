// Stand-in for Play services LocationRequest.Builder; the built request is the builder's own settings.
package o2;

import android.os.WorkSource;

public class d_2 {
    public final long f;
    public final int i;
    public long g;
    public long d;
    public long e;
    public int j;
    public boolean l;
    public int k;
    public boolean h;
    public WorkSource m;

    public d_2(long interval, int priority) {
        f = interval;
        i = priority;
    }

    public void c(long minInterval) {
        g = minInterval;
    }

    public void b(long maxUpdateAge) {
        d = maxUpdateAge;
    }

    public d_2 a() {
        return this;
    }
}
