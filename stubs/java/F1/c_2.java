// Stand-in for AppCompat CascadingMenuPopup's delayed sub-menu hover action: closes the menu shown after the hovered one.
package F1;

public class c_2 implements Runnable {
    private final n.e_2 b;

    public c_2(o.I0 a, n.e_2 b, n.n_2 c, n.l_2 d) {
        this.b = b;
    }

    public void run() {
        if (b != null) {
            b.b.c(false);
        }
    }
}
