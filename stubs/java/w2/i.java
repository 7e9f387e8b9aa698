// Stand-in for Play services Task: holds a result or an exception and tells its listeners once complete.
package w2;

import java.util.ArrayList;
import java.util.List;

public class i {
    public boolean d;
    private boolean c;
    private Object r;
    private Exception x;
    private final List<b_2> l = new ArrayList<>();

    public boolean e() {
        return c && !d && x == null;
    }

    public Exception b() {
        return x;
    }

    public Object c() {
        return r;
    }

    public void f(Exception e) {
        x = e;
        done();
    }

    public void g(Object v) {
        r = v;
        done();
    }

    private void done() {
        c = true;
        for (b_2 b : l) {
            b.j(this);
        }
        l.clear();
    }

    public i a(b_2 b) {
        if (c) {
            b.j(this);
        } else {
            l.add(b);
        }
        return this;
    }
}
