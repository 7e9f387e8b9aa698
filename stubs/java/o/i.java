// Stand-in for AppCompat ActionMenuPresenter: its menu and callback.
package o;

public class i {
    public n.l_2 n;
    public n.x_2 p;
}
