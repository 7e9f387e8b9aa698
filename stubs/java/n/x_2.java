// Stand-in for AppCompat MenuPresenter.Callback.
package n;

public interface x_2 {
    void b(l_2 menu, boolean allMenusAreClosing);

    boolean f(l_2 subMenu);
}
