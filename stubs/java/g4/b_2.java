// Stand-in for OkHttp's connection-pool cleanup Task: named, bound to its pool.
package g4;

import com.google.android.gms.internal.ads.vf;

public class b_2 {
    public final vf a;
    public final String b;

    public b_2(vf a, String b) {
        this.a = a;
        this.b = b;
    }
}
