// Stand-in for Play services' fused location client: the service's features, its binder, and update requests.
package k2;

import android.os.IBinder;
import com.google.android.gms.internal.ads.F5;

public class j_2 {
    static final class P extends F5 implements z_2 {
        P(IBinder b) {
            super(b, "com.google.android.gms.location.internal.IGoogleLocationManagerService");
        }
    }

    private final T1.d_2[] a;
    private final IBinder b;
    public Y0.v_2 c;
    public o2.d_2 d;

    public j_2(T1.d_2[] a, IBinder b) {
        this.a = a;
        this.b = b;
    }

    public T1.d_2[] g() {
        return a;
    }

    public Object t() {
        return new P(b);
    }

    /**
     * Completes at once, sending nothing over the binder, unlike the real client.
     */
    public void C(Y0.v_2 listener, o2.d_2 request, w2.f_2 done) {
        c = listener;
        d = request;
        done.c(null);
    }
}
