// Stand-in for AppCompat SubMenuBuilder: a menu whose root is its parent's root.
package n;

public class E_2 extends l_2 {
    public final l_2 A;

    public E_2(l_2 A) {
        this.A = A;
    }

    public l_2 k() {
        return A.k();
    }
}
