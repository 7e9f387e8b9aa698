// Stand-in for AppCompat MenuItemHoverListener.
package o;

public interface I0 {
    void e(n.l_2 menu, n.n_2 item);

    void m(n.l_2 menu, n.n_2 item);
}
