// Stand-in for OkHttp Response: status code, headers and a body that close() releases.
package d4;

import java.io.Closeable;
import java.io.StringReader;

public class u_2 implements Closeable {
    public final int o;
    public final Headers q;
    public final StringReader p;

    public u_2(int o, Headers q, StringReader p) {
        this.o = o;
        this.q = q;
        this.p = p;
    }

    public void close() {
        p.close();
    }
}
