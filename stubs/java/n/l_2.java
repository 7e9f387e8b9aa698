// Stand-in for AppCompat MenuBuilder: its root menu, and close() telling its presenters.
package n;

import java.util.ArrayList;
import java.util.List;

public class l_2 {
    public final List<x_2> a = new ArrayList<>();

    public l_2 k() {
        return this;
    }

    public void c(boolean closeAll) {
        for (x_2 p : a) {
            p.b(this, closeAll);
        }
    }
}
